/*
 * Reads the "app_theme" preference, which defaults to "system". It sets AppCompat's night mode
 * from that value and picks a map style name to match.
 */
package in.norvano.android.gpstracker.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeUtils {

    public static void applyTheme(SharedPreferences prefs) {
        // A missing preference counts as "system", so the app follows the device's night mode.
        String theme = prefs.getString("app_theme", "system");
        switch (theme) {
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "system":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            // Unknown values leave the current night mode unchanged.
            default:
                break;
        }
    }

    /**
     * Returns "night_map_style" or "base". Unknown values get "base", unlike applyTheme, which
     * changes nothing for them.
     */
    public static String getMapStyle(Context ctx, SharedPreferences prefs) {
        String theme = prefs.getString("app_theme", "system");

        switch (theme) {
            case "dark":
                return "night_map_style";
            case "system":
                // Masks the uiMode night bits, so "system" gives the night style only when the
                // device is in night mode at call time.
                boolean isSystemDark =
                        (ctx.getResources().getConfiguration().uiMode
                                & Configuration.UI_MODE_NIGHT_MASK)
                                == Configuration.UI_MODE_NIGHT_YES;

                return isSystemDark ? "night_map_style" : "base";
            case "light":
            default:
                return "base";
        }
    }

}
