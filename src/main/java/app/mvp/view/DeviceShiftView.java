/*
 * Callbacks that deliver DeviceShift lists to a view; all four take the same list type and differ
 * only by name.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.DeviceShift;

import java.util.List;

public interface DeviceShiftView extends BaseView{
    void showShifts(List<DeviceShift> data);
    void showShiftList(List<DeviceShift> data);
    void showShiftDetails(List<DeviceShift> data);
    void showShiftHistory(List<DeviceShift> data);


}
