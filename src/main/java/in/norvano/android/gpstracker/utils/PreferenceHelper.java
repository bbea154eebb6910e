package in.norvano.android.gpstracker.utils;

import android.content.SharedPreferences;

/**
 * Holds the app's default shared preferences, set once when the application starts.
 */
public final class PreferenceHelper {
    private static SharedPreferences preferences;

    private PreferenceHelper() {
    }

    public static void init(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }
}
