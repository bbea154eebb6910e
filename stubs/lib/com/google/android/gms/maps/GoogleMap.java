/*
 * Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), written from
 * the app's calls: the map shown by a MapView or SupportMapFragment.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps every marker, polyline, polygon and circle added to it, the camera, the map type, the
 * style, the padding and the listeners, and has its MapView draw them. Camera changes take effect
 * at once; the idle listener and the end of an animation are told on the main looper afterwards.
 * Besides the Play services members, getMarkers, getPolylines, getPolygons, getCircles and
 * getMapStyle let a run read back what the code put on the map.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /**
     * getInfoWindow gives the whole window; when it returns null, getInfoContents gives the
     * contents of the default frame; when both return null the default title and snippet are
     * shown.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final int[] padding = new int[4];
    private final UiSettings uiSettings = new UiSettings(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowCloseListener onInfoWindowCloseListener;
    private OnMapClickListener onMapClickListener;
    private Marker infoWindowMarker;
    private boolean idlePosted;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        synchronized (this) {
            markers.add(marker);
        }
        onShapeChanged();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        synchronized (this) {
            polylines.add(polyline);
        }
        onShapeChanged();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        synchronized (this) {
            polygons.add(polygon);
        }
        onShapeChanged();
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        synchronized (this) {
            circles.add(circle);
        }
        onShapeChanged();
        return circle;
    }

    /**
     * Removes every marker, polyline, polygon and circle; the camera and settings stay.
     */
    public void clear() {
        closeInfoWindow();
        synchronized (this) {
            markers.clear();
            polylines.clear();
            polygons.clear();
            circles.clear();
        }
        onShapeChanged();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /**
     * The camera reaches its end at once; the callback's onFinish follows on the main looper.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        applyCamera(update);
        if (callback != null) {
            mainHandler.post(callback::onFinish);
        }
    }

    private void applyCamera(CameraUpdate update) {
        int[] size = view.getMapSize();
        camera = update.apply(camera, size[0], size[1], padding.clone(), view.getDensity());
        onShapeChanged();
        synchronized (this) {
            if (idlePosted) {
                return;
            }
            idlePosted = true;
        }
        mainHandler.post(() -> {
            synchronized (GoogleMap.this) {
                idlePosted = false;
            }
            OnCameraIdleListener listener = onCameraIdleListener;
            if (listener != null) {
                listener.onCameraIdle();
            }
        });
    }

    public Projection getProjection() {
        int[] size = view.getMapSize();
        return new Projection(camera.target, camera.zoom, size[0], size[1], padding.clone(),
                view.getDensity());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        onShapeChanged();
    }

    public void setMapType(int type) {
        mapType = type;
        onShapeChanged();
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * A null style goes back to the default look. Returns true, as the style is always taken.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        onShapeChanged();
        return true;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
        onShapeChanged();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        onShapeChanged();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        onInfoWindowCloseListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Stand-in accessor: the markers on the map, oldest first.
     */
    public synchronized List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * Stand-in accessor: the polylines on the map, oldest first.
     */
    public synchronized List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /**
     * Stand-in accessor: the polygons on the map, oldest first.
     */
    public synchronized List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /**
     * Stand-in accessor: the circles on the map, oldest first.
     */
    public synchronized List<Circle> getCircles() {
        return Collections.unmodifiableList(new ArrayList<>(circles));
    }

    /**
     * Stand-in accessor: the style last set, or null for the default look.
     */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    /**
     * Stand-in hook for the model classes: something on the map changed, so it is drawn again.
     */
    public void onShapeChanged() {
        view.onMapChanged();
    }

    /**
     * Stand-in hook for the model classes: a marker, polyline, polygon or circle removed itself.
     */
    public void onShapeRemoved(Object shape) {
        if (shape == infoWindowMarker) {
            closeInfoWindow();
        }
        synchronized (this) {
            markers.remove(shape);
            polylines.remove(shape);
            polygons.remove(shape);
            circles.remove(shape);
        }
        onShapeChanged();
    }

    /**
     * Stand-in hook for Marker.showInfoWindow: builds the window from the adapter, or from the
     * title and snippet; a marker without a title and without adapter views gets no window.
     */
    public void onInfoWindowRequested(final Marker marker) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> onInfoWindowRequested(marker));
            return;
        }
        synchronized (this) {
            if (!markers.contains(marker)) {
                return;
            }
        }
        View window = null;
        View contents = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                contents = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && contents == null && marker.getTitle() == null) {
            return;
        }
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            closeInfoWindow();
        }
        infoWindowMarker = marker;
        view.showInfoWindow(window, contents, marker.getTitle(), marker.getSnippet());
    }

    /**
     * Stand-in accessor: the marker whose info window is open, or null.
     */
    public Marker getShownInfoWindowMarker() {
        return infoWindowMarker;
    }

    private void closeInfoWindow() {
        Marker closed = infoWindowMarker;
        if (closed == null) {
            return;
        }
        infoWindowMarker = null;
        view.hideInfoWindow();
        if (onInfoWindowCloseListener != null) {
            onInfoWindowCloseListener.onInfoWindowClose(closed);
        }
    }

    /**
     * A tap on a marker goes to the marker click listener; unless it returns true, the marker's
     * info window opens and the camera moves to the marker.
     */
    void dispatchMarkerClick(Marker marker) {
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    void dispatchInfoWindowClick() {
        if (infoWindowMarker != null && onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
        }
    }

    /**
     * A tap on the map away from markers closes the info window, then goes to the click listener.
     */
    void dispatchMapClick(LatLng point) {
        closeInfoWindow();
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    int[] getPadding() {
        return padding.clone();
    }
}
