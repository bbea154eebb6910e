/*
 * Shows one saved geofence on a map, read-only. onCreate inflates the layout, binds the views,
 * asks the MapView for its map asynchronously and turns the "data" intent extra into a drawing
 * shape. onMapReady then keeps the map and calls drawGeofence, which reads the "points" extra and
 * draws a polygon, a polyline, a circle or, for any other shape, one marker per point.
 * drawGeofence reads both the map and geofenceShape, so it can only run once the map callback has
 * arrived and the shape has been parsed.
 */
package in.norvano.android.gpstracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.github.bkhezry.mapdrawingtools.model.DataModel;
import com.github.bkhezry.mapdrawingtools.model.DrawingOption;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.millitrack.earthinfotech.gpstracker.R;

import app.geo.GeoUtils;
import com.github.bkhezry.extramaputils.builder.ExtraMarkerBuilder;
import com.github.bkhezry.extramaputils.builder.ExtraPolygonBuilder;
import com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder;
import com.github.bkhezry.extramaputils.builder.ViewOptionBuilder;
import com.github.bkhezry.extramaputils.utils.MapUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple activity used only for viewing a Geofence on the map
 */
public class ERTH_GeofenceViewActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mapLite)
    MapView mMap;

    /**
     * Null until onMapReady supplies it; drawGeofence draws on it.
     */
    private GoogleMap map;

    /**
     * Set in onCreate; null when the extra names no known shape, which makes drawGeofence fall
     * back to plain markers.
     */
    private DrawingOption.DrawingType geofenceShape;

    /**
     * Normalizes case before matching, so "CIRCLE", "circle" and "cIrClE" all become
     * "geofenceCircle" and map to CIRCLE; anything else returns null. The value must be non-null
     * and at least one character long, because the substring calls throw otherwise.
     */
    private DrawingOption.DrawingType parseGeofenceShape(String origin) {
        String type = "geofence" + origin
                .substring(0, 1)
                .toUpperCase() + origin
                .substring(1)
                .toLowerCase();
        System.out.println(type);
        switch (type) {
            case "geofenceCircle":
                return DrawingOption.DrawingType.CIRCLE;
            case "geofencePolyline":
                return DrawingOption.DrawingType.POLYLINE;
            case "geofencePolygon":
                return DrawingOption.DrawingType.POLYGON;
        }
        return null;
    }

    /**
     * Builds one marker per point in array order, all with the same icon; an empty array gives an
     * empty list.
     */
    private List<ExtraMarker> buildMarkers(LatLng[] points) {
        List<ExtraMarker> markers = new ArrayList<>();
        for (LatLng point : points) {
            ExtraMarker marker = new ExtraMarkerBuilder()
                    .setCenter(point)
                    .setIcon(R.drawable.ic_beenhere_blue_grey_500_24dp)
                    .build();
            markers.add(marker);
        }
        return markers;
    }

    protected void drawGeofence() {
        Intent intent = getIntent();
        // The intent must carry a DataModel under "points"; every branch below reads its points
        // array.
        DataModel dataModel = intent.getExtras().getParcelable("points");

        // Stays null only on the circle path, which returns before showElements would use it.
        ViewOption viewOptions = null;
        if (this.geofenceShape == DrawingOption.DrawingType.POLYGON) {
            // An alpha of 100 out of 255 keeps the blue fill and red outline see-through, so the
            // map under the geofence stays visible.
            viewOptions = new ViewOptionBuilder()
                    .withIsListView(false)
                    .withPolygons(new ExtraPolygonBuilder()
                            .setFillColor(Color.argb(100, 0, 0, 255))
                            .setPoints(dataModel.getPoints())
                            .setStrokeColor(Color.argb(100, 255, 0, 0))
                            .setStrokeWidth(5)
                            .build())
                    .build();
        } else if (this.geofenceShape == DrawingOption.DrawingType.POLYLINE) {
            viewOptions = new ViewOptionBuilder()
                    .withIsListView(false)
                    .withPolylines(new ExtraPolylineBuilder()
                            .setPoints(dataModel.getPoints())
                            .setStrokeColor(Color.argb(100, 255, 0, 0))
                            .setStrokeWidth(5)
                            .build())
                    .build();
        } else if (this.geofenceShape == DrawingOption.DrawingType.CIRCLE) {
            // The circle is drawn straight onto the map instead of through a ViewOption, so this
            // branch does its own clearing and camera fit. It needs at least two points: the first
            // is the centre, and the radius, in metres as CircleOptions expects, comes from
            // GeoUtils.arraySegmentLength over the whole array.
            map.clear();
            LatLng point1 = dataModel.getPoints()[0];
            LatLng point2 = dataModel.getPoints()[1];
            double segmentLength = GeoUtils.arraySegmentLength(dataModel.getPoints());
            map.addCircle(
                    new CircleOptions()
                            .center(point1)
                            .radius(segmentLength)
                            .strokeWidth(5)
                            .strokeColor(Color.argb(100, 255, 0, 0))
                            .fillColor(Color.argb(100, 0, 0, 255))
            );
            // point west of the centre at the circle's radius, so the whole circle fits in the camera bounds
            LatLng point3 = in.norvano.android.gpstracker.utils.GeoUtils.destinationPoint(point1, -90, segmentLength / 1000);
            // The bounds cover the centre, the second point and, when it could be computed, the
            // extra point on the west side.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(point1);
            builder.include(point2);
            if (point3 != null) {
                builder.include(point3);
            }

            // 30 pixels of padding keep the outline from touching the view edges.
            CameraUpdate cameraUpdate2 = CameraUpdateFactory.newLatLngBounds(builder.build(), 30);
            map.moveCamera(cameraUpdate2);

            // Returning here skips the shared clear below, which would otherwise erase the circle
            // just drawn.
            return;
        } else {
            // Reached when geofenceShape is null, so an unrecognized shape still shows its points.
            viewOptions = new ViewOptionBuilder().withIsListView(false).withMarkers(this.buildMarkers(dataModel.getPoints())).build();
        }
        // Removes anything drawn earlier before showElements adds the shapes held in the chosen
        // option.
        map.clear();
        MapUtils.showElements(viewOptions, map, this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Initializes the Maps SDK before drawGeofence creates circles, markers and camera
        // updates.
        MapsInitializer.initialize(this);
        drawGeofence();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_geofence_view);
        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The toolbar title is the extra data when present, otherwise "View".
        setupToolbar(this.toolbar, this.getExtraData() != null ? this.getExtraData() : "View", null, true);

        mMap = findViewById(R.id.mapLite);
        // The MapView has to receive onCreate before it can load a map.
        mMap.onCreate(savedInstanceState);
        mMap.getMapAsync(this);
        // Parsed from the "data" extra; drawGeofence reads it once onMapReady fires.
        this.geofenceShape = this.parseGeofenceShape(this.getIntent().getStringExtra("data"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
