package in.norvano.android.gpstracker;

import android.content.Context;

/**
 * Screen unit conversions for code that has a Context but no activity.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Density-independent pixels to pixels, e.g. 3dp at density 2 gives 6px.
     */
    public static float dpToPixels(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
