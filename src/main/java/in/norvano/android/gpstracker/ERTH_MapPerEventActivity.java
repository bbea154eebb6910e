/*
 * Shows one event's position on a Google map as a single clustered marker, with a details bottom
 * sheet, map-type and traffic toggles, and the user's own location. onCreate injects the
 * presenters, attaches this activity to them, decodes a Position and a Device from Gson-encoded
 * intent extras, then requests the map. onMapReady applies the stored style, type and traffic
 * settings and builds the marker from that position. The user's location arrives through the
 * LocationPresenter only after permission is granted, and is passed on to the info window adapter.
 * onStop detaches or cancels every presenter.
 */
package in.norvano.android.gpstracker;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.clustering.ClusterManager;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.DistanceAddressInfoWindowAdapter;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.MyClusterItem;
import in.norvano.android.gpstracker.mvp.model.PlayBackHistoryData;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.Server;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.UserDevicesState;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.ClusterMarkerRenderer;
import in.norvano.android.gpstracker.utils.DateFormatter;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.injection.AppComponent;
import app.injection.MapActivityComponent;

import app.di.UserStateModule;
import app.di.DeviceSearchModule;
import app.di.ReportModule;
import app.di.NetworkModule;
import app.di.RxLocationModule;
import app.di.HistoryModule;
import app.di.TrackingModule;

import com.google.gson.Gson;

import com.google.android.gms.maps.model.Marker;

import presenter.DeviceSearchPresenter;
import presenter.LocationPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;
import presenter.UserStatePresenter;

import app.mvp.view.DeviceView;
import app.mvp.view.LocationView;
import app.mvp.view.PlaybackView;
import app.mvp.view.PositionView;
import app.mvp.view.UserDevicesView;

/**
 * Many of the view callbacks overridden below have empty bodies, so data sent to them is dropped.
 */
public class ERTH_MapPerEventActivity extends MapBottomDetailsActivity implements LocationView, PlaybackView,
        PositionView, UserDevicesView, DeviceView {

    /**
     * Last non-null fix from showLocation. It is also handed to the info window adapter when the
     * markers are first set up, and it may still be null then.
     */
    Location lastLocation;
    @BindView(R.id.backButton)
    FloatingActionButton backButton;
    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;

    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;

    DistanceAddressInfoWindowAdapter infoWindowAdapter;

    @Inject
    public LocationPresenter locationPresenter;

    @Inject
    public PlaybackPresenter dataRefresher;

    @Inject
    public UserStatePresenter dataRequester;

    @Inject
    public DeviceSearchPresenter positionPoller;

    @Inject
    public TrackingPresenter summaryLoader;

    @Inject
    public ReportPresenter commandSender;

    @Inject
    public AppStates appStates;

    @Inject
    public Gson gson;

    @Inject
    public User currentUser;
    /**
     * Guards onLocationGranted so tracking starts only once. It is cleared on denial and in
     * onStop, so the next grant starts tracking again.
     */
    boolean started;
    /**
     * Null until the map callback fires. Each other method that touches it checks for null, except
     * the cluster setup, which only runs from onMapReady with a non-null map.
     */
    private GoogleMap googleMap;
    /**
     * Device and position are decoded in onCreate from the 'ex_data' and 'data' extras. Each is
     * null when its extra is absent, because Gson returns null for null JSON input.
     */
    private Device device;
    private Position position;
    private List<Device> deviceList = new ArrayList<>();

    /**
     * Created anew on each setupClusterMarkers call and installed as the map's camera-idle and
     * marker-click listener.
     */
    private ClusterManager<MyClusterItem> clusterManager;

    /**
     * Cycles normal to hybrid and hybrid to normal; any other stored type, such as satellite or
     * terrain, resets to normal. The icon shows the type the next tap switches to: after switching
     * to hybrid, it shows the normal-map image. The new type is pushed to the map only once the
     * map exists; otherwise onMapReady applies it later.
     */
    private void toggleMapType() {
        int currentType = getMapType();
        if (currentType == GoogleMap.MAP_TYPE_NORMAL || getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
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

    /**
     * Picks the icon from the stored type alone, matching toggleMapType: the satellite image when
     * the type is normal, the normal image for any other type.
     */
    private void updateMapTypeIcon() {
        if (getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mapTypeButton.setImageResource(R.drawable.satellite_map);
        } else {
            mapTypeButton.setImageResource(R.drawable.normal_map);
        }
    }

    @Override
    public void onLocationStart() {
        // Skipped if the map is not ready yet, and onMapReady does not turn the my-location layer
        // on later.
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onLocationDenied() {
        // Reset so that a later grant calls startTracking again instead of being ignored.
        started = false;
        locationPresenter.detach();
    }

    @Override
    public void showDeviceCumPositions(List<DeviceCumPosition> positions) {

    }

    @Override
    public void showSummaryList(List<SummaryReport> summaryReports) {
        // Only the first report is used. An empty result shows a warning instead of the toast.
        if (EmptyUtils.isEmptyCollection(summaryReports)) {
            showWarning("No data found");
            return;
        }
        SummaryReport report = summaryReports.get(0);
        // Formatting takes the injected current user, which must be set before any report arrives;
        // injection in onCreate sets it.
        showToast("Today Fuel: ~ " + ReportFormats.formatVolume(currentUser, report.getSpentFuel(), false));
    }

    @Override
    public void onLocationGranted() {
        // setView and startTracking run only on the first grant after creation, denial or stop.
        // Repeated grants only keep started true.
        if (!started) {
            locationPresenter.setView(this);
            locationPresenter.startTracking();
        }
        started = true;
    }

    @Override
    public void onLocationStop() {
        locationPresenter.detach();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String title, String message) {
        showMessageDialog(title, message);
    }

    @Override
    public void showEmpty() {
        // The progress dialog is shown here and closed by hideProgress.
        progressDialog.show();
    }

    @Override
    public void showPair(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void initMap() {

    }

    @Override
    public void showLocation(Location location) {
        // A null fix keeps the previous lastLocation and only shows a toast.
        if (location != null) {
            lastLocation = location;

            // The adapter exists only after onMapReady. Fixes that arrive earlier stay in
            // lastLocation and are given to the adapter when it is built.
            if (infoWindowAdapter != null) {
                infoWindowAdapter.setLocation(lastLocation);
            }
        } else {
            showToast("Current location not available, enable GPS!");
        }
    }

    protected void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (googleMap != null) {
            // The dp values are converted to pixels. Map padding shifts the map's own controls and
            // camera centre, here 78 dp down from the top.
            googleMap.setPadding(dpToPx(4.0F), dpToPx(78.0F), dpToPx(5.0F), dpToPx(5.0F));
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);

            // Style, type and traffic come from the stored settings, so toggles made before the
            // map was ready still take effect here.
            googleMap.setMapStyle(getMapStyleOptions());
            googleMap.setMapType(getMapType());
            googleMap.setTrafficEnabled(isTrafficEnabled());

            // position was decoded in onCreate before getMapAsync was called, so it is already set
            // here.
            setupClusterMarkers(position);

            setBottomSheetCallback(this.googleMap);
        }
    }

    @Override
    public void showPosition(Position position) {

    }

    @Override
    public void showUserDevices(UserDevicesState userDevices) {

    }

    @Override
    public void showDeviceList(List<Device> deviceList) {

    }

    @Override
    public void showDeviceFilter(List<Device> deviceList) {

    }

    @Override
    public void showDeviceStatus(List<Device> deviceList) {

    }

    @Override
    public void showDeviceGroups(List<Device> deviceList) {

    }

    @Override
    public void showAddress(Address address) {

    }

    @Override
    public void showPlaybackPositions(List<Position> positions) {

    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> positions) {

    }

    @Override
    public void showDeviceSearch(List<Device> deviceList) {

    }

    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> reports) {

    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData historyData) {

    }

    @Override
    public void showIgnitionList(List<IgnitionDurationReport> reports) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> reports) {

    }

    @Override
    public void showIgnitionSummary(List<IgnitionDurationReport> reports) {

    }

    @Override
    public void showServer(Server server) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> reports) {

    }

    @Override
    public void showAcDurationList(List<AcDurationReport> reports) {

    }

    @Override
    public void showAcDurationReports(List<AcDurationReport> reports) {

    }

    @Override
    public void showAcDurationSummary(List<AcDurationReport> reports) {

    }

    @Override
    public void showPositionAt(String time, Position position, boolean isFor2) {

    }

    @Override
    protected void onSheetExpandChanged(boolean isExpanded) {

    }

    @Override
    public void onPlaybackEnd() {

    }

    @Override
    public void setPlaybackPlaying(boolean isPlaying) {

    }

    @Override
    protected void requestFuelValue(Device device) {
        // The fuel value for a device comes from a summary report requested for that device alone.
        requestDeviceHistory(device);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        ERTH_GPSTrackerApplication application = (ERTH_GPSTrackerApplication) getApplication();
        AppComponent appComponent = application.getAppComponent();
        // Injection must finish before the next lines, which read currentUser and the presenters.
        MapActivityComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .rxLocationModule(new RxLocationModule())
                .mapModule(new TrackingModule())
                .gpsModule(new DeviceSearchModule())
                .alertModule(new UserStateModule())
                .deviceModule(new ReportModule())
                .eventModule(new HistoryModule())
                .build().inject(this);

        sendUserUpdate(appComponent, currentUser);
        setUser(currentUser);
        configureBottomSheet(true, 5, 0);
        initPresenters();

        // Both extras are decoded before the map is requested, so onMapReady sees them.
        position = gson.fromJson(getIntent().getStringExtra("data"), Position.class);
        device = gson.fromJson(getIntent().getStringExtra("ex_data"), Device.class);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the map fragment in the layout, no map or markers are ever set up.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this::onMapReady);
        }

        backButton.setOnClickListener(view -> onBackButtonClicked(view));

        updateMapTypeIcon();
        mapTypeButton.setOnClickListener(view -> onMapTypeClicked(view));
        // Also installs the traffic button's click listener, which is not set anywhere else.
        updateTrafficButton();
    }

    @Override
    protected void initBeforeLayout() {
        setLayoutId(R.layout.erth_activity_map_for_events);
    }

    @Override
    protected void onStop() {
        // Every presenter is detached or cancelled and started is cleared, so a later
        // onLocationGranted call restarts location tracking.
        locationPresenter.detach();
        started = false;
        positionPoller.dispose();
        summaryLoader.stopTracking();
        dataRefresher.cancelRequest();
        commandSender.cancelRequest();
        super.onStop();
    }

    private void requestDeviceHistory(Device device) {
        // Builds a one-element id list, for example [42] for device id 42. reset runs before the
        // setters so it does not wipe the values set next.
        List<Long> devices = new ArrayList<>();
        devices.add(device.getId());
        commandSender.reset();
        commandSender.setDeviceIds(devices);
        // setTimeZone and setUnitSystem receive ISO-formatted timestamps of the current time and
        // the current minute.
        commandSender.setTimeZone(DateFormatter.formatIsoTimestamp(getCurrentTime()));
        commandSender.setUnitSystem(DateFormatter.formatIsoTimestamp(getCurrentMinute()));
        commandSender.setSortOrder(null);
        commandSender.setIncludeInactive(false);
        commandSender.loadSummaryReport("application/json");
    }

    private void initPresenters() {
        // locationPresenter is not attached here; onLocationGranted attaches it once permission is
        // given.
        summaryLoader.attachView(this);
        dataRefresher.attachView(this);
        dataRequester.attachView(this);
        positionPoller.attachView(this);
        commandSender.attachView(this);
    }


    private void onBackButtonClicked(View view) {
        finish();
    }

    private void onMapTypeClicked(View view) {
        toggleMapType();
    }

    private void onTrafficClicked(View view) {
        setTrafficEnabled(!isTrafficEnabled());
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isTrafficEnabled());
        }
        updateTrafficButton();
    }

    /**
     * Loads the tapped item's device and position into the bottom sheet under the label 'Idle
     * Time'. Returning false leaves the tap unconsumed, so the map's default marker handling, such
     * as opening the info window, still runs.
     */
    private boolean onClusterItemClicked(MyClusterItem item) {
        bindPosition(currentUser, item.getDevice(), "Idle Time", item.getDevicePosition(), false);
        setMap(googleMap);
        return false;
    }

    /**
     * Closing the info window also hides the bottom sheet.
     */
    private void onMapClicked(Marker marker) {
        hideBottomSheet(googleMap);
    }

    private void updateTrafficButton() {
        // The icon shows the opposite of the current state: the traffic-off image while traffic is
        // on. The listener is replaced on each call, always with the same handler.
        int backgroundRes = isTrafficEnabled() ? R.drawable.ic_traffic_mode_off_24dp : R.drawable.ic_traffic_mode_on_24dp;
        trafficButton.setImageResource(backgroundRes);
        trafficButton.setOnClickListener(view -> onTrafficClicked(view));
    }

    /**
     * Called only from onMapReady, where googleMap is non-null. The cluster manager must be the
     * camera-idle listener so it reclusters on zoom changes, and the marker-click listener so taps
     * reach onClusterItemClicked.
     */
    private void setupClusterMarkers(Position position) {
        clusterManager = new ClusterManager<>(this, googleMap);
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);

        // Renderer for the cluster markers
        ClusterMarkerRenderer markerRenderer = new ClusterMarkerRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(markerRenderer);

        clusterManager.setOnClusterItemClickListener(this::onClusterItemClicked);

        // The adapter is built with whatever lastLocation holds at this point; later fixes reach
        // it through showLocation.
        infoWindowAdapter = new DistanceAddressInfoWindowAdapter(this, lastLocation, currentUser);
        googleMap.setInfoWindowAdapter(infoWindowAdapter);
        googleMap.setOnInfoWindowCloseListener(this::onMapClicked);

        // Add cluster items (markers) to the cluster manager
        boolean isVehicleAdded = false;
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // At most one marker is added, for the event position. With no position, the map keeps its
        // default camera.
        if (position != null) {
            MyClusterItem item = new MyClusterItem(position.getLatitude(), position.getLongitude(), device.getName(), position.getAddress());
            item.setDevice(device);
            item.setDevicePosition(position);
            item.setImageName("flag_green");
            clusterManager.addItem(item);
            bounds.include(item.getPosition());
            isVehicleAdded = true;
        }


        // Cluster the markers
        clusterManager.cluster();
        // Center the camera on the event position
        if (isVehicleAdded && position != null) {
            // Zoom level 15 centres a street-level view on the single marker.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(position.getLatitude(), position.getLongitude()), 15));
        }
    }
}
