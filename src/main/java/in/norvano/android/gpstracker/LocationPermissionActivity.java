/*
 * Base activity that checks Google Play services and the fine location permission on every
 * onResume. If Play services are unavailable, it shows the error dialog and finishes once that
 * dialog is cancelled. Otherwise it requests the permission through RxPermissions and routes the
 * Boolean result to the abstract onLocationGranted or onLocationDenied. The
 * skipNextLocationRequest flag links a denial to the next resume.
 */
package in.norvano.android.gpstracker;

import android.Manifest;
import android.content.DialogInterface;
import android.util.Log;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Every time the activity resumes, it checks Google Play services and then asks for fine location
 * (except on the resume that directly follows a denial),
 * so subclasses may get onLocationGranted or onLocationDenied more than once.
 */
public abstract class LocationPermissionActivity extends BaseActivity {

    public abstract void onLocationDenied();

    public abstract void onLocationGranted();

    /**
     * Set only on denial and cleared by the next onResume, which then skips the request, so a
     * denial does not trigger an immediate second request.
     */
    private boolean skipNextLocationRequest;

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Errors from the permission stream go to logError, which only logs them. In that case
        // neither onLocationGranted nor onLocationDenied runs.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::onLocationPermissionResult, LocationPermissionActivity::logError);
    }

    private void onLocationPermissionResult(Boolean isGranted) throws Exception {
        if (!isGranted) {
            // The flag is set before the message and the callback run, so it is in place even if
            // onLocationDenied starts something that pauses and resumes the activity.
            skipNextLocationRequest = true;
            showMessage("You can access more features after enabling your location.");
            onLocationDenied();
        } else {
            onLocationGranted();
        }
    }

    private static void logError(Throwable error) throws Exception {
        // Concatenating with the empty string turns a null message into the text "null" instead of
        // passing null to Log.e.
        Log.e("Error: ", "" + error.getMessage());
    }

    private void onPlayServicesDialogDismissed(DialogInterface dialogInterface) {
        showErrorMessage(
                "Please update your google play services.");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        int result22 = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (result22 != ConnectionResult.SUCCESS) {
            Log.e("Activity", "Play Services are not available: " + result22);

            // Request code 1 is passed. The method reference is the dialog's cancel listener, so
            // cancelling shows the update message and finishes the activity.
            GooglePlayServicesUtil.showErrorDialogFragment(result22, this, null, 1, this::onPlayServicesDialogDismissed);
        } else if (skipNextLocationRequest) {
            skipNextLocationRequest = false;
        } else {
            requestLocationPermission();
        }
    }
}
