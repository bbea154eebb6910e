/*
 * Interpolates a LatLng for map animations by moving latitude and longitude each linearly by the
 * animation fraction: at 0.5 from (10, 20) to (20, 40) it gives (15, 30).
 */
package in.norvano.android.gpstracker.utils;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double lat = (endValue.latitude - startValue.latitude) * fraction + startValue.latitude;
        double lngDelta = endValue.longitude - startValue.longitude;

        double lng = lngDelta * fraction + startValue.longitude;
        return new LatLng(lat, lng);
    }
}
