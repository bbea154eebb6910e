package in.norvano.android.gpstracker.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Bitmaps for map markers: vehicle icons looked up by drawable name (VehicleIconResolver names such
 * as "category_top_car_running") and drawn at a size given in dp.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The marker icon of a vehicle, width by height in dp.
     */
    public static BitmapDescriptor createMarkerIcon(Context context, String iconName, int widthDp, int heightDp) {
        return createIcon(context, iconName, widthDp, heightDp);
    }

    /**
     * The icon of the named drawable, width by height in dp.
     */
    public static BitmapDescriptor createIcon(Context context, String iconName, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return BitmapDescriptorFactory.fromBitmap(loadIconBitmap(context, iconName,
                Math.max(1, (int) (widthDp * density)), Math.max(1, (int) (heightDp * density))));
    }

    /**
     * The named drawable drawn at width by height pixels. A name with no drawable gives a dot
     * coloured by the state suffix of the name (running green, idle amber, stopped red, inactive
     * brown, no data grey), so every state still tells apart on the map.
     */
    public static Bitmap loadIconBitmap(Context context, String iconName, int widthPx, int heightPx) {
        int id = iconName == null ? 0 : UiHelper.getDrawableId(context, iconName);
        if (id != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, id);
            if (drawable != null) {
                return drawableToBitmap(drawable, widthPx, heightPx);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(stateColor(iconName));
        float radius = Math.min(widthPx, heightPx) / 2f;
        canvas.drawCircle(widthPx / 2f, heightPx / 2f, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(widthPx / 2f, heightPx / 2f, radius / 3f, paint);
        return bitmap;
    }

    private static int stateColor(String iconName) {
        String name = iconName == null ? "" : iconName;
        if (name.endsWith("_running")) return Color.rgb(46, 125, 50);
        if (name.endsWith("_idle")) return Color.rgb(255, 179, 0);
        if (name.endsWith("_stopped")) return Color.rgb(198, 40, 40);
        if (name.endsWith("_in_active")) return Color.rgb(93, 64, 55);
        return Color.rgb(158, 158, 158);
    }

    /**
     * The drawable at its own size; one without a size (a colour) becomes 1 by 1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return drawableToBitmap(drawable, Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()));
    }

    private static Bitmap drawableToBitmap(Drawable drawable, int widthPx, int heightPx) {
        Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, widthPx, heightPx);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable resource as a marker icon at its own size.
     */
    public static BitmapDescriptor getIconDescriptor(Resources resources, int resId) {
        Drawable drawable = resources.getDrawable(resId, null);
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(drawable));
    }
}
