/*
 * Callbacks that deliver report data to a view, each taking a list of one report or model type.
 * Several types have more than one callback; StopReport, for example, reaches showStopReports,
 * showStopList and showStopSummary. An implementer therefore tells the presentations apart by
 * which method is called, not by the data it receives.
 */
package app.mvp.view;

import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;

import java.util.List;

public interface ReportView extends BaseView{
    void showStopReports(List<StopReport> data);
    void showUserDeviceReports(List<UserAndDeviceBaseReport> data);
    /**
     * Position lists arrive through three callbacks: this one, showPositionTrail and
     * showPositionList.
     */
    void showPositionReports(List<Position> data);
    /**
     * Event lists also have three callbacks: this one, showEventList and showEventSummary.
     */
    void showEventReports(List<Event> data);
    void showAcDurationReports(List<AcDurationReport> data);
    void showAcDurationSummary(List<AcDurationReport> data);
    void showPositionTrail(List<Position> data);
    void showIgnitionReports(List<IgnitionDurationReport> data);
    void showSummaryReports(List<SummaryReport> data);
    void showSummaryList(List<SummaryReport> data);
    void showStopList(List<StopReport> data);
    void showDeviceReports(List<DeviceBaseReport> data);
    void showTripReports(List<TripReport> data);
    void showEventList(List<Event> data);
    void showAcDurationList(List<AcDurationReport> data);
    void showStopSummary(List<StopReport> data);
    void showPositionList(List<Position> data);
    void showSummaryDetails(List<SummaryReport> data);
    void showIgnitionList(List<IgnitionDurationReport> data);
    void showTripList(List<TripReport> data);
    void showTripSummary(List<TripReport> data);
    void showEventSummary(List<Event> data);
    void showIgnitionSummary(List<IgnitionDurationReport> data);


}
