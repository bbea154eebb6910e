/*
 * Looks up each view the device screen needs in an inflated hierarchy and stores it in a field of
 * ERTH_DeviceActivity. Every lookup goes through ButterKnife's Utils.findRequiredViewAsType. It
 * finds the id under source, casts the view to the given class, and throws an exception quoting
 * the description string when the view is absent or of another type. So one missing or mismatched
 * id stops the whole binding.
 */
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

import butterknife.internal.Utils;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

public class ERTH_DeviceActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * Runs the superclass constructor with the source's context first, then assigns every field; the
   * target's fields can be used only after this constructor returns without an exception.
   */
  public ERTH_DeviceActivity_ViewBinding(ERTH_DeviceActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.txtDeviceContact = Utils.findRequiredViewAsType(source, R.id.txtDeviceContact, "field 'txtDeviceContact'", EditText.class);
    // The field txtVehicleName is filled from the layout id txtName, not from an id of the same
    // name, so any change to that id in the layout must be matched here.
    target.txtVehicleName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtVehicleName'", EditText.class);
    target.txtIMEI = Utils.findRequiredViewAsType(source, R.id.txtIMEI, "field 'txtIMEI'", EditText.class);
    target.txtDeviceRemarks = Utils.findRequiredViewAsType(source, R.id.txtDeviceRemarks, "field 'txtDeviceRemarks'", EditText.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", EditText.class);
    target.txtDeviceSim = Utils.findRequiredViewAsType(source, R.id.txtDeviceSim, "field 'txtDeviceSim'", EditText.class);
    target.txtDeviceApn = Utils.findRequiredViewAsType(source, R.id.txtDeviceApn, "field 'txtDeviceApn'", EditText.class);
    // Two spinner libraries are mixed: spinnerCategory and spinnerGroup are MaterialSpinner, while
    // spinnerDeviceModel is SmartMaterialSpinner. The class passed must match the layout's widget
    // or the cast fails.
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MaterialSpinner.class);
    target.spinnerDeviceModel = Utils.findRequiredViewAsType(source, R.id.spinnerDeviceModel, "field 'spinnerDeviceModel'", SmartMaterialSpinner.class);
    target.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.groupLayout, "field 'groupLayout'", LinearLayout.class);
    target.chooseManagerLayout = Utils.findRequiredViewAsType(source, R.id.chooseManagerLayout, "field 'chooseManagerLayout'", LinearLayout.class);
    target.textExpirationTime = Utils.findRequiredViewAsType(source, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);
    target.txtManager = Utils.findRequiredViewAsType(source, R.id.txtManager, "field 'txtManager'", TextView.class);
    target.chooseManagerTextView = Utils.findRequiredViewAsType(source, R.id.chooseManagerTextView, "field 'chooseManagerTextView'", TextView.class);
    // txtExpirationTime is bound as a DatePickerEditText, while textExpirationTime above is a
    // plain TextView; the two ids are separate views.
    target.txtExpirationTime = Utils.findRequiredViewAsType(source, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.barcodeScan = Utils.findRequiredViewAsType(source, R.id.barcodeScan, "field 'barcodeScan'", ImageView.class);
    target.chooseManager = Utils.findRequiredViewAsType(source, R.id.chooseManager, "field 'chooseManager'", ImageView.class);
    target.sendSMS = Utils.findRequiredViewAsType(source, R.id.sendSMS, "field 'sendSMS'", ImageView.class);
    target.sendCommand = Utils.findRequiredViewAsType(source, R.id.sendCommand, "field 'sendCommand'", ImageView.class);

  }
}
