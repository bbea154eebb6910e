package repository;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of the calendars of a user (GET calendars); the filters are stored until the next
 * request.
 */
public class GeoModel {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    public GeoModel(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setPrivileged(boolean privileged) {
        this.privileged = privileged;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Single<List<Calendar>> calendars() {
        return apiService.getCalendars(privileged, userId);
    }
}
