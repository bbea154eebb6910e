package in.norvano.android.gpstracker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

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

import s4.c_2;
import s4.e_2;
import s4.f_2;
import s4.g_2;

/**
 * Base map activity that keeps the geofence overlays it draws, so that they can be removed later.
 * It also holds the map display preferences.
 */
public abstract class BaseMapActivity extends LocationPermissionActivity {

    private boolean overlaysDrawn;
    private boolean drawingSuspended;
    private List<Geofence> geofences;
    private boolean hasGeofences;
    private String mapStyle;
    private int mapType;
    private boolean trafficEnabled;
    public final List<c_2> circles = new ArrayList<>();
    public final List<f_2> polygons = new ArrayList<>();
    public final List<g_2> polylines = new ArrayList<>();
    private List<e_2> markers = new ArrayList<>();

    public abstract void initMap();

    /**
     * Returns the midpoint of the bounding box, not the centroid. For example, points (10,20),
     * (30,40) and (20,60) give (20,40). It returns null for an empty list and the point itself for
     * a single point. Longitudes crossing the ±180 line give a box spanning the wrong side of the
     * globe.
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

        double minLat = 0, maxLat = 0, minLng = 0, maxLng = 0;
        LatLng point = latLngList.get(0);

        double lat = point.f;
        double lng = point.g;

        minLat = lat;
        maxLat = lat;
        minLng = lng;
        maxLng = lng;

        // Starting at index 0 repeats the seed point, which does no harm.
        for (int i = 0; i < latLngList.size(); i++) {
            point = latLngList.get(i);
            if (minLng > point.g) minLng = point.g;
            if (maxLng < point.g) maxLng = point.g;
            if (minLat > point.f) minLat = point.f;
            if (maxLat < point.f) maxLat = point.f;
        }

        double clat = minLat + (maxLat - minLat) / 2;
        double clng = minLng + (maxLng - minLng) / 2;

        latLngCenter = new LatLng(clat, clng);

        return latLngCenter;
    }

    private void loadMapPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        mapStyle = ThemeUtils.getMapStyle(this, prefs);

        // map_view is stored as a string. A value that is not numeric throws NumberFormatException
        // in onCreate.
        mapType = Integer.parseInt(
                prefs.getString("map_view", "1")
        );

        trafficEnabled = prefs.getBoolean(
                "traffic", true
        );
    }

    /**
     * The marker is anchored at its bottom centre, so the label sits just above the position.
     */
    public void addLabelMarker(String labelText, LatLng labelPosition, GoogleMap googleMap) {
        c7.b_2 labelGen = new c7.b_2(this);
        labelGen.f(ContextCompat.d(BaseMapActivity.this, R.color.orange));
        labelGen.i(R.style.BlackText);
        Bitmap labelBitmap = labelGen.d(labelText);

        e_2 labelMarker = googleMap.c(
                new MarkerOptions()
                        .f2(labelPosition)
                        .M1(0.5F, 1.0F)
                        .a2(s4.b_2.b(labelBitmap))
        );
        markers.add(labelMarker);
    }

    /**
     * This only forgets the references and does not remove anything from the map. Use
     * removeOverlays, or clearMap, for that. It also re-enables drawing.
     */
    public void clearOverlays() {
        circles.clear();
        polygons.clear();
        polylines.clear();
        markers.clear();
        setDrawingSuspended(false);
    }

    public void removeOverlays() {
        for (c_2 circle : circles) {
            if (circle != null) {
                circle.b();
            }
        }
        for (f_2 polygon : polygons) {
            if (polygon != null) {
                polygon.a();
            }
        }
        for (g_2 polyline : polylines) {
            if (polyline != null) {
                polyline.b();
            }
        }
        for (e_2 marker : markers) {
            if (marker != null) {
                marker.e();
            }
        }

        clearOverlays();
        setOverlaysDrawn(false);
    }

    /**
     * googleMap.h() removes everything from the map, so only the lists need to be cleared
     * afterwards.
     */
    public void clearMap(GoogleMap googleMap) {
        if (googleMap != null) {
            googleMap.h();
        }
                clearOverlays();
    }

    /**
     * Draws once, then suspends itself until clearOverlays resets the flag, so repeated calls do
     * not stack duplicate overlays. geofences must have been set first, or the loop throws.
     */
    public void drawGeofences(GoogleMap googleMap) {
        if (drawingSuspended) {
            return;
        }
        for (Geofence geofence : geofences) {
            if (geofence.getArea() != null) {

                // The default is blue with alpha 100 of 255 for the fill. A "color" attribute
                // replaces both colours, with the fill keeping alpha 100.
                int fillColor = Color.argb(100, 0, 0, 255);
                int strokeColor = Color.rgb(0, 0, 255);

                if (geofence.getAttributes().containsKey("color")) {
                    fillColor = UiHelper.parseColorWithAlpha(geofence.getString("color"), 100);
                    strokeColor = UiHelper.parseHexColor(geofence.getString("color"));
                }

                String geofenceName = geofence.getName();
                if (geofenceName == null) {
                    geofenceName = "";
                }

                // The area is WKT. A type other than CIRCLE, POLYGON or LINESTRING is skipped, and
                // a parse failure drops just that geofence.
                if (geofence.getArea().startsWith("CIRCLE")) {
                    try {
                        GeofenceCircle circle = geofence.circleFromWkt(geofence.getArea());
                        c_2 circleOverLay = googleMap.a(
                                new CircleOptions()
                                        .m0(new LatLng(circle.getCenterLatitude(),
                                                circle.getCenterLongitude()))
                                        .W1(circle.getRadius())
                                        .Y1(5)
                                        .X1(strokeColor)
                                        .M1(fillColor)
                        );
                        circles.add(circleOverLay);
                        addLabelMarker(geofenceName,
                                new LatLng(
                                        circleOverLay.a().f,
                                        circleOverLay.a().g
                                ), googleMap);
                    } catch (ParseException ignored) {
                    }
                } else if (geofence.getArea().startsWith("POLYGON")) {
                    try {
                        List<LatLng> polygonPoints = geofence.polygonLatLngListFromWkt(
                                geofence.getArea());
                        PolygonOptions polygonOptions = new PolygonOptions();
                        polygonOptions.O1(fillColor);
                        polygonOptions.a2(strokeColor);
                        polygonOptions.c2(5);
                        polygonOptions.M1(polygonPoints);

                        f_2 polygonOverLay = googleMap.d(polygonOptions);
                        polygons.add(polygonOverLay);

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
                        polylineOptions.P1(strokeColor);
                        polylineOptions.e2(10);
                        polylineOptions.N1(polylinePoints);

                        g_2 polylineOverlay = googleMap.e(polylineOptions);
                        polylines.add(polylineOverlay);

                        // End labels are added only for lines of three or more points. A two-point
                        // line gets no label.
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
        // This runs even when the list was empty, so the map counts as drawn either way.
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

    public MapStyleOptions getMapStyleOptions() {
        // "base" means the default style with no styling JSON. Any other name must be a raw
        // resource. A null mapStyle throws here.
        if (mapStyle.equals("base")) {
            return null;
        } else {
            return MapStyleOptions.m0(this, getRawResourceId(mapStyle));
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
     * Any call marks the map as having geofences, even with an empty or null list.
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
        loadMapPreferences();
    }
}
