package in.norvano.android.gpstracker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.MyClusterItem;

/**
 * Renders cluster items as markers showing a titled, rotated vehicle icon.
 */
public class ClusterMarkerRenderer extends com.google.maps.android.clustering.view.DefaultClusterRenderer<MyClusterItem> {
    private final Context context;

    public ClusterMarkerRenderer(Context context, GoogleMap map, com.google.maps.android.clustering.ClusterManager<MyClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    /**
     * Convert a view to bitmap
     *
     * @param context current context
     * @param view    view to render as bitmap
     * @return bitmap which rendered from view
     */
    public static Bitmap viewToBitmap(Context context, View view) {
        // Needs an Activity context, since the cast to Activity reads the window's display size
        // for the measure and layout pass.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The full screen size is passed straight as the measure spec, and the bitmap below takes
        // the measured width and height.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        // A view that measures to zero width or height makes createBitmap throw, so the marker
        // layout must have visible content.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Initial the marker to show
     *
     * @param title  Pick rendered marker title
     * @param result icon image name of the item
     * @return the marker view to translate to bitmap
     */
    private View createMarkerView(String title, String result, int width, int height, Float course) {
        // adjust the icon width for the vehicle type
        if(result != null)
            if (result.contains("truck") || result.contains("tractor") || result.contains("pickup"))
                width -= 4;
            else if (result.contains("bus"))
                width -= 6;
            else if (result.contains("person"))
                width += 25;

        // Inflated without a parent, so the root's XML layout params are dropped; viewToBitmap
        // sets WRAP_CONTENT instead.
        View markerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.erth_marker_bottom, null);
        ImageView markerImage = markerView.findViewById(R.id.marker_image);
        TextView markerTextView = markerView.findViewById(R.id.marker_title);
        markerTextView.setText(title);
        // Size is given in dp and turned into pixels here, so the icon keeps the same physical
        // size on every screen density.
        markerImage.getLayoutParams().height = dpToPx(height);
        markerImage.getLayoutParams().width = dpToPx(width);
        markerImage.setRotation(course);
        // The icon is decoded at the same pixel size as the ImageView it fills.
        markerImage.setImageBitmap(BitmapUtils.loadIconBitmap(context, result, dpToPx(width), dpToPx(height)));
        return markerView;
    }

    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 160 dpi is the baseline density, so 24 dp at 480 dpi gives 24 * 3 = 72 px; the result is
        // truncated, not rounded.
        int px = (int) (dp * (displayMetrics.densityDpi / 160f));
        return px;
    }

    /**
     * Customize the behavior when a marker is about to be rendered
     *
     * @param item           cluster item perform on
     * @param markerOptions  marker options before bind
     */
    @Override
    protected void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
        // The course goes through zeroForPerson before rotating the icon.
        Float course= VehicleIconResolver.zeroForPerson(item.getImageName(), item.getCourse());
        // A base size of 24x42 dp is used, and createMarkerView changes the width by the vehicle
        // type in the image name.
        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(ClusterMarkerRenderer.viewToBitmap(context, createMarkerView(item.getTitle(), item.getImageName(), /*width*/ 24, /*height*/ 42, course))))
                .anchor(0.5f, 0.5f)
                .flat(true).snippet(item.getSnippet());
        // Called last so the parent renderer sees the icon, anchor and snippet set above.
        super.onBeforeClusterItemRendered(item, markerOptions);

    }
}
