/*
 * Fills the user form activity's view fields from its inflated layout and loads three default
 * strings from resources. Each view is looked up by id through Utils, together with the class
 * expected and a description naming the target field. The parent binding gets the source view's
 * Context. All assignments happen in the constructor, so the activity's fields are ready once this
 * object has been built.
 */
package in.norvano.android.gpstracker;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import butterknife.internal.Utils;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

public class ERTH_UserActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

    /**
     * Writes the fields of ERTH_UserActivity directly, so they must stay non-private and keep the
     * classes requested here; for example, txtPassword is looked up as a TextInputEditText, not a
     * plain EditText.
     */
    public ERTH_UserActivity_ViewBinding(ERTH_UserActivity viewBindingTarget, View viewBindingSource) {
        super(viewBindingTarget, viewBindingSource.getContext());

        viewBindingTarget.toolbar = Utils.findRequiredViewAsType(viewBindingSource, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        // The seven JellyToggleButton lookups differ only in id and field. Adding another toggle
        // needs a field on the activity, a view id in the layout and a matching line here.
        viewBindingTarget.prepaidToggle = Utils.findRequiredViewAsType(viewBindingSource, R.id.prepaidToggle, "field 'prepaidToggle'", JellyToggleButton.class);
        viewBindingTarget.twelveToggle = Utils.findRequiredViewAsType(viewBindingSource, R.id.twelveToggle, "field 'twelveToggle'", JellyToggleButton.class);
        viewBindingTarget.readOnlyToggle = Utils.findRequiredViewAsType(viewBindingSource, R.id.readOnlyToggle, "field 'readOnlyToggle'", JellyToggleButton.class);
        viewBindingTarget.disabledToggle = Utils.findRequiredViewAsType(viewBindingSource, R.id.disabledToggle, "field 'disabledToggle'", JellyToggleButton.class);
        viewBindingTarget.deviceReadOnlyToggle = Utils.findRequiredViewAsType(viewBindingSource, R.id.deviceReadOnlyToggle, "field 'deviceReadOnlyToggle'", JellyToggleButton.class);
        viewBindingTarget.limitCommandsToggle = Utils.findRequiredViewAsType(viewBindingSource, R.id.limitCommandsToggle, "field 'limitCommandsToggle'", JellyToggleButton.class);
        viewBindingTarget.distributorToggle = Utils.findRequiredViewAsType(viewBindingSource, R.id.distributorToggle, "field 'distributorToggle'", JellyToggleButton.class);

        // Both are MaterialSpinner views, found the same way as the toggles.
        viewBindingTarget.spinnerMapLayer = Utils.findRequiredViewAsType(viewBindingSource, R.id.spinnerMapLayer, "field 'spinnerMapLayer'", MaterialSpinner.class);
        viewBindingTarget.spinnerCoordinates = Utils.findRequiredViewAsType(viewBindingSource, R.id.spinnerCoordinates, "field 'spinnerCoordinates'", MaterialSpinner.class);

        // The input is a DatePickerEditText; its label is the separate textExpirationTime TextView
        // bound further down.
        viewBindingTarget.txtExpirationTime = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtExpirationTime, "field 'txtExpirationTime'", DatePickerEditText.class);

        // Plain EditText inputs. Latitude, longitude and zoom pair with the defaultLatitude,
        // defaultLongitude and defaultZoom strings loaded at the end.
        viewBindingTarget.txtMobileNumber = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
        viewBindingTarget.txtName = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtName, "field 'txtName'", EditText.class);
        viewBindingTarget.txtUserName = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtUserName, "field 'txtUserName'", EditText.class);
        viewBindingTarget.txtLatitude = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtLatitude, "field 'txtLatitude'", EditText.class);
        viewBindingTarget.txtLongitude = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtLongitude, "field 'txtLongitude'", EditText.class);
        viewBindingTarget.txtZoom = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtZoom, "field 'txtZoom'", EditText.class);
        // TextView labels are bound separately from the inputs beside them, such as
        // textDeviceLimit against txtDeviceLimit, so the activity can reach both.
        viewBindingTarget.textPrepaid = Utils.findRequiredViewAsType(viewBindingSource, R.id.textPrepaid, "field 'textPrepaid'", TextView.class);
        viewBindingTarget.textDistributor = Utils.findRequiredViewAsType(viewBindingSource, R.id.textDistributor, "field 'textDistributor'", TextView.class);

        viewBindingTarget.textDeviceLimit = Utils.findRequiredViewAsType(viewBindingSource, R.id.textDeviceLimit, "field 'textDeviceLimit'", TextView.class);
        viewBindingTarget.textUserLimit = Utils.findRequiredViewAsType(viewBindingSource, R.id.textUserLimit, "field 'textUserLimit'", TextView.class);
        viewBindingTarget.textExpirationTime = Utils.findRequiredViewAsType(viewBindingSource, R.id.textExpirationTime, "field 'textExpirationTime'", TextView.class);

        viewBindingTarget.txtUserLimit = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtUserLimit, "field 'txtUserLimit'", EditText.class);
        viewBindingTarget.txtDeviceLimit = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtDeviceLimit, "field 'txtDeviceLimit'", EditText.class);
        // The only input looked up as TextInputEditText; the class passed here has to match the
        // activity field's type.
        viewBindingTarget.txtPassword = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
        // The ExpansionLayout, NestedScrollView, Button and ImageView are each bound once by id,
        // like the form fields.
        viewBindingTarget.expansionLayout = Utils.findRequiredViewAsType(viewBindingSource, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);

        viewBindingTarget.nestedScrollView = Utils.findRequiredViewAsType(viewBindingSource, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        viewBindingTarget.btnUpdate = Utils.findRequiredViewAsType(viewBindingSource, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        viewBindingTarget.callUser = Utils.findRequiredViewAsType(viewBindingSource, R.id.callUser, "field 'callUser'", ImageView.class);

        viewBindingTarget.txtEmail = Utils.findRequiredViewAsType(viewBindingSource, R.id.txtEmail, "field 'txtEmail'", EditText.class);

        // The resources come from the same Context the views were inflated with, so these values
        // follow that Context's configuration; they are stored as text, not parsed numbers.
        Resources resources = viewBindingSource.getContext().getResources();
        viewBindingTarget.defaultLatitude = resources.getString(R.string.defaultLatitude);
        viewBindingTarget.defaultLongitude = resources.getString(R.string.defaultLongitude);
        viewBindingTarget.defaultZoom = resources.getString(R.string.defaultZoom);
    }
}
