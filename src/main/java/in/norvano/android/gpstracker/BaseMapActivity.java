/*
 * Base activity for map screens that draws geofences as overlays on a GoogleMap and holds the
 * user's map preferences. onCreate loads map style, map type and traffic from default
 * SharedPreferences. setGeofences must supply the list before drawGeofences runs. Each drawn
 * circle, polygon, polyline and label marker is kept in a list so removeOverlays can take it off
 * the map later. The drawingSuspended flag stops repeat drawing: drawGeofences sets it, and only
 * clearOverlays (called from removeOverlays or clearMap) resets it. Subclasses provide initMap,
 * which refreshMap calls.
 */
package in.norvano.android.gpstracker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.GeofenceCircle;
import in.norvano.android.gpstracker.utils.ThemeUtils;
import in.norvano.android.gpstracker.utils.UiHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

public abstract class BaseMapActivity extends LocationPermissionActivity {

    /**
     * Set to true after each drawGeofences pass and to false by removeOverlays; only read through
     * isOverlaysDrawn.
     */
    private boolean overlaysDrawn;
    /**
     * True once drawGeofences has run; while true, later calls return without drawing, so the same
     * geofences are not stacked twice.
     */
    private boolean drawingSuspended;
    private List<Geofence> geofences;
    private boolean hasGeofences;
    private String mapStyle;
    private int mapType;
    private boolean trafficEnabled;
    public final List<Circle> circles = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();

    public abstract void initMap();

    /**
     * Returns the midpoint of the bounding box of the points, not their average. An empty list
     * gives null, and a single point is returned as is. Example: (10,20), (14,30), (12,25) give
     * lat 10..14 and lng 20..30, so the center is (12,25).
     */
    private LatLng computeCenter(List<LatLng> latLngList) {
        LatLng latLngCenter = null;
        if (latLngList.size() == 0) {
            return latLngCenter;
        }

        if (latLngList.size() == 1) {
            latLngCenter = latLngList.get(0);
            return latLngCenter;
        }

        // Min and max start at the first point, not at 0, so that all-negative coordinates still
        // give correct bounds.
        double minLat = 0, maxLat = 0, minLng = 0, maxLng = 0;
        LatLng point = latLngList.get(0);

        double lat = point.latitude;
        double lng = point.longitude;

        minLat = lat;
        maxLat = lat;
        minLng = lng;
        maxLng = lng;

        for (int i = 0; i < latLngList.size(); i++) {
            point = latLngList.get(i);
            if (minLng > point.longitude) minLng = point.longitude;
            if (maxLng < point.longitude) maxLng = point.longitude;
            if (minLat > point.latitude) minLat = point.latitude;
            if (maxLat < point.latitude) maxLat = point.latitude;
        }

        double clat = minLat + (maxLat - minLat) / 2;
        double clng = minLng + (maxLng - minLng) / 2;

        latLngCenter = new LatLng(clat, clng);

        return latLngCenter;
    }

    /**
     * map_view is stored as a string and parsed to an int. With no stored value it becomes 1, and
     * traffic defaults to on. A stored non-numeric string would make parseInt throw.
     */
    private void loadMapPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        mapStyle = ThemeUtils.getMapStyle(this, prefs);

        mapType = Integer.parseInt(
                prefs.getString("map_view", "1")
        );

        trafficEnabled = prefs.getBoolean(
                "traffic", true
        );
    }

    /**
     * Draws the text as a bitmap label. The 0.5/1.0 anchor puts the bottom centre of the label on
     * the position. The marker is kept in markers so removeOverlays can take it off the map.
     */
    public void addLabelMarker(String labelText, LatLng labelPosition, GoogleMap googleMap) {
        com.google.maps.android.ui.IconGenerator labelGen = new com.google.maps.android.ui.IconGenerator(this);
        labelGen.setColor(ContextCompat.getColor(BaseMapActivity.this, R.color.orange));
        labelGen.setTextAppearance(R.style.BlackText);
        Bitmap labelBitmap = labelGen.makeIcon(labelText);

        Marker labelMarker = googleMap.addMarker(
                new MarkerOptions()
                        .position(labelPosition)
                        .anchor(0.5F, 1.0F)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(labelBitmap))
        );
        markers.add(labelMarker);
    }

    /**
     * Only forgets the overlay references and re-enables drawing. It does not take anything off
     * the map, so it must follow either googleMap.clear() or the remove() loop in removeOverlays.
     */
    public void clearOverlays() {
        circles.clear();
        polygons.clear();
        polylines.clear();
        markers.clear();
        setDrawingSuspended(false);
    }

    /**
     * Removes each tracked overlay from the map itself, then empties the lists and resets both
     * flags, so the next drawGeofences draws again.
     */
    public void removeOverlays() {
        for (Circle circle : circles) {
            if (circle != null) {
                circle.remove();
            }
        }
        for (Polygon polygon : polygons) {
            if (polygon != null) {
                polygon.remove();
            }
        }
        for (Polyline polyline : polylines) {
            if (polyline != null) {
                polyline.remove();
            }
        }
        for (Marker marker : markers) {
            if (marker != null) {
                marker.remove();
            }
        }

        clearOverlays();
        setOverlaysDrawn(false);
    }

    /**
     * googleMap.clear() removes everything from the map, so only the lists need to be cleared
     * afterwards.
     */
    public void clearMap(GoogleMap googleMap) {
        if (googleMap != null) {
            googleMap.clear();
        }
                clearOverlays();
    }

    /**
     * A geofence with a null area is skipped. An area starting with CIRCLE, POLYGON or LINESTRING
     * is parsed from WKT and drawn; any other prefix draws nothing. A ParseException skips only
     * that geofence.
     */
    public void drawGeofences(GoogleMap googleMap) {
        if (drawingSuspended) {
            return;
        }
        for (Geofence geofence : geofences) {
            if (geofence.getArea() != null) {

                // Default colours are a blue fill at alpha 100 of 255 and an opaque blue stroke. A
                // color attribute replaces both, and the fill keeps alpha 100.
                int fillColor = Color.argb(100, 0, 0, 255);
                int strokeColor = Color.rgb(0, 0, 255);

                if (geofence.getAttributes().containsKey("color")) {
                    fillColor = UiHelper.parseColorWithAlpha(geofence.getString("color"), 100);
                    strokeColor = UiHelper.parseHexColor(geofence.getString("color"));
                }

                String geofenceName = geofence.getName();
                // A null name becomes empty so the label text, and the " start" / " end" suffixes
                // below, never contain "null".
                if (geofenceName == null) {
                    geofenceName = "";
                }

                if (geofence.getArea().startsWith("CIRCLE")) {
                    try {
                        GeofenceCircle circle = geofence.circleFromWkt(geofence.getArea());
                        Circle circleOverLay = googleMap.addCircle(
                                new CircleOptions()
                                        .center(new LatLng(circle.getCenterLatitude(),
                                                circle.getCenterLongitude()))
                                        .radius(circle.getRadius())
                                        .strokeWidth(5)
                                        .strokeColor(strokeColor)
                                        .fillColor(fillColor)
                        );
                        circles.add(circleOverLay);
                        addLabelMarker(geofenceName,
                                new LatLng(
                                        circleOverLay.getCenter().latitude,
                                        circleOverLay.getCenter().longitude
                                ), googleMap);
                    } catch (ParseException ignored) {
                    }
                } else if (geofence.getArea().startsWith("POLYGON")) {
                    try {
                        List<LatLng> polygonPoints = geofence.polygonLatLngListFromWkt(
                                geofence.getArea());
                        PolygonOptions polygonOptions = new PolygonOptions();
                        polygonOptions.fillColor(fillColor);
                        polygonOptions.strokeColor(strokeColor);
                        polygonOptions.strokeWidth(5);
                        polygonOptions.addAll(polygonPoints);

                        Polygon polygonOverLay = googleMap.addPolygon(polygonOptions);
                        polygons.add(polygonOverLay);

                        // The label sits at the bounding-box midpoint from computeCenter, which
                        // for a concave polygon may fall outside its outline.
                        LatLng centerLatLng = computeCenter(polygonPoints);
                        if (centerLatLng != null) {
                            addLabelMarker(geofenceName ,
                                    centerLatLng, googleMap);
                        }
                    } catch (ParseException ignored) {
                    }
                } else if (geofence.getArea().startsWith("LINESTRING")) {
                    try {
                        List<LatLng> polylinePoints = geofence.polylineLatLngFromWkt(
                                geofence.getArea());

                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.color(strokeColor);
                        polylineOptions.width(10);
                        polylineOptions.addAll(polylinePoints);

                        Polyline polylineOverlay = googleMap.addPolyline(polylineOptions);
                        polylines.add(polylineOverlay);

                        // Start and end labels appear only for three or more points. A two-point
                        // line is drawn without labels.
                        if (polylinePoints.size() > 2) {
                            LatLng startLatLng = polylinePoints.get(0);
                            LatLng endLatLng = polylinePoints.get(polylinePoints.size() - 1);

                            addLabelMarker(geofenceName + " start", startLatLng, googleMap);
                            addLabelMarker(geofenceName + " end", endLatLng, googleMap);
                        }
                    } catch (ParseException ignored) {
                    }
                }
            }
        }
        // Both flags are set even when nothing matched, so an empty or unparsable list also blocks
        // drawing until clearOverlays runs.
        setDrawingSuspended(true);
        setOverlaysDrawn(true);
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isOverlaysDrawn() {
        return overlaysDrawn;
    }

    public boolean hasGeofences() {
        return hasGeofences;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * The style named base means the map's default look, given as null. Any other name is loaded
     * as a raw style resource through getRawResourceId.
     */
    public MapStyleOptions getMapStyleOptions() {
        if (mapStyle.equals("base")) {
            return null;
        } else {
            return MapStyleOptions.loadRawResourceStyle(this, getRawResourceId(mapStyle));
        }
    }

    public void setOverlaysDrawn(boolean overlaysDrawn) {
        this.overlaysDrawn = overlaysDrawn;
    }

    public void setHasGeofences(boolean hasGeofences) {
        this.hasGeofences = hasGeofences;
    }

    public void setDrawingSuspended(boolean drawingSuspended) {
        this.drawingSuspended = drawingSuspended;
    }

    /**
     * hasGeofences becomes true on any call, even for an empty list.
     */
    public void setGeofences(List<Geofence> geofences) {
        this.geofences = geofences;
        setHasGeofences(true);
    }

    public void setMapStyle(String mapStyle) {
        this.mapStyle = mapStyle;
    }

    public void refreshMap(boolean refreshMap) {
        if (refreshMap) {
            initMap();
        }
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    /**
     * Switches between base and night_map_style. A null style or any other name also goes to base.
     * Only the field changes; the map picks it up when the subclass next applies
     * getMapStyleOptions.
     */
    public void toggleMapStyle() {
        if (mapStyle != null && mapStyle.equals("base")) {
            setMapStyle("night_map_style");
        } else {
            setMapStyle("base");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences load after super.onCreate, so mapStyle and the other fields are set before a
        // subclass reads them through the getters.
        loadMapPreferences();
    }

    /** Hides the view but keeps its space. */
    public void makeViewInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Shows a warning toast; same as showWarningMessage. */
    public void showWarningToast(String msg) {
        showWarningMessage(msg);
    }

    /** Shows an error toast; same as showErrorMessage. */
    public void showErrorToast(String msg) {
        showErrorMessage(msg);
    }

    /** Shows an info toast; same as showInfoMessage. */
    public void showInfoToast(String msg) {
        showInfoMessage(msg);
    }
}
