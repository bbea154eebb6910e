/*
 * Gives each bound view field of ERTH_DeviceGenericUpdatesActivity its view from the inflated
 * layout, matching each resource id to the field of the same purpose and passing the field name
 * and expected view class to Utils.findRequiredViewAsType. It runs when ButterKnife.bind is called
 * in onCreate, so every field listed here is set before the activity's setup code reads it.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_DeviceGenericUpdatesActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    public ERTH_DeviceGenericUpdatesActivity_ViewBinding(ERTH_DeviceGenericUpdatesActivity target, View source) {
        // The parent class receives the same target, together with the source view's context.
        super(target, source.getContext());

        target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        target.editSpeedLimit = Utils.findRequiredViewAsType(source, R.id.editSpeedLimit, "field 'editSpeedLimit'", EditText.class);
        target.editDriverName = Utils.findRequiredViewAsType(source, R.id.editDriverName, "field 'editDriverName'", EditText.class);
        target.editMileage = Utils.findRequiredViewAsType(source, R.id.editMileage, "field 'editMileage'", EditText.class);
        target.txtVehicleName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtVehicleName'", EditText.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        target.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
        target.txtExpirationTime = Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", TextView.class);
        target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
        target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtIdleAlarmTime = Utils.findRequiredViewAsType(source, R.id.txtIdleAlarmTime, "field 'txtIdleAlarmTime'", TextView.class);
        target.editIdleDetectTime = Utils.findRequiredViewAsType(source, R.id.editIdleDetectTime, "field 'editIdleDetectTime'", EditText.class);
        target.txtOverstayAlarmTime = Utils.findRequiredViewAsType(source, R.id.txtOverstayAlarmTime, "field 'txtOverstayAlarmTime'", TextView.class);
        target.editOverstayDetectTime = Utils.findRequiredViewAsType(source, R.id.editOverstayDetectTime, "field 'editOverstayDetectTime'", EditText.class);
        // The toolbar is bound along with the form fields so setupToolbar can use it straight
        // after binding.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    }

}
