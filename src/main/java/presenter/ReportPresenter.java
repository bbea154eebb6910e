/*
 * Loads server reports through a ReportRepository and hands them to a ReportView. Callers set
 * filters with the setters and then call a load method. That method copies the filters onto the
 * repository, clears the view, disposes the previous request and subscribes a new observer, which
 * works on the io scheduler and delivers on the main thread. Each observer first lets
 * handleResponseError consume the response. Otherwise it passes the body to one of three view
 * methods, chosen by whether deviceIds and groupIds are empty, and adds a not-found message for an
 * empty body. Only one request is tracked, so a new load cancels one still running.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import java.net.HttpURLConnection;
import java.util.List;

import interactor.ReportRepository;

import app.mvp.view.ReportView;

import api.ErrorHandlingCallback;
import retrofit2.Response;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportPresenter {

    /**
     * Receives the filters again from this presenter's fields on every load call.
     */
    private final ReportRepository reportRepository;
    private ReportView view;

    /**
     * The single running request; every load method disposes it before replacing it.
     */
    private Disposable subscription;
    /**
     * With deviceIds, picks the view method for a result: no device ids selects the first case,
     * device ids without group ids the second, and both the third.
     */
    private List<Long> groupIds;
    private List<Long> deviceIds;
    private String timeZone;
    private String unitSystem;
    private String sortOrder;
    /**
     * Written by setMailEnabled as well as setIncludeInactive; reset sets it back to false.
     */
    private boolean includeInactive;
    private List<String> filterNames;

    public ReportPresenter(ReportRepository reportRepository) {
        this.reportRepository = reportRepository;
    }

    /**
     * Stop results: no device ids shows a stop list, device ids alone stop reports, and device and
     * group ids a stop summary.
     */
    private ErrorHandlingCallback<Response<List<StopReport>>> createStopObserver() {
        return new ErrorHandlingCallback<Response<List<StopReport>>>(view) {

            @Override
            public void handleSuccess(Response<List<StopReport>> response) {
                // True means the view has already been told (a sent report or a server error), so
                // the body is not read.
                if (handleResponseError(response)) {
                    return;
                }
                List<StopReport> stopReportList = response.body();

                if (EmptyUtils.isEmptyCollection(deviceIds)) {
                    view.showStopList(stopReportList);
                } else if (EmptyUtils.isEmptyCollection(groupIds)) {
                    view.showStopReports(stopReportList);
                } else {
                    view.showStopSummary(stopReportList);
                }
                // The message is added after the view call, not in place of it.
                if (EmptyUtils.isEmptyCollection(stopReportList)) {
                    view.showMessage("Stop data not found in this interval!");
                }
            }
        };
    }

    /**
     * Summary results: no device ids shows summary reports, device ids alone a summary list, and
     * both summary details.
     */
    private ErrorHandlingCallback<Response<List<SummaryReport>>> createSummaryObserver() {
        return new ErrorHandlingCallback<Response<List<SummaryReport>>>(view) {

            @Override
            public void handleSuccess(Response<List<SummaryReport>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<SummaryReport> summaryReportList = response.body();

                if (EmptyUtils.isEmptyCollection(deviceIds)) {
                    view.showSummaryReports(summaryReportList);
                } else if (EmptyUtils.isEmptyCollection(groupIds)) {
                    view.showSummaryList(summaryReportList);
                } else {
                    view.showSummaryDetails(summaryReportList);
                }
                if (EmptyUtils.isEmptyCollection(summaryReportList)) {
                    view.showMessage("Summary data not found in this interval!");
                }
            }
        };
    }

    /**
     * Trip results: no device ids shows trip reports, device ids alone a trip summary, and both a
     * trip list.
     */
    private ErrorHandlingCallback<Response<List<TripReport>>> createTripObserver() {
        return new ErrorHandlingCallback<Response<List<TripReport>>>(view) {

            @Override
            public void handleSuccess(Response<List<TripReport>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<TripReport> tripReports = response.body();
                if (EmptyUtils.isEmptyCollection(deviceIds)) {
                    view.showTripReports(tripReports);
                } else if (EmptyUtils.isEmptyCollection(groupIds)) {
                    view.showTripSummary(tripReports);
                } else {
                    view.showTripList(tripReports);
                }
                if (EmptyUtils.isEmptyCollection(tripReports)) {
                    view.showMessage("Trip data not found in this interval!");
                }
            }
        };
    }

    /**
     * This report does not look at deviceIds or groupIds; every result goes to
     * showUserDeviceReports.
     */
    private ErrorHandlingCallback<Response<List<UserAndDeviceBaseReport>>> createUserDeviceObserver() {
        return new ErrorHandlingCallback<Response<List<UserAndDeviceBaseReport>>>(view) {
            @Override
            public void handleSuccess(Response<List<UserAndDeviceBaseReport>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<UserAndDeviceBaseReport> userAndDeviceBaseReports = response.body();
                view.showUserDeviceReports(userAndDeviceBaseReports);
                if (EmptyUtils.isEmptyCollection(userAndDeviceBaseReports)) {
                    view.showMessage("User and Device data not found in this interval!");
                }
            }
        };
    }

    /**
     * AC duration results: no device ids shows a list, device ids alone reports, and both a
     * summary.
     */
    private ErrorHandlingCallback<Response<List<AcDurationReport>>> createAcDurationObserver() {
        return new ErrorHandlingCallback<Response<List<AcDurationReport>>>(view) {
            @Override
            public void handleSuccess(Response<List<AcDurationReport>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<AcDurationReport> acDurationReports = response.body();
                if (EmptyUtils.isEmptyCollection(deviceIds)) {
                    view.showAcDurationList(acDurationReports);
                } else if (EmptyUtils.isEmptyCollection(groupIds)) {
                    view.showAcDurationReports(acDurationReports);
                } else {
                    view.showAcDurationSummary(acDurationReports);
                }
                if (EmptyUtils.isEmptyCollection(acDurationReports)) {
                    view.showMessage("Ac Duration data not found in this interval!");
                }
            }
        };
    }

    /**
     * One view method for every case, whatever ids are set.
     */
    private ErrorHandlingCallback<Response<List<DeviceBaseReport>>> createDeviceReportObserver() {
        return new ErrorHandlingCallback<Response<List<DeviceBaseReport>>>(view) {
            @Override
            public void handleSuccess(Response<List<DeviceBaseReport>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<DeviceBaseReport> deviceBaseReports = response.body();
                view.showDeviceReports(deviceBaseReports);
                if (EmptyUtils.isEmptyCollection(deviceBaseReports)) {
                    view.showMessage("Device Report data not found in this interval!");
                }
            }
        };
    }

    /**
     * Event results: no device ids shows a summary, device ids alone reports, and both a list.
     */
    private ErrorHandlingCallback<Response<List<Event>>> createEventObserver() {
        return new ErrorHandlingCallback<Response<List<Event>>>(view) {
            @Override
            public void handleSuccess(Response<List<Event>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<Event> events = response.body();
                if (EmptyUtils.isEmptyCollection(deviceIds)) {
                    view.showEventSummary(events);
                } else if (EmptyUtils.isEmptyCollection(groupIds)) {
                    view.showEventReports(events);
                } else {
                    view.showEventList(events);
                }
                if (EmptyUtils.isEmptyCollection(events)) {
                    view.showMessage("Event data not found in this interval!");
                }
            }
        };
    }

    /**
     * Ignition results: no device ids shows a list, device ids alone a summary, and both reports.
     */
    private ErrorHandlingCallback<Response<List<IgnitionDurationReport>>> createIgnitionObserver() {
        return new ErrorHandlingCallback<Response<List<IgnitionDurationReport>>>(view) {
            @Override
            public void handleSuccess(Response<List<IgnitionDurationReport>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<IgnitionDurationReport> ignitionDurationReports = response.body();
                if (EmptyUtils.isEmptyCollection(deviceIds)) {
                    view.showIgnitionList(ignitionDurationReports);
                } else if (EmptyUtils.isEmptyCollection(groupIds)) {
                    view.showIgnitionSummary(ignitionDurationReports);
                } else {
                    view.showIgnitionReports(ignitionDurationReports);
                }
                if (EmptyUtils.isEmptyCollection(ignitionDurationReports)) {
                    view.showMessage("Ignition Duration data not found in this interval!");
                }
            }
        };
    }

    /**
     * Returns true when the view has already been updated and the caller must stop. Example: 204
     * shows a success notice and returns true; 500 with a non-blank built message shows a Failure
     * pair and returns true; 200 returns false. A non-200 code with a blank message also returns
     * false, and the caller goes on with response.body(). Any 2xx code other than 200 and 204
     * takes the error branch.
     */
    private boolean handleResponseError(Response response) {
        int statusCode = response.code();
        if (statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            // A 204 is reported as a sent report, through showError with the title Success.
            view.showError("Success", "Report sent successfully.");
            return true;
        } else if (statusCode != HttpURLConnection.HTTP_OK) {
            String errorMsg = ErrorHandlingCallback.buildErrorMessage(response);
            if (EmptyUtils.isNotBlank(errorMsg)) {
                view.showPair("Failure", errorMsg);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by loadPositions and loadRawPositions: no device ids shows a trail, device ids alone
     * a list, and both position reports.
     */
    private ErrorHandlingCallback<Response<List<Position>>> createPositionObserver() {
        return new ErrorHandlingCallback<Response<List<Position>>>(view) {
            @Override
            public void handleSuccess(Response<List<Position>> response) {
                if (handleResponseError(response)) {
                    return;
                }
                List<Position> positionList = response.body();

                if (EmptyUtils.isEmptyCollection(deviceIds)) {
                    view.showPositionTrail(response.body());
                } else if (EmptyUtils.isEmptyCollection(groupIds)) {
                    view.showPositionList(response.body());
                } else {
                    view.showPositionReports(response.body());
                }
                if (EmptyUtils.isEmptyCollection(positionList)) {
                    view.showMessage("No Position data found in this interval!");
                }
            }
        };
    }

    /**
     * Setters only store values; nothing reaches the repository until the next load call.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setUnitSystem(String unitSystem) {
        this.unitSystem = unitSystem;
    }

    public void setFilterNames(List<String> filterNames) {
        this.filterNames = filterNames;
    }

    public void attachView(ReportView view) {
        this.view = view;
    }

    /**
     * Each load keeps this order: filters first so the request is built from them, then showEmpty,
     * then cancelRequest, so that once disposed an older result cannot reach the cleared view.
     */
    public void loadAcDurationReport(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setSortOrder(sortOrder);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getAcDurationReport(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createAcDurationObserver());
    }

    /**
     * startIndex and hasDevices go straight to the repository call.
     */
    public void loadDeviceReport(String errorEventName, long startIndex, boolean hasDevices) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setSortOrder(sortOrder);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getDeviceReport(errorEventName, startIndex, hasDevices)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createDeviceReportObserver());
    }

    /**
     * The only load that passes filterNames; sortOrder is not passed for events.
     */
    public void loadEvents(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setFilterNames(filterNames);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getEvents(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createEventObserver());
    }

    public void loadIgnitionReport(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setSortOrder(sortOrder);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getIgnitionReport(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createIgnitionObserver());
    }

    /**
     * sortOrder is not passed here, and the same holds for raw positions, stops and trips.
     */
    public void loadPositions(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getPositions(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createPositionObserver());
    }

    public void loadRawPositions(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        // Same request settings and observer as loadPositions; only the repository call differs.
        subscription = reportRepository.getRawPositions(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createPositionObserver());
    }

    public void loadStopReport(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getStopReport(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createStopObserver());
    }

    public void loadSummaryReport(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setSortOrder(sortOrder);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getSummaryReport(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createSummaryObserver());
    }

    public void loadTripReport(String errorEventName) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getTripReport(errorEventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createTripObserver());
    }

    /**
     * When called from requestReport or requestBasicReport, reportEventName carries the media
     * type.
     */
    public void loadUserDeviceReport(String reportEventName, long userId, boolean showUserReport) {
        reportRepository.setDeviceIds(deviceIds);
        reportRepository.setGroupIds(groupIds);
        reportRepository.setTimeZone(timeZone);
        reportRepository.setUnitSystem(unitSystem);
        reportRepository.setSortOrder(sortOrder);
        reportRepository.setIncludeInactive(includeInactive);
        view.showEmpty();
        cancelRequest();
        subscription = reportRepository.getUserDeviceReport(reportEventName, userId, showUserReport)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createUserDeviceObserver());
    }

    public void cancelRequest() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Clears every filter, including the from and to times and the mail flag kept in the shared
     * fields, but leaves the view and any running request alone.
     */
    public void reset() {
        deviceIds = null;
        groupIds = null;
        filterNames = null;
        timeZone = null;
        unitSystem = null;
        sortOrder = null;
        includeInactive = false;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setIncludeInactive(boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    /**
     * Stops the running call and forgets the view, when the screen goes away.
     */
    public void detachView() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // Disposing before dropping the view means no pending result is delivered after this.
        view = null;
    }
    /** Sets the interval start; the repository sends its timeZone slot as the "from" time. */
    public void setFromTime(String fromTime) {
        setTimeZone(fromTime);
    }

    /** Sets the interval end; the repository sends its unitSystem slot as the "to" time. */
    public void setToTime(String toTime) {
        setUnitSystem(toTime);
    }

    /**
     * True has the server mail the report instead of returning it.
     */
    public void setMailEnabled(boolean mailEnabled) {
        // Because it shares includeInactive, later calls to setIncludeInactive or reset overwrite
        // this choice.
        setIncludeInactive(mailEnabled);
    }

    /**
     * Requests the users-and-devices report of the user in the given media type.
     */
    public void requestReport(String mediaType, long userId, boolean all) {
        loadUserDeviceReport(mediaType, userId, all);
    }

    /**
     * Requests the basic users-and-devices report of the user in the given media type.
     */
    public void requestBasicReport(String mediaType, long userId, boolean all) {
        // Passes exactly the same arguments as requestReport; nothing here tells the two requests
        // apart.
        loadUserDeviceReport(mediaType, userId, all);
    }
}
