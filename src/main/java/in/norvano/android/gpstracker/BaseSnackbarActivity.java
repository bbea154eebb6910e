/*
 * Shows snackbars from an activity: showActionMessage builds an ActionSnackbar with up to three
 * optional buttons and sends each button's click to one method of a single LifecycleCallback,
 * while showShortMessage shows a plain message. Each button handler calls its callback method
 * first and only then dismisses the snackbar.
 */
package in.norvano.android.gpstracker;

import androidx.core.content.ContextCompat;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.utils.LifecycleCallback;

import snackbar.ActionSnackbar;

public class BaseSnackbarActivity extends GpsBaseActivity {


    /**
     * Reject button: notify the callback (onError) before dismissing, so the callback runs while
     * the snackbar is still showing.
     */
    private static void runNeutralAction(final LifecycleCallback callback, final ActionSnackbar snackbar) {
        callback.onError();
        snackbar.dismiss();
    }
    /**
     * Accept button: onStart runs first, then the snackbar is dismissed.
     */
    private static void runWhiteAction(final LifecycleCallback callback, final ActionSnackbar snackbar) {
        callback.onStart();
        snackbar.dismiss();
    }

    /**
     * Call button: onStop runs first, then the snackbar is dismissed.
     */
    private static void runYellowAction(final LifecycleCallback callback, final ActionSnackbar snackbar) {
        callback.onStop();
        snackbar.dismiss();
    }

    /**
     * Each of callText, acceptText and rejectText adds its button only when it is non-null, so
     * passing null for all three gives a snackbar with just the title. Call maps to
     * callback.onStop, accept to onStart and reject to onError. The callback is used only inside
     * the click handlers, so a null callback goes unnoticed until a button is pressed.
     */
    public void showActionMessage(String title, String callText, String acceptText, String rejectText, boolean autoDismiss, int icon, LifecycleCallback callback, int duration) {
        ActionSnackbar.Builder builder = ActionSnackbar.with(this)
                .setTitle(title)
                .setCancelable(true)
                .applyDefaultStyle()
                .setDuration(duration)
                .setAutoDismiss(autoDismiss);
        // Zero means no icon; any other value is passed to setIcon.
        if (icon != 0) {
            builder.setIcon(icon);
        }
        if (callText != null) {
            builder.setCallText(callText).setCallTextColor(ContextCompat.getColor(this, R.color.yellow))
                    .setOnCallClickListener(snackbar -> runYellowAction(callback, snackbar));
        }
        if (acceptText != null) {
            builder.setAcceptText(acceptText).setAcceptTextColor(ContextCompat.getColor(this, R.color.white))
                    .setOnAcceptClickListener(snackbar -> runWhiteAction(callback, snackbar));
        }
        if (rejectText != null) {
            builder.setRejectText(rejectText).setRejectTextColor(ContextCompat.getColor(this, R.color.white))
                    .setOnRejectClickListener(snackbar -> runNeutralAction(callback, snackbar));
        }
        builder.show();
    }

    public void showShortMessage(String title) {
        ActionSnackbar.make(this, title , 5000).show();
    }
}
