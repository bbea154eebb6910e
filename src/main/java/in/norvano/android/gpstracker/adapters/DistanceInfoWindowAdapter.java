/*
 * Supplies the contents of a Google Maps info window showing how far the tapped marker is from a
 * held location. The location is given at construction and can be swapped with setLocation as new
 * fixes arrive. Each time the map asks for the contents, a fresh view is inflated and the distance
 * is recomputed from the marker's current position, then formatted through ReportFormats for the
 * stored user.
 */
package in.norvano.android.gpstracker.adapters;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.GeoUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;

import com.google.android.gms.maps.model.Marker;

public class DistanceInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
   
    private Location location;
    private User user;
    private Context context;
    public DistanceInfoWindowAdapter(Context context,Location location,User user) {
        this.context = context;
        this.location=location;
        this.user=user;
    }
    /**
     * Later calls to getInfoContents use this location; null makes the window ask for location to
     * be enabled.
     */
    public void setLocation(Location location){
        this.location=location;
    }
    // null keeps the default info window frame
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    // contents shown inside the default frame
    @Override
    public View getInfoContents(Marker marker) {
        // The context must be an Activity, since its layout inflater is used, and any other
        // Context throws ClassCastException here; the view is inflated anew on every call rather
        // than cached.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.erth_distance_info_window, null);
        String distance;
        // distanceMeters gives the metres between the marker and the held location, and
        // formatDistance turns that number into display text using the user passed at
        // construction.
        if(this.location != null) {
            distance=(ReportFormats.formatDistance(user,GeoUtils.distanceMeters(
                    marker.getPosition().latitude, marker.getPosition().longitude,
                    location.getLatitude(), (location.getLongitude())), true));

        }else {
            distance = context.getResources().getString(R.string.erth_current_location_enable);
        }
        TextView txtDistance = view.findViewById(R.id.txtDistance);
        txtDistance.setText(distance);
        return view;
    }
}
