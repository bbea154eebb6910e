package repository;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.RouteDetails;
import io.reactivex.Single;
import org.joda.time.DateTime;

import java.util.List;

/**
 * Repository of a device's route history for the playback: the route with its stops over a
 * period (GET reports/routeWithStops) and positions by id (GET positions?id=). The filters are
 * stored until the next request.
 */
public class HistoryRepository {
    private final ApiService apiService;

    private long deviceId;

    private DateTime from;

    private DateTime to;

    /**
     * Ids of positions (not of devices), as the report screen passes them for the playback.
     */
    private List<Long> deviceIds;

    public HistoryRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDateRange(DateTime from, DateTime to) {
        this.from = from;
        this.to = to;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public Single<RouteDetails> getRouteDetails() {
        return apiService.getRouteDetails(deviceId,
                from == null ? null : from.toString(), to == null ? null : to.toString());
    }

    public Single<List<Position>> getPositions() {
        return apiService.getRoutePositions(0, deviceIds, null, null);
    }
}
