package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.millitrack.earthinfotech.gpstracker.R;

import binding.ViewFinder;

/**
 * Requires all five password-screen views; a missing id fails at bind time.
 */
public class ERTH_ResetPasswordActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  public ERTH_ResetPasswordActivity_ViewBinding(ERTH_ResetPasswordActivity target, View source) {
    super(target, source.getContext());

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtPassword = ViewFinder.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    target.newTxtPassword = ViewFinder.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'newTxtPassword'", EditText.class);
    target.confirmNewTxtPassword = ViewFinder.findRequiredViewAsType(source, R.id.txtConfirmPassword, "field 'confirmNewTxtPassword'", EditText.class);
    target.btnSubmit = ViewFinder.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnSubmit'", Button.class);
  }
}
