/*
 * Callbacks that deliver a User through showVendorUser and VendorPublicDetails through
 * showVendorProfile.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;

public interface VendorView extends BaseView{
    void showVendorUser(User data);
    void showVendorProfile(VendorPublicDetails data);

}
