/*
 * Decides whether something should be shown, using a preferences file named by key that stores a
 * dontshowagain flag and a last-launch time in milliseconds. While the flag is set, the result
 * stays false until hoursGap hours have passed; then the flag is cleared and the clock restarts.
 * Without the flag, the result is always true.
 */
package in.norvano.android.gpstracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DontShowAgainHelper {
    public static DontShowAgainState checkDontShowAgain(Context context,String key,int hoursGap) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(key, Context.MODE_PRIVATE);
        Long date_lastlaunch = sharedPreferences.getLong("date_lastlaunch", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean showAgain = true;
        if (sharedPreferences.getBoolean("dontshowagain", false)) {
            // The product is computed as a long so hoursGap can exceed 596, because 597 hours is more than
            // Integer.MAX_VALUE milliseconds.
            if (System.currentTimeMillis() >= (date_lastlaunch + (hoursGap * 60L * 60 * 1000))) {
                showAgain = true;
                editor.putLong("date_lastlaunch", System.currentTimeMillis());
                editor.putBoolean("dontshowagain", false);
                editor.apply();
                return new DontShowAgainState(showAgain, editor);
            } else
                showAgain = false;
            return new DontShowAgainState(showAgain);
        }
        // The time is recorded on the first call only; later calls made without the flag keep that
        // timestamp.
        if (date_lastlaunch == 0) {
            editor.putLong("date_lastlaunch", System.currentTimeMillis());
        }
        editor.apply();
        // The editor was already applied; further edits made through it need their own apply or
        // commit.
        return new DontShowAgainState(showAgain, editor);

    }
}
