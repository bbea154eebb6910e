/*
 * Callbacks for a single Driver, shown either as loaded or as updated.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Driver;

public interface DriverView extends BaseView{
    void showDriver(Driver data);
    void showDriverUpdate(Driver data);

}
