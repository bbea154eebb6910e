/*
 * Assigns the six view fields of a DialogViewDeviceAccumulatorsHolder from its dialog layout and
 * clears them on unbind. Each lookup throws when its id is missing from the layout or its view has
 * another type. The holder reference is stored only after all six lookups succeed.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class DialogViewDeviceAccumulatorsHolder_ViewBinding implements Unbinder {
  public DialogViewDeviceAccumulatorsHolder_ViewBinding(DialogViewDeviceAccumulatorsHolder target, View source) {
    target.txtDeviceDistance = Utils.findRequiredViewAsType(source, R.id.txtDeviceDistance, "field 'txtDeviceDistance'", EditText.class);
    target.txtDeviceHours = Utils.findRequiredViewAsType(source, R.id.txtDeviceHours, "field 'txtDeviceHours'", EditText.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtHours = Utils.findRequiredViewAsType(source, R.id.txtHours, "field 'txtHours'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    this.target = target;
  }

  private DialogViewDeviceAccumulatorsHolder target;

  @Override
  public void unbind() {
    // The reference is read into a local and this.target is cleared before the fields. A repeated
    // unbind therefore reaches the null check and throws rather than clearing the fields again.
    DialogViewDeviceAccumulatorsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtDeviceDistance = null;
    target.txtDeviceHours = null;
    target.txtDistance = null;
    target.txtHours = null;
    target.dialogHeader = null;
    target.btnUpdate = null;
  }
}
