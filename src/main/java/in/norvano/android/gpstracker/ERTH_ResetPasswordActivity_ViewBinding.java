/*
 * Binds the reset-password screen's toolbar, three password fields and submit button into an
 * ERTH_ResetPasswordActivity, after passing the target and the source's context to the superclass.
 * Utils throws if an id is missing or has the wrong type. No listeners are set here; the activity
 * sets the submit and key listeners itself in onCreate.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_ResetPasswordActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_ResetPasswordActivity_ViewBinding(ERTH_ResetPasswordActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    target.newTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'newTxtPassword'", EditText.class);
    target.confirmNewTxtPassword = Utils.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'confirmNewTxtPassword'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnSubmit'", Button.class);
  }
}
