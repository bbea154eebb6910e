/*
 * Turns a code typed into an OTP view into a tracking-server URL, then moves to the login screen.
 * onCreate injects its fields, redirects when stored flags show a later screen was reached, and
 * wires both the button and OTP completion to validateCode. A code whose tail is "0000" picks the
 * server from its first digit and goes on at once. Any other code switches to that server and asks
 * the presenter to load the vendor; showVendorProfile then finishes through openServer.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

import app.di.LoginModule;
import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.LoginComponent;
import app.mvp.view.VendorView;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;

import java.util.List;

import com.google.gson.Gson;

import presenter.LoginPresenter;

/**
 * Screen for entering the vendor code that selects the tracking server.
 */
public class VendorCodeActivity extends BaseActivity implements Validator.ValidationListener, VendorView {

    Validator validator;

    private OtpView otpView;
    private Button validateButton;

    /*
     *Fields injected by Dagger
     */
    public Gson repository;

    public LoginPresenter presenter;

    User user;

    AppStates appStates;
    AppComponent appComponent;

    private void attachPresenter() {
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_vendor_code);
        ButterKnife.bind(this);
        appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection has to come first, because the next lines read user, presenter and appStates.
        LoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule())
                .networkModule(new NetworkModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user);
        attachPresenter();

        // The login flag is checked before the code flag. openServer sets the code flag, so after
        // a code has been accepted a relaunch goes straight to the login screen. The rest of
        // onCreate still runs after either redirect call.
        if (appStates.isLoginDisplayed()) {
            startActivityOptionalFinish(ERTH_SplashActivity.class, true);
        } else if (appStates.isCodeDisplayed()) {
            startActivityOptionalFinish(ERTH_LoginActivity.class, true);
        }

        initValidation();
        otpView = findViewById(R.id.otp_view);
        validateButton = findViewById(R.id.validate_button);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = getTrimmedText(otpView);
                validateCode(code);
            }
        });

        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String str) {
                validateCode(str);
            }
        });

    }

    private void initValidation() {
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    // The first digit picks the server subdomain; a code ending in "0000" needs no vendor lookup.
    private void validateCode(String code) {
        // Any code that reaches the lines below has at least one character, so charAt(0) and
        // substring(1) stay in range.
        if (code.isEmpty()) {
            return;
        }
        // Only a five-character code matches. For example, "30000" gives subdomain "track3" and
        // "00000" gives "dev1". The vendor details are cleared after openServer has already
        // started the login screen.
        if (code.substring(1).equals("0000")) {
            String code1 = String.valueOf(code.charAt(0));
            String subdomain = "0".equals(code1) ? "dev1" : "track" + code1;
            openServer(code, subdomain);
            AppPreferences.saveVendorPublicDetails(null);
        }
        else {
            String code1 = String.valueOf(code.charAt(0));
            String subdomain = "0".equals(code1) ? "dev1" : "track" + code1;
            // Keeps SERVER_URL up to and including "//", inserts the subdomain, then appends
            // everything from the first "." on, which replaces the host label before that dot.
            // SERVER_URL must contain both "//" and a later ".". The URL is saved, set and sent
            // before loadVendor runs.
            String serverUrl = AppConstants.SERVER_URL.substring(0, AppConstants.SERVER_URL.indexOf("//") + 2)
                    + subdomain + AppConstants.SERVER_URL.substring(AppConstants.SERVER_URL.indexOf("."));
            AppPreferences.saveServerUrl(serverUrl);
            AppConstants.setServerUrl(serverUrl);
            sendStringUpdate(appComponent, serverUrl);
            presenter.loadVendor(code);
        }
    }

    /**
     * Both code paths end here. It saves and sends the server URL, then sets and persists the code
     * flag, creating AppStates if injection left it null, so that onCreate later redirects to
     * login. Only after that does it open the login screen.
     */
    private void openServer(String code, String subdomain) {
        String serverUrl = AppConstants.SERVER_URL.substring(0, AppConstants.SERVER_URL.indexOf("//") + 2)
                + subdomain + AppConstants.SERVER_URL.substring(AppConstants.SERVER_URL.indexOf("."));
        AppPreferences.saveServerUrl(serverUrl);
        AppConstants.setServerUrl(serverUrl);
        sendStringUpdate(appComponent, serverUrl);

        if (appStates == null) {
            appStates = new AppStates();
        }
        appStates.setCodeDisplayed(true);
        AppPreferences.saveAppStates(appStates);
        startActivityOptionalFinish(ERTH_LoginActivity.class, true);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The presenter is disposed on every stop, including when the screen is left for login.
        presenter.dispose();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void hideProgress() {
        hideProgressDialog();

    }

    @Override
    public void showVendorProfile(VendorPublicDetails vendorPublicDetails) {

        // The subdomain comes from the first character of the vendor's code, and the details are
        // saved before openServer opens the login screen.
        String code = String.valueOf(vendorPublicDetails.getCode().charAt(0));
        String subdomain = "0".equals(code) ? "dev1" : "track" + code;
        AppPreferences.saveVendorPublicDetails(vendorPublicDetails);
        openServer(vendorPublicDetails.getCode(), subdomain);
    }

    @Override
    public void showVendorUser(User user) {

    }

    @Override
    public void showEmpty() {
        // Shows the progress dialog that hideProgress later hides.
        progressDialog.show();

    }

    @Override
    public void showPair(String title, String message) {
        showErrorDialog(title, message);
    }
}
