/*
 * Stand-in for the EasyPrefs library (com.pixplicity.easyprefs.library.Prefs), written from the
 * app's calls.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/**
 * Static access to one SharedPreferences file, chosen once with Prefs.Builder.
 */
public final class Prefs {

    private static SharedPreferences preferences;

    private Prefs() {
    }

    private static SharedPreferences get() {
        if (preferences == null) {
            throw new IllegalStateException("Prefs is not initialised; call new Prefs.Builder()...build()");
        }
        return preferences;
    }

    public static String getString(String key, String defValue) {
        return get().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        get().edit().putString(key, value).apply();
    }

    /**
     * Chooses the preferences file: the default one of the app (packageName_preferences) when
     * setUseDefaultSharedPreference(true), else the named one (packageName when no name is given).
     */
    public static class Builder {

        private Context context;
        private int mode = ContextWrapper.MODE_PRIVATE;
        private String prefsName;
        private boolean useDefaultSharedPreference;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefaultSharedPreference) {
            this.useDefaultSharedPreference = useDefaultSharedPreference;
            return this;
        }

        public void build() {
            if (context == null) {
                throw new IllegalStateException("Context not set, please set context before building the Prefs instance.");
            }
            String name = prefsName;
            if (useDefaultSharedPreference) {
                name = context.getPackageName() + "_preferences";
            } else if (name == null || name.isEmpty()) {
                name = context.getPackageName();
            }
            preferences = context.getSharedPreferences(name, mode);
        }
    }
}
