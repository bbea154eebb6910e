/*
 * Declares one entry point that injects a group activity instance.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_GroupActivity;

public interface GroupActivityInjector {

  void injectGroupActivity(ERTH_GroupActivity instance);
}
