package in.norvano.android.gpstracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import trackingserver.TrackingServer;

/**
 * Base of the tests that run a job against the tracking-server stand-in: starts it from the seed
 * and points the SERVER_URL setting at it, as the Application reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected TrackingServer server;

    @Before
    public void startServer() throws Exception {
        startManifestProviders();
        server = TrackingServer.fromSeed("stubs/server/seed.json").start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("SERVER_URL", server.baseUrl()).commit();
        AppConstants.setServerUrl(AppPreferences.getServerUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Starts the content providers the manifest declares (Picasso's among them), as Android does
     * when it starts the app; Robolectric leaves them out. FileProvider keeps each authority's
     * roots in a static cache, which would hold an earlier test's folders; a started app has it
     * empty.
     */
    @SuppressWarnings("unchecked")
    static void startManifestProviders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Runs the main looper until the condition holds (Rx work finishes on io threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
