/*
 * Stand-in for the Lingver library (com.yariksoffice.lingver.store.PreferenceLocaleStore), written
 * from the app's calls.
 */
package com.yariksoffice.lingver.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the chosen locale, as a language tag, in a private preferences file; until one is chosen
 * it gives defaultLocale.
 */
public class PreferenceLocaleStore implements LocaleStore {

    private static final String PREFS_NAME = "lingver_locale";
    private static final String KEY_LOCALE = "language_tag";

    private final SharedPreferences preferences;
    private final Locale defaultLocale;

    public PreferenceLocaleStore(Context context, Locale defaultLocale) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.defaultLocale = defaultLocale;
    }

    @Override
    public Locale getLocale() {
        String tag = preferences.getString(KEY_LOCALE, null);
        return tag == null ? defaultLocale : Locale.forLanguageTag(tag);
    }

    @Override
    public void persistLocale(Locale locale) {
        preferences.edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
    }
}
