/*
 * Binds the profile screen's views to fields of an ERTH_ProfileActivity, looking each one up by id
 * in the given source view and casting it to the field's type. The profile image, the edit-image
 * icon and the back control send their clicks to target.onViewClicked through debouncing
 * listeners. The four text views are bound without listeners. The back control gets only a click
 * handler and no field.
 */
package in.norvano.android.gpstracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.millitrack.earthinfotech.gpstracker.R;
import com.pkmmte.view.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ERTH_ProfileActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {

  public ERTH_ProfileActivity_ViewBinding(ERTH_ProfileActivity target, View source) {
    // The superclass is given the source view's context, not the view itself.
    super(target, source.getContext());

    // Reused to hold each clickable view just found, so that a listener can be attached to it
    // right after its field is assigned.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    // castView then checks that the view is a CircularImageView.
    target.profileImage = Utils.castView(view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onViewClicked'"), R.id.profileImage, "field 'profileImage'", CircularImageView.class);
    // The debouncing wrapper drops repeat taps that arrive too close together, so onViewClicked
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.editProfileImage = Utils.castView(view = Utils.findRequiredView(source, R.id.editProfileImage, "field 'editProfileImage' and method 'onViewClicked'"), R.id.editProfileImage, "field 'editProfileImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These text views are display-only and are bound by id and type without any click handler.
    target.myName = Utils.findRequiredViewAsType(source, R.id.myName, "field 'myName'", TextView.class);
    target.accountExpiryTime = Utils.findRequiredViewAsType(source, R.id.accountExpiryTime, "field 'accountExpiryTime'", TextView.class);
    target.callUser = Utils.findRequiredViewAsType(source, R.id.callUser, "field 'callUser'", TextView.class);
    target.txtMail = Utils.findRequiredViewAsType(source, R.id.txtMail, "field 'txtMail'", TextView.class);
    // Only the click is bound here; the back view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

}
