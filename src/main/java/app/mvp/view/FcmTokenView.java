/*
 * A single callback that hands a view both a User and FcmTokenUpdateData at once.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.FcmTokenUpdateData;
import in.norvano.android.gpstracker.mvp.model.User;

public interface FcmTokenView extends BaseView{
    void showFcmTokenUpdate(User user1, FcmTokenUpdateData data);

}
