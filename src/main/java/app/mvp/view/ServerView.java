package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.AppInfo;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.Server;

import java.util.List;

/**
 * View for server details, URL, name and updates, models with ports, app info and the push switch.
 */
public interface ServerView extends BaseView{
    void showModelsWithPort(List<ModelWithPort> data);
    void showServerName(String data);
    void setFcmDisabled(boolean fcmDisabled);
    void showServerDetails(Server data);
    void showServerUrl( String data);
    void showServerUpdate(Server data);
    void showAppInfo(AppInfo data);


}
