package app.injection;

import in.norvano.android.gpstracker.ERTH_LoginActivity;
import in.norvano.android.gpstracker.VendorCodeActivity;

/**
 * Injects dependencies into a {@link ERTH_LoginActivity} instance.
 */
public interface LoginInjector {
    /**
     * Both the login screen and the vendor code screen are injected through this interface.
     */
    void inject(ERTH_LoginActivity activity);
    /**
     * Overload of inject for the vendor code screen.
     */
    void inject(VendorCodeActivity activity);
}
