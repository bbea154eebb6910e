/*
 * Shows one tracked device on a map, switching between live tracking and a playback of its route
 * history over a chosen period. Injected presenters call back into this activity: the tracking
 * controller moves the live marker, and the route controller returns history that
 * showPlaybackHistory draws as polylines coloured by the device speed limit, with stop and
 * direction markers. A Handler-driven runnable then steps a marker through those positions. Shared
 * fields decide the mode: onPlaybackEnd clears lastPosition and restarts live tracking, and a
 * non-null liveLocationShare sends a picked date range to a share request instead of a history
 * load. The map arrives asynchronously, so googleMap stays null until onMapReady runs.
 */
package in.norvano.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.appyvet.materialrangebar.RangeBar;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.informramiz.daypickerlibrary.views.DayPickerDialog;
import com.github.informramiz.daypickerlibrary.views.DayPickerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.DistanceInfoWindowAdapter;
import in.norvano.android.gpstracker.adapters.StopInfoWindowAdapter;
import in.norvano.android.gpstracker.fragments.CommandsFragment;
import in.norvano.android.gpstracker.fragments.IntervalPickerFragment;
import in.norvano.android.gpstracker.fragments.LiveLocationShareFragment;
import in.norvano.android.gpstracker.fragments.MySupportMapFragment;
import in.norvano.android.gpstracker.fragments.NearbyPoiShareFragment;
import in.norvano.android.gpstracker.holders.DialogRangeBarViewHolder;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.CustomDateTimeInterval;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DistanceErrorHandler;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.LIVE_LOCATION_TIME_FRAME_TYPE;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareRequest;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareTime;
import in.norvano.android.gpstracker.mvp.model.MarkerItem;
import in.norvano.android.gpstracker.mvp.model.NearByPOIData;
import in.norvano.android.gpstracker.mvp.model.PlayBackHistoryData;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.BitmapUtils;
import in.norvano.android.gpstracker.utils.DateFormatter;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.LiveLocationFilter;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.VehicleIconResolver;
import in.norvano.android.gpstracker.views.BoxedVerticalSeekBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import com.google.android.gms.maps.CameraUpdateFactory;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import com.github.bkhezry.extramaputils.builder.ExtraPolylineBuilder;
import com.github.bkhezry.extramaputils.builder.ViewOptionBuilder;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

import com.github.bkhezry.extramaputils.utils.MapUtils;

import androidx.core.content.res.ResourcesCompat;

import net.gotev.speech.Speech;

import org.joda.time.DateTime;
import org.joda.time.Days;

import app.di.TrackingModule;
import app.di.CommandSendModule;
import app.di.HistoryModule;
import app.di.NetworkModule;
import app.di.GeofenceListModule;
import app.di.CommandListModule;
import app.di.RxLocationModule;
import app.di.ReportModule;
import app.di.DeviceModule;

import app.injection.AppComponent;
import app.injection.DeviceActivityComponent;

import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.GeofenceListPresenter;
import presenter.LiveMarkerController;
import presenter.LocationPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;

import app.mvp.view.CommandView;
import app.mvp.view.EmptyView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.LiveShareView;
import app.mvp.view.LocationView;
import app.mvp.view.PlaybackView;
import app.mvp.view.PositionView;

public class ERTH_MapPerDeviceActivity extends MapBottomDetailsActivity implements LocationView, EmptyView, PlaybackView,
        CommandView, PositionView, GeofenceListView, LiveShareView, BaseActivity.DateTimeIntervalCallback {

    @Inject
    public AppStates appStates;

    /**
     * Gson used to decode the Device passed in the launching intent and to encode it again when
     * opening the report screen.
     */
    @Inject
    public Gson deviceRepository;


    /**
     * Sends the single command built in sendCommand; attached in initControllers and detached in
     * onDestroy.
     */
    @Inject
    public CommandSendPresenter eventController;

    /**
     * Drives the live marker and camera, and is also used as a LiveMarkerController to animate
     * playback positions, so live tracking is stopped before history is loaded.
     */
    @Inject
    public TrackingPresenter mapController;

    /**
     * Supplies the phone's own location through onLocationStart, showLocation and the permission
     * callbacks; it is attached and started only once permission is granted.
     */
    @Inject
    public LocationPresenter reportPresenter;

    /**
     * Loads route history for a date range, splits positions by speed and converts them to LatLng
     * arrays for polylines.
     */
    @Inject
    public PlaybackPresenter routeController;

    /**
     * Loads the summary report that showSummaryList turns into a fuel toast.
     */
    @Inject
    public ReportPresenter playbackController;

    @Inject
    public CommandListPresenter commandController;

    /**
     * Loads the device's geofences when none are held yet; the results arrive in showGeofenceList.
     */
    @Inject
    public GeofenceListPresenter geofenceController;

    /**
     * Sends live location share requests and parking mode changes for the device.
     */
    @Inject
    public DevicePresenter liveLocationController;

    /**
     * User whose UI flags hide buttons and whose settings format distances, volumes and time
     * zones.
     */
    @Inject
    public User user3;

    @BindView(R.id.button_back)
    LinearLayout backButton;

    @BindView(R.id.button_current)
    FloatingActionButton currentButton;

    @BindView(R.id.button_path)
    FloatingActionButton pathButton;

    @BindView(R.id.button_path_speed)
    FloatingActionButton pathSpeedButton;

    @BindView(R.id.button_map_type)
    FloatingActionButton mapTypeButton;

    @BindView(R.id.button_map_style)
    FloatingActionButton mapStyleButton;

    @BindView(R.id.button_get_commands)
    FloatingActionButton fetchCommandsButton;

    @BindView(R.id.button_path_animation)
    FloatingActionButton pathAnimationButton;

    @BindView(R.id.path_boxedVerticalSeekBar)
    BoxedVerticalSeekBar pathBoxedVerticalSeekBar;

    @BindView(R.id.button_radar_loc)
    LinearLayout radarLocButton;

    @BindView(R.id.button_event)
    FloatingActionButton eventButton;

    @BindView(R.id.button_traffic)
    FloatingActionButton trafficButton;

    @BindView(R.id.button_parking_mode)
    FloatingActionButton parkingButton;

    @BindView(R.id.speedDial)
    SpeedDialView speedDial;

    @BindView(R.id.treking_device_name)
    TextView deviceName;

    @BindView(R.id.treking_last_ping_address)
    TextView lastPingAddress;

    @BindView(R.id.device_layout)
    LinearLayout deviceAndAddressInfo;

    @BindView(R.id.distance)
    TextView totalDistance;

    /**
     * Null until the map fragment delivers it in onMapReady.
     */
    private GoogleMap googleMap;
    /**
     * Decoded from the intent in onCreate; later only its parkingMode entry changes, through
     * showDeviceStatusUpdate.
     */
    private Device device;
    /**
     * Phone location from the location presenter, handed to each distance info window adapter.
     */
    Location lastLocation;
    /**
     * Guards onLocationGranted so the location presenter is attached and started once; cleared
     * again when permission is denied.
     */
    boolean reportsLoaded;
    /**
     * History returned by the route controller; the animation, seek bar and markers all index into
     * its positions.
     */
    private PlayBackHistoryData playbackData;
    /**
     * Non-null only while a custom, recurring or recurring-with-time live share is being set up;
     * onIntervalSelected then builds a share request from the picked range instead of loading
     * history. showDateRangePicker clears it before a playback range is picked.
     */
    private LiveLocationFilter liveLocationShare;

    @OnClick
    public void onViewClicked() {
    }

    /**
     * Duration in ms of each marker move during playback; setAnimationSpeed lowers it from the
     * 1800 ms default.
     */
    long animationTime;
    long defaultAnimationTime = 1800;
    /**
     * Pause in ms between animation ticks; it changes together with animationTime.
     */
    int delayTime;
    int defaultDelayTime = 1800;
    /**
     * Milliseconds taken off both timings per speed step in setAnimationSpeed.
     */
    int speedStep = 300;
    /**
     * Speed step confirmed in the dialog, 1-based; the dialog's pin index is this value minus one.
     */
    int speedSeekValue = 1;
    /**
     * Pin index last reported by the speed range bar; it takes effect only when the dialog's
     * update button is pressed.
     */
    int selectedSpeedIndex = 0;
    /**
     * Index of the next position the runnable will draw; a value equal to the list size means the
     * route has finished.
     */
    int animationIndex = 0;
    /**
     * Accumulates distance between animated positions; showHistoryPosition replaces it whenever
     * playback restarts from an index.
     */
    DistanceErrorHandler distanceCalculator = new DistanceErrorHandler();
    /**
     * Last position drawn by the animation; used for the per-step distance and as the radar target
     * when no live position exists.
     */
    Position lastAnimatedPosition = null;
    /**
     * Created in createAnimationRunner, so it is null until the first animation start or seek;
     * pause, playback end and destroy remove its callbacks.
     */
    Handler animationHandler = null;
    Runnable animationRunnable = null;
    DistanceInfoWindowAdapter markerAdapter;
    /**
     * Range picked in onIntervalSelected, kept for the playback load or the share request.
     */
    DateTime fromDate = null;
    DateTime toDate = null;
    /**
     * True while playback is paused, either by the animation button or by a seek.
     */
    boolean animationPaused = false;
    /**
     * Set once showHistoryPosition has built a runner; from then on the animation button toggles
     * pause instead of starting over.
     */
    boolean animationStarted = false;
    DialogRangeBarViewHolder speedDialogHolder;

    @Override
    public void showPair(String title, String msg) {
        makeViewGone(pathSpeedButton);
        showErrorDialog(title, msg);
    }

    @Override
    protected void onSheetExpandChanged(boolean newExpand) {
        if (mapController != null) {
            mapController.setFollowCamera(newExpand);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the system bars while keeping stable insets.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // The component must be built and injected before any presenter, user3 or the Gson
        // instance is used; the device is decoded with that Gson right after.
        DeviceActivityComponent
                .builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .rxLocationModule(new RxLocationModule())
                .userModule(new GeofenceListModule())
                .mapModule(new TrackingModule())
                .commandListModule(new CommandListModule())
                .commandSendModule(new CommandSendModule())
                .historyModule(new HistoryModule())
                .devicePresenterModule(new DeviceModule())
                .deviceModule(new ReportModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user3);
        // The device comes from the intent extras as JSON, and the rest of the screen assumes it
        // is present.
        device = getIntentDataAs(deviceRepository, Device.class);
        MySupportMapFragment fragment = (MySupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            // Map setup waits until the fragment delivers the map.
            fragment.getMapAsync(this::onMapReady);
        }

        String driverName = device.getString("driverName");
        // Example: a device named Truck 7 with driver name D shows "Truck 7 (D)"; a blank driver
        // name shows only the device name.
        deviceName.setText("" + device.getName() + (EmptyUtils.isNotBlank(driverName) ? " (" + driverName + ")" : ""));

        backButton.setOnClickListener(this::onBackClicked);

        // Devices without command permission lose the commands button, which also shows the lock
        // state.
        if (!device.getBoolean("commandPermission")) {
            makeViewInvisible(fetchCommandsButton);
        }

        // User UI settings
        if (user3.getBoolean("ui.disableReport")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
        }
        // trackingOnly hides more than disableReport: the parking and command buttons as well.
        // setPlaybackPlaying(false) repeats both checks.
        if (user3.getBoolean("ui.trackingOnly")) {
            makeViewInvisible(pathButton);
            makeViewInvisible(eventButton);
            makeViewInvisible(parkingButton);
            makeViewInvisible(fetchCommandsButton);
        }

        currentButton.setOnClickListener(this::onCurrentClicked);
        pathButton.setOnClickListener(this::onPathClicked);
        pathSpeedButton.setOnClickListener(this::onPathSpeedClicked);
        mapStyleButton.setOnClickListener(this::onMapStyleClicked);
        fetchCommandsButton.setOnClickListener(this::onFetchCommandsClicked);
        radarLocButton.setOnClickListener(this::onRadarClicked);
        eventButton.setOnClickListener(this::onEventClicked);
        // The icon depends on the stored map type, so it is set before the click handler can
        // toggle it.
        updateMapTypeButton();
        mapTypeButton.setOnClickListener(this::onMapTypeClicked);
        setUser(user3);
        configureBottomSheet(false, 4, 48);
        // Presenters are attached only after device and user3 are set, because the route
        // controller receives both here.
        initControllers();
        // The parking and traffic buttons take their icons from stored state and install their own
        // click listeners.
        updateParkingButton();
        setupSpeedDial();
        updateTrafficButton();
    }

    @Override
    protected void initBeforeLayout() {
        setLayoutId(R.layout.erth_activity_map_per_device);
    }

    /**
     * Attaches this activity as the view of every presenter except the location presenter, which
     * onLocationGranted attaches once permission is granted; onDestroy detaches them again.
     */
    private void initControllers() {
        routeController.attachView(this);
        routeController.setUser(user3);
        routeController.onDeviceSelected(device);
        mapController.attachView(this);
        commandController.attachView(this);
        geofenceController.setView(this);
        eventController.attachView(this);
        liveLocationController.attachView(this);
        playbackController.attachView(this);
    }

    @Override
    public void showEmpty() {
        // The empty state is shown as the progress dialog, which hideProgress later closes.
        progressDialog.show();
    }

    @Override
    public void onLocationStart() {
        // If the map is not ready yet, the my-location layer stays off.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onLocationStop() {
        reportPresenter.detach();
    }

    @Override
    public void onLocationDenied() {
        // Clearing the flag lets a later grant attach and start the location presenter again.
        reportsLoaded = false;
        reportPresenter.detach();
    }

    @Override
    public void onLocationGranted() {
        // Repeated grant callbacks do not restart tracking; only the first grant after creation or
        // after a denial does.
        if (!reportsLoaded) {
            reportPresenter.setView(this);
            reportPresenter.startTracking();
        }
        reportsLoaded = true;
    }

    @Override
    public void setPlaybackPlaying(boolean play) {
        // The button falls back to the play icon here; onPathAnimationClicked switches it to
        // pause.
        pathAnimationButton.setImageResource(R.drawable.play);
        // When playing, the playback controls appear and the traffic, event and command buttons
        // go; otherwise those controls hide and the live tracking buttons return.
        if (play) {
            makeViewVisible(pathSpeedButton);
            makeViewVisible(pathAnimationButton);
            makeViewVisible(pathBoxedVerticalSeekBar);
            makeViewVisible(totalDistance);
            makeViewGone(trafficButton);
            makeViewGone(eventButton);
            makeViewInvisible(fetchCommandsButton);
        } else {
            makeViewGone(pathSpeedButton);
            makeViewGone(pathAnimationButton);
            makeViewGone(pathBoxedVerticalSeekBar);
            makeViewVisible(trafficButton);
            makeViewVisible(eventButton);
            if (device.getBoolean("commandPermission")) {
                makeViewVisible(fetchCommandsButton);
            }

            // Users UI Settings
            if (user3.getBoolean("ui.disableReport")) {
                // The user UI flags are checked after the buttons above are made visible, so a
                // restricted user's hidden buttons stay hidden when playback ends.
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
            }
            if (user3.getBoolean("ui.trackingOnly")) {
                makeViewInvisible(pathButton);
                makeViewInvisible(eventButton);
                makeViewInvisible(parkingButton);
                makeViewInvisible(fetchCommandsButton);
            }

            makeViewGone(totalDistance);
        }
    }

    @Override
    public void showLocation(Location location) {
        if (location != null) {
            // Kept so a distance info window adapter created later starts from it, and pushed to
            // the current adapter if there is one.
            lastLocation = location;
            if (markerAdapter != null) {
                markerAdapter.setLocation(lastLocation);
            }
        } else {
            showToast("Current location not available, enable GPS!");
        }
    }

    @Override
    public void showDeviceSettings(Device device) {

    }

    @Override
    public void showAddress(Address address) {

    }

    @Override
    public void showDeviceStatusUpdate(Device device) {
        // Only the parking mode flag is copied from the update; the held device's other fields
        // stay as decoded from the intent.
        this.device.set("parkingMode", device.getBoolean("parkingMode"));
        updateParkingButton();
    }

    @Override
    public void showGeofenceList(List<Geofence> geofences) {
        // An empty result leaves the overlays and the geofence button as they were.
        if (geofences.isEmpty()) {
            showToast("Device don't have Geofence!");
            return;
        }
        // Stores the geofences, draws them, then flips the speed dial icon to its "off" state.
        this.setGeofences(geofences);
        this.drawGeofences(googleMap);
        updateGeofenceButton();
    }

    @Override
    public void showSummaryList(List<SummaryReport> summaryReports) {
        if (EmptyUtils.isEmptyCollection(summaryReports)) {
            showWarningToast("No data found");
            return;
        }
        // Only the first report is used; its spent fuel is formatted in the user's volume unit.
        SummaryReport summaryReport = summaryReports.get(0);
        showToast("Today Fuel: ~ " + ReportFormats.formatVolume(user3, summaryReport.getSpentFuel(), false));
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {

    }

    /**
     * Receives the range from the custom date-time picker through onActivityResult;
     * liveLocationShare decides whether it loads history or builds a live share.
     */
    @Override
    public void onIntervalSelected(CustomDateTimeInterval interval) {
        this.fromDate = interval.getFrom();
        this.toDate = interval.getTo();
        // A reversed range is rejected before any request is made.
        if (this.fromDate.getMillis() > this.toDate.getMillis()) {
            showErrorToast("From date is larger than To date!");
            return;
        }
        //Handler for Live Location Share
        if (liveLocationShare == null) {
            // Days.daysBetween counts whole days, so a span of 10 days and 12 hours passes while
            // 11 full days is refused.
            Days range = Days.daysBetween(this.fromDate, this.toDate);
            if (range.getDays() > 10) {
                showToast("Can't fetch data more than 10 days");
            } else {
                fetchPlaybackHistory(fromDate, toDate);
            }
        } else {
            // The interval's timezone is stored as the filter label, which sendLiveLocationShare
            // sends as the request timezone.
            liveLocationShare.setLabel(interval.getTimezone());
            liveLocationShare.setStartTime(new DateTime(fromDate));
            liveLocationShare.setEndTime(new DateTime(toDate));
            // A one-off period is sent at once; the recurring types first ask which weekdays
            // apply.
            if (liveLocationShare.getTimeFrameType().equals(LIVE_LOCATION_TIME_FRAME_TYPE.PERIOD)) {
                sendLiveLocationShare(liveLocationShare);
            } else {
                DayPickerDialog.Builder builder = new DayPickerDialog.Builder(this)
                        .setMultiSelectionAllowed(true).setOnDaysSelectedListener(new DayPickerDialog.OnDaysSelectedListener() {
                            @Override
                            public void onDaysSelected(DayPickerView view, boolean[] items) {
                                // Picker index 0 becomes day 7 and indexes 1 to 6 keep their
                                // value; for example, ticks at 0 and 3 give {7, 3}.
                                Set<Integer> selectedDays = new HashSet<>();
                                for (int i = 0; i <= 6; i++) {
                                    if (items[i]) {
                                        int day = (i == 0) ? 7 : i;
                                        selectedDays.add(day);
                                    }
                                }
                                // The days go into the filter's deviceIds slot, which
                                // sendLiveLocationShare sends as the request days. Selecting no
                                // day or all seven leaves that slot unset, and the share is sent
                                // either way.
                                if (EmptyUtils.isNotEmptyCollection(selectedDays) && selectedDays.size() != 7) {
                                    liveLocationShare.setDeviceIds(selectedDays);
                                }
                                sendLiveLocationShare(liveLocationShare);
                            }
                        });
                builder.build().show();
            }
        }
    }

    @Override
    public void initMap() {
        // While playback is paused, or once any position has been shown, the controller stops
        // moving the camera.
        if (animationPaused || lastPosition != null) {
            mapController.setShowCamera(false);
        }
    }

    /**
     * Configures the map, then starts live tracking from a clean state: markers and overlays are
     * cleared before the controller gets the map, user and device and is told to track the device
     * id.
     */
    protected void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            // GoogleMap.setPadding takes left, top, right and bottom, so the map's controls sit
            // 10, 72, 10 and 5 dp in from those edges.
            this.googleMap.setPadding(
                    dpToPx(10),
                    dpToPx(72),
                    dpToPx(10),
                    dpToPx(5));
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.setTrafficEnabled(isTrafficEnabled());
            googleMap.setMapStyle(getMapStyleOptions());
            googleMap.setMapType(getMapType());
            mapController.setMap(googleMap);
            mapController.resetMarkers();
            clearOverlays();
            mapController.setDrawEnabled(true);
            mapController.setUser(user3);
            mapController.setDevice(device);
            mapController.startTrackingDevice(device.getId());
            // The bottom sheet callback takes the map, so it can only be installed here.
            setBottomSheetCallback(this.googleMap);
        }
    }

    @Override
    public void showCommands(List<Command> commands) {
        // The fragment hands the chosen command to sendCommand, which sends it and removes the
        // fragment.
        CommandsFragment commandsFragment = CommandsFragment.newInstance();
        commandsFragment.setCommands(commands);
        commandsFragment.setListener(command -> {
            sendCommand(commandsFragment, command);
        });
        // Add fragment to container
        addFragment(commandsFragment);
    }

    @Override
    public void showCommandQueue(List<Command> commands) {

    }

    @Override
    public void showCommandHistory(List<Command> commands) {

    }

    @Override
    public void showCommandResults(List<Command> commands) {

    }

    @Override
    public void showPlaybackPositions(List<Position> positions) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> deviceReports) {

    }

    @Override
    public void showDeviceTrack(Device device) {

    }

    @Override
    public void showAcDurationReports(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void showAcDurationList(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void showAcDurationSummary(List<AcDurationReport> acDurationReports) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> ignitionDurationReports) {

    }

    @Override
    public void showIgnitionList(List<IgnitionDurationReport> ignitionDurationReports) {

    }

    @Override
    public void showIgnitionSummary(List<IgnitionDurationReport> ignitionDurationReports) {

    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData positions) {
        // The old adapter holds the previous session's location; showPositionAt creates a new one
        // when it is called with refocus off.
        markerAdapter = null; //reset the loc marker adapter
        playbackData = positions;
        // The seek bar range depends on playbackData, so playbackData must be assigned first.
        setupPathSeekBar();
        // Each new history starts at the default speed, so the speed dialog opens at the first
        // step.
        resetAnimationTiming();
        makeViewVisible(totalDistance);
        totalDistance.setText("Total : " + ReportFormats.formatDistanceWithUnit(positions.getDistanceUnit(), positions.getTotalDistanceTravelled(), false));
        animationStarted = false;
        animationPaused = false;
        if (googleMap != null) {
            // clearMap removes live markers and drawn geofences, and the geofences are redrawn at
            // the end. Traffic stays off during playback until onPlaybackEnd restores it.
            clearMap(googleMap);
            googleMap.setTrafficEnabled(false);
            googleMap.setMapType(getMapType());
        }
        // A single position draws no line.
        if (playbackData.getListSize() > 1) {
            double speedLimit = device.getDouble("speedLimit");
            List<PositionsWithTheirSpeed> positionWithSpeed = routeController.splitBySpeed(playbackData.getPositions(), speedLimit);

            List<ExtraPolyline> polylines = new ArrayList<>();
            int greenColor = ContextCompat.getColor(this, R.color.green_dark);
            // With no speed limit set, only the first segment from splitBySpeed is drawn, in
            // green. Otherwise each segment is green within the limit and red above it.
            if (speedLimit == 0.00) {
                List<Position> positions1 = positionWithSpeed.get(0).getPositions();
                polylines.add(createPolyline(positions1, greenColor));
            } else {
                for (PositionsWithTheirSpeed pw : positionWithSpeed) {
                    int colourResId = pw.isWithinSpeedLimit() ? ContextCompat.getColor(this, R.color.green_dark) : ContextCompat.getColor(this, R.color.red);
                    polylines.add(createPolyline(pw.getPositions(), colourResId));
                }
            }
            MapUtils.showElements(new ViewOptionBuilder()
                    .withIsListView(false)
                    .withPolylines(polylines.toArray(new ExtraPolyline[0]))
                    .build(), googleMap, ERTH_MapPerDeviceActivity.this);
        }

        // Start and end markers are added only when the history supplies them.
        if (playbackData.getStartAndEndMarkerOptions() != null) {
            googleMap.addMarker(playbackData.getStartAndEndMarkerOptions().getStartMarkerOptions());
            googleMap.addMarker(playbackData.getStartAndEndMarkerOptions().getEndMarkerOptions());
        }
        if (playbackData.getStoppedMarkerItems() != null) {
            // The stop adapter renders the tagged stop markers; tapping one of its info windows
            // offers sharing or directions for that marker.
            googleMap.setInfoWindowAdapter(new StopInfoWindowAdapter(this));
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                private void shareStopLocation(Marker markerHandle, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    String locationUrl = "http://maps.google.com/maps?daddr=" + markerHandle.getPosition().latitude + "," + markerHandle.getPosition().longitude;
                    shareText(locationUrl, "Stop location");
                }

                private void openStopDirections(Marker markerHandle, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + markerHandle.getPosition().latitude + "," + markerHandle.getPosition().longitude)));
                }

                @Override
                public void onInfoWindowClick(Marker markerHandle) {
                    showDialogWithTwoButtons("Stop Location",
                            "Share stop or get directions",
                            "Share", "Directions",
                            dialog -> shareStopLocation(markerHandle, dialog),
                            dialog -> openStopDirections(markerHandle, dialog));
                }
            });
            for (MarkerItem stoppedMarkerItem : playbackData.getStoppedMarkerItems()) {
                // The tag carries the stop's info window data; onStopMarkerClicked uses it to tell
                // stops apart from other markers.
                googleMap.addMarker(stoppedMarkerItem.getMarkerOptions()).setTag(stoppedMarkerItem.getStopInfoWindowData());
            }
            // This listener replaces any earlier marker click listener for the rest of the
            // playback session.
            googleMap.setOnMarkerClickListener(markerHandle -> {
                return onStopMarkerClicked(markerHandle);

            });
        }

        if (googleMap != null) {
            googleMap.setMapType(getMapType());
            googleMap.setMapStyle(getMapStyleOptions());
        }

        if (EmptyUtils.isNotEmptyCollection(playbackData.getPositions())) {
            BitmapDescriptor iconDescriptor = BitmapUtils.getIconDescriptor(getResources(), R.drawable.ic_navigation_polyline);
            // Direction arrows are drawn on every fourth position, skipping the last two. With 10
            // positions, i runs 0, 4 and 8, and only 0 and 4 pass the check, since 8 is not below
            // 8.
            for (int i = 0; i < playbackData.getPositions().size(); i = i + 4) {
                if (i < playbackData.getPositions().size() - 2) {
                    Position position = playbackData.getPositions().get(i);
                    MarkerOptions markerOptions = PlaybackPresenter.createPositionMarkerOptions(iconDescriptor, position);
                    googleMap.addMarker(markerOptions);
                }
            }
        }

        // The animation button is wired only once history exists, because the runner indexes into
        // playbackData.
        pathAnimationButton.setOnClickListener(this::onPathAnimationClicked);

        // Geofences that were showing before clearMap are drawn again.
        if (hasGeofences() && isOverlaysDrawn()) {
            drawGeofences(googleMap);
        }

    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {

    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {

    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(String title, String msg) {
        showMessageDialog(title, msg);
    }

    @Override
    public void showMessage(String title) {
        showToast(title);
    }

    protected void refreshMapOptions() {
        // Toggles the stored style, then applies it if the map exists; onMapReady applies the same
        // stored style on first load.
        toggleMapStyle();
        if (googleMap != null) {
            googleMap.setMapStyle(getMapStyleOptions());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once any position has been shown, resuming returns the screen to live tracking, ending
        // any playback that was in progress.
        if (lastPosition != null) {
            onPlaybackEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the custom date-time picker come back here and reach onIntervalSelected
        // through the DateTimeIntervalCallback.
        handleDateTimeRangeResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onDestroy() {
        // Pending animation ticks are removed first, so none runs after the presenters are
        // detached.
        stopAnimationCallbacks();
        reportPresenter.detach();
        routeController.cancelRequest();
        mapController.stopTracking();
        commandController.detachView();
        geofenceController.detachView();
        eventController.detachView();
        liveLocationController.detachView();
        playbackController.detachView();
        super.onDestroy();
    }

    /**
     * Leaves playback and restarts live tracking: the animation stops, traffic and map type are
     * restored, lastPosition is cleared, and the controller gets the same setup as in onMapReady.
     */
    @Override
    public void onPlaybackEnd() {
        makeViewGone(pathSpeedButton);
        setPlaybackPlaying(false);
        stopAnimationCallbacks();
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
            googleMap.setMapType(getMapType());
        }
        // Clearing lastPosition also makes the speed dial refuse its actions until a live position
        // arrives.
        lastPosition = null;
        mapController.resetMarkers();
        clearOverlays();
        mapController.setShowCamera(true);
        routeController.cancelRequest();
        mapController.setDrawEnabled(true);
        mapController.setUser(user3);
        mapController.setDevice(device);
        mapController.startTrackingDevice(device.getId());

    }

    @Override
    public void showLiveShare(LiveLocationShareResponse liveLocationShareResponse) {
        shareText(liveLocationShareResponse.getMessage(), liveLocationShareResponse.getTitle());
    }

    private void updateMapTypeButton() {
        // Map type 1 is GoogleMap.MAP_TYPE_NORMAL, so a normal map offers the satellite icon,
        // matching what toggleMapType sets.
        mapTypeButton.setImageResource(getMapType() == 1 ? R.drawable.satellite_map : R.drawable.normal_map);
    }

    private void updateParkingButton() {
        // The icon shows the device's current parking flag; the listener asks to flip it.
        parkingButton.setImageResource(device.getBoolean("parkingMode") ? R.drawable.parking_mode_on : R.drawable.parking_mode_off);
        parkingButton.setOnClickListener(this::onParkingClicked);
    }

    private void updateTrafficButton() {
        // The icon shows what a tap will do, so while traffic is on it shows the "off" icon.
        trafficButton.setImageResource(isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp);
        trafficButton.setOnClickListener(this::onTrafficClicked);
    }

    /**
     * Items are added in the order nearby, call, share, geofence, so the geofence item sits at
     * position 3, which updateGeofenceButton replaces.
     */
    private void setupSpeedDial() {
        speedDial.getMainFab().setSize(FloatingActionButton.SIZE_MINI);
        addSpeedDialItem(R.id.fab_nearby, R.drawable.ic_nearby, R.color.fab_button_background_tint);
        addSpeedDialItem(R.id.fab_call, R.drawable.phone, R.color.fab_button_background_tint);
        addSpeedDialItem(R.id.fab_share, 2131231191, R.color.fab_button_background_tint);
        addSpeedDialItem(R.id.fab_geofence, R.drawable.geofence_on, R.color.white);
        speedDial.setExpansionMode(1);
        speedDial.setOnActionSelectedListener(this::onSpeedDialAction);
    }

    private boolean onSpeedDialAction(SpeedDialActionItem actionItem) {
        // The dial closes before the action runs, so fragments and dialogs open over a collapsed
        // menu.
        speedDial.close();
        handleSpeedDialItem(actionItem);
        return false;
    }


    private void handleSpeedDialItem(SpeedDialActionItem actionItem) {
        String errMsg = "Code not implemented!";
        // Every action, the geofence toggle included, needs a known device position; without one,
        // only a toast is shown.
        if (EmptyUtils.isEmptyObject(lastPosition)) {
            showToast("Device current position not available");
            return;
        }
        switch (actionItem.getId()) {
            case R.id.fab_nearby:
                showNearbyPois();
                break;
            case R.id.fab_call:
                callDeviceContact();
                break;
            case R.id.fab_share:
                // With live sharing enabled, the share item opens the duration list; otherwise it
                // shares a maps link to the last position.
                if (AppConstants.shareLiveLocationIsEnabled()) {
                    showLiveLocationDialog();
                } else {
                    shareCurrentLocation();
                }
                break;
            case R.id.fab_geofence:
                onGeofenceClicked();
                break;
            default:
                showToast(errMsg);
        }
    }

    /**
     * time is the option value from showLiveLocationDialog, in minutes as its labels show (for
     * example, 1440 for one day); the request covers only this device.
     */
    private void sendLiveLocationTime(long time) {
        LiveLocationShareRequest request = new LiveLocationShareRequest();
        request.setDeviceIds(new ArrayList<>());
        request.getDeviceIds().add(device.getId());
        request.setTime(time);
        liveLocationController.shareLocation(request);
    }

    /**
     * Builds a ranged or recurring share from the filter. Start and end become ISO timestamps, the
     * label is sent as the timezone, and the filter's deviceIds carry the chosen weekdays.
     */
    private void sendLiveLocationShare(LiveLocationFilter liveLocationFilter) {
        LiveLocationShareRequest request = new LiveLocationShareRequest();
        request.setDeviceIds(new ArrayList<>());
        request.getDeviceIds().add(device.getId());
        request.setStartTime(DateFormatter.formatIsoTimestamp(liveLocationFilter.getStartTime()));
        request.setExpirationTime(DateFormatter.formatIsoTimestamp(liveLocationFilter.getEndTime()));
        request.setType(liveLocationFilter.getTimeFrameType());
        request.setDays(liveLocationFilter.getDeviceIds());
        request.setTimezone(liveLocationFilter.getLabel());
        liveLocationController.shareLocation(request);
    }

    /**
     * With geofences loaded, the button toggles their overlays; without any, it loads them, and
     * showGeofenceList draws them when they arrive.
     */
    private void onGeofenceClicked() {
        if (hasGeofences()) {
            if (isOverlaysDrawn()) {
                removeOverlays();
            } else {
                drawGeofences(googleMap);
            }
            updateGeofenceButton();
        } else {
            geofenceController.setPastOnly(false);
            geofenceController.setDevice(device);
            geofenceController.loadGeofences();
        }
    }

    private void updateGeofenceButton() {
        // Replaces the fourth speed dial item so that its icon shows what the next tap will do.
        addSpeedDialAction(R.id.fab_geofence, isOverlaysDrawn() ? R.drawable.geofence_off : R.drawable.geofence_on, R.color.white, 3);
    }

    private void shareCurrentLocation() {
        // The check repeats because the live share list calls this later, by which time
        // lastPosition may have been cleared.
        if (lastPosition == null) {
            showToast("Fetch Current Position again!");
            return;
        }
        String locationUrl = "http://maps.google.com/maps?daddr=" + lastPosition.getLatitude() + "," + lastPosition.getLongitude();
        shareText(locationUrl, "Here is my location");
    }

    private void callDeviceContact() {
        // A null contact and an empty contact both lead to the toast.
        if (device.getContact() != null && !device.getContact().isEmpty()) {
            //call device contact
            dialPhoneNumber(device.getContact());
        } else {
            showInfoToast("No Contact Number found!");
        }
    }

    private void showNearbyPois() {
        // Each entry's title becomes the maps search query near the last position in
        // openPoiInMaps.
        NearbyPoiShareFragment poiFragment = NearbyPoiShareFragment.newInstance();
        List<NearByPOIData> nearByPOIData = new ArrayList<>();
        nearByPOIData.add(new NearByPOIData("Petrol Pump", R.drawable.ic_fuel_white));
        nearByPOIData.add(new NearByPOIData("Cng Station", R.drawable.ic_local_gas_station_white_24dp));
        nearByPOIData.add(new NearByPOIData("Charging Station", R.drawable.ic_charging_station));
        nearByPOIData.add(new NearByPOIData("ATM", R.drawable.ic_atm));
        nearByPOIData.add(new NearByPOIData("Parking", R.drawable.ic_parking));
        nearByPOIData.add(new NearByPOIData("Police Station", R.drawable.ic_shield));
        nearByPOIData.add(new NearByPOIData("Hospital", R.drawable.ic_local_hospital_white_24dp));
        nearByPOIData.add(new NearByPOIData("Chemists", R.drawable.ic_chemists));
        nearByPOIData.add(new NearByPOIData("Hotels", R.drawable.ic_hotels));
        nearByPOIData.add(new NearByPOIData("Night Shelters", R.drawable.ic_night_sheltors));
        nearByPOIData.add(new NearByPOIData("Restaurants", R.drawable.ic_restaurants));
        nearByPOIData.add(new NearByPOIData("Tolls", R.drawable.ic_toll_plaza));
        nearByPOIData.add(new NearByPOIData("Mechanics", R.drawable.ic_mechanics));
        nearByPOIData.add(new NearByPOIData("Shopping", R.drawable.ic_shopping));
        poiFragment.setPois(nearByPOIData);
        poiFragment.setMessage("Search nearby " + device.getName());
        poiFragment.setListener(nearByPOIData1 -> openPoiInMaps(poiFragment, nearByPOIData1));
        // Add fragment to container
        addFragment(poiFragment);
    }


    /**
     * Stops live tracking, any pending history request and the animation, and clears markers and
     * overlays. Passing false keeps lastPosition for callers that still need it, as openPoiInMaps
     * does.
     */
    private void clearPlaybackState(boolean removeLastPosition) {
        if (removeLastPosition) {
            lastPosition = null;
        }
        mapController.stopTracking();
        routeController.cancelRequest();
        mapController.resetMarkers();
        clearOverlays();
        stopAnimationCallbacks();
    }

    /**
     * Used once per item during setup; addSpeedDialAction later swaps an item in place by its
     * position.
     */
    private void addSpeedDialItem(int index, int icon, int bg_icon) {
        speedDial.addActionItem(new SpeedDialActionItem
                .Builder(index, icon)
                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), bg_icon, getTheme()))
                .setFabImageTintColor(-1)
                .create());
    }

    private void addSpeedDialAction(int index, int icon, int bg_icon, int position) {
        speedDial.replaceActionItem(new SpeedDialActionItem
                .Builder(index, icon)
                .setFabBackgroundColor(ResourcesCompat.getColor(getResources(), bg_icon, getTheme()))
                .create(), position);
    }

    private void onPathClicked(View view) {
        mapController.setShowCamera(true);
        // Playback is enabled on the route controller before the range is picked; the history then
        // arrives in showPlaybackHistory.
        routeController.setPlaybackEnabled(true);
        showDateRangePicker();
    }

    private void onPathSpeedClicked(View view) {
        showSpeedDialog();
    }

    private void onCurrentClicked(View view) {
        System.out.println("current button clicked");
        // Returning to the live position is handled exactly as ending playback.
        onPlaybackEnd();
    }

    private void onMapTypeClicked(View view) {
        toggleMapType();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onMapStyleClicked(View view) {
        refreshMapOptions();
    }

    private void onFetchCommandsClicked(View view) {
        commandController.loadForDevice(device);
    }

    private void onRadarClicked(View view) {
        // The camera moves to the live position if known, otherwise to the last animated playback
        // position, and does nothing when neither exists.
        mapController.setShowCamera(true);
        if (googleMap != null) {
            LatLng position = null;
            if (lastPosition != null) {
                position = new LatLng(lastPosition.getLatitude(), lastPosition.getLongitude());
                // With the sheet expanded, MapCameraUtils shifts the target vertically to allow
                // for the sheet.
                if (sheetExpanded) {
                    position = MapCameraUtils.offsetLatLngY(googleMap, position);
                }
            } else if (lastAnimatedPosition != null) {
                position = new LatLng(lastAnimatedPosition.getLatitude(), lastAnimatedPosition.getLongitude());
                if (sheetExpanded) {
                    position = MapCameraUtils.offsetLatLngY(googleMap, position);
                }
            } else {
                return;
            }
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(position), 2000, null);
        }
    }

    private void onEventClicked(View view) {
        // The report screen receives the device encoded as JSON with the injected Gson.
        startActivityWithExtras(deviceRepository.toJson(device, Device.class), null, ERTH_ReportActivity.class, false);
    }

    private void onParkingClicked(View view) {
        confirmParkingMode(device.getBoolean("parkingMode"));
    }

    protected void confirmParkingMode(boolean parkingMode) {
        // The dialog offers the opposite of the current state. applyParkingMode sends the negated
        // flag, and showDeviceStatusUpdate later refreshes the icon.
        String option = parkingMode ? "Disable" : "Enable";
        showDialogWithTwoButtons(option + " Parking Mode?",
                "Works only if you are eligible for it.",
                option, "Cancel",
                materialDialog -> applyParkingMode(parkingMode, materialDialog),
                Dialog::dismiss);
    }

    private void onTrafficClicked(View view) {
        // The stored setting is flipped first, so the map and the icon both read the new value.
        setTrafficEnabled(!isTrafficEnabled());
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    private void applyParkingMode(boolean parkingMode, SweetAlertDialog dialog) {
        dialog.dismiss();
        liveLocationController.setDevice(device);
        liveLocationController.setParkingMode(!parkingMode);
    }

    private void sendCommand(CommandsFragment commandsFragment, Command command) {
        // The command is bound to this device before sending, and the fragment is removed without
        // waiting for the result.
        command.setDeviceId(device.getId());
        eventController.setCommand(command);
        eventController.send();
        removeFragment(commandsFragment);
    }

    private void showSpeedDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.erth_dialog_seek_bar, null);
        speedDialogHolder = new DialogRangeBarViewHolder(dialogView);
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setView(dialogView);
        setTextViewValue(speedDialogHolder.getDialogHeader(), "Select speed");
        // The pin index is the stored 1-based speed step minus one, so the dialog reopens at the
        // last confirmed speed.
        speedDialogHolder.getRangeBar().setSeekPinByIndex(speedSeekValue - 1);
        speedDialogHolder.getRangeBar().setOnRangeBarChangeListener(this::onSpeedBarChanged);
        speedDialogHolder.getBtnUpdate().setOnClickListener(view -> confirmSpeed(builder, view));
        builder.show();
    }

    private void confirmSpeed(AlertDialog builder, View view) {
        // The range bar index is 0-based and speed steps are 1-based, so index 2 gives step 3.
        speedSeekValue = selectedSpeedIndex + 1;
        setAnimationSpeed(speedSeekValue);
        builder.dismiss();
    }

    private String buildPositionInfo(Position position) {
        // Returns the marker icon name for this position, which the controller uses to build
        // playback markers.
        return VehicleIconResolver.getMarkerIconName(user3, position, device, true, true);
    }

    @Override
    protected void requestFuelValue(Device device) {
        // The fuel value comes from a summary report, which showSummaryList shows as a toast.
        requestDeviceHistory(device);
    }

    private void stopAnimationCallbacks() {
        // Both stay null until createAnimationRunner runs, so calls from onDestroy or
        // onPlaybackEnd before any playback do nothing.
        if (animationHandler != null && animationRunnable != null) {
            animationHandler.removeCallbacks(animationRunnable);
        }
    }

    private void requestDeviceHistory(Device device) {
        List<Long> idList = new ArrayList<>();
        idList.add(device.getId());
        playbackController.reset();
        playbackController.setDeviceIds(idList);
        playbackController.setTimeZone(DateFormatter.formatIsoTimestamp(getCurrentTime()));
        playbackController.setUnitSystem(DateFormatter.formatIsoTimestamp(getCurrentMinute()));
        playbackController.setSortOrder(null);
        playbackController.setIncludeInactive(false);
        playbackController.loadSummaryReport("application/json");
    }

    /**
     * Fetching Map History
     *
     * @param fromDate Show From Starting Date and Time
     * @param toDate   Show To Ending Date and Time
     */
    private void fetchPlaybackHistory(DateTime fromDate, DateTime toDate) {
        // Clears live tracking, markers and any animation first, then asks for the route; the
        // result comes back through showPlaybackHistory.
        clearPlaybackState(true);
        routeController.loadRouteForDevice(device, fromDate, toDate);
    }

    private void resetAnimationTiming() {
        // Returns to 1800 ms per move and per tick, matching speed step 1.
        animationTime = defaultAnimationTime;
        delayTime = defaultDelayTime;
        speedSeekValue = 1;
    }

    private void onSpeedBarChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue) {
        // Only the right pin is read; it is held until the dialog's update button applies it.
        selectedSpeedIndex = rightPinIndex;
    }

    private boolean onStopMarkerClicked(Marker marker) {
        // Stop markers carry a tag and show their stop info window; untagged markers open a
        // share-or-directions dialog showing their title.
        if (marker.getTag() != null) {
            marker.showInfoWindow();
        } else {
            // Show marker details
            showDialogWithTwoButtons("Use this Location", "" + marker.getTitle(), "Share", "Directions",
                    dialog -> shareVehicleLocation(marker, dialog),
                    dialog -> openVehicleDirections(marker, dialog));
        }
        // Returning true consumes the click, so the map does not also run its default marker
        // handling.
        return true;
    }

    private void shareVehicleLocation(Marker marker, SweetAlertDialog dialog) {
        dialog.dismiss();
        String locationUrl = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
        shareText(locationUrl, "Vehicle location");
    }

    private void openVehicleDirections(Marker marker, SweetAlertDialog dialog) {
        dialog.dismiss();
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude)));
    }

    private void onPathAnimationClicked(View view) {
        // The first tap starts from position 0; later taps toggle pause and resume on the existing
        // runner.
        if (animationStarted) {
            toggleAnimation();
        } else {
            // Draws the first position and builds the runner, which continues from index 1.
            showHistoryPosition(0, true);
            startAnimation();
            pathAnimationButton.setImageResource(R.drawable.pause);
            makeViewVisible(pathSpeedButton);
            makeViewVisible(totalDistance);
        }
    }

    private void pauseAnimation() {
        stopAnimationCallbacks();
        pathAnimationButton.setImageResource(R.drawable.play);
    }

    private void resumeAnimation() {
        mapController.setShowCamera(true);
        // Reposts the current runner after one delay; it continues from animationIndex.
        animationHandler.postDelayed(animationRunnable, delayTime);
        pathAnimationButton.setImageResource(R.drawable.pause);
    }

    private void toggleAnimation() {
        animationPaused = !animationPaused;
        if (animationPaused) {
            pauseAnimation();
        } else {
            resumeAnimation();
        }
    }

    private void setupPathSeekBar() {
        // Seek bar values are position indexes: with 5 positions, the bar runs from 0 to 4.
        pathBoxedVerticalSeekBar.setMax(playbackData.getListSize() - 1);
        pathBoxedVerticalSeekBar.setStep(1);
        pathBoxedVerticalSeekBar.setValue(0);
        pathBoxedVerticalSeekBar.setOnBoxedPointsChangeListener(new BoxedVerticalSeekBar.OnBoxedPointsChangeListener() {
            @Override
            public void onPointsChanged(BoxedVerticalSeekBar boxedPoints, int points) {
            }

            @Override
            public void onStartTrackingTouch(BoxedVerticalSeekBar boxedPoints) {
            }

            @Override
            public void onStopTrackingTouch(BoxedVerticalSeekBar boxedPoints) {
            }

            @Override
            public void onPointSelected(BoxedVerticalSeekBar boxedPoints, int points) {
                // Only a selected point seeks; the dragging callbacks above do nothing.
                seekAnimationTo(points);
            }
        });
    }

    private void seekAnimationTo(int points) {
        // Seeking always leaves the animation paused; the play button then resumes from the chosen
        // point.
        if (!animationPaused) {
            pauseAnimation();
            animationPaused = true;
        }
        // The marker's running move is stopped so that it jumps straight to the chosen position.
        mapController.stopMarkerAnimation();
        showHistoryPosition(points, false);
    }

    private synchronized void startAnimation() {
        // Schedules the first tick after delayTime; from then on the runner reposts itself.
        animationHandler.postDelayed(animationRunnable, delayTime);
    }

    private void setAnimationSpeed(int speedSeek) {
        // Takes 300 ms plus 100 ms off both timings for each step above 1, with an extra 100 ms at
        // step 5. Step 1 gives 1800 ms, 2 gives 1400, 3 gives 1000, 4 gives 600 and 5 gives 100.
        int speedValue = speedSeek - 1;
        Log.i("speedViaSeekBarToUse: ", "" + speedValue);
        int increaseFactor;
        if (speedValue == 4) {
            increaseFactor = (speedValue * 100) + 100;
        } else {
            increaseFactor = (speedValue * 100);
        }

        animationTime = defaultAnimationTime - ((speedStep * speedValue) + increaseFactor);
        delayTime = defaultDelayTime - ((speedStep * speedValue) + increaseFactor);
    }

    private synchronized void createAnimationRunner(boolean icScroll) {
        // Replaces any earlier runner: its pending ticks are removed and a new Handler and
        // Runnable are made, so only one tick chain exists. icScroll is passed on to each marker
        // update.
        stopAnimationCallbacks();
        animationHandler = new Handler();
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick draws the position at animationIndex, advances the index, reposts
                // itself and moves the seek bar. When the index reaches the list size, reposting
                // stops and playback seeks back to the start, paused at position 0.
                if (animationIndex < playbackData.getListSize()) {
                    Log.i("Animation Time: ", "" + animationTime);
                    Log.i("Delay Time: ", "" + delayTime);
                    Position position = playbackData.getPositions().get(animationIndex);
                    // showPositionMarker runs before lastAnimatedPosition is updated, so the
                    // distance it adds is the hop from the previous position.
                    showPositionMarker(icScroll, null, position, null);
                    lastAnimatedPosition = position;
                    animationIndex = animationIndex + 1;
                    animationHandler.postDelayed(this, delayTime);
                    pathBoxedVerticalSeekBar.setValue(animationIndex);
                } else if (animationIndex == playbackData.getListSize()) {
                    seekAnimationTo(0);
                    pathBoxedVerticalSeekBar.setValue(0);
                }
            }
        };
    }

    /**
     * Resets the distance accumulator, so the distance shown counts from this index onward.
     * The runner goes on from the next index.
     */
    private synchronized void showHistoryPosition(int positionIndex, boolean icScroll) {
        // The runner picks up at the following index, so the position drawn here is not drawn
        // twice.
        animationIndex = positionIndex + 1;
        distanceCalculator = new DistanceErrorHandler();
        Position position = playbackData.getPositions().get(positionIndex);
        // Setting lastAnimatedPosition to this same position makes the first distance step zero.
        lastAnimatedPosition = position;
        String icName = buildPositionInfo(position);
        // The first marker is built with full options and kept on the history data; later ticks
        // pass null options.
        playbackData.setFirstHistoryMarkerOption(mapController.buildMarkerOptions(icName, position));
        showPositionMarker(icScroll, playbackData.getFirstHistoryMarkerOption(), position, icName);
        createAnimationRunner(icScroll);
        animationStarted = true;
    }

    /**
     * The controller's own path trail is off, as the route is drawn. Movement instead comes from
     * updatePosition over animationTime. Distance is accumulated from the previous animated
     * position.
     */
    private synchronized void showPositionMarker(boolean ic, MarkerOptions markerOptions, Position position, String icName) {
        // needToRefocus is always true here, so showPositionAt leaves the info window adapter and
        // click listeners untouched during playback.
        showPositionAt("Ping Duration", position, true);
        if (icName == null) {
            icName = buildPositionInfo(position);
        }
        LiveMarkerController markerController = mapController;
        // The trail is switched off before updatePosition, which moves the marker over
        // animationTime ms.
        markerController.animator.drawPath = false;
        markerController.updatePosition(user3, icName, markerOptions, null,
                new LatLng(position.getLatitude(),
                        position.getLongitude()),
                animationTime, ic);
        distanceCalculator.updateOriginalDistance(ReportFormats.getDistanceBetween(lastAnimatedPosition, position, false));
        distance.setText(ReportFormats.formatDistanceWithUnit(playbackData.getDistanceUnit(),
                distanceCalculator.getShowDistance(), true));
    }

    private ExtraPolyline createPolyline(List<Position> positions, int colorCode) {
        return new ExtraPolylineBuilder()
                .setPoints(routeController.toLatLngArray(positions))
                .setStrokeColor(colorCode)
                .setStrokeWidth(dpToPx(3))
                .build();
    }

    private void shareText(String text, String shareVehicleLocation) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, shareVehicleLocation);
        share.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser lets the user pick the sharing app each time; the second parameter becomes the
        // subject line.
        startActivity(Intent.createChooser(share, "Share via"));
    }

    private void showDateRangePicker() {
        IntervalPickerFragment pickerFragment = IntervalPickerFragment.newInstance();
        pickerFragment.setTimeZone(ReportFormats.getUserTimeZone(user3));
        pickerFragment.setIntervalListener(new IntervalPickerFragment.IntervalListener() {
            @Override
            public void onIntervalSelected(CustomDateTimeInterval interval) {
                // A preset interval loads history at once and closes the picker.
                fetchPlaybackHistory(interval.getFrom(), interval.getTo());
                removeFragment(pickerFragment);
            }

            @Override
            public void onCustomIntervalSelected() {
                // the range picked is a playback period, not a live location share chosen before
                liveLocationShare = null;
                // The custom picker opens preset to now minus the configured fetch interval; its
                // result returns through onActivityResult to onIntervalSelected.
                openDateTimeRangePicker(new DateTime().minus(AppConstants.getFetchDevicePositionHistoryInterval()));
                removeFragment(pickerFragment);
            }
        });
        addFragment(pickerFragment);
    }

    private void showLiveLocationDialog() {
        LiveLocationShareFragment locationShareFragment = LiveLocationShareFragment.newInstance();
        List<LiveLocationShareTime> liveLocationShareTimeList = new ArrayList<>();
        // A positive value is a number of minutes sent as it is, 0 shares the current position,
        // and a negative value selects a custom share type.
        liveLocationShareTimeList.add(new LiveLocationShareTime("Current Location", 0));
        liveLocationShareTimeList.add(new LiveLocationShareTime("For 5 Minutes", 5));
        liveLocationShareTimeList.add(new LiveLocationShareTime("For 30 Minutes", 30));
        liveLocationShareTimeList.add(new LiveLocationShareTime("For 1 Hour", 60));
        liveLocationShareTimeList.add(new LiveLocationShareTime("For 1 Day", 1440));
        liveLocationShareTimeList.add(new LiveLocationShareTime("For 7 Days", 10080));
        liveLocationShareTimeList.add(new LiveLocationShareTime("For 6 Months", 259200));
        liveLocationShareTimeList.add(new LiveLocationShareTime("For 1 Year", 518400));
        liveLocationShareTimeList.add(new LiveLocationShareTime("Custom Period", -1));
        liveLocationShareTimeList.add(new LiveLocationShareTime("Recurring", -2));
        liveLocationShareTimeList.add(new LiveLocationShareTime("Recurring with Time", -3));
        locationShareFragment.setOptions(liveLocationShareTimeList);
        locationShareFragment.setMessage("Live location for " + device.getName());
        locationShareFragment.setListener(liveLocationShareTime -> onLiveLocationTimeSelected(locationShareFragment, liveLocationShareTime));
        // Add fragment to container
        addFragment(locationShareFragment);
    }


    private void onLiveLocationTimeSelected(LiveLocationShareFragment locationShareFragment, LiveLocationShareTime liveLocationShareTime) {
        if (liveLocationShareTime.getTime() == 0) {
            shareCurrentLocation();
        } else if (liveLocationShareTime.getTime() < 0) {
            liveLocationShare = new LiveLocationFilter();
            if (liveLocationShareTime.getTime() == -1) {
                liveLocationShare.setTimeFrameType(LIVE_LOCATION_TIME_FRAME_TYPE.PERIOD);
            } else if (liveLocationShareTime.getTime() == -2) {
                liveLocationShare.setTimeFrameType(LIVE_LOCATION_TIME_FRAME_TYPE.RECURRING);
            } else if (liveLocationShareTime.getTime() == -3) {
                liveLocationShare.setTimeFrameType(LIVE_LOCATION_TIME_FRAME_TYPE.RECURRING_WITH_TIME);
            }
            openDefaultDateTimeRangePicker();
        } else {
            sendLiveLocationTime(liveLocationShareTime.getTime());
        }
        // The option fragment is removed on every branch.
        removeFragment(locationShareFragment);
    }

    private void openPoiInMaps(NearbyPoiShareFragment dialogFragment, NearByPOIData nearByPOIData) {
        // Tracking and playback stop, but lastPosition is kept because the maps query is centred
        // on it.
        clearPlaybackState(false);
        String location = "https://www.google.com/maps?ll="
                + lastPosition.getLatitude() + "," + lastPosition.getLongitude()
                + "&q=" + nearByPOIData.getTitle();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
        removeFragment(dialogFragment);
    }

    private void toggleMapType() {
        // Normal and hybrid swap with each other, and any other stored type, such as satellite or
        // terrain, resets to normal. The icon then shows the other choice.
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL || getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
            if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                setMapType(GoogleMap.MAP_TYPE_HYBRID);
                mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
                setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mapTypeButton.setImageResource(R.drawable.satellite_map);
            }
        } else {
            setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        }
        if (googleMap != null) {
            googleMap.setMapType(getMapType());
        }
    }



    private static boolean showMarkerInfo(Marker marker) {
        marker.showInfoWindow();
        // Returning false lets the map run its default marker click handling as well.
        return false;
    }

    private void speakAddress(Position position, View view) {
        try {
            // Reads the position's address aloud, reporting progress to SpeechStatusListener; any
            // exception from the call is caught and ignored.
            Speech.getInstance().say(position.getAddress() + "", new SpeechStatusListener(ERTH_MapPerDeviceActivity.this));
        } catch(Exception  e) {}
    }

    @Override
    public void showPosition(Position position) {

    }

    @Override
    public void showDeviceInfo(Device device) {

    }

    @Override
    public void showPositionAt(String action, Position position, boolean needToRefocus) {
        // With refocus off, installs the distance info window adapter using the phone's location,
        // plus share and directions actions for the vehicle marker; playback calls pass true and
        // skip this.
        if (!needToRefocus) {
            markerAdapter = new DistanceInfoWindowAdapter(ERTH_MapPerDeviceActivity.this, lastLocation, user3);
            googleMap.setInfoWindowAdapter(markerAdapter);

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                private void shareVehicleLocation(Marker markerHandle, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    String locationUrl = "http://maps.google.com/maps?daddr=" + markerHandle.getPosition().latitude + "," + markerHandle.getPosition().longitude;
                    shareText(locationUrl, "Vehicle location");
                }

                private void openVehicleDirections(Marker markerHandle, SweetAlertDialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + markerHandle.getPosition().latitude + "," + markerHandle.getPosition().longitude));
                    startActivity(intent);
                }

                @Override
                public void onInfoWindowClick(Marker markerHandle) {
                    showDialogWithTwoButtons("Vehicle Location",
                            "Share location or get directions",
                            "Share",
                            "Directions",
                            dialog -> shareVehicleLocation(markerHandle, dialog),
                            dialog -> openVehicleDirections(markerHandle, dialog));
                }
            });
            googleMap.setOnMarkerClickListener(marker -> showMarkerInfo(marker));
        }

        // lastPosition is set on every call, which enables the speed dial actions and makes
        // onResume end playback.
        bindPosition(user3, device, action, position, needToRefocus);
        lastPosition = position;
        // The commands button doubles as a lock indicator, driven by the position's blocked flag.
        fetchCommandsButton.setImageResource(position.getBooleanValue("blocked")
                ? R.drawable.lock_white : R.drawable.lock_open_white);

        lastPingAddress.setText(position.getAddress() + "");
        // Only a non-blank address makes a tap on the header speak it; otherwise any earlier
        // listener is removed, so an old address is not spoken.
        if (EmptyUtils.isNotBlank(position.getAddress())) {
            deviceAndAddressInfo.setOnClickListener(view -> speakAddress(position, view));
        } else {
            deviceAndAddressInfo.setOnClickListener(null);
        }

        // Drawn geofences are redrawn after each position update.
        if (hasGeofences() && isOverlaysDrawn()) {
            drawGeofences(googleMap);
        }
    }

}
