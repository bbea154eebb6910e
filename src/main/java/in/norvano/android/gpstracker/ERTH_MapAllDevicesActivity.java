/*
 * Shows the signed-in user's devices as clustered markers on a Google map, with a bottom sheet for
 * a tapped device. onCreate injects the presenters and attaches this activity to them. resetMap
 * then asks UserStatePresenter to load for user2, and device positions are drawn in
 * showDeviceCumPositions; a list that arrives before onMapReady is held and drawn once the map
 * exists. Map type, style and traffic live as base-class state and are applied to the map whenever
 * it is ready. Geofence overlays, a fuel summary and the phone's location come through further
 * presenters, and onStop stops or cancels each of them.
 */
package in.norvano.android.gpstracker;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.millitrack.earthinfotech.gpstracker.R;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import in.norvano.android.gpstracker.adapters.DistanceAddressInfoWindowAdapter;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.Geofence;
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
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.VehicleIconResolver;
import in.norvano.android.gpstracker.utils.ClusterMarkerRenderer;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.injection.AppComponent;
import app.injection.MapActivityComponent;

import app.di.UserStateModule;
import app.di.DeviceSearchModule;
import app.di.GeofenceListModule;
import app.di.NetworkModule;
import app.di.ReportModule;
import app.di.RxLocationModule;
import app.di.HistoryModule;
import app.di.TrackingModule;

import presenter.DeviceSearchPresenter;
import presenter.GeofenceListPresenter;
import presenter.LocationPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;
import presenter.TrackingPresenter;
import presenter.UserStatePresenter;

import app.mvp.view.DeviceView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.LocationView;
import app.mvp.view.PlaybackView;
import app.mvp.view.PositionView;
import app.mvp.view.UserDevicesView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.gson.Gson;

/**
 * Screen to show all devices on the map.
 */
public class ERTH_MapAllDevicesActivity extends MapBottomDetailsActivity implements
        UserDevicesView,
        PositionView,
        GeofenceListView,
        DeviceView,
        LocationView,
        PlaybackView {

    @BindView(R.id.backButton)
    FloatingActionButton backButton;

    /**
     * Rebuilt by each showDeviceCumPositions call; showLocation pushes new locations into it once
     * it exists.
     */
    DistanceAddressInfoWindowAdapter markerAdapter;
    @BindView(R.id.currentButton)
    FloatingActionButton currentButton;

    @BindView(R.id.mapTypeButton)
    FloatingActionButton mapTypeButton;

    @BindView(R.id.mapStyleButton)
    FloatingActionButton mapStyleButton;

    @BindView(R.id.geofenceButton)
    FloatingActionButton geofenceButton;

    @BindView(R.id.trafficButton)
    FloatingActionButton trafficButton;

    /**
     * Latest location received in showLocation, handed to each new info window adapter.
     */
    Location lastLocation;
    /**
     * True until the first position list is drawn. Only that first list, when it has two or more
     * placed devices, zooms the camera to fit them all.
     */
    boolean shouldFitBounds = true;

    private GoogleMap googleMap;
    /**
     * Last list received while googleMap was null; a later early list replaces an earlier one.
     */
    private List<DeviceCumPosition> pendingDeviceCumPositions;
    @BindView(R.id.recyclerView)
    MultiSnapRecyclerView recyclerView;

    /**
     * Created afresh by every showDeviceCumPositions call and dropped by resetMap; null until
     * positions are first drawn.
     */
    private ClusterManager<MyClusterItem> clusterManager;
    /**
     * historyController is the ReportPresenter used for the fuel summary; geofenceController is a
     * DeviceSearchPresenter reset with the map; reportService is a TrackingPresenter stopped in
     * onStop.
     */
    @Inject
    public ReportPresenter historyController ;
    @Inject
    public DeviceSearchPresenter geofenceController;
    @Inject
    public TrackingPresenter reportService ;
    /**
     * trafficController is the UserStatePresenter that resetMap restarts and loads for user2. The
     * traffic layer itself is handled in onTrafficClick.
     */
    @Inject
    public UserStatePresenter trafficController;
    @Inject
    public GeofenceListPresenter geofenceListPresenter;
    /**
     * playbackService is the LocationPresenter started in onLocationGranted and detached on stop
     * or denial. deviceController is a PlaybackPresenter whose request is cancelled in onStop.
     */
    @Inject
    public LocationPresenter playbackService;
    @Inject
    public PlaybackPresenter deviceController;
    private ArrayList<SummaryReport> summaryReports =new ArrayList<>();
    @Inject
    public AppStates appStates;

    @Inject
    public User user2;
    @Inject
    public Gson appRouter;

    /**
     * Switches between NORMAL and HYBRID, and resets any other stored type to NORMAL. The icon
     * shows the type the next click moves to: HYBRID shows normal_map, NORMAL shows satellite_map.
     * The map changes here only if it is ready; otherwise onMapReady applies the stored type.
     */
    private void toggleMapType() {
        if (this.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                || this.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {

            if (this.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                this.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                this.mapTypeButton.setImageResource(R.drawable.normal_map);
            } else if (this.getMapType() == GoogleMap.MAP_TYPE_HYBRID) {
                this.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                this.mapTypeButton.setImageResource(R.drawable.satellite_map);
            }

        }
        else {
            this.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            this.mapTypeButton.setImageResource(R.drawable.satellite_map);
        }

        if (this.googleMap != null) {
            this.googleMap.setMapType(this.getMapType());
        }
    }

    /**
     * Sets the starting icon by the same rule toggleMapType uses.
     */
    private void updateMapTypeIcon() {
        if (this.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            this.mapTypeButton.setImageResource(R.drawable.satellite_map);
        }
        else {
            this.mapTypeButton.setImageResource(R.drawable.normal_map);
        }
    }

    /**
     * Drops the cluster manager so the next position list builds a fresh one. It also clears the
     * map, resets the device search presenter and restarts the user-state load for user2 with
     * setFullReload(false).
     */
    private void resetMap() {
        if (this.clusterManager != null) {
            this.clusterManager.clearItems();
            this.clusterManager = null;
        }

        this.clearMap(this.googleMap);
        geofenceController.reset();
        trafficController.onStart();
        trafficController.setFullReload(false);
        trafficController.setUserAndLoad(user2);
    }

    /**
     * Asks ReportPresenter for a JSON summary report of this one device. reset() clears earlier
     * settings, then ISO-formatted getCurrentTime() and getCurrentMinute() values go in with no
     * sort order. showSummaryReports toasts the first report's spent fuel.
     */
    private void requestPlaybackHistory(Device device) {
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());
        historyController.reset();
        historyController.setDeviceIds(deviceIds);
        historyController.setTimeZone(
                DateFormatter.formatIsoTimestamp(getCurrentTime()));
        historyController.setUnitSystem(
                DateFormatter.formatIsoTimestamp(getCurrentMinute()));
        historyController.setSortOrder(null);
        historyController.setIncludeInactive(false);
        historyController.loadSummaryReport("application/json");
    }

    /**
     * Loads user2's geofences with setPastOnly(true); onGeofenceClick calls this when no geofences
     * are held yet.
     */
    private void startTracking() {
        geofenceListPresenter.setUser(user2);
        geofenceListPresenter.setPastOnly(true);
        geofenceListPresenter.loadGeofences();
    }

    @Override
    public void showLocation(Location location) {
        // A null location keeps both lastLocation and the adapter at their previous value and only
        // shows a toast.
        if (location != null) {
            this.lastLocation = location;
            if (this.markerAdapter != null) {
                this.markerAdapter.setLocation(this.lastLocation);
            }
        }
        else {
            this.showToast("Current location not available, enable GPS!");
        }
    }

    /**
     * Views are attached before resetMap starts a load, so that load's results have a view to
     * reach.
     */
    private void initControllers() {
        this.reportService.attachView(this);
        this.deviceController.attachView(this);
        this.trafficController.attachView(this);
        this.geofenceListPresenter.setView(this);
        this.geofenceController.attachView(this);
        this.historyController.attachView(this);

        this.resetMap();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * Reloads device positions through resetMap. Because shouldFitBounds is already false by then,
     * only a single placed device recentres the camera.
     */
    private void onCurrentLocationClick(View view) {
        this.resetMap();
    }

    private void onMapTypeClick(View view) {
        this.toggleMapType();
    }

    private void onMapStyleClick(View view) {
        this.refreshMap();
    }

    /**
     * With geofences held, a click toggles their overlays. Without any, it loads them, and
     * showGeofences then draws them.
     */
    private void onGeofenceClick(View view) {
        if (this.hasGeofences()) {
            if (this.isOverlaysDrawn()) {
                this.removeOverlays();
            }
            else {
                this.drawGeofences(this.googleMap);
            }
            this.updateGeofenceButton();
        }
        else {
            this.startTracking();
        }
    }

    private void onTrafficClick(View view) {
        // Flips the stored flag even when the map is missing, so onMapReady later applies the new
        // state.
        this.setTrafficEnabled(!this.isTrafficEnabled());

        if (this.googleMap != null) {
            // apply the traffic state to the map
            this.googleMap.setTrafficEnabled(this.isTrafficEnabled());
        }

        this.updateTrafficButton();
    }

    // when a cluster item is clicked
    private boolean onClusterItemClick(MyClusterItem item) {
        // Fills the bottom sheet with the item's device and position, passing the text "Idle
        // Time". Returning false lets the cluster manager's default marker handling, such as
        // opening the info window, still run.
        this.bindPosition(user2,
                item.getDevice(),
                "Idle Time",
                item.getDevicePosition(), false);
        this.setMap(this.googleMap);

        return false;
    }

    /**
     * Registered as the info-window close listener, so closing a marker's window collapses the
     * bottom sheet.
     */
    private void onMapClick(Marker marker) {
        this.collapseBottomSheet(this.googleMap);
    }

    private void updateGeofenceButton() {
        // The icon shows the action a click would take: geofence_off while overlays are drawn,
        // geofence_on otherwise.
        geofenceButton.setImageResource(this.isOverlaysDrawn() ?
                R.drawable.geofence_off :
                R.drawable.geofence_on);

        this.geofenceButton.setOnClickListener(view -> this.onGeofenceClick(view));
    }

    private void updateTrafficButton() {
        trafficButton.setImageResource(this.isTrafficEnabled() ?
                R.drawable.ic_traffic_mode_off_24dp :
                R.drawable.ic_traffic_mode_on_24dp);

        this.trafficButton.setOnClickListener(view -> this.onTrafficClick(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout extend under the status bar and keeps it stable as system bars show or
        // hide.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();

        // Injection must finish before sendUserUpdate and initControllers, which read user2 and
        // the presenters.
        MapActivityComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .rxLocationModule(new RxLocationModule())
                .mapModule(new TrackingModule())
                .gpsModule(new DeviceSearchModule())
                .eventModule(new HistoryModule())
                .alertModule(new UserStateModule())
                .userModule(new GeofenceListModule())
                .deviceModule(new ReportModule())
                .build()
                .inject(this);

        super.sendUserUpdate(appComponent, user2);

        super.setUser(this.user2);
        super.configureBottomSheet(true, 5, 0);

        this.initControllers();

        // onMapReady runs once the fragment has its map. Until then googleMap is null, so map
        // calls are skipped or held.
        SupportMapFragment f = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map));
        if(f!=null){
            f.getMapAsync(this::onMapReady);
        }

        this.backButton.setOnClickListener(view -> this.onBackClick(view));
        this.currentButton.setOnClickListener(view -> this.onCurrentLocationClick(view));
        this.updateMapTypeIcon();
        this.mapTypeButton.setOnClickListener(view -> this.onMapTypeClick(view));
        this.mapStyleButton.setOnClickListener(view -> this.onMapStyleClick(view));

        // Besides setting icons, these two calls register the traffic and geofence click
        // listeners.
        this.updateTrafficButton();
        this.updateGeofenceButton();
    }

    @Override
    protected void onStop() {
        // Detaches location updates, stops tracking and cancels pending requests on each presenter
        // before the base class stops.
        this.playbackService.detach();
        this.geofenceController.dispose();
        this.reportService.stopTracking();
        this.geofenceListPresenter.dispose();
        this.deviceController.cancelRequest();
        this.historyController.cancelRequest();

        super.onStop();
    }

    @Override
    protected void initBeforeLayout() {
        super.setLayoutId(R.layout.erth_activity_map_all_devices);
    }

    @Override
    protected void requestFuelValue(Device activeDevice) {
        // The base class asks for the active device's fuel value through this hook, and it is
        // answered with a summary report request.
        requestPlaybackHistory(activeDevice);
    }

    protected void refreshMap() {
        this.toggleMapStyle();
        if (this.googleMap != null) {
            this.googleMap.setMapStyle(this.getMapStyleOptions());
        }
    }

    /**
     * Applies everything set while the map was missing (style, type, traffic and the bottom sheet
     * callback), then draws any held position list.
     */
    protected void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (this.googleMap != null) {
            // padding: left, top, right, bottom
            this.googleMap.setPadding(dpToPx(4.0F), dpToPx(78.0F), dpToPx(5.0F), dpToPx(5.0F));

            // enable the map UI controls
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);

            // set the map style on the map
            googleMap.setMapStyle(this.getMapStyleOptions());
            googleMap.setMapType(getMapType());
            googleMap.setTrafficEnabled(isTrafficEnabled());
            this.setBottomSheetCallback(this.googleMap);

            if (this.pendingDeviceCumPositions != null) {
                // The field is cleared before drawing, so each held list is drawn once.
                List<DeviceCumPosition> pending = this.pendingDeviceCumPositions;
                this.pendingDeviceCumPositions = null;
                this.showDeviceCumPositions(pending);
            }
        }
    }

    @Override
    protected void onSheetExpandChanged(boolean expanded) {

    }

    @Override
    public void showPlaybackPositions(List<Position> playbackPositions) {
    }

    @Override
    public void onPlaybackEnd() {
    }

    @Override
    public void showIgnitionSummary(List<IgnitionDurationReport> ignitionReports) {
    }

    @Override
    public void showDeviceList(List<Device> value) {
    }

    @Override
    public void showPosition(Position position) {

    }

    @Override
    public void showDeviceStatus(List<Device> value) {

    }

    @Override
    public void showDeviceReports(List<DeviceBaseReport> value) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showDeviceGroups(List<Device> value) {

    }

    @Override
    public void showDeviceSearch(List<Device> value) {

    }

    @Override
    public void showDeviceFilter(List<Device> value) {

    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> value) {

    }

    @Override
    public void showPositionAt(String address, Position position, boolean value) {

    }

    @Override
    public void showDeviceCumPositions(List<DeviceCumPosition> value) {
        // Positions that arrive before the map is ready are kept and shown from onMapReady.
        if (this.googleMap == null) {
            this.pendingDeviceCumPositions = value;
            return;
        }
        // A new cluster manager is built for each list. Registering it for camera-idle and marker
        // clicks lets it recluster as the camera moves and route marker taps to
        // onClusterItemClick.
        this.clusterManager = new ClusterManager<>(this, this.googleMap);

        // register the cluster manager as map listener
        this.googleMap.setOnCameraIdleListener(this.clusterManager);
        this.googleMap.setOnMarkerClickListener(this.clusterManager);

        ClusterMarkerRenderer clusterMarkerRenderer = new ClusterMarkerRenderer(this, this.googleMap, this.clusterManager);
        this.clusterManager.setRenderer(clusterMarkerRenderer);
        this.clusterManager.setOnClusterItemClickListener(clusterItem -> this.onClusterItemClick(clusterItem));

        // The adapter starts with lastLocation, which may still be null, and user2.
        this.markerAdapter = new DistanceAddressInfoWindowAdapter(this, this.lastLocation, this.user2);
        this.googleMap.setInfoWindowAdapter(this.markerAdapter);
        this.googleMap.setOnInfoWindowCloseListener(this::onMapClick);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int overallCount = 0;
        Position placedPosition = null;

        // Entries without a position are skipped and not counted, so overallCount and
        // placedPosition reflect placed items only.
        for (DeviceCumPosition dcp : value) {
            Position position = dcp.getPosition();
            Device device = dcp.getDevice();
            if (position != null) {

                MyClusterItem item = new MyClusterItem(
                        position.getLatitude(),
                        position.getLongitude(),
                        device.getName(),
                        position.getAddress());

                item.setDevice(device);
                item.setDevicePosition(position);
                item.setCourse((float) position.getCourse());
                item.setImageName(VehicleIconResolver.getMarkerIconName(
                        this.user2,
                        position,
                        device,
                        true,
                        false));

                this.clusterManager.addItem(item);

                builder.include(item.getPosition());

                placedPosition = position;
                overallCount += 1;
            }
        }

        // Markers are rendered here, after all items are added.
        this.clusterManager.cluster();

        // One placed device is centred at zoom 15 on every list. Two or more are fitted to bounds
        // padded by 100 px, but only on the first list. Zero leaves the camera alone, and this
        // count check also keeps builder.build() from running with no points, which
        // LatLngBounds.Builder rejects. Example: 3 entries with one null position give 2 placed
        // items, so the first list animates to their bounds and later lists leave the camera where
        // it is.
        if (overallCount == 1) {
            // With exactly one placed device, the camera centers on that device's position.
            Position position = placedPosition;
            if(position !=null)
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(
                        position.getLatitude(),
                        position.getLongitude()), 15));

        }
        else if (overallCount > 1 && this.shouldFitBounds) {
            LatLngBounds bounds = builder.build();
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }

        this.shouldFitBounds = false;

        // Overlays meant to be visible are drawn again after the markers are placed.
        if (this.hasGeofences() && this.isOverlaysDrawn()) {
            this.drawGeofences(this.googleMap);
        }
    }

    @Override
    public void showPlaybackHistory(PlayBackHistoryData data) {
    }

    @Override
    public void showSummaryReports(List<SummaryReport> value) {
        // Only the first report is read; its spent fuel is formatted by ReportFormats.formatVolume
        // for user2.
        if (EmptyUtils.isEmptyCollection(value)) {
            this.showInfoMessage("No data found");
            return;
        }
        SummaryReport report = value.get(0);
        this.showToast("Today Fuel: ~ " +
                ReportFormats.formatVolume(user2,report.getSpentFuel(),false));
    }

    /**
     * The summary of the devices asked for in requestPlaybackHistory (ReportPresenter with device
     * ids answers here): today's fuel, shown as showSummaryReports shows it.
     */
    @Override
    public void showSummaryList(List<SummaryReport> summaries) {
        showSummaryReports(summaries);
    }

    @Override
    public void showAddress(Address address) {
    }

    @Override
    public void showEmpty() {
        this.progressDialog.show();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showError(String message, String error) {
        this.showErrorDialog(message, error);
    }

    @Override
    public void showGeofences(List<Geofence> value) {
        // An empty list only shows a toast. Otherwise the geofences are stored and drawn, and the
        // button switches to its off icon.
        if (value.isEmpty()) {
            this.showToast("You don't have Geofence!");
        }
        else {
            this.setGeofences(value);
            this.drawGeofences(this.googleMap);

            this.updateGeofenceButton();
        }
    }

    @Override
    public void showGeofenceFilter(List<Geofence> value) {

    }

    @Override
    public void showGeofenceSearch(List<Geofence> value) {

    }

    @Override
    public void showGeofenceList(List<Geofence> value) {

    }

    @Override
    public void onLocationStart() {
        // Turns on the map's my-location layer only when the map already exists.
        if (this.googleMap != null) {
            this.googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onLocationStop() {
        this.playbackService.detach();
    }

    @Override
    public void onLocationDenied() {
        // Clearing isPlaying lets a later grant start LocationPresenter again.
        this.isPlaying = false;
        this.playbackService.detach();
    }

    @Override
    public void setPlaybackPlaying(boolean playing) {

    }

    /**
     * Guards onLocationGranted so that repeated grants start LocationPresenter only once;
     * onLocationDenied clears it.
     */
    boolean isPlaying;
    @Override
    public void onLocationGranted() {
        if (!this.isPlaying) {
            this.playbackService.setView(this);
            this.playbackService.startTracking();
        }
        this.isPlaying = true;
    }

    @Override
    public void showPair(String status, String message) {
        this.showErrorDialog(status, message);
    }

    @Override
    public void initMap() {
    }


    @Override
    public void showUserDeviceReports(List<UserAndDeviceBaseReport> value) {

    }

    @Override
    public void showAcDurationReports(List<AcDurationReport> value) {

    }

    @Override
    public void showAcDurationSummary(List<AcDurationReport> value) {

    }

    @Override
    public void showAcDurationList(List<AcDurationReport> value) {

    }

    @Override
    public void showIgnitionReports(List<IgnitionDurationReport> value) {

    }


    @Override
    public void showIgnitionList(List<IgnitionDurationReport> value) {

    }


    @Override
    public void showServer(Server server) {

    }

    @Override
    public void showUserDevices(UserDevicesState state) {

    }

}
