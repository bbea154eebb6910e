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

/**
 * Like the distance-only adapter, but also shows the marker text returned by getSnippet() as an
 * address line.
 */
public class DistanceAddressInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Location location;
    private User user;
    private Context context;
    public DistanceAddressInfoWindowAdapter(Context context, Location location, User user) {
        this.context = context;
        this.location=location;
        this.user=user;
    }
    /**
     * Later calls to getInfoContents use this location; null shows the enable-location prompt
     * instead of a distance.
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
        // The context is cast to Activity to get its inflater, so it must be an Activity.
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.erth_distance_and_address_info_window, null);
        String distance;
        if(this.location != null) {
            distance=(ReportFormats.formatDistance(user,GeoUtils.distanceMeters(
                    marker.getPosition().latitude, marker.getPosition().longitude,
                    location.getLatitude(), (location.getLongitude())), true));

        }else {
            distance = context.getResources().getString(R.string.erth_current_location_enable);
        }
        TextView txtDistance = view.findViewById(R.id.txtDistance);
        TextView txtAddress = view.findViewById(R.id.txtAddress);
        txtDistance.setText(distance);
        // A marker without snippet text shows an empty address line.
        txtAddress.setText(marker.getSnippet() != null ? marker.getSnippet() : "");
        return view;
    }
}
