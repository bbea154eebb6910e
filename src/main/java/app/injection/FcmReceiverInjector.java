package app.injection;

import in.norvano.android.gpstracker.fcm.AppFcmReceiverData;

/**
 * Implemented by a component so the FCM receiver data object can receive its dependencies.
 */
public interface FcmReceiverInjector
{
    /**
     * Injects the app fcm receiver data dependencies.
     *
     * @param fcmReceiverData to be injected
     */
    void inject(AppFcmReceiverData fcmReceiverData);
}
