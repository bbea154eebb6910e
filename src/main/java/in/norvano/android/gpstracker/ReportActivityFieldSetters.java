/*
 * Static setters that each store one injected object in a field of ERTH_ReportActivity, without
 * checks. Method and field names do not follow the types: setPageState puts a GroupListPresenter
 * into userPresenter, setDeviceHelper a DeviceSearchPresenter into groupPresenter, and
 * setFilterHelper a NotificationListPresenter into devicePresenter.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.DeviceSearchPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;

public final class ReportActivityFieldSetters {

    public static void setPageState(ERTH_ReportActivity activity, GroupListPresenter presenter) {
        activity.userPresenter = presenter;
    }

    public static void setDeviceHelper(ERTH_ReportActivity activity, DeviceSearchPresenter presenter) {
        activity.groupPresenter = presenter;
    }

    public static void setFilterHelper(ERTH_ReportActivity activity, NotificationListPresenter presenter) {
        activity.devicePresenter = presenter;
    }

    public static void setStates(ERTH_ReportActivity activity, AppStates states) {
        activity.appStates = states;
    }

    /**
     * PlaybackPresenter goes into positionHistoryPresenter.
     */
    public static void setChartHelper(ERTH_ReportActivity activity, PlaybackPresenter presenter) {
        activity.positionHistoryPresenter = presenter;
    }

    public static void setUser(ERTH_ReportActivity activity, User user) {
        activity.user = user;
    }

    /**
     * The Gson instance is stored as jsonParser, not as any progress handler.
     */
    public static void setProgressHandler(ERTH_ReportActivity activity, Gson context2) {
        activity.jsonParser = context2;
    }

    /**
     * ReportPresenter goes into reportPresenter, one of the few setters whose field matches its
     * type.
     */
    public static void setTableHelper(ERTH_ReportActivity activity, ReportPresenter presenter) {
        activity.reportPresenter = presenter;
    }
}
