package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.DeviceShift;
import io.reactivex.Single;
import org.joda.time.DateTime;

import java.util.List;

/**
 * Repository of device shift transactions (GET deviceShifts/allTransactions); the filters are
 * stored until the next request. showAll is sent as actionBy and pastOnly as old; the dates go as
 * ISO timestamps, or not at all when unset.
 */
public class DeviceShiftInteractor {
    private final ApiService apiService;

    private long userId;

    private long deviceId;

    private boolean showAll;

    private boolean pastOnly;

    private DateTime from;

    private DateTime to;

    public DeviceShiftInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setPastOnly(boolean pastOnly) {
        this.pastOnly = pastOnly;
    }

    public void setDateRange(DateTime from, DateTime to) {
        this.from = from;
        this.to = to;
    }

    public Single<List<DeviceShift>> getShifts() {
        return apiService.getDeviceShifts(userId, deviceId, showAll, pastOnly,
                from == null ? null : from.toString(), to == null ? null : to.toString());
    }
}
