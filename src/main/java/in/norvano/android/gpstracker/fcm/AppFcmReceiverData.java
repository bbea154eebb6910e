/*
 * Receives Firebase Cloud Messaging callbacks: it sends a refreshed push token to the server and
 * turns incoming notification messages into system notifications. On a new token, the service
 * injects its dependencies, reloads app state and the stored user, and asks the presenter to
 * update the token. The presenter reports back through the view methods, where showFcmTokenUpdate
 * stores the returned token data and user and releases the presenter. Incoming messages choose a
 * channel and sound from the payload, may attach a downloaded picture, and open the login screen
 * when tapped.
 */
package in.norvano.android.gpstracker.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.ERTH_GPSTrackerApplication;
import in.norvano.android.gpstracker.ERTH_LoginActivity;
import in.norvano.android.gpstracker.mvp.model.FcmTokenUpdateData;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.inject.Inject;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.FcmReceiverComponent;

import org.joda.time.DateTime;

import app.di.NetworkModule;
import app.di.FcmTokenModule;

import presenter.FcmTokenPresenter;

import app.mvp.view.FcmTokenView;

public class AppFcmReceiverData extends FirebaseMessagingService implements FcmTokenView {
    @Inject
    public FcmTokenPresenter fcmPresenter;
    @Inject
    public AppStates appStates;
    @Inject
    public Gson fcmApi;
    @Inject
    public User currentUser;

    /**
     * Counts the notifications shown by this service instance and is passed to setNumber; it
     * starts again at 0 whenever the service is recreated.
     */
    private int notificationCount = 0;
    private String fcmToken;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d(SimpleClickListener.TAG, "Refreshed token");
        // Injection is done only here, so the injected fields are set only after a token refresh
        // has occurred.
        AppComponent temp = ((ERTH_GPSTrackerApplication)getApplication()).getAppComponent();
        FcmReceiverComponent.builder()
                .appComponent(temp)
                .networkModule(new NetworkModule())
                .fcmModule(new FcmTokenModule())
                .build()
                .inject(this);
        // This runs before currentUser is reloaded below, so the user sent to preferences is the
        // injected one.
        registerUserSession(temp,currentUser);
        fcmPresenter.setView(this);
        appStates = AppPreferences.getAppStates();
        currentUser = AppPreferences.getUser();
        fcmToken = s;
        // A user id of 0 or a missing token skips the update; otherwise the stored FCM id is sent
        // to the server along with the new token.
        if (currentUser.getId() != 0 && fcmToken != null) {
            fcmPresenter.setUser(currentUser);
            fcmPresenter.updateToken(fcmApi, appStates.getFcmId(), fcmToken);
        }
    }
    @Override
    public void showEmpty() {

    }

    @Override
    public void showPair(String deviceId, String imei) {
        fcmPresenter.dispose();
    }

    // A service shows nothing: a failed token update is only logged, and the next refresh tries
    // again.
    @Override
    public void showError(String title, String message) {
        Log.w(SimpleClickListener.TAG, title + ": " + message);
    }

    @Override
    public void showMessage(String message) {
        Log.d(SimpleClickListener.TAG, message);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showFcmTokenUpdate(User user, FcmTokenUpdateData tokenUpdateData) {
        // The server reply replaces the stored FCM id and disabled flag, and both the app states
        // and the returned user are saved before the presenter is released.
        appStates.setFcmId(tokenUpdateData.getFcmTokenData().getToken());
        appStates.setFcmDisabled(tokenUpdateData.getFcmTokenData().getDisabled());
        AppPreferences.saveAppStates(appStates);
        AppPreferences.saveUser(user);
        fcmPresenter.dispose();
    }

    public void registerUserSession(AppComponent component, User user) {
        component.getPreferences().sendUser(user);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only messages with a notification payload are shown; data-only messages are skipped.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        Log.d("FROM", (remoteMessage.getFrom()));
        if (notification == null) {
            return;
        }
        showNotification(notification, data);
    }

    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Bundle bundle = new Bundle();
        // The picture URL travels to the login activity as an extra and is null when the payload
        // has none.
        String url = data.get("picture");
        bundle.putString("picture", url);

        Intent intent = new Intent(this, ERTH_LoginActivity.class);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, so tapping an older notification opens the activity with the newest
        // extras. FLAG_IMMUTABLE is added from Android M onward, where the flag exists; newer
        // releases reject a PendingIntent that has no mutability flag.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        0, /* Request code */
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                : PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = data.get("android_channel_id");
        if (channelId == null) {
            channelId = data.get("notification_channel");
        }
        if(notification.getSound() != null) {
            alarmSound = Uri.parse("android.resource://"
                    + this.getPackageName() + "/raw/" + notification.getSound().toLowerCase());
            channelId = notification.getSound();
        }
        if(channelId == null) {
            alarmSound = Uri.parse("android.resource://"
                    + this.getPackageName() + "/raw/tracker");
            channelId = "default";
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(alarmSound)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                        .setLights(Color.RED, 1000, 300)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setNumber(++notificationCount)
                        .setSmallIcon(R.drawable.notification_icon);

        // The picture is fetched on the calling thread before the notification is posted, and the
        // stream is closed by try-with-resources; on an IOException the big-text style stays in
        // place.
        try {
            String picture = data.get("picture");
            if(picture != null && !"".equals(picture)) {
                URL url_value = new URL(picture);
                Bitmap bmp;
                try (InputStream in = url_value.openConnection().getInputStream()) {
                    bmp = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                        .bigPicture(bmp)
                        .setSummaryText(notification.getBody());
                notificationBuilder.setStyle(bigPictureStyle);
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O the channel, not the builder, controls sound, lights and vibration. A
        // channel that already exists is reused as it is, so the settings it was first created
        // with stay in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if(channel == null) {
                channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(channelId);
                channel.setShowBadge(true);
                channel.canShowBadge();
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setSound(alarmSound, audioAttributes);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            }
            notificationManager.createNotificationChannel(channel);
        }
        // The id is the number of milliseconds since midnight, so each notification normally gets
        // its own slot. Two notifications posted in the same millisecond, or at the same time of
        // day on different days while the first is still shown, replace each other.
        notificationManager.notify(new DateTime().millisOfDay().get(), notificationBuilder.build());
    }
}
