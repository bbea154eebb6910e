/*
 * Callbacks that deliver an Android Location and Address, plus onLocationStart and onLocationStop
 * signals.
 */
package app.mvp.view;

import android.location.Address;
import android.location.Location;

public interface LocationView extends BaseView{
    void showLocation(Location location);
    void showAddress(Address address);
    public void onLocationStart();
    public void onLocationStop();

}
