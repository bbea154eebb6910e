/*
 * Stand-in for the Lingver library (com.yariksoffice.lingver.Lingver), written from the app's
 * calls.
 */
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.yariksoffice.lingver.store.LocaleStore;
import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import java.util.Locale;

/**
 * Keeps the app in the locale the user chose: the stored locale becomes the default locale and the
 * locale of the application's and each new activity's resources, also after configuration changes.
 */
public final class Lingver {

    private static Lingver instance;

    private final LocaleStore store;

    private Lingver(LocaleStore store) {
        this.store = store;
    }

    /**
     * Sets up Lingver with the store that keeps the chosen locale. Called once per application;
     * a new application (as a test host creates for each test) replaces the earlier set-up.
     */
    public static synchronized Lingver init(final Application application, LocaleStore store) {
        final Lingver lingver = new Lingver(store);
        lingver.apply(application, store.getLocale());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                lingver.apply(activity, lingver.store.getLocale());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                lingver.apply(application, lingver.store.getLocale());
            }

            @Override
            public void onLowMemory() {
            }
        });
        instance = lingver;
        return lingver;
    }

    /** Sets up Lingver with a preferences store whose locale is defaultLocale until one is set. */
    public static Lingver init(Application application, Locale defaultLocale) {
        return init(application, new PreferenceLocaleStore(application, defaultLocale));
    }

    public static synchronized Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    /** Language code of the chosen locale, e.g. "en". */
    public String getLanguage() {
        return store.getLocale().getLanguage();
    }

    /** Stores the language and switches context and the application to it. */
    public void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        store.persistLocale(locale);
        apply(context, locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            apply(appContext, locale);
        }
    }

    @SuppressWarnings("deprecation")
    private void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
