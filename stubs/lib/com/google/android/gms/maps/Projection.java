/*
 * Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), written from
 * the app's calls: converts between map positions and view pixels.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

/**
 * A snapshot of the camera at the time it was taken, using the Web Mercator projection: at zoom
 * z the whole world is 256 * density * 2^z pixels wide, and the camera target sits in the middle
 * of the view's area left free by the map padding.
 */
public final class Projection {

    static final double TILE_DP = 256.0;

    private final LatLng target;
    private final double scale;
    private final double centerX;
    private final double centerY;

    Projection(LatLng target, float zoom, int width, int height, int[] padding, float density) {
        this.target = target;
        this.scale = worldSize(zoom, density);
        this.centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        this.centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    static double worldSize(double zoom, float density) {
        return TILE_DP * density * Math.pow(2.0, zoom);
    }

    static double worldX(double longitude, double scale) {
        return (longitude + 180.0) / 360.0 * scale;
    }

    static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * scale;
    }

    static double longitude(double worldX, double scale) {
        return worldX / scale * 360.0 - 180.0;
    }

    static double latitude(double worldY, double scale) {
        double n = Math.PI - 2.0 * Math.PI * worldY / scale;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /**
     * Screen position as doubles; the longitude is taken on the side of the target that is
     * nearer, so points just across the 180th meridian stay next to it.
     */
    double[] toScreen(LatLng location) {
        double dx = worldX(location.longitude, scale) - worldX(target.longitude, scale);
        if (dx > scale / 2.0) {
            dx -= scale;
        } else if (dx < -scale / 2.0) {
            dx += scale;
        }
        double dy = worldY(location.latitude, scale) - worldY(target.latitude, scale);
        return new double[]{centerX + dx, centerY + dy};
    }

    LatLng fromScreen(double x, double y) {
        double wx = worldX(target.longitude, scale) + (x - centerX);
        double wy = worldY(target.latitude, scale) + (y - centerY);
        wy = Math.max(0.0, Math.min(scale, wy));
        return new LatLng(latitude(wy, scale), longitude(wx, scale));
    }

    /**
     * Metres covered by one pixel at the given latitude.
     */
    double metersPerPixel(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2.0 * Math.PI * 6378137.0 / scale;
    }

    double getCenterX() {
        return centerX;
    }

    double getCenterY() {
        return centerY;
    }

    public Point toScreenLocation(LatLng location) {
        double[] p = toScreen(location);
        return new Point((int) Math.round(p[0]), (int) Math.round(p[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }
}
