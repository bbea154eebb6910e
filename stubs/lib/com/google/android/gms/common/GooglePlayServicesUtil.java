/*
 * Stand-in for Google Play services base (com.google.android.gms:play-services-base), written from
 * the app's calls: shows the dialog for a Play services error.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /**
     * Shows a dialog naming the error code; closing it calls the cancel listener. Returns false,
     * showing nothing, for SUCCESS, since there is no error to show. The fragment and request
     * code would receive the result of an update screen, which these machines do not offer.
     */
    public static boolean showErrorDialogFragment(int errorCode, Activity activity, Fragment fragment,
                                                  int requestCode,
                                                  DialogInterface.OnCancelListener cancelListener) {
        if (errorCode == ConnectionResult.SUCCESS) {
            return false;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services is not available (error " + errorCode + ").")
                .setOnCancelListener(cancelListener)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.cancel())
                .create();
        dialog.show();
        return true;
    }
}
