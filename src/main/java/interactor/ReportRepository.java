package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import io.reactivex.Single;
import retrofit2.Response;

import java.util.List;

/**
 * Repository of the reports. The filters are stored until the next request; each request takes
 * the MIME type the report is asked in (JSON to show it, a file type to download or mail it).
 */
public class ReportRepository {
    private final ApiService apiService;

    private List<Long> deviceIds;

    private List<Long> groupIds;

    /**
     * Start of the period, as the ISO time the server reads.
     */
    private String from;

    /**
     * End of the period, as the ISO time the server reads.
     */
    private String to;

    /**
     * Null for one row per device, "day" for one row per device and day.
     */
    private String timeSlot;

    /**
     * True sends the report by mail instead of returning it (the server answers 204).
     */
    private boolean mail;

    private List<String> eventTypes;

    public ReportRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setGroupIds(List<Long> groupIds) {
        this.groupIds = groupIds;
    }

    public void setTimeZone(String from) {
        this.from = from;
    }

    public void setUnitSystem(String to) {
        this.to = to;
    }

    public void setSortOrder(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setIncludeInactive(boolean mail) {
        this.mail = mail;
    }

    public void setFilterNames(List<String> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public Single<Response<List<SummaryReport>>> getSummaryReport(String type) {
        return apiService.getSummaryReports(type, deviceIds, groupIds, mail, from, to, timeSlot);
    }

    public Single<Response<List<AcDurationReport>>> getAcDurationReport(String type) {
        return apiService.getAcDurationReports(type, deviceIds, groupIds, mail, from, to, timeSlot);
    }

    public Single<Response<List<IgnitionDurationReport>>> getIgnitionReport(String type) {
        return apiService.getIgnitionReports(type, deviceIds, groupIds, mail, from, to, timeSlot);
    }

    public Single<Response<List<StopReport>>> getStopReport(String type) {
        return apiService.getStopReports(type, deviceIds, groupIds, mail, from, to);
    }

    public Single<Response<List<TripReport>>> getTripReport(String type) {
        return apiService.getTripReports(type, deviceIds, groupIds, mail, from, to);
    }

    public Single<Response<List<Event>>> getEvents(String type) {
        return apiService.getEventReports(type, deviceIds, groupIds, eventTypes, mail, from, to);
    }

    public Single<Response<List<Position>>> getPositions(String type) {
        return apiService.getPositionReport(type, deviceIds, groupIds, mail, from, to);
    }

    /**
     * The route report.
     */
    public Single<Response<List<Position>>> getRawPositions(String type) {
        return apiService.getPositionsSnapshot(type, deviceIds, groupIds, mail, from, to);
    }

    /**
     * The devices of the user with this id; all adds the devices of the users it manages.
     */
    public Single<Response<List<DeviceBaseReport>>> getDeviceReport(String type, long userId, boolean all) {
        return apiService.getDeviceBaseReports(type, userId, mail, all, from, to);
    }

    /**
     * The users and devices under the user with this id; all goes down every level.
     */
    public Single<Response<List<UserAndDeviceBaseReport>>> getUserDeviceReport(String type, long userId, boolean all) {
        return apiService.getUserAndDeviceReports(type, userId, mail, all, from, to);
    }
}
