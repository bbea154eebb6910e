/*
 * Drives the main dashboard screen. It loads the signed-in user's device state summary, draws it
 * as a seven-slice pie chart and a device list, and routes taps into per-device actions, reports,
 * maps and admin screens. onResume applies the saved dashboard layout, starts a load through the
 * user-state presenter and starts a 40-second refresh timer. Results come back through the view
 * callbacks (showUserDevices, showDeviceCumPositions, showMessage and others), which clear the
 * fetchingData guard and render. Chart taps and menu choices fill the public static device lists
 * before opening the state-wise list screen, and selectedPosition carries the device chosen in the
 * circular menu into every follow-up action. Alongside this, it pushes the Firebase token, checks
 * for app updates and announcements, and raises expiry, low-points and background-restriction
 * popups throttled through DontShowAgainHelper.
 */
package in.norvano.android.gpstracker;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hitomi.cmlibrary.CircleMenu;
import com.millitrack.earthinfotech.gpstracker.R;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.tonyodev.fetch2.Download;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import in.norvano.android.gpstracker.adapters.HomeDeviceQuickAdapter;
import in.norvano.android.gpstracker.fragments.CommandsFragment;
import in.norvano.android.gpstracker.holders.DialogAnnouncementHolder;
import in.norvano.android.gpstracker.holders.DialogMyPointsHolder;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.AppInfo;
import in.norvano.android.gpstracker.mvp.model.BLADE_TYPES;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.DeviceStateWithIds;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.FcmTokenUpdateData;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.LogoutData;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.Server;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TextWithImage;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.UserDevicesState;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.ViewModelState;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AppPreferences;
import in.norvano.android.gpstracker.utils.Base64Decoder;
import in.norvano.android.gpstracker.utils.DeviceLastUpdateComparator;
import in.norvano.android.gpstracker.utils.DontShowAgainHelper;
import in.norvano.android.gpstracker.utils.DontShowAgainState;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.PieChartPercentFormatter;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import helpers.AppUtils;

import app.injection.AppComponent;
import injection.AppInjector;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import app.di.CommandSendModule;
import app.di.DeviceModule;
import app.di.FcmTokenModule;
import app.di.NetworkModule;
import app.di.CommandListModule;
import app.di.ReportModule;
import app.di.SettingsModule;
import app.di.UserStateModule;

import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.FcmTokenPresenter;
import presenter.ReportPresenter;
import presenter.SettingsPresenter;
import presenter.UserStatePresenter;

import app.mvp.view.CommandView;
import app.mvp.view.EmptyView;
import app.mvp.view.FcmTokenView;
import app.mvp.view.LiveShareView;
import app.mvp.view.ReportView;
import app.mvp.view.ServerView;
import app.mvp.view.UserDevicesView;

/**
 * Implements many view interfaces so one instance can be attached to all seven injected
 * presenters; callbacks it has no use for are left empty.
 */
public class ERTH_DashboardActivity extends NavigationDrawerActivity implements
        UserDevicesView,
        FcmTokenView,
        ServerView,
        LiveShareView,
        CommandView,
        EmptyView,
        ReportView {

    /**
     * Copied from the last UserDevicesState. When true, tapping a device whose position is not
     * blocked only shows a contact-provider warning.
     */
    public static boolean managerDisabled = false;
    /**
     * Holds the last list passed to showDeviceCumPositions, sorted in place by last update. Item
     * clicks index into it and the expiry scan reads it. Being static, it outlives this instance.
     */
    public static List<DeviceCumPosition> deviceCumPositions = new ArrayList<>();
    /**
     * Filled just before the state-wise list screen opens in the default layout; reset on every
     * summary render and every chart tap.
     */
    public static List<DeviceCumPosition> filteredDeviceCumPositions = new ArrayList<>();
    /**
     * Used instead of filteredDeviceCumPositions in the alternate layout, where only ids are
     * passed on. openDeviceStateList treats both lists being empty as zero devices.
     */
    public static List<Long> filteredDeviceIds = new ArrayList<>();
    /**
     * Ids of every device from the last summary. A long press on the total badge opens the
     * all-devices map only when this holds more than one id.
     */
    public static List<Long> allDeviceIds = new ArrayList<>();
    /**
     * Loads the dashboard summary; its results arrive in showUserDevices and
     * showDeviceCumPositions.
     */
    @Inject public UserStatePresenter dashboardPresenter;
    /**
     * Pushes the Firebase token; it is attached with setView rather than attachView.
     */
    @Inject public FcmTokenPresenter sessionPresenter;
    /**
     * Handles device models, server and app info, the manager contact, the notifications switch
     * and logout.
     */
    @Inject public SettingsPresenter notificationPresenter;
    /**
     * Holds the FCM id and related flags; every change here is saved back with
     * AppPreferences.saveAppStates.
     */
    @Inject public AppStates appStates;
    /**
     * pieChart0, swipeRefresh0 and totalDevices0 live in child 0 of viewSwitcher (the default
     * layout); the views ending in 1 live in child 1.
     */
    @BindView(R.id.pieChart0)
    PieChart pieChart0;
    @BindView(R.id.swipeRefresh0)
    SwipeRefreshLayout swipeRefresh0;
    @BindView(R.id.totalDevices0)
    CircularImageView totalDevices0;
    @BindView(R.id.pieChart1)
    PieChart pieChart1;
    @BindView(R.id.swipeRefresh1)
    SwipeRefreshLayout swipeRefresh1;
    @BindView(R.id.totalDevices1)
    CircularImageView totalDevices1;
    /**
     * Shows child 0 or child 1 depending on the "dashboard" preference.
     */
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    /**
     * These point at whichever pie chart, swipe layout and total badge are visible.
     * applyDashboardSettings sets them, and it must run before any fetch or render touches them.
     */
    PieChart activePieChart;
    SwipeRefreshLayout activeSwipeRefresh;
    CircularImageView activeTotalDevicesView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Toggles parking mode for one device.
     */
    @Inject public DevicePresenter parkingPresenter;
    /**
     * Loads the command list for a device; the list arrives in showCommands.
     */
    @Inject public CommandListPresenter commandPresenter;
    /**
     * Sends the command chosen in CommandsFragment.
     */
    @Inject public CommandSendPresenter commandManager;
    /**
     * Requests the emailed spreadsheet reports.
     */
    @Inject public ReportPresenter reportPresenter;
    @BindView(R.id.default_dashboard)
    RelativeLayout defaultDashboard;
    @BindView(R.id.only_dashboard)
    RelativeLayout onlyDashboard;
    @BindView(R.id.progressRelativeLayout)
    ProgressRelativeLayout progressRelativeLayout;
    /**
     * Timer subscription from startPeriodicRefresh. It is disposed in onPause so no ticks reach a
     * paused screen.
     */
    io.reactivex.disposables.Disposable refreshSubscription;
    HomeDeviceQuickAdapter deviceAdapter;
    public User user;
    public VendorPublicDetails vendorDetails;
    public Gson gson;
    public Picasso picasso;
    /**
     * Guards against overlapping loads. fetchDashboardData sets it, and showUserDevices,
     * showMessage and showPair clear it; until one of them runs, further fetches only show an info
     * message.
     */
    boolean fetchingData;
    /**
     * Device chosen in the latest menu or tracking-only tap. Every menu action reads it, so it
     * must be set before handleDeviceMenuAction runs.
     */
    private DeviceCumPosition selectedPosition;
    /**
     * True when the "dashboard" preference is not "default". It selects the second layout,
     * requests a full reload, and makes chart taps pass ids only.
     */
    private boolean altDashboard = false;
    /**
     * This default is overwritten by applyDashboardSettings on each resume.
     */
    private boolean usePercentValues = true;
    /**
     * Limits the announcement dialog to once per activity instance.
     */
    private boolean announcementShown = false;
    /**
     * Set only before a parking-mode change so that its failure appears as a dialog. showMessage
     * and showPair read the flag and then clear it.
     */
    private boolean errorAsDialog = false;

    /**
     * Completion listener for the Firebase token request. A failure is logged under the "FCM" tag
     * and dropped, and a null token is not sent. Otherwise the stored FCM id is passed along with
     * the new token.
     */
    private void updateFcmToken(final Task<String> task) {
        if (!task.isSuccessful()) {
            timber.log.Timber.tag("FCM").e(task.getException(), "Fetching FCM registration token failed");
            return;
        }

        String token = (String) task.getResult();
        if (token != null) {
            sessionPresenter.updateToken(gson, appStates.getFcmId(), token);
        }
    }

    /**
     * Builds the circular menu items for one device and records the device in selectedPosition.
     * The header strings must match the cases in handleDeviceMenuAction, and their order becomes
     * the button index.
     */
    private void showDeviceMenu(DeviceCumPosition position) {

        List<TextWithImage> items = new ArrayList<>();
        selectedPosition = position;

        items.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));
        // Reports and Charts are left out when the user's ui.disableReport flag is set.
        if (!user.getBoolean("ui.disableReport")) {
            items.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
            items.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp, "#088A29"));
        }
        // The label follows the current state: a device with parkingMode true gets "Disable
        // Parking Mode". handleDeviceMenuAction matches either label through contains.
        boolean parkingMode = position.getDevice().getBoolean("parkingMode");
        items.add(new TextWithImage((parkingMode ? "Disable " : "Enable ") + "Parking Mode",
                parkingMode ? R.drawable.parking_mode_on : R.drawable.parking_mode_off,
                "#F6F7FD"));
        // The icon reflects the last position's blocked value. This reads getPosition() directly;
        // both click handlers stop on a null position before the menu is built.
        if (selectedPosition.getDevice().getBoolean("commandPermission")) {
            items.add(new TextWithImage("Send Commands", position.getPosition().getBooleanValue(
                    "blocked") ? R.drawable.lock_white : R.drawable.lock_open_white, "#30A400"));
        }
        if (UserPermissions.isAdmin(user) || UserPermissions.isDistributorOrLimited(user)) {
            items.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
            items.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
        }
        if (!user.getBoolean("ui.restrictDeviceDocuments")) {
            items.add(new TextWithImage("Documents", R.drawable.ic_assignment_black_48dp, "#FF6A00"));
        }
        // Offered only when a driver contact exists; callDriver dials it.
        if (selectedPosition.getDevice().getContact() != null) {
            items.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));
        }
        items.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));
        showDeviceActionMenu(position, items);
    }

    /**
     * Opens the SMS app through an ACTION_SENDTO smsto: URI, with "+91" prefixed to the stored
     * number. A blank number shows a warning instead.
     */
    private void sendSmsToDevice() {
        if (EmptyUtils.isBlank(selectedPosition.getDevice().getPhone())) {
            showWarningMessage("Device Phone Number is Empty");
            return;
        }
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:+91" + selectedPosition.getDevice().getPhone()));
        startActivity(smsIntent);
    }

    /**
     * Rebuilds the pie chart from a fresh summary, wires its tap handlers, then runs the
     * low-points and expiry popups. Each slice carries an integer id from 1 to 7 as entry data.
     * The chart listener maps that id back to the matching id list in this same state object.
     */
    private void renderDeviceSummary(UserDevicesState state) {

        // Assigning new lists rather than clearing the old ones leaves any earlier reference to
        // the old lists unchanged.
        filteredDeviceIds = new ArrayList<>();
        filteredDeviceCumPositions = new ArrayList<>();
        allDeviceIds = new ArrayList<>();
        allDeviceIds.addAll(state.getTotalDevices().getDeviceIds());

        managerDisabled = state.isManagerDisabled();

        List<PieEntry> pieEntries = new ArrayList<>();

        int total = state.getTotalDevices().getCount();
        // A missing or empty expiring-soon bucket is replaced with an empty one, so the count and
        // id lookups below have an object to read.
        if (EmptyUtils.isEmptyObject(state.getExpiringSoon())) {
            state.setExpiringSoon(new DeviceStateWithIds());
        }

        // The slice denominator adds expiring-soon devices to the total, while the centre text
        // shows the total alone. For example, a total of 10 with 2 expiring soon gives a
        // denominator of 12, so 3 idle devices become 25%.
        int totalDevices = total + state.getExpiringSoon().getCount();

        pieEntries.add(createStateEntry(state.getIdle().getCount(), totalDevices, "Idle", 1));
        pieEntries.add(createStateEntry(state.getNoData().getCount(), totalDevices, "No Data", 2));
        pieEntries.add(createStateEntry(state.getRunning().getCount(), totalDevices, "Running", 3));
        pieEntries.add(createStateEntry(state.getStopped().getCount(), totalDevices, "Stopped", 4));
        pieEntries.add(createStateEntry(state.getInactive().getCount(), totalDevices, "Inactive", 5));
        pieEntries.add(createStateEntry(state.getExpired().getCount(), totalDevices, "Expired", 6));
        pieEntries.add(createStateEntry(state.getExpiringSoon().getCount(), totalDevices,
                "Exp. Soon", 7));

        PieDataSet set = new PieDataSet(pieEntries, "My Devices");

        // Colour resources are listed in the same order as the entries above, so slice n gets the
        // nth colour.
        set.setColors(
                new int[]{R.color.dashboard_idle, R.color.dashboard_no_data, R.color.dashboard_running, R.color.dashboard_stopped, R.color.dashboard_inactive, R.color.dashboard_expired, R.color.dashboard_exp_soon},
                this);

        PieData data = new PieData(set);
        // A zero text size keeps slice values from being drawn; counts still appear through the
        // entry labels.
        data.setValueTextSize(0f);
        data.setValueFormatter(new PieChartPercentFormatter(activePieChart));

        activePieChart.invalidate();
        activePieChart.setHoleColor(getColorCompat(R.color.fg));
        activePieChart.setUsePercentValues(usePercentValues);
        activePieChart.setData(data);

        activePieChart.setCenterText("Total " + total);
        activePieChart.setCenterTextSize(14f);
        activePieChart.setCenterTextColor(getColorCompat(R.color.header_accent_textview));
        activePieChart.setRotationEnabled(false);
        activePieChart.setHoleRadius(44f);

        activePieChart.getLegend().setTextColor(getColorCompat(R.color.header_accent_textview));

        activePieChart.setTransparentCircleRadius(50f);
        activePieChart.animateY(800, Easing.EaseInOutQuad);
        activePieChart.getLegend().setWordWrapEnabled(true);

        // A tap on the total badge lists all devices; a long press opens the all-devices map.
        activeTotalDevicesView.setOnClickListener(view -> showAllDevices(state, view));
        activeTotalDevicesView.setOnLongClickListener(this::openAllDevicesMap);

        activePieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The entry data is the id given in createStateEntry; an unknown id returns
                // without opening anything.
                Integer code = (Integer) e.getData();

                List<Long> deviceIds;
                String header;

                List<DeviceCumPosition> positions = new ArrayList<>();

                filteredDeviceCumPositions = new ArrayList<>();
                filteredDeviceIds = new ArrayList<>();

                switch (code) {
                    case 1:
                        deviceIds = state.getIdle().getDeviceIds();
                        header = "Idle";
                        break;
                    case 2:
                        deviceIds = state.getNoData().getDeviceIds();
                        header = "No Data";
                        break;
                    case 3:
                        deviceIds = state.getRunning().getDeviceIds();
                        header = "Running";
                        break;
                    case 4:
                        deviceIds = state.getStopped().getDeviceIds();
                        header = "Stopped";
                        break;
                    case 5:
                        deviceIds = state.getInactive().getDeviceIds();
                        header = "Inactive";
                        break;
                    case 6:
                        deviceIds = state.getExpired().getDeviceIds();
                        header = "Expired";
                        break;
                    case 7:
                        deviceIds = state.getExpiringSoon().getDeviceIds();
                        header = "Expiring Soon";
                        break;
                    default:
                        return;
                }

                // The default layout resolves each id to its full DeviceCumPosition by scanning
                // the state's list. The first match wins, and ids with no match are dropped. The
                // alternate layout passes the raw ids on instead.
                if (!altDashboard) {
                    for (Long deviceId : deviceIds) {
                        for (DeviceCumPosition position : state.getDeviceCumPositionList()) {
                            if (deviceId.equals(position.getDevice().getId())) {
                                positions.add(position);
                                break;
                            }
                        }
                    }
                    filteredDeviceCumPositions = new ArrayList<>(positions);
                } else {
                    filteredDeviceIds = new ArrayList<>(deviceIds);
                }
                // Shows a warning instead of opening when both filtered lists are empty.
                openDeviceStateList(header);
            }

            @Override
            public void onNothingSelected() {

            }

        });
        showLowPointsAlert();
        showExpiryAlert();
    }

    /**
     * Builds a Google Maps directions link from the selected device's last latitude and longitude
     * and shares it as plain text through the system chooser.
     */
    private void shareDeviceLocation() {
        String url = "http://maps.google.com/maps?daddr=" + selectedPosition.getPosition().getLatitude() + ","
                + selectedPosition.getPosition().getLongitude();
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Here is my location");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Shows the server announcement at most once per activity instance. The text is Base64-decoded
     * and rendered as HTML with clickable links; a blank raw or decoded value shows nothing.
     */
    private void showAnnouncement(Server server) {

        if (EmptyUtils.isBlank(server.getAnnouncement())) {
            return;
        }

        String base64 = Base64Decoder.decodeBase64(server.getAnnouncement());

        if (EmptyUtils.isBlank(base64)) {
            return;
        }

        if (announcementShown) {
            return;
        }

        View dialogView = getLayoutInflater().inflate(R.layout.erth_dialog_announcement, null);

        DialogAnnouncementHolder holder = new DialogAnnouncementHolder(dialogView);

        AlertDialog closeDialog = new AlertDialog.Builder(this).create();
        closeDialog.setView(dialogView);

        holder.getAutolinkTextView().setText(server.getAnnouncement());
        // Html.fromHtml with a mode flag exists only from API 24; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.getAutolinkTextView().setText(Html.fromHtml(base64, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.getAutolinkTextView().setText(Html.fromHtml(base64));
        }
        holder.getAutolinkTextView().setMovementMethod(LinkMovementMethod.getInstance());

        // The dialog's button only closes it.
        holder.getBtnUpdate().setOnClickListener(view -> dismissAnnouncement(closeDialog, view));

        closeDialog.show();

        announcementShown = true;
    }

    private static void dismissAnnouncement(AlertDialog closeDialog, View view) {
        closeDialog.dismiss();
    }

    /**
     * Asks the user to update or reinstall the app. A forced prompt always appears; otherwise it
     * appears only while the "appUpdate" don't-show-again state reports it as shown. The body
     * picks one of three wordings; for example, force false and wrongApp false give "Please update
     * your app."
     */
    private void promptAppUpdate(AppInfo info, boolean force, boolean wrongApp) {

        DontShowAgainState state = DontShowAgainHelper.checkDontShowAgain(this, "appUpdate", 6);

        if (!force && !state.isShown()) {
            return;
        }

        String body = "Please ";

        if (wrongApp) {
            body += "install new app as this app is outdated.";
        } else {
            if (force) {
                body += "update your app as this app will not work.";
            } else {
                body += "update your app.";
            }
        }

        // The first button opens the app link. The second finishes the activity when the update is
        // forced, and otherwise remembers don't-show-again.
        showDialogWithTwoButtons(wrongApp ? "New App available" : "Update app", body,
                wrongApp ? "Install" : "Update", force ? "Cancel" : "Later",
                dialog -> openAppLink(info, dialog), dialog -> handleUpdateDismiss(force, state,
                        dialog));
    }

    /**
     * Shows the device's circular menu in a transparent dialog titled with the device and driver
     * name. The menu opens at once, and closing it also dismisses the dialog.
     */
    private void showDeviceActionMenu(DeviceCumPosition position, List<TextWithImage> items) {

        View dialogView = getLayoutInflater().inflate(
                R.layout.erth_dialog_device_cum_position_menu, null);

        CircleMenu circleMenu = dialogView.findViewById(R.id.circle_menu);
        ((TextView) dialogView.findViewById(R.id.dialogHeader)).setText(position
                .getDeviceNameWithDriver());

        AlertDialog menuDialog = new AlertDialog.Builder(this).create();
        menuDialog.setView(dialogView);

        circleMenu.setMainMenu(Color.parseColor("#F6F7FD"), R.drawable.icon_menu, R.drawable.icon_cancel);
        // Sub-menu buttons are added in item order, so the selected index maps straight back into
        // items.
        for (TextWithImage item : items) {
            circleMenu.addSubMenu(Color.parseColor(item.getColor()), item.getDrawable());
        }

        circleMenu.setOnMenuSelectedListener((int buttonIndex) -> onMenuItemSelected(items, menuDialog, buttonIndex))
                .setOnMenuStatusChangeListener(new com.hitomi.cmlibrary.OnMenuStatusChangeListener() {

                    @Override
                    public void onMenuClosed() {
                        menuDialog.dismiss();
                    }

                    @Override
                    public void onMenuOpened() {

                    }

                }).openMenu();

        menuDialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
        menuDialog.show();
    }

    /**
     * Warns about devices whose expiry passed within the last 10 days or falls within the next 10.
     * Administrators and distributor or limited users return before the scan. Other users are
     * checked against the "expiryPopUp" don't-show-again state, which is passed 12 as its period.
     */
    private void showExpiryAlert() {

        int days = 0;
        if (!UserPermissions.isAdmin(user)) {
            if (UserPermissions.isDistributorOrLimited(user)) {
                days = 6;
            } else {
                days = 12;
            }
        }

        if (days == 0) {
            return;
        }

        DontShowAgainState state = DontShowAgainHelper.checkDontShowAgain(this, "expiryPopUp", days);

        if (!state.isShown()) {
            return;
        }

        if (UserPermissions.isAdmin(user) || UserPermissions.isDistributorOrLimited(user)) {
            return;
        }

        // There is nothing to scan until showDeviceCumPositions has filled the static list.
        if (deviceCumPositions == null || deviceCumPositions.size() <= 0) {
            return;
        }

        List<Long> expiringDeviceIdList = new ArrayList<>();
        List<Long> expiredDeviceIdList = new ArrayList<>();
        // Example with now as day D: an expiry at D minus 4 counts as expired and D plus 3 as
        // expiring; D minus 15 or D plus 12 counts as neither. Devices without an expiry value are
        // skipped.
        org.joda.time.DateTime day = new org.joda.time.DateTime();

        for (DeviceCumPosition position : deviceCumPositions) {
            if (position.getDevice() != null) {
                if (EmptyUtils.isNotEmptyObject(position.getDevice().getExpiryTimeIncludingPreExpiry())) {
                    org.joda.time.DateTime deviceExpiryDate = new org.joda.time.DateTime(
                            position.getDevice().getExpiryTimeIncludingPreExpiry());
                    if (deviceExpiryDate.isBefore(day) && deviceExpiryDate.plusDays(10).isAfter(
                            day)) {
                        expiredDeviceIdList.add(position.getDevice().getId());
                    }
                    if (deviceExpiryDate.isAfter(day) && day.plusDays(10).isAfter(deviceExpiryDate)) {
                        expiringDeviceIdList.add(position.getDevice().getId());
                    }
                }
            }
        }

        // Message lines are joined with a newline, for example "Devices Expired : 2" followed by
        // "Devices Expiring soon : 1". When only one list has entries, only its line appears.
        if (expiringDeviceIdList.size() > 0 || expiredDeviceIdList.size() > 0) {

            String message = null;

            if (expiredDeviceIdList.size() > 0) {
                message = "Devices Expired : " + expiredDeviceIdList.size();
            }

            if (expiringDeviceIdList.size() > 0) {
                String header = "Devices Expiring soon : " + expiringDeviceIdList.size();
                if (message == null) {
                    message = header;
                } else {
                    message = message + '\n' + header;
                }
            }

            // View opens the combined id list, Call goes through callUs, and Cancel stores the
            // don't-show-again flag.
            showDialogWithThreeButtons("Device Expiry Alert!", message, "View", "Call", "Cancel",
                    dialog -> openExpiredDevices(expiringDeviceIdList, expiredDeviceIdList, dialog),
                    dialog -> refreshAfterExpiry(dialog),
                    dialog -> dismissExpiryAlert(state, dialog));
        }
    }

    /**
     * Reminds prepaid distributor or limited users who have fewer than 10 device maiden points;
     * for example, 7 points gives "You have left only 7 New Device Points". It is throttled
     * through the "lowBalancePopUp" state with period 6, and confirming stores the
     * don't-show-again flag.
     */
    private void showLowPointsAlert() {

        if (user.isPrepaid() && UserPermissions.isDistributorOrLimited(user)) {
        } else {
            return;
        }

        if (user.getDeviceMaidenPoints() < 10) {
        } else {
            return;
        }

        int days = 0;
        if (!UserPermissions.isAdmin(user)) {
            days = 6;
        }

        if (days == 0) {
            return;
        }

        DontShowAgainState state = DontShowAgainHelper.checkDontShowAgain(this, "lowBalancePopUp", days);

        if (!state.isShown()) {
            return;
        }

        showConfirmDialog("Low Points Alert", "You have left only " + user.getDeviceMaidenPoints() +
                " New Device Points", dialog -> dismissLowPointsAlert(state, dialog));
    }

    /**
     * Writes "dontshowagain" into the state's editor and commits it synchronously before closing;
     * with a null state it only closes.
     */
    private static void dismissExpiryAlert(DontShowAgainState state, SweetAlertDialog dialog) {
        if (EmptyUtils.isNotEmptyObject(state)) {
            state.getEditor().putBoolean("dontshowagain", true);
            state.getEditor().commit();
        }
        dialog.dismiss();
    }

    private static void dismissLowPointsAlert(DontShowAgainState state, SweetAlertDialog dialog) {
        if (EmptyUtils.isNotEmptyObject(state)) {
            state.getEditor().putBoolean("dontshowagain", true);
            state.getEditor().commit();
        }
        dialog.dismiss();
    }

    /**
     * Shows the user's four point balances in a custom dialog whose button closes it.
     */
    private void showMyPointsDialog() {

        View dialogView = getLayoutInflater().inflate(R.layout.erth_dialog_my_points, null);

        DialogMyPointsHolder holder = new DialogMyPointsHolder(dialogView);

        AlertDialog pointsDialog = new AlertDialog.Builder(this).create();
        pointsDialog.setView(dialogView);

        setTextViewValue(holder.getDialogHeader(), "My Points");
        setTextViewValue(holder.getTxtUserMaidenPoints(), "" + user.getUserMaidenPoints());
        setTextViewValue(holder.getTxtDeviceMaidenPoints(), "" + user.getDeviceMaidenPoints());
        setTextViewValue(holder.getTxtUserRenewalPoints(), "" + user.getUserRevivalPoints());
        setTextViewValue(holder.getTxtDeviceRenewalPoints(), "" + user.getDeviceRevivalPoints());

        holder.getBtnUpdate().setOnClickListener(v -> dismissPointsDialog(pointsDialog, v));

        pointsDialog.show();
    }

    /**
     * Runs a menu action chosen by header text. Reports, Documents and Charts share one path: the
     * selected device is serialized to JSON with Gson and passed as the extra to the target
     * screen. The other actions run directly and return. Any header containing "Parking Mode" asks
     * for confirmation, and unknown headers do nothing.
     */
    private void handleDeviceMenuAction(String header) {
        String json;
        Class<?> target;
        switch (header) {
            case "Reports":
                json = gson.toJson(selectedPosition.getDevice(), Device.class);
                target = ERTH_ReportActivity.class;
                break;
            case "Documents":
                json = gson.toJson(selectedPosition.getDevice(), Device.class);
                target = ERTH_DeviceGenericUpdatesActivity.class;
                break;
            case "Share Device Location":
                shareDeviceLocation();
                return;
            case "Call Driver":
                callDriver();
                return;
            case "View Device":
                startActivityWithData(gson, selectedPosition.getDevice(), null, ERTH_DeviceShowActivity.class, false);
                return;
            case "View On Map":
                startActivityWithData(gson, selectedPosition.getDevice(), null, ERTH_MapPerDeviceActivity.class, false);
                return;
            case "Send Commands":
                // The command list arrives later in showCommands.
                commandPresenter.loadForDevice(selectedPosition.getDevice());
                return;
            case "Send SMS":
                sendSmsToDevice();
                return;
            case "Charts":
                json = gson.toJson(selectedPosition.getDevice(), Device.class);
                target = ERTH_DeviceChartActivity.class;
                break;
            default:
                if (header.contains("Parking Mode")) {
                    confirmParkingMode(selectedPosition.getDevice());
                }
                return;
        }
        startActivityWithExtras(json, null, target, false);
    }

    /**
     * Starts a periodic refresh mechanism.
     */
    private void startPeriodicRefresh() {
        // The first tick comes 40 seconds after subscribing, then one every 40 seconds. Ticks are
        // delivered on the main thread because the handler touches views.
        refreshSubscription = io.reactivex.Observable.interval(40L, 40L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onRefreshTick)
                .subscribe();
    }

    /**
     * Only standard users get automatic reloads; other roles refresh by swipe or retry.
     */
    private void onRefreshTick(Long tick) throws Exception {
        if (UserPermissions.isStandardUser(user)) {
            fetchDashboardData();
        }
    }

    /**
     * Handles a tap on the device list. A device with no position shows "No Data available." When
     * the manager is disabled, a device whose position is not blocked shows a contact-provider
     * warning. Tracking-only users go straight to the device map; everyone else gets the action
     * menu.
     */
    private void onDeviceItemClick(int i) {

        DeviceCumPosition position = deviceCumPositions.get(i);

        String message = null;

        if (position.getPosition() == null) {
            message = "No Data available.";
        } else if (managerDisabled && position.getPosition() != null && !position.getPosition().getBooleanValue(
                "blocked")) {
            message = "Kindly contact your service provider.";
        }

        if (message != null) {
            showWarningMessage(message);
            return;
        }

        if (user.getBoolean("ui.trackingOnly")) {
            selectedPosition = position;
            startActivityWithData(gson, position.getDevice(), null,
                    ERTH_MapPerDeviceActivity.class, false);
            return;
        } else {
            showDeviceMenu(position);
        }
    }

    /**
     * On API 28 and later, when the system restricts the app in the background, shows steps to
     * lift the battery restriction. It is gated by the "backgroundRestricted" state with period
     * 48. "Don't show again" stores the flag, and "OK" only closes.
     */
    private void checkBackgroundRestriction() {

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (am.isBackgroundRestricted()) {
                DontShowAgainState state = DontShowAgainHelper.checkDontShowAgain(this,
                        "backgroundRestricted", 48);
                if (!state.isShown()) {
                    return;
                }
                getApplicationContext().getPackageManager();
                String title = "Notifications disabled in Background!";
                String content = "Your phone has disabled notifications for this app, To " +
                        "enable, kindly go " +
                        "into Setting -> Apps and Notification -> " +
                        "(this app name)" +
                        " " +
                        "-> Battery ";
                String firstButton = "OK";
                String secondButton = "Don't show again";
                showDialogWithTwoButtons(title, content, firstButton, secondButton,
                        dialog -> dismissDialog(dialog), dialog -> dismissAndRemember(state,
                                dialog));
            }
        }
    }

    /**
     * Reads two preferences on every resume, so changes made in another screen apply on return. A
     * "dashboard" value other than "default" selects child 1 and its views. A "dashboard_slicing"
     * value equal to "default" turns percentage slices on. The swipe listener goes on whichever
     * layout is active.
     */
    private void applyDashboardSettings() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String dashboard = prefs.getString("dashboard", "default");
        String percentage = prefs.getString("dashboard_slicing", "without_percentage");

        altDashboard = !dashboard.equals("default");
        usePercentValues = percentage.equals("default");

        if (altDashboard) {
            viewSwitcher.setDisplayedChild(1);
            activePieChart = pieChart1;
            activeSwipeRefresh = swipeRefresh1;
            activeTotalDevicesView = totalDevices1;
        } else {
            viewSwitcher.setDisplayedChild(0);
            activePieChart = pieChart0;
            activeSwipeRefresh = swipeRefresh0;
            activeTotalDevicesView = totalDevices0;
        }

        activeSwipeRefresh.setOnRefreshListener(this::onSwipeRefresh);
    }

    /**
     * Offers to email a spreadsheet report only when the user's email passes EmailValidator with
     * local addresses disallowed. An invalid email is reported through showPair, which also clears
     * fetchingData. withUs selects the user-and-device report.
     */
    private void confirmEmailAndMail(boolean withUs) {
        if (commons.validator.routines.EmailValidator.getInstance(false).isValid(user.getEmail())) {
            showCancelableDialog("Confirm Email Id?", "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", dialog -> confirmEmailAction(withUs, dialog));
        } else {
            showPair("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
        }
    }

    /**
     * Builds one slice. With percentages on, the size is the share of totalDevices; for example, 3
     * of 12 gives 25.0, and a state with no devices gets an empty label. The division is done in
     * float, so a zero total yields NaN or infinity rather than an exception. With percentages
     * off, every slice gets the same size of 20 and its label shows the count.
     */
    private PieEntry createStateEntry(int value, int totalDevices, String label, int id) {
        PieEntry pieEntry;
        if (usePercentValues) {
            pieEntry = new PieEntry((float) value / totalDevices * 100.0f, value == 0 ? "" :
                    value + "\n" + label, id);
        } else {
            pieEntry = new PieEntry(20.0f, value + "\n" + label, id);
        }
        return pieEntry;
    }

    private void callDriver() {
        dialPhoneNumber(selectedPosition.getDevice().getContact());
    }

    /**
     * Starts a summary load unless one is already running. It clears the chart, asks for a full
     * reload only in the alternate layout, and shows the loading state. showUserDevices or an
     * error callback ends the load.
     */
    private void fetchDashboardData() {
        if (fetchingData) {
            showInfoMessage("Already fetching data!");
            return;
        }
        fetchingData = true;
        activePieChart.clear();
        dashboardPresenter.setFullReload(altDashboard);
        dashboardPresenter.setUserAndLoad(user);
        showProgressState(ViewModelState.LOADING);
    }

    /**
     * Opens the state-wise list titled with the status. That screen receives only the title; the
     * devices stay in the static filtered lists.
     */
    private void openDeviceStateList(String status) {

        boolean empty = EmptyUtils.isEmptyCollection(filteredDeviceCumPositions) && EmptyUtils.isEmptyCollection(filteredDeviceIds);

        if (empty) {
            showWarningMessage("0 devices of " + status + " type!");
            return;
        }
        startActivityWithExtras(status, null, ERTH_DeviceStateWiseCollectionActivity.class, false);
    }

    private static void dismissDialog(SweetAlertDialog dialog) {
        dialog.dismiss();
    }

    private static void dismissAndRemember(DontShowAgainState state, SweetAlertDialog dialog) {
        if (EmptyUtils.isNotEmptyObject(state)) {
            state.getEditor().putBoolean("dontshowagain", true);
            state.getEditor().commit();
        }
        dialog.dismiss();
    }

    /**
     * Switches the progress layout to loading, success or error; retry from the error view starts
     * a new fetch.
     */
    private void showProgressState(ViewModelState state) {
        showViewState(progressRelativeLayout, new RetryCallback() {

            @Override
            public void onRetry() {
                fetchDashboardData();
            }

        }, state);
    }

    /**
     * The refreshing indicator is turned off straight away, because the progress layout shows the
     * load.
     */
    private void onSwipeRefresh() {
        fetchDashboardData();
        activeSwipeRefresh.setRefreshing(false);
    }

    /**
     * Both reports include inactive devices and are requested for the current user in the .xlsx
     * spreadsheet MIME type. reset runs first to clear earlier presenter settings.
     */
    private void confirmEmailAction(boolean withUs, SweetAlertDialog dialog) {
        dialog.dismiss();
        reportPresenter.reset();
        reportPresenter.setIncludeInactive(true);
        if (withUs) {
            reportPresenter.loadUserDeviceReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", user.getId(), true);
        } else {
            reportPresenter.loadDeviceReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", user.getId(), true);
        }
    }

    /**
     * Attaches this activity to every presenter before any requests are made, then fetches models
     * and app info. The manager contact is loaded only when none is saved yet.
     */
    private void initPresenters() {
        dashboardPresenter.attachView(this);
        sessionPresenter.setView(this);
        notificationPresenter.attachView(this);
        parkingPresenter.attachView(this);
        commandPresenter.attachView(this);
        commandManager.attachView(this);
        reportPresenter.attachView(this);
        notificationPresenter.fetchModels();
        if (AppPreferences.getManagerContact() == null) {
            notificationPresenter.loadDeviceText(user.getId(), false);
        }
        notificationPresenter.fetchAppInfo(AppUtils.getAppInfoRequest(this));
    }

    /**
     * Marks errors from this request for dialog display, then asks for the opposite of the current
     * parking state. The resulting state comes back through showDeviceStatusUpdate.
     */
    private void enableParkingMode(Device device, boolean parkingMode, SweetAlertDialog dialog) {
        errorAsDialog = true;
        dialog.dismiss();
        parkingPresenter.setDevice(device);
        parkingPresenter.setParkingMode(!parkingMode);
    }

    /**
     * Both switches send the stored FCM id, and setFcmDisabled saves the resulting flag.
     */
    private void enableNotifications(SweetAlertDialog dialog) {
        dialog.dismiss();
        notificationPresenter.switchFcm(appStates.getFcmId(), true);
    }

    private void disableNotifications(SweetAlertDialog dialog) {
        dialog.dismiss();
        notificationPresenter.switchFcm(appStates.getFcmId(), false);
    }

    /**
     * The logout request carries the stored FCM token.
     */
    private void logoutUser(SweetAlertDialog dialog) {
        LogoutData logoutData = new LogoutData();
        logoutData.setFcmToken(appStates.getFcmId());
        notificationPresenter.logout(logoutData);
        dialog.dismiss();
    }

    /**
     * Prefers full positions. When the state has none, it falls back to all device ids, which the
     * list screen receives through filteredDeviceIds.
     */
    private void showAllDevices(UserDevicesState state, View view) {
        if (!EmptyUtils.isEmptyCollection(state.getDeviceCumPositionList())) {
            filteredDeviceCumPositions = new ArrayList<>(state.getDeviceCumPositionList());
        } else {
            filteredDeviceIds = new ArrayList<>(state.getTotalDevices().getDeviceIds());
        }
        openDeviceStateList("All Devices");
    }

    /**
     * Returns true in every case so the long press is consumed, even when one device or none means
     * nothing opens.
     */
    private boolean openAllDevicesMap(View view) {
        if (allDeviceIds.size() > 1) {
            startActivityOptionalFinish(ERTH_MapAllDevicesActivity.class, false);
        }
        return true;
    }

    /**
     * The command targets the device in selectedPosition, and the fragment is removed after
     * sending.
     */
    private void sendCommand(CommandsFragment fragment, Command command) {
        command.setDeviceId(selectedPosition.getDevice().getId());
        commandManager.setCommand(command);
        commandManager.send();
        removeFragment(fragment);
    }

    /**
     * Dismisses the prompt, then opens the update according to its type. A direct APK link is
     * downloaded into an "apks" path and opened in onDownloadComplete. A Play Store type, or a
     * missing type, opens the market page for the reported package id. Any other type opens the
     * raw link. If no app can handle the intent, a warning is shown.
     */
    private void openAppLink(
            final AppInfo info,
            final SweetAlertDialog materialDialog) {
        materialDialog.dismiss();
        Intent intent;
        if (info.getType() != null) {
            if (info.getType().equals(BLADE_TYPES.ANDROID_DIRECT)) {
                String extension = buildFilePath("apks", "apk");
                startDownload(info.getLink(), extension, "application/vnd.android.package-archive", null);
                return;
            } else if (info.getType().equals(BLADE_TYPES.ANDROID_PLAY_STORE)) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + info.getUriCurrent()));

            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(info.getLink()));
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + info.getUriCurrent()));
        }

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            showWarningMessage("No app found to open the update link.");
        }
    }

    /**
     * Declining a forced update finishes the activity. Declining a normal update stores
     * don't-show-again.
     */
    private void handleUpdateDismiss(boolean force, DontShowAgainState state, SweetAlertDialog dialog) {
        if (force) {
            dialog.dismiss();
            finish();
        } else {
            if (EmptyUtils.isNotEmptyObject(state)) {
                state.getEditor().putBoolean("dontshowagain", true);
                state.getEditor().commit();
            }
            dialog.dismiss();
        }
    }

    /**
     * Converts the circular menu index back to its header; the dialog closes after the action
     * starts.
     */
    private void onMenuItemSelected(List<TextWithImage> items, AlertDialog menuDialog, int buttonIndex) {
        handleDeviceMenuAction(items.get(buttonIndex).getHeader());
        menuDialog.dismiss();
    }

    /**
     * Expiring ids come first, then expired ones; the combined list goes to the expiry screen
     * through startActivityWithData with Gson.
     */
    private void openExpiredDevices(List<Long> expiringDeviceIdList, List<Long> expiredDeviceIdList, SweetAlertDialog dialog) {
        dialog.dismiss();
        List<Long> devicesToShow = new ArrayList<>(expiringDeviceIdList);
        devicesToShow.addAll(expiredDeviceIdList);
        startActivityWithData(gson, devicesToShow, null, ERTH_DeviceExpiredOrToExpireActivity.class, false);
    }

    private void refreshAfterExpiry(SweetAlertDialog dialog) {
        dialog.dismiss();
        callUs();
    }

    private static void dismissPointsDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onDeviceClick(BaseQuickAdapter adapter, View view, int position) {
        onDeviceItemClick(position);
    }

    /**
     * A long press skips the action menu and opens the device map directly, after the same no-data
     * and manager checks as a tap. It returns true to consume the event.
     */
    private boolean onDeviceLongClick(List<DeviceCumPosition> positions, BaseQuickAdapter adapter, View view, int position) {
        DeviceCumPosition position1 = positions.get(position);

        String message = null;

        if (position1.getPosition() == null) {
            message = "No Data available.";
        } else if (managerDisabled && position1.getPosition() != null && !position1.getPosition().getBooleanValue("blocked")) {
            message = "Kindly contact your service provider.";
        }

        if (message != null) {
            showWarningMessage(message);
            return true;
        }

        startActivityWithData(gson, position1.getDevice(), null, ERTH_MapPerDeviceActivity.class, false);
        return true;
    }

    @Override
    public void showStopReports(List<StopReport> models) {

    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> models) {

    }

    /**
     * Main load result. It ends the fetch guard, keeps and saves the returned user, refreshes the
     * drawer header, requests the Firebase token, then renders the chart. The user is replaced
     * before renderDeviceSummary, whose popups read its role and points.
     */
    @Override
    public void showUserDevices(UserDevicesState userDevicesState) {

        fetchingData = false;
        user = userDevicesState.getUser();
        AppPreferences.saveUser(user);

        bindNavHeader(picasso, userDevicesState, user, vendorDetails);

        sessionPresenter.setUser(user);

        // The token arrives asynchronously in updateFcmToken.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::updateFcmToken);

        showProgressState(ViewModelState.SUCCESS);

        renderDeviceSummary(userDevicesState);
    }

    @Override
    public void showDeviceInfo(Device device) {

    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Shows the commands in a fragment; choosing one sends it for the device in selectedPosition.
     */
    @Override
    public void showCommands(List<Command> models) {
        CommandsFragment commandsFragment = CommandsFragment.newInstance();
        commandsFragment.setCommands(models);
        commandsFragment.setListener(command -> sendCommand(commandsFragment, command));
        addFragment(commandsFragment);
    }

    /**
     * Ends the fetch guard. Errors flagged by enableParkingMode appear as a dialog; other errors
     * replace the screen with the error view, whose retry fetches again. The flag is cleared
     * either way, so later errors use the error view.
     */
    @Override
    public void showMessage(String error) {
        fetchingData = false;

        if (errorAsDialog) {
            showErrorDialog("Error", error);
        } else {
            showProgressState(ViewModelState.ERROR);
        }
        errorAsDialog = false;
    }

    @Override
    public void showPositionReports(List<Position> models) {

    }

    /**
     * Resets the login-displayed flag and clears the stored user, then opens the login screen and
     * finishes this one.
     */
    @Override
    public void onComplete() {
        appStates.setLoginDisplayed(false);
        AppPreferences.saveAppStates(appStates);
        AppPreferences.saveUser(null);
        startActivityOptionalFinish(ERTH_LoginActivity.class, true);
    }

    @Override
    public void showEventReports(List<Event> models) {

    }

    /**
     * Keeps the list in the static field and sorts it in place with DeviceLastUpdateComparator
     * before the adapter is set. Taps look items up in the static field; long presses use this
     * same list.
     */
    @Override
    public void showDeviceCumPositions(List<DeviceCumPosition> models) {

        deviceCumPositions = models;

        deviceAdapter = new HomeDeviceQuickAdapter(this, user, models);

        deviceAdapter.openLoadAnimation();

        Collections.sort(models, new DeviceLastUpdateComparator());

        recyclerView.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener(this::onDeviceClick);
        deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> onDeviceLongClick(models, adapter, view, position));
    }

    @Override
    public void showAcDurationReports(List<AcDurationReport> models) {

    }

    /**
     * Stores the device models with ports in AppConstants for global use.
     */
    @Override
    public void showModelsWithPort(List<ModelWithPort> models) {
        AppConstants.setModelWithPortList(models);
    }

    /**
     * Saves the token and disabled flag returned with the update, replaces the user, and refreshes
     * the drawer header without a device state.
     */
    @Override
    public void showFcmTokenUpdate(User user, FcmTokenUpdateData tokenData) {
        appStates.setFcmId(tokenData.getFcmTokenData().getToken());
        appStates.setFcmDisabled(tokenData.getFcmTokenData().getDisabled());
        AppPreferences.saveAppStates(appStates);
        this.user = user;
        AppPreferences.saveUser(user);
        bindNavHeader(picasso, null, user, vendorDetails);
    }

    @Override
    public void showAcDurationSummary(List<AcDurationReport> models) {

    }

    @Override
    public void showPositionTrail(List<Position> models) {

    }

    @Override
    public void showDeviceSettings(Device device) {

    }

    /**
     * Runs when a Fetch download finishes and opens the file, such as the APK requested by
     * openAppLink.
     */
    @Override
    protected void onDownloadComplete(Download download) {
        openDownloadedFile(download);
    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> models) {

    }

    @Override
    public void showDeviceTrack(Device device) {

    }

    @Override
    public void showCommandHistory(List<Command> models) {

    }

    /**
     * Copies the returned parkingMode value into the selected device, so the next menu shows the
     * correct Enable or Disable label.
     */
    @Override
    public void showDeviceStatusUpdate(Device device) {
        if (selectedPosition.getDevice() != null) {
            selectedPosition.getDevice().set("parkingMode",
                    device.getBoolean("parkingMode"));
        }
    }

    /**
     * The action word comes from selectedPosition's device rather than the argument; when reached
     * from the menu, both are the same device. Confirming calls enableParkingMode, and Cancel only
     * closes.
     */
    protected void confirmParkingMode(Device device) {
        boolean parkingMode = selectedPosition.getDevice().getBoolean("parkingMode");
        String action = parkingMode ? "Disable" : "Enable";
        showDialogWithTwoButtons(action + " Parking Mode?", "Works only if you are eligible for " +
                        "it.",
                action,
                "Cancel",
                dialog -> enableParkingMode(device, parkingMode, dialog),
                Dialog::dismiss);
    }

    @Override
    public void showSummaryReports(List<SummaryReport> models) {

    }

    @Override
    public void showSummaryList(List<SummaryReport> models) {

    }

    @Override
    public void showStopList(List<StopReport> models) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> models) {

    }

    /**
     * Shows the shared progress dialog; hideProgress closes it.
     */
    @Override
    public void showEmpty() {
        progressDialog.show();
    }

    /**
     * Stores the manager contact; initPresenters skips the contact request once one is saved.
     */
    @Override
    public void showServerName(String managerName) {
        AppPreferences.saveManagerContact(managerName);
    }

    @Override
    public void showCommandResults(List<Command> models) {

    }

    @Override
    public void setFcmDisabled(boolean fcmDisabled) {
        appStates.setFcmDisabled(fcmDisabled);
        AppPreferences.saveAppStates(appStates);
    }

    /**
     * Offers On and Off; each one closes the dialog and switches notifications for the stored FCM
     * id.
     */
    @Override
    protected void openNotifications() {
        showDialogWithTwoButtons("Notifications On/Off", null,
                "On",
                "Off",
                dialog -> enableNotifications(dialog),
                dialog -> disableNotifications(dialog));
    }

    @Override
    public void showCommandQueue(List<Command> models) {

    }

    @Override
    public void showTripReports(List<TripReport> models) {

    }

    /**
     * Requests the manager contact with the second argument set to true, unlike the startup
     * request in initPresenters, which passes false.
     */
    @Override
    protected void callUs() {
        notificationPresenter.loadDeviceText(user.getId(), true);
    }

    /**
     * Gives the base activity the layout to inflate.
     */
    @Override
    protected void initDependencies() {
        setLayoutResId(R.layout.erth_activity_dashboard);
    }

    /**
     * Handled the same way as showMessage, except that the dialog uses the given title.
     */
    @Override
    public void showPair(String title, String error) {
        fetchingData = false;

        if (errorAsDialog) {
            showErrorDialog(title, error);
        } else {
            showProgressState(ViewModelState.ERROR);
        }
        errorAsDialog = false;
    }

    @Override
    protected void logout() {
        showCancelableDialog("Are you sure?", null, "Logout!", dialog -> logoutUser(dialog));
    }

    /**
     * Stores the server in AppConstants and shows its announcement if it has one and it has not
     * been shown yet.
     */
    @Override
    public void showServer(Server server) {
        AppConstants.setServer(server);
        showAnnouncement(server);
    }

    @Override
    public void showEventList(List<Event> models) {

    }

    @Override
    protected void openReport() {
        startActivityOptionalFinish(ERTH_ReportActivity.class, false);
    }

    @Override
    public void showAcDurationList(List<AcDurationReport> models) {

    }

    @Override
    public void showStopSummary(List<StopReport> models) {

    }

    @Override
    public void showPositionList(List<Position> models) {

    }

    @Override
    public void showSummaryDetails(List<SummaryReport> models) {

    }

    @Override
    public void showServerDetails(Server server) {
        AppConstants.setServer(server);
    }

    @Override
    public void showIgnitionList(List<IgnitionDurationReport> models) {

    }

    /**
     * Injects the presenters and app states through AppInjector, pushes the user update, sets up
     * the drawer header and presenters, titles the action bar with the vendor name when known, and
     * starts speech output. Injection must come first because initPresenters uses the injected
     * presenters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent component = ((ERTH_GPSTrackerApplication) getApplication())
                .getAppComponent();

        AppInjector.builder()
                .appComponent(component)
                .networkModule(new NetworkModule())
                .userStateModule(new UserStateModule())
                .commandModule(new CommandSendModule())
                .deviceModule(new DeviceModule())
                .fcmTokenModule(new FcmTokenModule())
                .settingsModule(new SettingsModule())
                .reportModule(new ReportModule())
                .providerModule(new CommandListModule())
                .build()
                .inject(this);

        sendUserUpdate(component, user);

        bindNavHeader(picasso, null, user, vendorDetails);

        initPresenters();

        if (vendorDetails != null && vendorDetails.getName() != null) {
            setActionBarTitle(vendorDetails.getName());
        }

        net.gotev.speech.Speech.init(this, getPackageName());

        // Locale failures are ignored so the screen still opens.
        try {
            net.gotev.speech.Speech.getInstance().setLocale(Locale.getDefault());
        } catch (Exception e) {
        }

        // The drawer is set up by the base; its onResume listens to Fetch, which starts here.
        initFetch();

    }

    /**
     * Administrators get the full menu minus My Points. Distributor or limited users lose the
     * server, fuel and notification items; they also lose points and transactions unless prepaid,
     * and lose the mailed reports when read-only or create-only. Other users get no dashboard menu
     * items from this method.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (user.isAdministrator()) {
            inflater.inflate(R.menu.erth_dashboard_menu, menu);
            menu.findItem(R.id.action_my_points).setVisible(false);
        } else if (UserPermissions.isDistributorOrLimited(user)) {
            inflater.inflate(R.menu.erth_dashboard_menu, menu);
            if (!user.isPrepaid()) {
                menu.findItem(R.id.action_my_points).setVisible(false);
                menu.findItem(R.id.action_transactions).setVisible(false);
            }
            menu.findItem(R.id.action_server).setVisible(false);
            menu.findItem(R.id.action_fuel_readings).setVisible(false);
            menu.findItem(R.id.action_notifications).setVisible(false);

            MenuItem userDeviceReport = menu.findItem(R.id.action_mail_user_device_report);
            MenuItem deviceReport = menu.findItem(R.id.action_mail_device_report);

            if (user.isDeviceReadonly() || user.isReadonly() || UserPermissions.isDeviceCreateOnly
                    (user)) {
                userDeviceReport.setVisible(false);
                deviceReport.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Disposes each presenter and cancels any report request before the base teardown. The speech
     * shutdown is skipped if speech reports an IllegalStateException.
     */
    @Override
    protected void onDestroy() {
        dashboardPresenter.dispose();
        sessionPresenter.dispose();
        notificationPresenter.dispose();
        parkingPresenter.dispose();
        commandPresenter.dispose();
        commandManager.dispose();
        reportPresenter.cancelRequest();
        try {
            net.gotev.speech.Speech.getInstance().shutdown();
        } catch (IllegalStateException ignored) {}
        super.onDestroy();
    }

    /**
     * Each case either picks a screen to open or handles the item itself and returns true.
     * Creating a device or a user is refused with a warning when points are used up or the account
     * is read-only.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> activity = null;
        switch (item.getItemId()) {
            case R.id.action_search_devices:
                activity = ERTH_DeviceSearchActivity.class;
                break;
            case R.id.action_all_devices:
                activity = ERTH_DeviceCollectionActivity.class;
                break;
            case R.id.action_create_device:
                if (!UserPermissions.isPrepaidMaidenDepleted(user) &&
                        !UserPermissions.isDeviceReadonlyNonAdmin(user)) {
                    activity = ERTH_DeviceActivity.class;
                    break;
                } else {
                    showWarningMessage("Either you don't have points or read only.");
                    return true;
                }
            case R.id.action_fuel_readings:
                activity = ERTH_FuelCalculationActivity.class;
                break;
            case R.id.action_mail_device_report:
                confirmEmailAndMail(false);
                return true;
            case R.id.action_mail_user_device_report:
                confirmEmailAndMail(true);
                return true;
            case R.id.action_all_users:
                activity = ERTH_UserCollectionActivity.class;
                break;
            case R.id.action_search_users:
                activity = ERTH_UserSearchActivity.class;
                break;
            case R.id.action_all_groups:
                activity = ERTH_GroupCollectionActivity.class;
                break;
            case R.id.action_geofences:
                activity = ERTH_GeofenceCollectionActivity.class;
                break;
            case R.id.action_create_user:
                if (!UserPermissions.isUserMaidenDepleted(user) &&
                        !UserPermissions.isReadonlyNonAdmin(user)) {
                    activity = ERTH_UserActivity.class;
                    break;
                } else {
                    showWarningMessage("Either you don't have points or read only.");
                    return true;
                }
            case R.id.action_transactions:
                activity = ERTH_PointsTransactionActivity.class;
                break;
            case R.id.action_my_points:
                showMyPointsDialog();
                return true;
            case R.id.action_server:
                activity = ERTH_ServerActivity.class;
                break;
            case R.id.action_notifications:
                activity = ERTH_NotificationCollectionActivity.class;
                break;
        }

        if (activity != null) {
            startActivityOptionalFinish(activity, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops the 40-second timer; onResume starts a new one.
     */
    @Override
    protected void onPause() {
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        super.onPause();
    }

    /**
     * Order matters here: applyDashboardSettings picks the active chart that fetchDashboardData
     * then clears, and the timer starts only after the first fetch is under way.
     */
    @Override
    protected void onResume() {
        super.onResume();
        applyDashboardSettings();
        fetchDashboardData();
        sessionPresenter.setUser(user);
        checkBackgroundRestriction();
        startPeriodicRefresh();
    }

    /**
     * Saves the received contact and opens the dialer with it.
     */
    @Override
    public void showServerUrl(String name) {
        AppPreferences.saveManagerContact(name);
        dialPhoneNumber(name);
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse response) {

    }

    @Override
    public void showTripList(List<TripReport> models) {

    }

    @Override
    public void showTripSummary(List<TripReport> models) {

    }

    @Override
    public void showEventSummary(List<Event> models) {

    }

    @Override
    public void showServerUpdate(Server server) {
        AppConstants.setServer(server);
    }

    /**
     * Compares the installed version code with the reported minimum and current codes. For
     * example, with a minimum of 12 and a current of 15, installed 10 gets a forced prompt,
     * installed 13 a regular one, and installed 15 none. When the reported package is not this
     * app, a forced "New App available" prompt is shown.
     */
    @Override
    public void showAppInfo(AppInfo info) {

        if (AppUtils.isCurrentPackage(this, info.getUriCurrent())) {

            boolean forceUpdate = AppUtils.getVersionCode(this) < info.getVersionCodeMin();
            boolean regularUpdate = AppUtils.getVersionCode(this) < info.getVersionCodeCurrent();

            if (forceUpdate || regularUpdate) {
                promptAppUpdate(info, forceUpdate, false);
            }
        } else {
            promptAppUpdate(info, true, true);
        }
    }

    @Override
    public void showIgnitionSummary(List<IgnitionDurationReport> models) {

    }

    /**
     * Shows a plain message dialog and clears the dialog-error flag.
     */
    @Override
    public void showError(String header, String error) {
        errorAsDialog = false;
        showMessageDialog(header, error);
    }
}
