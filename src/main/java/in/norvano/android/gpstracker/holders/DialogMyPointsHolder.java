/*
 * Binds a points dialog's header, update button and four text views for user and device point
 * figures. Each is exposed through a getter so the caller can set the shown values.
 */
package in.norvano.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

public class DialogMyPointsHolder {
	@BindView(R.id.btnUpdate) Button btnUpdate;
	@BindView(R.id.txtDeviceMaidenPoints) TextView txtDeviceMaidenPoints;
	@BindView(R.id.txtUserMaidenPoints) TextView txtUserMaidenPoints;
	@BindView(R.id.txtUserRenewalPoints) TextView txtUserRenewalPoints;
	@BindView(R.id.txtDeviceRenewalPoints) TextView txtDeviceRenewalPoints;
	@BindView(R.id.dialogHeader) TextView dialogHeader;

	public DialogMyPointsHolder(View view) {
		ButterKnife.bind(this, view);
	}

	public Button getBtnUpdate() {
		return btnUpdate;
	}

	public TextView getDialogHeader() {
		return dialogHeader;
	}

	public TextView getTxtDeviceMaidenPoints() {
		return txtDeviceMaidenPoints;
	}

	public TextView getTxtDeviceRenewalPoints() {
		return txtDeviceRenewalPoints;
	}

	public TextView getTxtUserMaidenPoints() {
		return txtUserMaidenPoints;
	}

	public TextView getTxtUserRenewalPoints() {
		return txtUserRenewalPoints;
	}
}
