/*
 * Passes server-settings and session calls through to ApiService and returns each Single
 * unchanged. Only updateServer depends on stored state: it sends the Server last given to
 * setServer, so setServer must come first, while every other method takes its input as an
 * argument.
 */
package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.AppInfo;
import in.norvano.android.gpstracker.mvp.model.AppInfoRequest;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReading;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import in.norvano.android.gpstracker.mvp.model.FcmSwitchData;
import in.norvano.android.gpstracker.mvp.model.LogoutData;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.Server;
import io.reactivex.Single;
import retrofit2.Response;

import java.util.List;

/**
 * Repository of the server settings and of the session: server, supported models, app update
 * info, support number, push switch and logout.
 */
public class SettingsInteractor {
    private final ApiService apiService;

    /**
     * The server that updateServer() sends.
     */
    private Server server;

    public SettingsInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Hands the key, the filterRandomReading flag and the readings to calculateFuelReading
     * unchanged and returns its single result, with no local processing.
     */
    public Single<DeviceFuelReadingAttributeValue> getFuelAttribute(String key, boolean filterRandomReading,
                                                                     List<DeviceFuelReading> readings) {
        return apiService.calculateFuelReading(key, filterRandomReading, readings);
    }

    public Single<AppInfo> getAppInfo(AppInfoRequest request) {
        return apiService.getAppInfo(request);
    }

    /**
     * The support number of the user with this id.
     */
    public Single<String> getDeviceText(long userId) {
        return apiService.getTextForId(userId);
    }

    public Single<Server> getServer() {
        return apiService.getServer();
    }

    public Single<List<ModelWithPort>> getModels() {
        return apiService.getModelsWithPort();
    }

    /**
     * The answer is a bare Response with no body, so callers judge success by its HTTP status;
     * switchFcm answers the same way.
     */
    public Single<Response<Void>> logout(LogoutData logoutData) {
        return apiService.logout(logoutData);
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public Single<Response<Void>> switchFcm(FcmSwitchData data) {
        return apiService.updateFcmSwitch(data);
    }

    /**
     * Sends whichever Server setServer stored when this call is made; a later setServer does not
     * alter a request already built.
     */
    public Single<Server> updateServer() {
        return apiService.updateServer(server);
    }
}
