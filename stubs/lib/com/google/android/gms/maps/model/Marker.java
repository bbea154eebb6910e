/*
 * Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), written from
 * the app's calls: a marker placed on the map.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * A marker kept by its map. Every change redraws the map; remove takes it off the map for good.
 */
public final class Marker {

    private final GoogleMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private float rotation;
    private Object tag;
    private boolean removed;

    /**
     * Made by GoogleMap.addMarker; the options are copied, so later changes to them do not reach
     * the marker.
     */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotation = options.getRotation();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        map.onShapeChanged();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.onShapeChanged();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        map.onShapeChanged();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Opens this marker's info window, closing any other one.
     */
    public void showInfoWindow() {
        if (!removed) {
            map.onInfoWindowRequested(this);
        }
    }

    public boolean isInfoWindowShown() {
        return !removed && map.getShownInfoWindowMarker() == this;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            map.onShapeRemoved(this);
        }
    }

    /**
     * Stand-in accessor: the icon the map draws, or null for the default pin.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * Stand-in accessor: the anchor's horizontal fraction.
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * Stand-in accessor: the anchor's vertical fraction.
     */
    public float getAnchorV() {
        return anchorV;
    }
}
