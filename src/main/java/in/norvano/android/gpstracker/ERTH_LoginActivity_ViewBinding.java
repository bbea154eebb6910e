/*
 * Fills the login activity's view fields from an inflated layout, looking each view up by resource
 * id and casting it to its field's type.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.google.android.material.textfield.TextInputEditText;
import com.millitrack.earthinfotech.gpstracker.R;

import butterknife.internal.Utils;

public class ERTH_LoginActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
  /**
   * Runs on the UI thread; the superclass receives the binder and the source view's context.
   */
  @UiThread
  public ERTH_LoginActivity_ViewBinding(ERTH_LoginActivity binder, View source) {
     super(binder,source.getContext());
    // These four lookups are required: ButterKnife throws when the layout lacks one of them.
    binder.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", EditText.class);
    binder.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
    binder.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    binder.callManager = Utils.findRequiredViewAsType(source, R.id.callManager, "field 'callManager'", TextView.class);
    // Optional lookups leave the field null when the layout has no view with that id, so these
    // five fields may be null in the activity.
    binder.clearVendorCode = Utils.findOptionalViewAsType(source, R.id.clearVendorCode, "field 'clearVendorCode'", TextView.class);
    binder.appName = Utils.findOptionalViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    binder.vendorImage = Utils.findOptionalViewAsType(source, R.id.vendorImage, "field 'vendorImage'", ImageView.class);
    binder.txtServerUrl = Utils.findOptionalViewAsType(source, R.id.txtServerUrl, "field 'txtServerUrl'", EditText.class);
    binder.splashScreenImage = Utils.findOptionalViewAsType(source, R.id.splashScreenImage, "field 'splashScreenImage'", ImageView.class);
  }
}
