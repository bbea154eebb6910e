/*
 * Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools), written from the app's calls:
 * the points drawn on the drawing screen, handed back in its result under "points".
 */
package com.github.bkhezry.mapdrawingtools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class DataModel implements Parcelable {

    private LatLng[] points = new LatLng[0];
    private int count;

    public DataModel() {
    }

    protected DataModel(Parcel in) {
        points = in.createTypedArray(LatLng.CREATOR);
        count = in.readInt();
    }

    public LatLng[] getPoints() {
        return points;
    }

    public void setPoints(LatLng[] points) {
        this.points = points;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(points, flags);
        dest.writeInt(count);
    }

    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            return new DataModel(in);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };
}
