package app.injection;

import in.norvano.android.gpstracker.ERTH_ResetPasswordActivity;

/**
 * Injects dependencies into a {@link ERTH_ResetPasswordActivity} instance.
 */
public interface ResetPasswordInjector {
    /**
     * Injection entry point for the reset password screen.
     */
    void inject(ERTH_ResetPasswordActivity activity);
}
