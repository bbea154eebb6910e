/*
 * Static setters, one per injected field of ERTH_UserActivity, each storing its argument directly
 * without a null check. The activity holds many presenters side by side, several with similar
 * roles: userPresenter takes a UserEditPresenter while userAttacher takes a UserListPresenter, and
 * commandAttacher and commandSender take different command presenters. Pick a setter by its
 * parameter type and target field.
 */
package in.norvano.android.gpstracker;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DeviceSearchPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import presenter.ReportPresenter;
import presenter.UserListPresenter;
import presenter.UserEditPresenter;

/**
 * Sets the injected fields of ERTH_UserActivity. Many method names do not match what they set
 * (setPaymentHandler sets commandAttacher, for example), so the assignment is what counts.
 */
public final class UserActivityFieldSetters {

    public static void setUserPresenter(ERTH_UserActivity activity, UserEditPresenter presenter) {
        activity.userPresenter = presenter;
    }

    public static void setPaymentHandler(ERTH_UserActivity activity, CommandListPresenter presenter) {
        activity.commandAttacher = presenter;
    }

    /**
     * DeviceSearchPresenter goes into deviceAttacher.
     */
    public static void setSessionManager(ERTH_UserActivity activity, DeviceSearchPresenter presenter) {
        activity.deviceAttacher = presenter;
    }

    public static void setSettingsStore(ERTH_UserActivity activity, AttributePresenter presenter) {
        activity.attributeAttacher = presenter;
    }

    /**
     * PermissionPresenter goes into attachmentManager.
     */
    public static void setLoader(ERTH_UserActivity activity, PermissionPresenter presenter) {
        activity.attachmentManager = presenter;
    }
    /**
     * GeofenceListPresenter goes into geofenceAttacher.
     */
    public static void setFilterState(ERTH_UserActivity activity, GeofenceListPresenter presenter) {
        activity.geofenceAttacher = presenter;
    }

    /**
     * NotificationListPresenter goes into notificationAttacher.
     */
    public static void setCallbacks(ERTH_UserActivity activity, NotificationListPresenter presenter) {
        activity.notificationAttacher = presenter;
    }


    /**
     * GroupListPresenter goes into groupAttacher.
     */
    public static void setPageState(ERTH_UserActivity activity, GroupListPresenter presenter) {
        activity.groupAttacher = presenter;
    }

    /**
     * UserListPresenter goes into userAttacher, separate from the UserEditPresenter held in
     * userPresenter.
     */
    public static void setTimeTracker(ERTH_UserActivity activity, UserListPresenter presenter) {
        activity.userAttacher = presenter;
    }

    /**
     * DriverListPresenter goes into driverAttacher.
     */
    public static void setRequestSender(ERTH_UserActivity activity, DriverListPresenter presenter) {
        activity.driverAttacher = presenter;
    }


    /**
     * CalendarPresenter goes into calendarAttacher.
     */
    public static void setUserListener(ERTH_UserActivity activity, CalendarPresenter presenter) {
        activity.calendarAttacher = presenter;
    }

    /**
     * CommandSendPresenter goes into commandSender, separate from the CommandListPresenter held in
     * commandAttacher.
     */
    public static void setDialogHelper(ERTH_UserActivity activity, CommandSendPresenter presenter) {
        activity.commandSender = presenter;
    }

    /**
     * Sets dataStore, not any error handling object.
     */
    public static void setErrorHandler(ERTH_UserActivity activity, Gson context2) {
        activity.dataStore = context2;
    }

    public static void setStates(ERTH_UserActivity activity, AppStates states) {
        activity.appStates = states;
    }

    /**
     * Sets downloadPresenter, not an adapter.
     */
    public static void setAdapter(ERTH_UserActivity activity, ReportPresenter presenter) {
        activity.downloadPresenter = presenter;
    }

    /**
     * The user is stored in loggedInUser.
     */
    public static void setUser(ERTH_UserActivity activity, User user) {
        activity.loggedInUser = user;
    }
}
