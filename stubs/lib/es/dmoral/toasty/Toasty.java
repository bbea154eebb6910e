/*
 * Stand-in for the Toasty library (es.dmoral.toasty.Toasty), written from the app's calls.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts coloured by their kind: green success, amber warning, blue info, red error, each
 * optionally led by a sign for its kind. The returned Toast is shown by the caller.
 */
public final class Toasty {

    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int WARNING_COLOR = Color.parseColor("#FFA900");
    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int ERROR_COLOR = Color.parseColor("#D50000");

    private Toasty() {
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u2714", SUCCESS_COLOR, duration, withIcon);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u26A0", WARNING_COLOR, duration, withIcon);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u2139", INFO_COLOR, duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, "\u2716", ERROR_COLOR, duration, withIcon);
    }

    /**
     * The Toast keeps message as its text, and shows it in a rounded box of the kind's colour.
     */
    @SuppressWarnings("deprecation")
    private static Toast custom(Context context, CharSequence message, String sign, int color,
                                int duration, boolean withIcon) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(withIcon ? sign + "  " + message : message);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int padH = (int) (24 * density);
        int padV = (int) (12 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        view.setBackground(background);
        toast.setView(view);
        return toast;
    }
}
