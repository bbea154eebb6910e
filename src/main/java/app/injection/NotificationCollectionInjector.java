package app.injection;

import in.norvano.android.gpstracker.ERTH_NotificationCollectionActivity;

/**
 * Injects dependencies into a
 * {@link ERTH_NotificationCollectionActivity} instance.
 */
public interface NotificationCollectionInjector {
    /**
     * Injection entry point for the notification collection screen.
     */
    void inject(ERTH_NotificationCollectionActivity activity);
}
