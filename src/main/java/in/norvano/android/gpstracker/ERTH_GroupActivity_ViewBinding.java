/*
 * Fills the group screen's toolbar, name field, group spinner and update button from the inflated
 * view. Every lookup is required, so a missing id or a view of another type makes ButterKnife
 * throw, naming the field.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_GroupActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_GroupActivity_ViewBinding(ERTH_GroupActivity target, View source) {
    // The parent binding is given the target and the context of the source view before the fields
    // are assigned.
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txtGroupName, "field 'txtGroupName'", EditText.class);
    target.spinnerGroup = Utils.findRequiredViewAsType(source, R.id.spinnerGroup, "field 'spinnerGroup'", MaterialSpinner.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
  }
}
