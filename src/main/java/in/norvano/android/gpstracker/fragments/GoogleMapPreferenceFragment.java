/*
 * Inflates the map preference screen from its XML resource when the fragment is created; it holds
 * no other logic.
 */
package in.norvano.android.gpstracker.fragments;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.millitrack.earthinfotech.gpstracker.R;

public class GoogleMapPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.google_map_preferences);
    }
}
