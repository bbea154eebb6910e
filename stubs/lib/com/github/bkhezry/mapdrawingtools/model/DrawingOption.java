/*
 * Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools), written from the app's calls:
 * what the drawing screen draws and where it starts, made by DrawingOptionBuilder.
 */
package com.github.bkhezry.mapdrawingtools.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DrawingOption implements Parcelable {

    /**
     * POLYGON and POLYLINE take any number of taps; CIRCLE takes the centre, then a point on the
     * rim; POINT marks each tapped point.
     */
    public enum DrawingType {
        POLYGON, POLYLINE, CIRCLE, POINT
    }

    private final double latitude;
    private final double longitude;
    private final int fillColor;
    private final int strokeColor;
    private final int strokeWidth;
    private final boolean requestGPSEnabling;
    private final DrawingType drawingType;

    public DrawingOption(double latitude, double longitude, int fillColor, int strokeColor,
                         int strokeWidth, boolean requestGPSEnabling, DrawingType drawingType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.requestGPSEnabling = requestGPSEnabling;
        this.drawingType = drawingType;
    }

    protected DrawingOption(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        fillColor = in.readInt();
        strokeColor = in.readInt();
        strokeWidth = in.readInt();
        requestGPSEnabling = in.readInt() != 0;
        drawingType = DrawingType.values()[in.readInt()];
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isRequestGPSEnabling() {
        return requestGPSEnabling;
    }

    public DrawingType getDrawingType() {
        return drawingType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(fillColor);
        dest.writeInt(strokeColor);
        dest.writeInt(strokeWidth);
        dest.writeInt(requestGPSEnabling ? 1 : 0);
        dest.writeInt(drawingType.ordinal());
    }

    public static final Creator<DrawingOption> CREATOR = new Creator<DrawingOption>() {
        @Override
        public DrawingOption createFromParcel(Parcel in) {
            return new DrawingOption(in);
        }

        @Override
        public DrawingOption[] newArray(int size) {
            return new DrawingOption[size];
        }
    };
}
