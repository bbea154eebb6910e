/*
 * Result of the show check: shown says whether to display, and editor, which is null on the hidden
 * path, lets the caller write more to the same preferences file.
 */
package in.norvano.android.gpstracker.utils;

import android.content.SharedPreferences;

public class DontShowAgainState {
    private boolean shown;
    private SharedPreferences.Editor editor;

    public DontShowAgainState(boolean shown) {
        this.shown = shown;
    }

    public DontShowAgainState(boolean shown, SharedPreferences.Editor editor) {
        this.shown = shown;
        this.editor = editor;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public boolean isShown() {
        return shown;
    }
}
