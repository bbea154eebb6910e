/*
 * Copies the dialog holder's four views out of a source view by id and type, and clears them again
 * on unbind. The binding keeps the holder only until unbind runs, so a second unbind throws.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class DialogViewHolder_ViewBinding implements Unbinder {
  public DialogViewHolder_ViewBinding(DialogViewHolder target, View source) {
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    // The target is stored only after all four lookups succeed. A missing or wrongly typed view
    // throws first, so a half-filled holder is never kept.
    this.target = target;
  }

  private DialogViewHolder target;

  @Override
  public void unbind() {
    DialogViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtName = null;
    target.txtHeader = null;
    target.dialogHeader = null;
    target.btnUpdate = null;
  }
}
