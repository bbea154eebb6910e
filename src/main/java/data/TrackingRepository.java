package data;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Position;
import io.reactivex.Single;

/**
 * Repository of live tracking: the latest position of the stored device
 * (GET devices/{id}/deviceLastPosition). The first request of a tracking run asks the server for
 * the previous fix as well, so the marker can animate from it.
 */
public class TrackingRepository {
    private final ApiService apiService;

    private long deviceId;

    private boolean firstRequest = true;

    public TrackingRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    /**
     * Deferred, so each subscription (each poll of a repeating stream) sends the device id and
     * first-request flag current at that moment. No earlier time is tracked, so time is 0.
     */
    public Single<Position> getLatestPosition() {
        return Single.defer(() -> apiService.getLastPosition(deviceId, 0, firstRequest));
    }
}
