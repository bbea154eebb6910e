/*
 * A single callback that hands a view the User to show as a profile.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.User;

public interface UserInfoView extends BaseView{
    void showUserProfile(User data);

}
