/*
 * Fills each field of DialogMultiTextViewHolder from the view with the matching id. The ids must
 * exist in the inflated layout, and the holder's fields must stay reachable from this package.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class DialogMultiTextViewHolder_ViewBinding implements Unbinder {
	public DialogMultiTextViewHolder_ViewBinding(DialogMultiTextViewHolder target, View source) {
		target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", EditText.class);
		target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
		target.txtName1 = Utils.findRequiredViewAsType(source, R.id.txtName1, "field 'txtName1'", EditText.class);
		target.txtHeader1 = Utils.findRequiredViewAsType(source, R.id.txtHeader1, "field 'txtHeader1'", TextView.class);
		target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
		target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
		this.target = target;
	}

	private DialogMultiTextViewHolder target;

	@Override
	public void unbind() {
		DialogMultiTextViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.txtName = null;
		target.txtHeader = null;
		target.txtName1 = null;
		target.txtHeader1 = null;
		target.dialogHeader = null;
		target.btnUpdate = null;
	}
}
