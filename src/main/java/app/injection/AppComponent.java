/*
 * Declares the objects a screen component can pull from application scope: a NetworkInterceptor,
 * the application instance, the ApiService, a shared Gson and a Picasso instance.
 */
package app.injection;

import api.ApiService;
import com.squareup.picasso.Picasso;
import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import com.google.gson.Gson;
import network.NetworkInterceptor;

/**
 * Application-wide objects shared with the screen components.
 */
public interface AppComponent {
    NetworkInterceptor getPreferences();

    ERTH_GPSTrackerApplication getApplication();

    ApiService getApiService();

    Gson getDatabase();

    Picasso getPicasso();
}
