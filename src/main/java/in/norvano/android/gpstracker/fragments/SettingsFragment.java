/*
 * Builds the settings screen from its XML resource, then sets the version row's summary from a
 * fixed string. It also gives the reset-password row an ACTION_VIEW intent for
 * ERTH_ResetPasswordActivity, which the preference framework starts when that row is tapped.
 */
package in.norvano.android.gpstracker.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.ERTH_ResetPasswordActivity;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);

        // Both the app_version and reset_password keys must exist in the XML, because the lookups
        // are used without null checks.
        Preference version = findPreference("app_version");
        version.setSummary("App Version: " + "5.6.1599.3c258a7a");

        Intent resetPassword = new Intent(getActivity(), ERTH_ResetPasswordActivity.class);
        resetPassword.setAction(Intent.ACTION_VIEW);
        findPreference("reset_password").setIntent(resetPassword);
    }
}
