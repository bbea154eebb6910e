/*
 * Small helpers for UI code: building event resource keys from type names, parsing colour strings
 * into ARGB ints, and looking up drawable resource ids by name.
 */
package in.norvano.android.gpstracker.utils;

import android.content.Context;
import android.graphics.Color;

public final class UiHelper {

    public static String toEventKey(String type) {
        // Capitalises the first character, so "alarm" becomes "eventAlarm". An empty type throws
        // StringIndexOutOfBoundsException.
        return "event" + type.substring(0, 1).toUpperCase() + type.substring(1);
    }

    public static int parseHexColor(String color_val) {
        // Rebuilds the parsed colour with its own alpha, so "#RRGGBB" yields full opacity.
        // Color.parseColor throws IllegalArgumentException on text it cannot read.
        int parsedColor_val = Color.parseColor(color_val);
        return Color.argb((parsedColor_val >> 24) & 0xff, Color.red(parsedColor_val), Color.green(parsedColor_val), Color.blue(parsedColor_val));
    }

    public static int parseColorWithAlpha(String color_val, int alpha) {
        int parsedColor = Color.parseColor(color_val);
        // Keeps the parsed RGB but replaces the alpha, which should be 0 to 255.
        return Color.argb(alpha, Color.red(parsedColor), Color.green(parsedColor), Color.blue(parsedColor));
    }

    public static int getDrawableId(Context context, String name) {
        // Returns 0 when the package has no drawable with that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
    /** The string-resource key naming an event or notification type; same as toEventKey. */
    public static String getTypeName(String type) {
        return toEventKey(type);
    }
}
