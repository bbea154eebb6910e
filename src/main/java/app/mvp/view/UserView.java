/*
 * Callbacks for one User covering details, name, numeric id, update, creation and deletion, plus
 * VendorPublicDetails.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;

public interface UserView extends BaseView{
    void showUserDetails(User data);
    void showVendorDetails(VendorPublicDetails data);
    void showUserName(String data);
    void showUserUpdate(User data);
    void showUserId(long data);
    void showUserCreated(User data);
    void showUserDeleted(User data);

}
