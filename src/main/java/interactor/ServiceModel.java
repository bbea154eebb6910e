package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.PointsTransaction;
import io.reactivex.Single;
import org.joda.time.DateTime;

import java.util.List;

/**
 * Repository of points transactions: the filters are stored by the setters and sent by points().
 * A zero id, a null date or a null list leaves that filter out.
 */
public class ServiceModel {
    private final ApiService apiService;

    private long userId;
    private long deviceId;
    private boolean privileged;
    private DateTime from;
    private DateTime to;
    private List<String> types;
    private List<String> statuses;

    public ServiceModel(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setPrivileged(boolean privileged) {
        this.privileged = privileged;
    }

    public void setDates(DateTime from, DateTime to) {
        this.from = from;
        this.to = to;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setStatuses(List<String> statuses) {
        this.statuses = statuses;
    }

    /**
     * Dates go as ISO-8601 text; types are the transaction types, statuses their purposes.
     */
    public Single<List<PointsTransaction>> points() {
        return apiService.getPointsTransactions(userId, deviceId, privileged,
                from == null ? null : from.toString(), to == null ? null : to.toString(), types, statuses);
    }
}
