/*
 * Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), written from
 * the app's calls: a view that shows a GoogleMap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Draws its map plainly: a background in the map type's colour (or the style's geometry colour),
 * a latitude/longitude grid, then polygons, circles, polylines and markers projected onto the
 * view, the open info window, the user's last known location when that layer is on, and zoom
 * buttons when enabled. A drag pans the camera; a tap goes to a marker, the info window, the zoom
 * buttons or the map.
 */
public class MapView extends FrameLayout {

    private static final int PIN_COLOR = Color.rgb(234, 67, 53);

    private final GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private FrameLayout infoWindowHolder;
    private Bitmap defaultPin;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new GoogleMap(this);
    }

    /**
     * Nothing is restored: the map keeps its state for as long as the view lives.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Hands the map to the callback on the main looper, after the current work is done.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }

    /**
     * The view's size once laid out; before that, the screen's size.
     */
    int[] getMapSize() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new int[]{width, height};
    }

    float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    void onMapChanged() {
        postInvalidate();
        if (infoWindowHolder != null) {
            mainHandler.post(this::requestLayout);
        }
    }

    void showInfoWindow(View window, View contents, String title, String snippet) {
        hideInfoWindow();
        View shown = window;
        if (shown == null) {
            LinearLayout frame = new LinearLayout(getContext());
            frame.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(8);
            frame.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(4));
            background.setStroke(dp(1), Color.rgb(200, 200, 200));
            frame.setBackground(background);
            if (contents != null) {
                frame.addView(contents);
            } else {
                TextView titleView = new TextView(getContext());
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                frame.addView(titleView);
                if (snippet != null) {
                    TextView snippetView = new TextView(getContext());
                    snippetView.setText(snippet);
                    snippetView.setTextColor(Color.DKGRAY);
                    frame.addView(snippetView);
                }
            }
            shown = frame;
        }
        // The info window is added as a live child view and placed above the marker icon in
        // onLayout, unlike the real map, which shows a rendered image of the window, so its
        // contents do not update or take clicks of their own.
        FrameLayout holder = new FrameLayout(getContext());
        holder.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.setOnClickListener(v -> map.dispatchInfoWindowClick());
        infoWindowHolder = holder;
        addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoWindowHolder != null) {
            removeView(infoWindowHolder);
            infoWindowHolder = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getShownInfoWindowMarker();
        if (infoWindowHolder != null && marker != null) {
            RectF icon = iconBounds(map.getProjection(), marker);
            int w = infoWindowHolder.getMeasuredWidth();
            int h = infoWindowHolder.getMeasuredHeight();
            int x = Math.round(icon.centerX() - w / 2.0F);
            int y = Math.round(icon.top - h);
            infoWindowHolder.layout(x, y, x + w, y + h);
        }
    }

    private int dp(float value) {
        return Math.round(value * getDensity());
    }

    private Bitmap defaultPin() {
        if (defaultPin == null) {
            int w = dp(22);
            int h = dp(36);
            Bitmap pin = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pin);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(PIN_COLOR);
            float r = w / 2.0F;
            canvas.drawCircle(r, r, r, p);
            Path tip = new Path();
            tip.moveTo(r * 0.15F, r * 1.5F);
            tip.lineTo(r, h);
            tip.lineTo(r * 1.85F, r * 1.5F);
            tip.close();
            canvas.drawPath(tip, p);
            p.setColor(Color.rgb(165, 39, 20));
            canvas.drawCircle(r, r, r * 0.35F, p);
            defaultPin = pin;
        }
        return defaultPin;
    }

    private Bitmap iconOf(Marker marker) {
        Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
        return bitmap != null ? bitmap : defaultPin();
    }

    private RectF iconBounds(Projection projection, Marker marker) {
        Bitmap icon = iconOf(marker);
        double[] p = projection.toScreen(marker.getPosition());
        float left = (float) (p[0] - marker.getAnchorU() * icon.getWidth());
        float top = (float) (p[1] - marker.getAnchorV() * icon.getHeight());
        return new RectF(left, top, left + icon.getWidth(), top + icon.getHeight());
    }

    private int backgroundColor() {
        int type = map.getMapType();
        int color;
        if (type == GoogleMap.MAP_TYPE_SATELLITE || type == GoogleMap.MAP_TYPE_HYBRID) {
            color = Color.rgb(59, 74, 53);
        } else if (type == GoogleMap.MAP_TYPE_TERRAIN) {
            color = Color.rgb(228, 226, 212);
        } else if (type == GoogleMap.MAP_TYPE_NONE) {
            color = Color.rgb(245, 245, 245);
        } else {
            color = Color.rgb(237, 234, 226);
        }
        // Only the style's general geometry colour is used here, whereas the real map applies
        // every rule in the style JSON to all features and labels.
        MapStyleOptions style = map.getMapStyle();
        if (style != null && style.getJson() != null
                && (type == GoogleMap.MAP_TYPE_NORMAL || type == GoogleMap.MAP_TYPE_TERRAIN)) {
            Integer styled = styleGeometryColor(style.getJson());
            if (styled != null) {
                color = styled;
            }
        }
        return color;
    }

    /**
     * The colour of the style's general "geometry" rule (no feature type, "all" or "landscape"),
     * or null when the style has none.
     */
    private static Integer styleGeometryColor(String json) {
        try {
            JSONArray rules = new JSONArray(json);
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.optJSONObject(i);
                if (rule == null || !"geometry".equals(rule.optString("elementType"))) {
                    continue;
                }
                String feature = rule.optString("featureType", "all");
                if (!feature.equals("all") && !feature.equals("landscape")) {
                    continue;
                }
                JSONArray stylers = rule.optJSONArray("stylers");
                for (int j = 0; stylers != null && j < stylers.length(); j++) {
                    JSONObject styler = stylers.optJSONObject(j);
                    if (styler != null && styler.has("color")) {
                        return Color.parseColor(styler.getString("color"));
                    }
                }
            }
        } catch (JSONException | IllegalArgumentException ignored) {
            // A style that cannot be read leaves the default colour.
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Projection projection = map.getProjection();
        int type = map.getMapType();
        boolean dark = type == GoogleMap.MAP_TYPE_SATELLITE || type == GoogleMap.MAP_TYPE_HYBRID;

        canvas.drawColor(backgroundColor());
        if (type != GoogleMap.MAP_TYPE_NONE) {
            drawGrid(canvas, projection, width, height, dark);
        }

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polygon polygon : map.getPolygons()) {
            Path path = pathOf(projection, polygon.getPoints(), true);
            fillAndStroke(canvas, path, polygon.getFillColor(), polygon.getStrokeColor(),
                    polygon.getStrokeWidth());
        }
        for (Circle circle : map.getCircles()) {
            double[] c = projection.toScreen(circle.getCenter());
            float radius = (float) (circle.getRadius()
                    / projection.metersPerPixel(circle.getCenter().latitude));
            Path path = new Path();
            path.addCircle((float) c[0], (float) c[1], radius, Path.Direction.CW);
            fillAndStroke(canvas, path, circle.getFillColor(), circle.getStrokeColor(),
                    circle.getStrokeWidth());
        }
        for (Polyline polyline : map.getPolylines()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(pathOf(projection, polyline.getPoints(), false), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (map.isMyLocationEnabled()) {
            drawMyLocation(canvas, projection);
        }
        for (Marker marker : map.getMarkers()) {
            Bitmap icon = iconOf(marker);
            double[] p = projection.toScreen(marker.getPosition());
            Matrix matrix = new Matrix();
            matrix.postTranslate(-marker.getAnchorU() * icon.getWidth(),
                    -marker.getAnchorV() * icon.getHeight());
            matrix.postRotate(marker.getRotation());
            matrix.postTranslate((float) p[0], (float) p[1]);
            canvas.drawBitmap(icon, matrix, paint);
        }
        if (map.getUiSettings().isZoomControlsEnabled()) {
            drawZoomControls(canvas);
        }
    }

    private void fillAndStroke(Canvas canvas, Path path, int fill, int stroke, float strokeWidth) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawPath(path, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
    }

    private static Path pathOf(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            double[] p = projection.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo((float) p[0], (float) p[1]);
            } else {
                path.lineTo((float) p[0], (float) p[1]);
            }
        }
        if (close && !points.isEmpty()) {
            path.close();
        }
        return path;
    }

    /**
     * Grid lines at a round number of degrees chosen so that neighbouring lines are at least
     * 64 dp apart.
     */
    private void drawGrid(Canvas canvas, Projection projection, int width, int height, boolean dark) {
        CameraPosition camera = map.getCameraPosition();
        double scale = Projection.worldSize(camera.zoom, getDensity());
        double minDegrees = dp(64) * 360.0 / scale;
        double step = 1e-6;
        double[] factors = {1, 2, 5};
        outer:
        for (double magnitude = 1e-6; magnitude <= 1000; magnitude *= 10) {
            for (double factor : factors) {
                step = magnitude * factor;
                if (step >= minDegrees) {
                    break outer;
                }
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(dark ? Color.argb(70, 255, 255, 255) : Color.rgb(214, 209, 196));
        LatLng topLeft = projection.fromScreen(0, 0);
        LatLng bottomRight = projection.fromScreen(width, height);
        double west = camera.target.longitude - (width / 2.0 + dp(64)) * 360.0 / scale;
        double east = camera.target.longitude + (width / 2.0 + dp(64)) * 360.0 / scale;
        for (double lng = Math.floor(west / step) * step; lng <= east; lng += step) {
            double[] p = projection.toScreen(new LatLng(camera.target.latitude, lng));
            canvas.drawLine((float) p[0], 0, (float) p[0], height, paint);
        }
        double south = Math.max(-85, bottomRight.latitude);
        double north = Math.min(85, topLeft.latitude);
        for (double lat = Math.floor(south / step) * step; lat <= north; lat += step) {
            double[] p = projection.toScreen(new LatLng(lat, camera.target.longitude));
            canvas.drawLine(0, (float) p[1], width, (float) p[1], paint);
        }
    }

    /**
     * Unlike the real my-location layer, which follows a location source, shows an accuracy circle
     * and bearing, and adds a my-location button, this stub reads the last known GPS fix (or
     * network fix if there is none) on each draw and paints a plain dot.
     */
    private void drawMyLocation(Canvas canvas, Projection projection) {
        Location location = null;
        try {
            LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException | IllegalArgumentException ignored) {
            // Without permission or provider there is no dot to draw.
        }
        if (location == null) {
            return;
        }
        double[] p = projection.toScreen(new LatLng(location.getLatitude(), location.getLongitude()));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle((float) p[0], (float) p[1], dp(8), paint);
        paint.setColor(Color.rgb(66, 133, 244));
        canvas.drawCircle((float) p[0], (float) p[1], dp(6), paint);
    }

    private RectF zoomInBounds() {
        int[] padding = map.getPadding();
        float size = dp(40);
        float right = getWidth() - padding[2] - dp(12);
        float bottom = getHeight() - padding[3] - dp(12) - size;
        return new RectF(right - size, bottom - size, right, bottom);
    }

    private RectF zoomOutBounds() {
        RectF in = zoomInBounds();
        return new RectF(in.left, in.bottom, in.right, in.bottom + in.height());
    }

    private void drawZoomControls(Canvas canvas) {
        for (RectF box : new RectF[]{zoomInBounds(), zoomOutBounds()}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(230, 255, 255, 255));
            canvas.drawRect(box, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.GRAY);
            canvas.drawRect(box, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.DKGRAY);
        RectF in = zoomInBounds();
        RectF out = zoomOutBounds();
        float arm = in.width() / 4;
        canvas.drawLine(in.centerX() - arm, in.centerY(), in.centerX() + arm, in.centerY(), paint);
        canvas.drawLine(in.centerX(), in.centerY() - arm, in.centerX(), in.centerY() + arm, paint);
        canvas.drawLine(out.centerX() - arm, out.centerY(), out.centerX() + arm, out.centerY(), paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only a one-finger drag past the touch slop pans and a still tap clicks; the real map view
     * also pinch-zooms, double-tap zooms, rotates and tilts, while this stub passes pointer and
     * cancel actions straight to the plain view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.moveCamera(CameraUpdateFactory.scrollBy(lastX - x, lastY - y));
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    onTap(x, y);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        UiSettings settings = map.getUiSettings();
        if (settings.isZoomControlsEnabled() && settings.isZoomGesturesEnabled()) {
            float zoom = map.getCameraPosition().zoom;
            if (zoomInBounds().contains(x, y)) {
                map.animateCamera(CameraUpdateFactory.zoomTo(zoom + 1));
                return;
            }
            if (zoomOutBounds().contains(x, y)) {
                map.animateCamera(CameraUpdateFactory.zoomTo(zoom - 1));
                return;
            }
        }
        Projection projection = map.getProjection();
        List<Marker> markers = map.getMarkers();
        // Markers are drawn in list order and hit-tested from the last one back, so the one drawn
        // on top wins; the real map orders both by each marker's z-index instead.
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (iconBounds(projection, markers.get(i)).contains(x, y)) {
                map.dispatchMarkerClick(markers.get(i));
                return;
            }
        }
        map.dispatchMapClick(projection.fromScreen(x, y));
    }
}
