/*
 * Assigns each announcement-dialog view, found by its layout id, to the matching field of the
 * holder. The holder's fields must therefore stay non-private so this class can write them.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class DialogAnnouncementHolder_ViewBinding implements Unbinder {
	public DialogAnnouncementHolder_ViewBinding(DialogAnnouncementHolder target, View source) {
		target.dialogHeader = Utils.findRequiredViewAsType(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
		target.autolinkTextView = Utils.findRequiredViewAsType(source, R.id.autolinkTextView, "field 'autolinkTextView'", TextView.class);
		target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
		this.target = target;
	}

	private DialogAnnouncementHolder target;

	@Override
	public void unbind() {
		DialogAnnouncementHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.dialogHeader = null;
		target.autolinkTextView = null;
		target.btnUpdate = null;
	}
}
