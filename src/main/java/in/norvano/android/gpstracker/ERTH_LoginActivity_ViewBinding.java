package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.google.android.material.textfield.TextInputEditText;
import com.millitrack.earthinfotech.gpstracker.R;

import bindings.ViewFinder;

public class ERTH_LoginActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  @UiThread
  public ERTH_LoginActivity_ViewBinding(ERTH_LoginActivity binder, View source) {
     // Parent bindings are set up first from the context, then this screen's own fields are
     // assigned.
     super(binder,source.getContext());
    binder.txtUserName = ViewFinder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'", EditText.class);
    binder.txtPassword = ViewFinder.findRequiredView(source, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
    binder.btnLogin = ViewFinder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    binder.callManager = ViewFinder.findRequiredView(source, R.id.callManager, "field 'callManager'", TextView.class);
    // Views from here on are optional and may be null in some layouts. Every later use of them
    // must handle null.
    binder.clearVendorCode = ViewFinder.findOptionalView(source, R.id.clearVendorCode, "field 'clearVendorCode'", TextView.class);
    binder.appName = ViewFinder.findOptionalView(source, R.id.appName, "field 'appName'", TextView.class);
    binder.vendorImage = ViewFinder.findOptionalView(source, R.id.vendorImage, "field 'vendorImage'", ImageView.class);
    binder.txtServerUrl = ViewFinder.findOptionalView(source, R.id.txtServerUrl, "field 'txtServerUrl'", EditText.class);
    binder.splashScreenImage = ViewFinder.findOptionalView(source, R.id.splashScreenImage, "field 'splashScreenImage'", ImageView.class);
  }
}
