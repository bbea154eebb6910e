/*
 * Signs a user in. Saripaar's Validator checks the username and password fields. On success, the
 * credentials go to LoginPresenter.loginWith, together with a server address rebuilt from the
 * typed server name when that field exists. The presenter answers through the VendorView
 * callbacks: showVendorUser stores the user, marks login as displayed and opens the splash screen
 * when vendor details carry a name, or the dashboard otherwise. onCreate must inject dependencies
 * before anything reads appStates, vendorDetails or presenter. Vendor details also decide the
 * logo, the splash image, the app name and which of the server-name and clear-vendor controls
 * appear.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.LoginCredential;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.FilledEmailValidator;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.util.List;

import javax.inject.Inject;

import app.injection.AppComponent;
import app.injection.LoginComponent;
import app.di.LoginModule;
import app.di.NetworkModule;
import app.mvp.view.VendorView;
import com.google.gson.Gson;
import presenter.LoginPresenter;

public class ERTH_LoginActivity extends BaseActivity implements
        Validator.ValidationListener,
        VendorView {

    AppComponent appComponent;
    /**
     * Built in onCreate with this activity as listener. The login button and Enter in the password
     * field both call validate(), which ends in onValidationSucceeded or onValidationFailed.
     */
    Validator validator;

    /**
     * sequence sets the order in which Saripaar applies these two rules: the empty check first,
     * then the email check.
     */
    @BindView(R.id.txtUserName)
    @NotEmpty(messageResId = R.string.erth_prompt_email_empty,sequence = 1)
    @FilledEmailValidator(messageResId = R.string.erth_error_invalid_email,sequence = 2)
    EditText txtUserName;

    /**
     * Saripaar rejects a password shorter than 5 characters, and Scheme.ANY places no limit on
     * which characters it contains.
     */
    @BindView(R.id.txtPassword)
    @Password(min = 5, scheme = Password.Scheme.ANY)
    TextInputEditText txtPassword;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.callManager)
    TextView callManager;
    @Inject
    VendorPublicDetails vendorDetails;

    @BindView(R.id.clearVendorCode)
    @Nullable
    TextView clearVendorCode;

    @BindView(R.id.appName)
    @Nullable
    TextView appName;

    @BindView(R.id.vendorImage)
    @Nullable
    ImageView vendorImage;

    @BindView(R.id.txtServerUrl)
    @Nullable
    EditText txtServerUrl;

    @BindView(R.id.splashScreenImage)
    @Nullable
    ImageView splashScreenImage;
    @Inject
    User currentUser;
    @Inject
   AppStates appStates;
    @Inject
    Picasso picasso;

    @Inject
    public LoginPresenter presenter;

    @Inject
    public Gson navigator;

    LoginCredential loginCredential;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_login);

        // Binding must come before any code below that touches the views; optional views missing
        // from the layout stay null.
        ButterKnife.bind(this);

        this.appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();

        // Injection fills presenter, appStates, vendorDetails, currentUser and picasso, so it has
        // to run before their first use just below.
        LoginComponent
                .builder()
                .appComponent(this.appComponent)
                .loginModule(new LoginModule())
                .networkModule(new NetworkModule())
                .build()
                .inject(this);

        super.sendUserUpdate(this.appComponent, this.currentUser);

        this.attachPresenter();

        // A login already marked displayed (showVendorUser sets this) leaves this screen at once:
        // for the splash screen with a named vendor, or for the dashboard otherwise.
        if (this.appStates.isLoginDisplayed()) {
            if(vendorDetails !=null && vendorDetails.getName()!=null) {
                startActivityOptionalFinish(ERTH_SplashActivity.class, true);
            }
            else startActivityOptionalFinish(ERTH_DashboardActivity.class, true);
        }

        this.validator = new Validator(this);
        this.validator.setValidationListener(this);

        this.setupUsernameFilter();

        this.btnLogin.setOnClickListener(view -> this.onLoginClick(view));
        this.txtPassword.setOnKeyListener((view, keyCode, event) -> this.onPasswordKey(view, keyCode, event));

        if(clearVendorCode !=null) {
            this.clearVendorCode.setOnClickListener(view -> this.onClearVendorClick(view));
        } else {
            // The layout has no clear-vendor view, so there is nothing to hide.
        }
        // With no stored manager contact the call link is hidden; otherwise a click dials that
        // number.
        String callManagerContact = AppPreferences.getManagerContact();
        if(callManagerContact==null)
            callManager.setVisibility(View.GONE);
        else
            this.callManager.setOnClickListener(view -> this.onCallManagerClick(callManagerContact,view));


        if(txtServerUrl !=null){
            String tempString = AppConstants.SERVER_URL.substring(AppConstants.SERVER_URL.indexOf("//")+2, AppConstants.SERVER_URL.indexOf("."));
            txtServerUrl.setText(tempString);
        }

        // A named vendor brands the screen. Its logo and splash image load through Picasso when
        // present, the server-name field is hidden and the clear-vendor control is shown.
        if(vendorDetails!=null && vendorDetails.getName()!=null){
            if(vendorDetails.getLogo() !=null)
                loadImage(picasso, vendorDetails.getLogo(),vendorImage);

            if(vendorDetails.getSplash() !=null)
                loadImage(picasso, vendorDetails.getSplash(),splashScreenImage);

            // txtServerUrl and clearVendorCode are optional bindings, so they are checked for
            // null before use.
            if (txtServerUrl != null) txtServerUrl.setVisibility(View.GONE);

            if (clearVendorCode != null) clearVendorCode.setVisibility(View.VISIBLE);

            if(appName !=null && vendorDetails.getName()!=null) appName.setText(vendorDetails.getName());

        } else {
            // Without named vendor details the clear-vendor control is hidden.
            clearVendorCode.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        this.presenter.dispose();
    }

    @Override
    public void onValidationSucceeded() {
        if (txtServerUrl != null) {
            // A blank server name stops the login here with a message, before any credentials are
            // built.
            String tempUrl = getTrimmedText(txtServerUrl);
            if(EmptyUtils.isBlank(tempUrl)){
                showMessage("Please Enter valid server name!");
                return;
            }
            tempUrl  = AppConstants.SERVER_URL.substring(0, AppConstants.SERVER_URL.indexOf("//")+2) + tempUrl + AppConstants.SERVER_URL.substring(AppConstants.SERVER_URL.indexOf("."));
            AppPreferences.saveServerUrl(tempUrl);
            AppConstants.setServerUrl(tempUrl);
            super.sendStringUpdate(appComponent, tempUrl);
        }
        this.loginCredential = new LoginCredential();
        this.loginCredential.setUsername(this.getTrimmedText(this.txtUserName));
        // Both fields are trimmed, so leading and trailing spaces in the password are dropped as
        // well.
        this.loginCredential.setPassword(this.txtPassword.getText().toString().trim());
        this.presenter.loginWith(this.loginCredential);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void showVendorUser(User user) {
        // Persists the user and the login-displayed flag that onCreate checks, then routes by the
        // same vendor rule as onCreate.
        AppPreferences.saveUser(user);
        if(this.appStates==null) this.appStates = new AppStates();
        this.appStates.setLoginDisplayed(true);

        AppPreferences.saveAppStates(this.appStates);
        boolean hasVendor = vendorDetails!=null && vendorDetails.getName()!=null;
        if(hasVendor)
            startActivityOptionalFinish(ERTH_SplashActivity.class, true);
        else
            startActivityOptionalFinish(ERTH_DashboardActivity.class, true);
    }

    @Override
    public void showVendorProfile(VendorPublicDetails profile) {

    }

    @Override
    public void showEmpty() {
        this.progressDialog.show();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showPair(String status, String message) {
        showErrorDialog(status, message);
    }

    private void onClearVendorClick(View view) {
        // Stores null for the app states, user, vendor details and server URL, then opens
        // vendor-code entry.
        AppPreferences.saveAppStates(null);
        AppPreferences.saveUser(null);
        AppPreferences.saveVendorPublicDetails(null);
        AppPreferences.saveServerUrl(null);
        startActivityOptionalFinish(VendorCodeActivity.class, true);
    }

   private void onCallManagerClick(String callManagerNo, View view) {
        dialPhoneNumber(callManagerNo);
    }

    private void onLoginClick(View view) {
        this.validator.validate();
    }

    private boolean onPasswordKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of Enter triggers validation and is consumed. Every other key event
        // returns false, so the field handles it as usual.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            this.validator.validate();
            return true;
        }
        return false;
    }

    private void setupUsernameFilter() {
        // Each insertion is accepted whole or dropped whole. An empty source (a deletion) passes,
        // a chunk made only of ASCII letters and digits passes, and anything else is replaced by
        // nothing. Typing "a7" passes, while pasting "ab.c" inserts nothing.
        this.txtUserName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9]+")) {
                    return source;
                }
                return "";
            }
        }});
    }

    private void attachPresenter() {
        this.presenter.attachView(this);
    }

}
