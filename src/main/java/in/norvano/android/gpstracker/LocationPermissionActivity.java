package in.norvano.android.gpstracker;

import android.Manifest;
import android.content.DialogInterface;
import android.util.Log;

import c9.b_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.a_2;
import com.google.android.gms.common.c_2;

/**
 * Every time the activity resumes, it checks Google Play services and then asks for fine location,
 * so subclasses may get onLocationGranted or onLocationDenied more than once.
 */
public abstract class LocationPermissionActivity extends BaseTrackerActivity {

    public abstract void onLocationDenied();

    public abstract void onLocationGranted();

    private void requestLocationPermission() {
        b_2 rxPermissions = new b_2(this);
        // Only the result of fine location is handled; errors are logged and neither callback runs
        // for them.
        rxPermissions.n(Manifest.permission.ACCESS_FINE_LOCATION)
                .T(this::onLocationPermissionResult, LocationPermissionActivity::logError);
    }

    private void onLocationPermissionResult(Boolean isGranted) throws Exception {
        if (!isGranted) {
            showMessage("You can access more features after enabling your location.");
            onLocationDenied();
        } else {
            onLocationGranted();
        }
    }

    private static void logError(Throwable error) throws Exception {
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

        // When Play services are missing, the error dialog is shown instead of the permission
        // request. Dismissing it finishes the activity.
        int result22 = a_2.o().g(this);
        if (result22 != ConnectionResult.SUCCESS) {
            Log.e("Activity", "Play Services are not available: " + result22);

            c_2.k(result22, this, null, 1, this::onPlayServicesDialogDismissed);
        } else {
            requestLocationPermission();
        }
    }
}
