package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceEvent;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.PermissionListener;
import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.injection.AppComponent;
import app.injection.DeviceShowComponent;

import app.di.NetworkModule;
import app.di.CommandListModule;
import app.di.DriverListModule;
import app.di.DeviceModule;
import app.di.GeofenceListModule;
import app.di.PermissionModule;
import app.di.AttributeModule;
import app.di.CommandSendModule;

import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.AttributePresenter;
import presenter.DevicePresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.PermissionPresenter;

import app.mvp.view.AttributeView;
import app.mvp.view.CommandView;
import app.mvp.view.DriverListView;
import app.mvp.view.EmptyView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.LiveShareView;
import app.mvp.view.PermissionView;

/**
 * Shows one device passed in the intent and offers editing, deletion and attaching commands,
 * drivers, geofences and attributes.
 */
public class ERTH_DeviceShowActivity extends FragmentHostActivity implements
        LiveShareView, CommandView, PermissionView,
        AttributeView, EmptyView, DriverListView, GeofenceListView, PermissionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtDeviceContact)
    TextView txtDeviceContact;
    @BindView(R.id.txtDeviceModel)
    TextView txtDeviceModel;
    @BindView(R.id.btnDelete)
    CardView btnDelete;
    @BindView(R.id.btnEdit)
    CardView btnEdit;
    @BindView(R.id.txtZoom)
    TextView txtZoom;
    @BindView(R.id.txtIMEI)
    TextView txtIMEI;
    @BindView(R.id.txtVehicleCategory)
    TextView txtVehicleCategory;
    @BindView(R.id.onlineToggle)
    ImageView onlineToggle;
    @BindView(R.id.lastPingTime)
    TextView lastPingTime;
    @BindView(R.id.userProperties)
    LinearLayout userProperties;
    @BindView(R.id.txtExpiration)
    TextView txtExpiration;
    @BindView(R.id.txtPreExpiration)
    TextView txtPreExpiration;
    @BindView(R.id.txtCreation)
    TextView txtCreation;
    @Inject
    public User user;
    @Inject
    public AppStates appStates;
    @Inject
    public Gson gson;
    @Inject
    public DevicePresenter devicePresenter;
    @Inject
    public CommandSendPresenter liveShareController;
    @Inject
    public CommandListPresenter commandPresenter;
    @Inject
    public PermissionPresenter permissionPresenter;
    @Inject
    public AttributePresenter attributePresenter;
    @Inject
    public DriverListPresenter driverPresenter;
    @Inject
    public GeofenceListPresenter geofencePresenter;
    Device device;

    private void updateDeleteButton() {
        // Because && binds tighter than ||, an admin always sees delete. A distributor or limited
        // user sees it only when neither the user nor the devices are read-only and the user is
        // either not prepaid or passes the expiry check.
        if (UserPermissions.isAdmin(user) ||
                UserPermissions.isDistributorOrLimited(user) &&
                        !user.isDeviceReadonly() &&
                        !user.isReadonly() &&
                        (!user.isPrepaid() || isDeleteRestrictedByExpiry())) {
            makeViewVisible(btnDelete);
        } else {
            makeViewGone(btnDelete);
        }
    }

    /**
     * Each presenter reports back to this activity, so all of them must be attached before any
     * load is started.
     */
    private void attachPresenters() {
        devicePresenter.attachView(this);
        commandPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        liveShareController.attachView(this);
        driverPresenter.setView(this);
        geofencePresenter.setView(this);
    }

    private void openEditDevice(final View btnEdit) {
        startActivityWithData(gson, device, null, ERTH_DeviceActivity.class, true);
    }

    private void confirmDelete(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        // The presenter is given the device right before deleting, so it removes the device this
        // screen currently holds.
        devicePresenter.setDevice(device);
        devicePresenter.deleteDevice();
        dialog.dismiss();
    }

    private void showDeleteDialog(final View btnDelete) {
        showConfirmationDialog(
                "Are you sure?",
                "Can't recover the device.",
                "Delete!",
                dialog -> {
                    confirmDelete(dialog);
                }
        );
    }

    private void bindDevice() {
        setTextViewValue(txtName, device.getName());
        // The IMEI field shows the device identifier.
        setTextViewValue(txtIMEI, device.getUniqueId());
        setTextViewValue(txtDeviceContact, "VTS: " + device.getPhone());
        setTextViewValue(txtDeviceModel, "Model: " + device.getModel());
        setTextViewValue(txtContact, "Contact: " + device.getContact());
        setTextViewValue(txtVehicleCategory, "Category: " + device.getCategory());
        // Only the exact string "online" counts as online. A null status or any other value shows
        // the offline icon.
        final boolean isOnline = device.getStatus() != null && device.getStatus().equals("online");
        onlineToggle.setImageResource(isOnline ? R.drawable.ic_device_online : R.drawable.ic_device_offline);
//        bind creation time
        if (!EmptyUtils.isEmptyObject(device.getCreationTime())) {
            makeViewVisible(txtCreation);
            setTextViewValue(txtCreation, "Creation Time: " + ReportFormats.formatTimeForUser(user, device.getCreationTime()));
        } else {
            makeViewGone(txtCreation);
        }
//        bind expiration time
        if (EmptyUtils.isNotEmptyObject(device.getExpirationTime())) {
            makeViewVisible(txtExpiration);
            setTextViewValue(txtExpiration, "Expiry: " + ReportFormats.formatTimeForUser(user, device.getExpirationTime()));
        } else {
            makeViewGone(txtExpiration);
        }
//        bind pre-expiry time
        if (EmptyUtils.isNotEmptyObject(device.fetchPreExpiryTime())) {
            makeViewVisible(txtPreExpiration);
            setTextViewValue(txtPreExpiration, "Pre Expiry: " + ReportFormats.formatTimeForUser(user, device.fetchPreExpiryTime()));
        } else {
            makeViewGone(txtPreExpiration);
        }
        // With no last update the ping field keeps its layout text; it is not hidden.
        if (device.getLastUpdate() != null) {
            setTextViewValue(lastPingTime, "Last Ping: " + ReportFormats.formatTimeForUser(user, device.getLastUpdate()));
        }
        btnEdit.setOnClickListener(view -> openEditDevice(view));
        btnDelete.setOnClickListener(view -> showDeleteDialog(view));
        // Must run after the device is set, since the prepaid rule reads its expiration time.
        updateDeleteButton();
    }

    private boolean isDeleteRestrictedByExpiry() {
        // With no expiration time this returns false, so a prepaid user cannot delete. The day
        // count comes from AppConstants.
        return device.getExpirationTime() != null && device.getExpirationTime().plusDays(AppConstants.getDeviceDeleteRestrictionDaysForPrepaidUser()).isBeforeNow();
    }

    /**
     * <pre>
     * showDrivers (List<Driver> list) - Methods to show drivers.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDrivers(List<Driver> list) {
    }

    /**
     * <pre>
     * onPermissionRemoved (final Permission permission) - Methods to permissionRemoved.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param permission
     */

    @Override
    public void onPermissionRemoved(final Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    /**
     * <pre>
     * showDeviceInfo ( Device device) - Methods to show device info.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param device
     */

    @Override
    public void showDeviceInfo(final Device device) {
        // Sends a DELETE event so open device lists drop this device, then closes this screen.
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.DELETE, device));
        showSuccessMessage("Device deleted successfully!");
        finish();
    }

    /**
     * <pre>
     * hideProgress ( ) - Methods to hide progress.
     *
     * #### Returns
     * - `void`
     * </pre>
     */

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * <pre>
     * showCommands (List<Command> list) - Methods to show commands.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showCommands(final List<Command> list) {
        // The command, driver, geofence and attribute lists all go to the same model fragment
        // using the current permission.
        setupModelFragment(modelFragment, permission, list, this);
    }

    /**
     * <pre>
     * showPermission (final Permission permission) - Methods to show permission.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param permission
     */

    @Override
    public void showPermission(final Permission permission) {
        if (modelFragment != null) {
            modelFragment.deselectItem(permission.getPropertyId());
        }
    }

    /**
     * <pre>
     * showAttributes (List<Attribute> list) - Methods to show attributes.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showAttributes(List<Attribute> list) {
    }

    /**
     * <pre>
     * onPermissionAdded (final Permission permission) - Methods to permissionAdded.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param permission
     */

    @Override
    public void onPermissionAdded(final Permission permission) {
        permissionPresenter.attachPermission(permission);
    }

    /**
     * <pre>
     * showDeviceSettings ( Device device) - Methods to show device settings.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param device
     */

    @Override
    public void showDeviceSettings(final Device device) {
        this.device = device;
    }

    /**
     * <pre>
     * showDriverList (List<Driver> list) - Methods to show driverList.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDriverList(final List<Driver> list) {
        setupModelFragment(modelFragment, permission, list, this);
    }

    /**
     * <pre>
     * showDeviceTrack (final Device d) - Methods to show deviceTrack.
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param d
     */

    @Override
    public void showDeviceTrack(final Device d) {
        this.device = d;
    }

    /**
     * <pre>
     * showCommandHistory (List<Command> list) - Methods to show commandHistory.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showCommandHistory(List<Command> list) {
    }

    /**
     * <pre>
     * showDeviceStatusUpdate (final Device d) - Methods to show deviceUpdate.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param d
     */

    @Override
    public void showDeviceStatusUpdate(final Device d) {
    }

    /**
     * <pre>
     * showError ( String errorTitle,  String errorMessage) - Methods to show error.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param errorTitle
     * @param errorMessage
     */

    @Override
    public void showError(String errorTitle, final String errorMessage) {
        showMessageDialog(errorTitle, errorMessage);
    }

    /**
     * <pre>
     * showGeofences (List<Geofence> list) - Methods to show geofences.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showGeofences(List<Geofence> list) {
        // The full list opens the picker fragment, then the device's own geofences are loaded so
        // they can be marked as already attached.
        if (list.isEmpty()) {
            showWarningMessage("You don't have Geofence!");
        } else {
            createModelFragment(user, "Attach Geofences", list);
            geofencePresenter.setPastOnly(false);
            geofencePresenter.setDevice(device);
            geofencePresenter.loadGeofences();
        }
    }

    /**
     * <pre>
     * showGeofenceList (List<Geofence> list) - Methods to show geofenceList.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showGeofenceList(final List<Geofence> list) {
        setupModelFragment(modelFragment, permission, list, this);
    }

    /**
     * <pre>
     * showEmpty ( ) - Methods to show empty.
     * #### Returns
     * - `void`
     * </pre>
     */

    @Override
    public void showEmpty() {
        // Named showEmpty, but it shows the progress dialog.
        progressDialog.show();
    }

    /**
     * <pre>
     * showGeofenceSearch (List<Geofence> list) - Methods to show geofenceSearch.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showGeofenceSearch(final List<Geofence> list) {
    }

    /**
     * <pre>
     * showCommandResults (List<Command> list) - Methods to show commandResults.
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showCommandResults(final List<Command> list) {
    }

    /**
     * <pre>
     * showAttributeValues (List<Attribute> list) - Methods to show attributeValues.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showAttributeValues(List<Attribute> list) {
        if (list.isEmpty()) {
            showWarningMessage("You don't have Attributes!");
        } else {
            createModelFragment(user, "Attach Attributes", list);
            attributePresenter.setDevice(device);
            attributePresenter.setAttributesOnly(false);
            attributePresenter.load();
        }
    }

    /**
     * <pre>
     * showAttributeTypes (List<Attribute> list) - Methods to show attributeTypes.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showAttributeTypes(final List<Attribute> list) {
    }

    /**
     * <pre>
     * showAttributeFilter (List<Attribute> list) - Methods to show attributeFilter.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showAttributeFilter(final List<Attribute> list) {
        setupModelFragment(modelFragment, permission, list, this);
    }

    /**
     * <pre>
     * showCommandQueue (List<Command> list) - Methods to show commandQueue.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showCommandQueue(final List<Command> list) {
        if (list.isEmpty()) {
            showWarningMessage("You don't have Commands!");
        } else {
            createModelFragment(user, "Attach Commands", list);
            commandPresenter.setDevice(device);
            commandPresenter.setCommandsOnly(false);
            commandPresenter.load();
        }
    }

    /**
     * <pre>
     * showLiveShare (LiveLocationShareResponse locationSharerResponse) - Methods to show liveShare.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param locationSharerResponse
     */
    @Override
    public void showLiveShare(LiveLocationShareResponse locationSharerResponse) {
    }

    /**
     * <pre>
     * showPermissionUpdate (final Permission permission) - Methods to show permissionUpdate.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param permission
     */

    @Override
    public void showPermissionUpdate(final Permission permission) {
        if (modelFragment != null) {
            modelFragment.selectItem(permission.getPropertyId());
        }
    }

    /**
     * <pre>
     * showDriverSearch (List<Driver> list) - Methods to show driverSearch.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDriverSearch(final List<Driver> list) {
        if (list.isEmpty()) {
            showWarningMessage("You don't have Drivers!");
        } else {
            createModelFragment(user, "Attach Drivers", list);
            driverPresenter.setPastOnly(false);
            driverPresenter.setDevice(device);
            driverPresenter.loadDrivers();
        }
    }

    /**
     * <pre>
     * showGeofenceFilter (List<Geofence> list) - Methods to show geofenceFilter.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showGeofenceFilter(final List<Geofence> list) {
    }

    /**
     * <pre>
     * showPair ( String errorName,  String errorMessage) - Methods to show pair.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param errorName
     * @param errorMessage
     */
    @Override
    public void showPair(String errorName, String errorMessage) {
        showErrorDialog(errorName, errorMessage);
    }

    /**
     * <pre>
     * showDriverFilter (List<Driver> list) - Methods to show driverFilter.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDriverFilter(final List<Driver> list) {
    }

    /**
     * <pre>
     * onCreate ( Bundle savedInstanceState) - Methods to on create.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param savedInstanceState
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_show_device);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "", null, Boolean.TRUE);
//        initialize dependencies
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceShowComponent.builder()
                .setAppComponent(appComponent)
                .setTaskModule(new GeofenceListModule())
                .setMapModule(new CommandListModule())
                .setSettingsModule(new PermissionModule())
                .setListModule(new DriverListModule())
                .setAlertModule(new AttributeModule())
                .setTrackModule(new CommandSendModule())
                .setAppModule(new NetworkModule())
                .setUserModule(new DeviceModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user);
        // The device must be read from the intent before bindDevice, which reads its fields with
        // no null check.
        device = getIntentDataAs(gson, Device.class);
        bindDevice();
        attachPresenters();
        // The user properties section is always hidden on this screen.
        makeViewGone(userProperties);
    }

    /**
     * <pre>
     * onOptionsItemSelected ( MenuItem item) - Methods to on options item selected.
     *
     * #### Returns
     * - `void`
     * </pre>
     *
     * @param item
     */

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return loadAttachList(item.getItemId()) || super.onOptionsItemSelected(item);
        }
    }

    /**
     * The lists that can be attached to the device, offered from the menu the way the documents
     * screen offers its own, to users who can manage.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (UserPermissions.canManage(user)) {
            getMenuInflater().inflate(R.menu.erth_device_show_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads the user's items of the picked kind for this device as owner. Their show method opens
     * the list and loads the device's own to tick them; each tick then attaches or detaches one.
     */
    private boolean loadAttachList(int itemId) {
        permission.setOwnerClass(Device.class);
        permission.setOwnerId(device.getId());
        permissionPresenter.clearPermission();
        if (itemId == R.id.action_geofences) {
            geofencePresenter.setUser(user);
            geofencePresenter.setActive(true);
            geofencePresenter.setPastOnly(true);
            geofencePresenter.loadGeofences();
        } else if (itemId == R.id.action_commands) {
            commandPresenter.setUser(user);
            commandPresenter.setFlag(true);
            commandPresenter.setCommandsOnly(true);
            commandPresenter.load();
        } else if (itemId == R.id.action_drivers) {
            driverPresenter.setUser(user);
            driverPresenter.setActive(true);
            driverPresenter.setPastOnly(true);
            driverPresenter.loadDrivers();
        } else if (itemId == R.id.action_computed_attributes) {
            attributePresenter.setUser(user);
            attributePresenter.setFlagEnabled(true);
            attributePresenter.setAttributesOnly(true);
            attributePresenter.load();
        } else {
            return false;
        }
        return true;
    }

    /**
     * <pre>
     * onStop ( ) - Methods to on stop.
     *
     * #### Returns
     * - `void`
     * </pre>
     */

    @Override
    protected void onStop() {
        super.onStop();
        devicePresenter.dispose();
        commandPresenter.dispose();
        // The permission presenter is reset rather than disposed.
        permissionPresenter.clearPermission();
        attributePresenter.dispose();
        liveShareController.dispose();
        driverPresenter.dispose();
        geofencePresenter.dispose();
    }
    /**
     * Asks for confirmation in a dialog with a "Cancel" button; the callback handles the confirm
     * button.
     */
    private void showConfirmationDialog(String title, String message, String positiveText,
                                        cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener callback) {
        showCancelableDialog(title, message, positiveText, callback);
    }

    /** Permission names are not shown on this screen. */
    @Override
    public void showPermissionName(String permissionName) {
    }
}
