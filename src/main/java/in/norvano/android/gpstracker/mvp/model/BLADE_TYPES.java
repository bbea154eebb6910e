/*
 * Lists the two values an AppInfo's type field can take.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum  BLADE_TYPES {
    ANDROID_PLAY_STORE,
    ANDROID_DIRECT;
}
