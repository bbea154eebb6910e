/*
 * Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), written from
 * the app's calls: makes camera updates.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Zoom levels are kept between MIN_ZOOM and MAX_ZOOM.
 */
public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 2.0F;
    static final float MAX_ZOOM = 21.0F;

    private CameraUpdateFactory() {
    }

    static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, w, h, padding, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, w, h, padding, density) ->
                new CameraPosition(latLng, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, w, h, padding, density) ->
                new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing));
    }

    /**
     * Moves the camera target by the given pixels, as a finger drag in the other direction would.
     */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((current, w, h, padding, density) -> {
            Projection projection = new Projection(current.target, current.zoom, w, h, padding, density);
            LatLng target = projection.fromScreen(projection.getCenterX() + xPixel,
                    projection.getCenterY() + yPixel);
            return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
        });
    }

    /**
     * Centres the bounds and picks the largest zoom at which they fit in the map's area, less the
     * map padding and the given padding in pixels on every side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h, mapPadding, density) -> {
            double unit = Projection.worldSize(0, density);
            double west = Projection.worldX(bounds.southwest.longitude, unit);
            double east = Projection.worldX(bounds.northeast.longitude, unit);
            double spanX = east >= west ? east - west : east + unit - west;
            double north = Projection.worldY(bounds.northeast.latitude, unit);
            double south = Projection.worldY(bounds.southwest.latitude, unit);
            double spanY = south - north;
            double availableW = Math.max(1, w - mapPadding[0] - mapPadding[2] - 2 * padding);
            double availableH = Math.max(1, h - mapPadding[1] - mapPadding[3] - 2 * padding);
            double zoomX = spanX > 0 ? log2(availableW / spanX) : MAX_ZOOM;
            double zoomY = spanY > 0 ? log2(availableH / spanY) : MAX_ZOOM;
            double centerX = west + spanX / 2.0;
            double centerY = north + spanY / 2.0;
            LatLng target = new LatLng(Projection.latitude(centerY, unit),
                    Projection.longitude(centerX, unit));
            return new CameraPosition(target, clampZoom(Math.min(zoomX, zoomY)), current.tilt,
                    current.bearing);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
