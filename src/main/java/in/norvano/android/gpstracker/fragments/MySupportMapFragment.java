package in.norvano.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import maplayout.MapContainerView;

/**
 * Map fragment whose view is wrapped in a MapContainerView, while getView still reports the map
 * view itself.
 */
public class MySupportMapFragment extends SupportMapFragment {
    public MapContainerView container;
    public View mapView;

    // Hands out the inner map view, not the wrapping container.
    @Override
    public View getView() {
        return this.mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map view must exist before it can be added to the container, so the super call comes
        // first.
        mapView = super.onCreateView(inflater, container, savedInstanceState);
        this.container = new MapContainerView(getActivity());
        this.container.addView(mapView);
        // The container, not the map view, is what the fragment manager attaches to the layout.
        return this.container;
    }
}
