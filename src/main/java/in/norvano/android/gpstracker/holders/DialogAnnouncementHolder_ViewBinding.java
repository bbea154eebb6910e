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

import g1.c_2;

public class DialogAnnouncementHolder_ViewBinding implements Unbinder {
	public DialogAnnouncementHolder_ViewBinding(DialogAnnouncementHolder target, View source) {
		target.dialogHeader = c_2.d(source, R.id.dialogHeader, "field 'dialogHeader'", TextView.class);
		target.autolinkTextView = c_2.d(source, R.id.autolinkTextView, "field 'autolinkTextView'", TextView.class);
		target.btnUpdate = c_2.d(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
	}
}
