/*
 * Fills a Google Maps info window for stop markers: each request inflates the stop layout and
 * hands it, together with the StopInfoWindowData stored as the marker's tag, to a view holder that
 * fills in the fields.
 */
package in.norvano.android.gpstracker.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.holders.StopInfoWindowViewHolder;
import in.norvano.android.gpstracker.mvp.model.StopInfoWindowData;

import com.google.android.gms.maps.model.Marker;

public class StopInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private Context context;
    public StopInfoWindowAdapter(Context context) {
        this.context = context;
    }

    // null keeps the default info window frame
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    // contents shown inside the default frame; the holder binds the marker's data to the view
    @Override
    public View getInfoContents(Marker marker) {
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.erth_stop_info_window, null);
        // The marker's tag must hold a StopInfoWindowData or be null; a tag of any other type
        // throws ClassCastException here.
        StopInfoWindowData stopInfoWindowData = (StopInfoWindowData) marker.getTag();
        // The holder is not kept, because its constructor does the binding and only the filled
        // view is returned.
        new StopInfoWindowViewHolder(context, view, stopInfoWindowData);
        return view;
    }
}
