package in.norvano.android.gpstracker.utils;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        // Straight-line blend of the two points: a fraction of 0.5 gives the midpoint.
        double lat = (endValue.f - startValue.f) * fraction + startValue.f;
        double lngDelta = endValue.g - startValue.g;

        // Longitude is blended the same way with no wrap-around at ±180.
        double lng = lngDelta * fraction + startValue.g;
        return new LatLng(lat, lng);
    }
}
