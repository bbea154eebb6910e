/*
 * Hosts a SettingsFragment in the window's content area, with an up arrow that closes the screen,
 * and applies the language and theme preferences each time the screen is paused.
 */
package in.norvano.android.gpstracker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import in.norvano.android.gpstracker.fragments.SettingsFragment;
import in.norvano.android.gpstracker.utils.ThemeUtils;

import com.yariksoffice.lingver.Lingver;

import java.util.Locale;

public class ERTH_SettingsActivity extends BaseActivity {


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    // No layout is set; the fragment replaces whatever is in android.R.id.content.
    getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // The stored language falls back to English's code when the preference has never been set.
    String language = prefs.getString("app_language", Locale.ENGLISH.getLanguage());

    // Lingver is updated only when the stored code differs from its current language, and the user
    // is told the change takes effect on the next start.
    if (!Lingver.getInstance().getLanguage().equals(language)) {
      showInfoMessage("The App will change it's language on next opening!");
      Lingver.getInstance().setLocale(this, language);
    }

    // The theme is reapplied on every pause, whether or not the language changed.
    ThemeUtils.applyTheme(prefs);
  }
}
