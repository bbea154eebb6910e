package app.injection;

import in.norvano.android.gpstracker.ERTH_AttributeCollectionActivity;

/**
 * Injects dependencies into a {@link ERTH_AttributeCollectionActivity}
 * instance.
 */
public interface AttributeCollectionInjector {
    /**
     * Injection entry point for the attribute collection screen.
     */
    void inject(ERTH_AttributeCollectionActivity activity);
}
