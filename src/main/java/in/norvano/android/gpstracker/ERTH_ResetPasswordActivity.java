/*
 * Lets the user change their password. Saripaar validates three password fields, the new and
 * confirmation entries are compared, and the current and new passwords go to a
 * PasswordResetPresenter through resetPassword. onCreate builds the dependency component and calls
 * inject(this) before attaching the presenter. The presenter reports back through the UserInfoView
 * callbacks: a returned profile leads to onComplete, showPair and showError open dialogs, and
 * onStop disposes the presenter.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import in.norvano.android.gpstracker.mvp.model.ResetOwnPasswordData;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import java.util.List;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.ResetPasswordComponent;

import app.di.NetworkModule;
import app.di.PasswordResetModule;

import presenter.PasswordResetPresenter;

import app.mvp.view.UserInfoView;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ERTH_ResetPasswordActivity extends BaseActivity implements Validator.ValidationListener,UserInfoView {

  ResetOwnPasswordData resetPasswordData;

  @BindView(R.id.btnUpdate)
  Button btnSubmit;

  Validator validator;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Each password field must be non-empty and at least five characters of any kind; for example
   * "abcd" fails and goes to onValidationFailed instead of onValidationSucceeded.
   */
  @NotEmpty
  @Password(min = 5, scheme = Password.Scheme.ANY)
  @BindView(R.id.txtPassword)
  EditText txtPassword;

  @NotEmpty
  @Password(min = 5, scheme = Password.Scheme.ANY)
  @BindView(R.id.txtNewPassword)
  EditText newTxtPassword;

  @NotEmpty
  @Password(min = 5, scheme = Password.Scheme.ANY)
  @BindView(R.id.txtConfirmPassword)
  EditText confirmNewTxtPassword;

  public PasswordResetPresenter presenter;

  public Gson jsonParser;

  AppStates appStates;

  User user;

  private void attachPresenter() {
    presenter.attachView(this);
  }

  @Override
  public void hideProgress() {
    hideProgressDialog();
  }

  @Override
  public void showUserProfile(User user) {
    // Receiving the user profile ends the flow through the base class's onComplete.
    onComplete();
  }

  @Override
  public void showEmpty() {
    // Shows the base progress dialog; hideProgress dismisses it again.
    progressDialog.show();
  }

  @Override
  public void showPair(String title, String message) {
    showErrorDialog(title,message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.erth_activity_reset_password);
    // Binding must come before setupToolbar and the listener setup below, which read the bound
    // fields.
    ButterKnife.bind(this);
    setupToolbar(toolbar,"Change Password",null,true);
    AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
    // The component is built and inject(this) is called before attachPresenter, which uses
    // presenter.
    ResetPasswordComponent.builder().appComponent(appComponent).presenterModule(new PasswordResetModule()).networkModule(new NetworkModule()).build().inject(this);
    sendUserUpdate(appComponent,user);
    attachPresenter();
    // The Validator scans this activity's annotated fields and, on each validate(), calls back
    // onValidationSucceeded or onValidationFailed.
    validator = new Validator(this);
    validator.setValidationListener(this);
    btnSubmit.setOnClickListener(v -> onSubmitClicked(v));
    bindEnterKeyListener(txtPassword);
    bindEnterKeyListener(newTxtPassword);
    bindEnterKeyListener(confirmNewTxtPassword);
  }

  private void onSubmitClicked(View v) {
    validator.validate();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The presenter is disposed on every stop; onCreate is the only place it is attached.
    presenter.dispose();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    super.onValidationFailed(errors);
  }

  @Override
  public void onValidationSucceeded() {
    // A fresh request object is made for each submit, so values from an earlier attempt are not
    // carried over.
    resetPasswordData = new ResetOwnPasswordData();

    String newPass = getTrimmedText(newTxtPassword);
    String confirmPass = getTrimmedText(confirmNewTxtPassword);

    // Both values are trimmed before the comparison, so "abcde " and "abcde" count as matching; on
    // a mismatch only a message is shown and nothing is sent.
    if (!newPass.equals(confirmPass)) {
      showMessage("Password don't match!");

    }
    else {
      // The current password comes from txtPassword and the new one from newTxtPassword; the data
      // and the user are set on the presenter before resetPassword runs.
      resetPasswordData.setPassword(getTrimmedText(txtPassword));
      resetPasswordData.setNewPassword(newPass);
      presenter.setResetData(resetPasswordData);
      presenter.setUser(user);
      presenter.resetPassword();
    }
  }

  private boolean onEnterKeyPressed(View v, int keyCode, KeyEvent event) {
    // Only the key-down of Enter validates, so one press triggers one validate(); returning true
    // consumes it, while other keys return false and reach the field.
    if (event.getAction() == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_ENTER) {
      validator.validate();
      return true;
    }
    return false;
  }

  private void dismissDialogAndFinish(final SweetAlertDialog dialog) {
    dialog.dismiss();
    finish();
  }

  // Pressing Enter in a password field triggers validation and submission
  private void bindEnterKeyListener(EditText editText) {
    editText.setOnKeyListener((v, keyCode, event) -> onEnterKeyPressed(v, keyCode, event));
  }

  @Override
  public void showError(String title, String message) {
    // Unlike showPair, this error closes the screen: the dialog's callback dismisses it and then
    // finishes the activity.
    showAlertDialog(title, message, dialog -> dismissDialogAndFinish(dialog));

  }
}
