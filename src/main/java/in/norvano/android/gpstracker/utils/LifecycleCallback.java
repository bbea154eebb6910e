/*
 * Callback for a task starting, stopping, or failing.
 */
package in.norvano.android.gpstracker.utils;

public interface LifecycleCallback {
    void onStart();
    void onStop();
    void onError();
}
