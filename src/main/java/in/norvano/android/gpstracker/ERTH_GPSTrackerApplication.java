/*
 * Application subclass that sets up process-wide state once, before any activity runs. onCreate
 * configures the locale, preferences, font interception, shared prefs and the dependency graph,
 * then startup work and the saved server URL. It finishes with the default download settings and
 * the notification channels. Activities reach the graph through getAppComponent, for example to
 * build their own components. So initAppComponent must finish in onCreate before any activity asks
 * for it.
 */
package in.norvano.android.gpstracker;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import com.millitrack.earthinfotech.gpstracker.R;
import com.tonyodev.fetch2core.Downloader;

import app.di.AppModule;
import app.di.ApplicationModule;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.utils.AppPreferences;
import in.norvano.android.gpstracker.utils.PreferenceHelper;

import io.github.inflationx.viewpump.ViewPump;

import app.injection.AppComponent;
import app.injection.AppComponentImpl;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.Locale;

import com.yariksoffice.lingver.store.PreferenceLocaleStore;

import com.yariksoffice.lingver.Lingver;

import com.pixplicity.easyprefs.library.Prefs;

import androidx.startup.AppInitializer;
import net.danlew.android.joda.JodaTimeInitializer;

public class ERTH_GPSTrackerApplication extends Application {

    /**
     * Null until onCreate reaches initAppComponent; getAppComponent returns it as is.
     */
    private AppComponent appComponent;

    private void initAppComponent() {
        // The application module is given this Application, so the graph's context lives as long
        // as the process.
        appComponent = AppComponentImpl.builder()
                .appModule(new ApplicationModule(this))
                .apiModule(new AppModule())
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // English is the default locale of the store that Lingver is initialized with.
        Locale locale = Locale.ENGLISH;
        Lingver.init(this, new PreferenceLocaleStore(this, locale));
        // Preferences are set up early, ahead of configureServerUrl and the other steps below.
        PreferenceHelper.init(PreferenceManager.getDefaultSharedPreferences(this));
        // Inflated views get RobotoSlab-Regular from the app's font assets by default; a view can
        // choose another font through the fontPath attribute.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(new CalligraphyInterceptor(
                                new CalligraphyConfig.Builder()
                                        .setDefaultFontPath("fonts/RobotoSlab-Regular.ttf")
                                        .setFontAttrId(R.attr.fontPath)
                                        .build()))
                        .build());
        // Mode 0 is Context.MODE_PRIVATE; the package name is the prefs name, with default shared
        // preferences turned on.
        new Prefs.Builder()
                .setContext(this)
                .setMode(0)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        // The component is built before JodaTimeAndroid and the server URL step, the later
        // steps in this method.
        initAppComponent();
        // This version loads its time zone data through androidx.startup (init does nothing), and
        // no merged manifest registers that, so the component is started here.
        AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer.class);
        configureServerUrl();

        // Retry is on, the concurrent limit is one download at a time, and the HTTP downloader
        // uses the parallel file downloader type.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this).enableRetryOnNetworkGain(true).setDownloadConcurrentLimit(1).setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.PARALLEL)).build();
        Fetch.Impl.setDefaultInstanceConfiguration(fetchConfiguration);

        createNotificationChannels();
    }

    /**
     * Sixteen channels; each id is also the name of the raw sound resource that channel plays.
     */
    private void createNotificationChannels() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createNotificationChannel(notificationManager, "tracker", "General", "General Notification");
        createNotificationChannel(notificationManager, "deviceoverspeed", "Device Overspeed", "Device Overspeed Notification");
        createNotificationChannel(notificationManager, "geofenceenter", "Geofence Enter", "Geofence Enter Notification");
        createNotificationChannel(notificationManager, "geofenceexit", "Geofence Exit", "Geofence Exit Notification");
        createNotificationChannel(notificationManager, "ignitionoff", "Switch Off", "Switch Off Notification");
        createNotificationChannel(notificationManager, "ignitionon", "Switch On", "Switch On Notification");
        createNotificationChannel(notificationManager, "sos", "Alarm", "SOS Alarm Notification");
        createNotificationChannel(notificationManager, "powercut", "Alarm Power Cut", "Power Cut Alarm Notification");
        createNotificationChannel(notificationManager, "acoff", "AC Off", "AC Off Notification");
        createNotificationChannel(notificationManager, "acon", "AC On", "AC On Notification");
        createNotificationChannel(notificationManager, "dooropen", "Door Open", "Door Open Notification");
        createNotificationChannel(notificationManager, "doorclose", "Door Closed", "Door Closed Notification");
        createNotificationChannel(notificationManager, "driverdrowsy", "Driver Drowsy", "Driver Drowsy Notification");
        createNotificationChannel(notificationManager, "driverenergetic", "Driver Energetic", "Driver Energetic Notification");
        createNotificationChannel(notificationManager, "statechanged", "State Changed", "State Changed Notification");
        createNotificationChannel(notificationManager, "tollareaenter", "Toll Area Enter", "Toll Area Enter Notification");
    }

    private void createNotificationChannel(NotificationManager notificationManager,
                                           String channelId, String name, String description) {
        NotificationChannel channel;
        AudioAttributes attributes;
        // Notification channels exist only from API 26, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each channel plays the raw sound resource named after its id
            Uri soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + "raw/" + channelId);
            attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // High importance lets these notifications make sound and appear as heads-up alerts.
            channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setSound(soundUri, attributes);
            // The pattern alternates off and on times in milliseconds: wait 100, vibrate 200, wait
            // 300, vibrate 400, wait 500.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            // Android creates a channel only once; calling this again with an existing id can
            // update the name and description but not the sound or vibration.
            notificationManager.createNotificationChannel(channel);
        }
    }
    /**
     * Copies the stored server URL into AppConstants so code after startup uses the last known
     * server.
     */
    private void configureServerUrl() {
        String lastKnownServerUrl = AppPreferences.getServerUrl();
        AppConstants.setServerUrl(lastKnownServerUrl);
    }
}
