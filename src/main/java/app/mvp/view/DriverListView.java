/*
 * Four callbacks that deliver Driver lists to a view, including search and filter results.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.Driver;

import java.util.List;

public interface DriverListView extends BaseView{
    void showDrivers(List<Driver> data);
    void showDriverList(List<Driver> data);
    void showDriverSearch(List<Driver> data);
    void showDriverFilter(List<Driver> data);

}
