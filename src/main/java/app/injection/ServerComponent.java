/*
 * Declares two inject overloads; the argument's static type picks which activity is injected.
 */
package app.injection;

import in.norvano.android.gpstracker.ERTH_FuelCalculationActivity;
import in.norvano.android.gpstracker.ERTH_ServerActivity;

public interface ServerComponent {
    void inject(ERTH_ServerActivity activity);

    void inject(ERTH_FuelCalculationActivity activity);
}
