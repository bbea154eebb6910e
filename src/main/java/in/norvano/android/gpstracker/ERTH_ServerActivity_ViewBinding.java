package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import binding.ViewFinder;

/**
 * Requires every server-settings view; a missing id or wrong widget type fails at bind time.
 */
public class ERTH_ServerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_ServerActivity_ViewBinding(ERTH_ServerActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.serverRegistrationToggle = ViewFinder.findRequiredViewAsType(source, R.id.serverRegistrationToggle, "field 'serverRegistrationToggle'", JellyToggleButton.class);
    target.twelveToggle = ViewFinder.findRequiredViewAsType(source, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
    target.readOnlyToggle = ViewFinder.findRequiredViewAsType(source, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
    target.serverForceSettingsToggle = ViewFinder.findRequiredViewAsType(source, R.id.serverForceSettingsToggle, "field 'serverForceSettingsToggle'", JellyToggleButton.class);
    target.limitCommandsToggle = ViewFinder.findRequiredViewAsType(source, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
    target.deviceReadOnlyToggle = ViewFinder.findRequiredViewAsType(source, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
    target.spinnerMapLayer = ViewFinder.findRequiredViewAsType(source, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
    target.spinnerCoordinates = ViewFinder.findRequiredViewAsType(source, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);
    target.txtLatitude = ViewFinder.findRequiredViewAsType(source, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
    target.txtLongitude = ViewFinder.findRequiredViewAsType(source, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
    target.txtZoom = ViewFinder.findRequiredViewAsType(source, R.id.txtZoom, "field 'txtZoom'", EditText.class);
    target.txtMapBingKey = ViewFinder.findRequiredViewAsType(source, R.id.txtMapBingKey, "field 'txtMapBingKey'", EditText.class);
    target.txtMapUrl = ViewFinder.findRequiredViewAsType(source, R.id.txtMapUrl, "field 'txtMapUrl'", EditText.class);
    target.btnUpdate = ViewFinder.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
