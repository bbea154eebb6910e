/*
 * Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools), written from the app's calls:
 * the drawing screen, where taps on a map make the points of a shape.
 */
package com.github.bkhezry.mapdrawingtools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens on the option's location. Each tap on the map adds a point (for a circle the first tap
 * is the centre and later taps move the rim point); Undo drops the last point, Clear all of them.
 * Done returns RESULT_OK with a DataModel of the points under "points", once there are enough
 * for the shape; Back returns RESULT_CANCELED.
 */
public class MapsActivity extends Activity {

    public static final String EXTRA_OPTION = "mapOption";
    public static final String EXTRA_POINTS = "points";
    static final float START_ZOOM = 15.0F;

    private final ArrayList<LatLng> points = new ArrayList<>();
    private DrawingOption option;
    private GoogleMap map;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = getIntent().getParcelableExtra(EXTRA_OPTION);
        if (option == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (savedInstanceState != null) {
            ArrayList<LatLng> saved = savedInstanceState.getParcelableArrayList(EXTRA_POINTS);
            if (saved != null) {
                points.addAll(saved);
            }
        }
        setContentView(buildLayout());
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::onMapReady);
        if (option.isRequestGPSEnabling() && !isGpsOn()) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    private boolean isGpsOn() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private FrameLayout buildLayout() {
        FrameLayout root = new FrameLayout(this);
        mapView = new MapView(this);
        root.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.VERTICAL);
        bar.setBackgroundColor(Color.argb(230, 255, 255, 255));
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText(hintText());
        hint.setTextColor(Color.DKGRAY);
        bar.addView(hint);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button("Undo", this::undo), weighted());
        buttons.addView(button("Clear", this::clearPoints), weighted());
        buttons.addView(button("Done", this::done), weighted());
        bar.addView(buttons);

        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private String hintText() {
        switch (option.getDrawingType()) {
            case CIRCLE:
                return "Tap the centre, then a point on the edge of the circle.";
            case POLYLINE:
                return "Tap the map to add the points of the line.";
            case POINT:
                return "Tap the map to mark points.";
            default:
                return "Tap the map to add the corners of the area.";
        }
    }

    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(true);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(option.getLatitude(), option.getLongitude()), START_ZOOM));
        map.setOnMapClickListener(this::addPoint);
        // A tap on a point's marker is kept from opening anything or moving the camera.
        map.setOnMarkerClickListener(marker -> true);
        redraw();
    }

    private void addPoint(LatLng point) {
        if (option.getDrawingType() == DrawingOption.DrawingType.CIRCLE && points.size() == 2) {
            points.set(1, point);
        } else {
            points.add(point);
        }
        redraw();
    }

    private void undo() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
            redraw();
        }
    }

    private void clearPoints() {
        points.clear();
        redraw();
    }

    private int minimumPoints() {
        switch (option.getDrawingType()) {
            case POLYGON:
                return 3;
            case POLYLINE:
            case CIRCLE:
                return 2;
            default:
                return 1;
        }
    }

    private void done() {
        if (points.size() < minimumPoints()) {
            Toast.makeText(this, "Add at least " + minimumPoints() + " points", Toast.LENGTH_SHORT).show();
            return;
        }
        DataModel model = new DataModel();
        model.setPoints(points.toArray(new LatLng[0]));
        model.setCount(points.size());
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_POINTS, model));
        finish();
    }

    private void redraw() {
        if (map == null) {
            return;
        }
        map.clear();
        List<LatLng> shape = new ArrayList<>(points);
        switch (option.getDrawingType()) {
            case POLYGON:
                if (shape.size() >= 3) {
                    map.addPolygon(new PolygonOptions().addAll(shape).fillColor(option.getFillColor())
                            .strokeColor(option.getStrokeColor()).strokeWidth(option.getStrokeWidth()));
                } else if (shape.size() == 2) {
                    map.addPolyline(new PolylineOptions().addAll(shape).color(option.getStrokeColor())
                            .width(option.getStrokeWidth()));
                }
                break;
            case POLYLINE:
                if (shape.size() >= 2) {
                    map.addPolyline(new PolylineOptions().addAll(shape).color(option.getStrokeColor())
                            .width(option.getStrokeWidth()));
                }
                break;
            case CIRCLE:
                if (shape.size() == 2) {
                    float[] distance = new float[1];
                    Location.distanceBetween(shape.get(0).latitude, shape.get(0).longitude,
                            shape.get(1).latitude, shape.get(1).longitude, distance);
                    map.addCircle(new CircleOptions().center(shape.get(0)).radius(distance[0])
                            .fillColor(option.getFillColor()).strokeColor(option.getStrokeColor())
                            .strokeWidth(option.getStrokeWidth()));
                }
                break;
            default:
                break;
        }
        for (LatLng point : shape) {
            map.addMarker(new MarkerOptions().position(point));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_POINTS, new ArrayList<Parcelable>(points));
    }
}
