package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import binding.ViewFinder;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

/**
 * Copies every view the device form uses into the activity's fields. Each lookup is required, so a
 * layout that lacks one of these ids, or gives it a different view type, fails here while the
 * screen is being built rather than later on first use. The quoted field names only label that
 * failure.
 */
public class ERTH_DeviceActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_DeviceActivity_ViewBinding(ERTH_DeviceActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMobileNumber = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.txtDeviceContact = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
    // The field and the id differ on purpose: txtVehicleName is filled from the view with id
    // txtName, so renaming either side means updating this line.
    target.txtVehicleName = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtName, "field 'txtVehicleName'", EditText.class);
    target.txtIMEI = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtIMEI, "field 'txtIMEI'", EditText.class);
    target.txtDeviceRemarks = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtDeviceRemarks, "field 'txtDeviceRemarks'", EditText.class);
    target.txtDriverName = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtDriverName, "field 'txtDriverName'", EditText.class);
    target.txtDeviceSim = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtDeviceSim, "field 'txtDeviceSim'", EditText.class);
    target.txtDeviceApn = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtDeviceApn, "field 'txtDeviceApn'", EditText.class);
    // Category and group use MaterialSpinner while the device model uses SmartMaterialSpinner; the
    // class passed here must match the widget declared in the layout or the cast check fails.
    target.spinnerCategory = ViewFinder.findRequiredViewAsType(source, R.ViewIds.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
    target.spinnerDeviceModel = ViewFinder.findRequiredViewAsType(source, R.ViewIds.spinnerDeviceModel, "field 'spinnerDeviceModel'", SmartMaterialSpinner.class);
    target.spinnerGroup = ViewFinder.findRequiredViewAsType(source, R.ViewIds.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
    target.groupLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.groupLayout, "field 'groupLayout'", LinearLayout.class);
    target.chooseManagerLayout = ViewFinder.findRequiredViewAsType(source, R.ViewIds.chooseManagerLayout, "field 'chooseManagerLayout'", LinearLayout.class);
    target.textExpirationTime = ViewFinder.findRequiredViewAsType(source, R.ViewIds.textExpirationTime, "field 'textExpirationTime'", TextView.class);
    target.txtManager = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtManager, "field 'txtManager'", TextView.class);
    target.chooseManagerTextView = ViewFinder.findRequiredViewAsType(source, R.ViewIds.chooseManagerTextView, "field 'chooseManagerTextView'", TextView.class);
    // Declared as a DatePickerEditText, not a plain EditText, so the layout must use that widget
    // for the expiration field.
    target.txtExpirationTime = ViewFinder.findRequiredViewAsType(source, R.ViewIds.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);
    target.btnUpdate = ViewFinder.findRequiredViewAsType(source, R.ViewIds.btnUpdate, "field 'btnUpdate'", Button.class);
    target.barcodeScan = ViewFinder.findRequiredViewAsType(source, R.ViewIds.barcodeScan, "field 'barcodeScan'", ImageView.class);
    target.chooseManager = ViewFinder.findRequiredViewAsType(source, R.ViewIds.chooseManager, "field 'chooseManager'", ImageView.class);
    target.sendSMS = ViewFinder.findRequiredViewAsType(source, R.ViewIds.sendSMS, "field 'sendSMS'", ImageView.class);
    target.sendCommand = ViewFinder.findRequiredViewAsType(source, R.ViewIds.sendCommand, "field 'sendCommand'", ImageView.class);

  }
}
