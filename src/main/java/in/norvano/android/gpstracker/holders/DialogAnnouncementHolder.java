/*
 * Binds an announcement dialog's header, auto-link text and update button from a view, and exposes
 * the text and the button to the caller.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

public class DialogAnnouncementHolder {

	@BindView(R.id.autolinkTextView) TextView autolinkTextView;
	@BindView(R.id.dialogHeader) TextView dialogHeader;
	@BindView(R.id.btnUpdate) Button btnUpdate;
	
	public DialogAnnouncementHolder(View view) {
		ButterKnife.bind(this, view);
	}

	public TextView getAutolinkTextView() {
		return autolinkTextView;
	}

	public Button getBtnUpdate() {
		return btnUpdate;
	}
}
