/*
 * Drives the app under Robolectric from its launcher activity against a local TrackingServer
 * seeded from a JSON file, and saves a screenshot of each screen it reaches. It writes the
 * server's URL into the SERVER_URL preference and into AppConstants, then finds the launcher
 * activity in the manifest. Each activity is set up, allowed to settle, and drawn to a PNG. The
 * loop then follows the next activity that screen started, for at most ten screens. The server is
 * shut down in the finally block even when a screen throws.
 */
package in.norvano.android.gpstracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import trackingserver.TrackingServer;

/**
 * The app's start (README): the Application, then the manifest's launcher activity, against the
 * tracking-server stand-in on this machine; follows the activities the app starts by itself and
 * writes a PNG of each screen reached under target/screens/. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ServerTest.startManifestProviders();
        TrackingServer server = TrackingServer.fromSeed("stubs/server/seed.json").start();
        try {
            // SERVER_URL is a setting: point it at the stand-in, as the Application reads it
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putString("SERVER_URL", server.baseUrl()).commit();
            // Robolectric has already created the Application by this point, so the URL it read is
            // set again directly for the calls that follow.
            AppConstants.setServerUrl(AppPreferences.getServerUrl());

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolves launcher activities from the merged manifest and takes the first one.
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            Intent intent = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(),
                    launchers.get(0).activityInfo.name);
            // The walk ends when a screen starts nothing or after ten screens, so activities that
            // keep starting each other cannot loop forever. Screen numbers start at 1 and prefix
            // the file names.
            for (int screen = 1; intent != null && screen <= 10; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>)
                        Class.forName(intent.getComponent().getClassName());
                // setup() takes the activity through create, start, post-create, resume and
                // visible, like a real launch.
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                settle();
                writeScreen(activity, screen);
                // Takes the intent the activity started and consumes it; only the first started
                // activity is followed.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.shutdown();
        }
    }

    /** Lets the main looper and the Rx io threads finish what the screen started. */
    private static void settle() throws InterruptedException {
        // 100 rounds of 20 ms give about two seconds. Each idle runs the main looper's posted
        // work, and each sleep lets background threads post their results back.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void writeScreen(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the size of the decor view as laid out by setup.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, the second screen, of class X, is written as target/screens/2-X.png.
        File out = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + out);
    }
}
