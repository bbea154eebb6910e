package app.injection;

import in.norvano.android.gpstracker.CalendarCollectionActivity;

/**
 * Injects dependencies into a {@link CalendarCollectionActivity} instance.
 */
public interface CalendarCollectionInjector {
    /**
     * Injection entry point for the calendar collection screen.
     */
    void inject(CalendarCollectionActivity activity);
}
