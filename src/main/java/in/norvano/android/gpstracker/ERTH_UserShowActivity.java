/*
 * Shows a managed user's details to the injected parentUser and lets them edit or delete that user
 * and attach related records to it. onCreate injects eleven presenters, attaches this activity as
 * the view of each, reads selectedUser from the intent and fills the detail fields. Each search
 * callback, such as showGroups, opens a model fragment of candidate items, points its presenter at
 * selectedUser and loads that user's items. List callbacks such as showGroupList pass items to
 * setupModelFragment, and permission toggles go through permissionPresenter, whose replies select
 * or deselect items. showUserUpdate posts a DELETE UserEvent and closes the screen.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.ManagedUser;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserEvent;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.PermissionListener;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UserPermissions;

import app.injection.AppComponent;
import app.injection.UserShowComponent;
import app.di.AttributeModule;
import app.di.CalendarModule;
import app.di.CommandListModule;
import app.di.CommandSendModule;
import app.di.DeviceSearchModule;
import app.di.DriverListModule;
import app.di.GeofenceListModule;
import app.di.GroupListModule;
import app.di.NetworkModule;
import app.di.PermissionModule;
import app.di.UserListModule;
import app.di.ProfileModule;
import app.mvp.view.AttributeView;
import app.mvp.view.CalendarView;
import app.mvp.view.CommandView;
import app.mvp.view.DeviceView;
import app.mvp.view.DriverListView;
import app.mvp.view.EmptyView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.GroupListView;
import app.mvp.view.PermissionView;
import app.mvp.view.UserListView;
import app.mvp.view.UserView;
import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DeviceSearchPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.PermissionPresenter;
import presenter.UserEditPresenter;
import presenter.UserListPresenter;

import org.apache.commons.beanutils.BeanUtils;
import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import javax.inject.Inject;

import com.google.gson.Gson;

public class ERTH_UserShowActivity extends FragmentHostActivity implements UserView,
        EmptyView, AttributeView, DriverListView, GeofenceListView,
        PermissionListener, PermissionView, CalendarView, CommandView, DeviceView, UserListView,
        GroupListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnEdit)
    CardView btnEdit;
    @BindView(R.id.btnDelete)
    CardView btnDelete;

    @BindView(R.id.textUserLimit)
    TextView textUserLimit;
    @BindView(R.id.textDeviceLimit)
    TextView textDeviceLimit;
    @BindView(R.id.textTotalDevices)
    TextView textTotalDevices;

    @BindView(R.id.txtFirstName)
    TextView txtFirstName;
    @BindView(R.id.txtLastName)
    TextView txtLastName;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtCreation)
    TextView txtCreation;
    @BindView(R.id.txtExpiration)
    TextView txtExpiration;
    @BindView(R.id.txtZoom)
    TextView txtZoom;

    @Inject
    public CommandListPresenter commandPresenter;
    @Inject
    public DeviceSearchPresenter devicePresenter;
    @Inject
    public AttributePresenter attributePresenter;
    @Inject
    public PermissionPresenter permissionPresenter;
    @Inject
    public GroupListPresenter groupPresenter;
    @Inject
    public GeofenceListPresenter geofencePresenter;
    @Inject
    public UserListPresenter userPresenter;
    @Inject
    public DriverListPresenter driverPresenter;
    @Inject
    public CalendarPresenter calendarPresenter;
    @Inject
    public CommandSendPresenter positionPresenter;
    @Inject
    public UserEditPresenter managedUserPresenter;
    /**
     * The injected user owns every model fragment created here and decides delete rights, while
     * selectedUser is the user being shown.
     */
    @Inject
    public User parentUser;
    @Inject
    public AppStates appStates;
    @Inject
    public Gson session;

    /**
     * Read from the intent in onCreate and never reassigned. Every presenter is pointed at it
     * before loading.
     */
    User selectedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.erth_activity_show_user);

        ButterKnife.bind(this);

        setupToolbar(toolbar, "", null, true);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();

        // Must precede attachPresenters, getIntentDataAs(session, ...) and sendUserUpdate, all of
        // which read injected fields.
        UserShowComponent.builder()
                .appComponent(appComponent)
                .userModule(new ProfileModule())
                .networkModule(new NetworkModule())
                .commandModule(new CommandListModule())
                .deviceModule(new DeviceSearchModule())
                .permissionModule(new PermissionModule())
                .networkModule(new NetworkModule())
                .geofenceModule(new GeofenceListModule())
                .groupModule(new GroupListModule())
                .deviceModule(new DeviceSearchModule())
                .attributeModule(new AttributeModule())
                .userListModule(new UserListModule())
                .commandSendModule(new CommandSendModule())
                .calendarModule(new CalendarModule())
                .driverModule(new DriverListModule())
                .build().inject(this);

        sendUserUpdate(appComponent, parentUser);

        attachPresenters();

        // bindUserDetails dereferences selectedUser straight away, so the intent must carry a
        // User, as ERTH_UserSearchActivity's openScreen call supplies.
        selectedUser = getIntentDataAs(session, User.class);

        bindUserDetails();
    }

    @Override
    protected void onStop() {
        // Every presenter is disposed on each stop, while they are attached only in onCreate.
        super.onStop();
        managedUserPresenter.dispose();
        commandPresenter.dispose();
        permissionPresenter.dispose();
        attributePresenter.dispose();
        positionPresenter.dispose();
        permissionPresenter.dispose();
        driverPresenter.dispose();
        geofencePresenter.dispose();
        calendarPresenter.dispose();
        devicePresenter.dispose();
        userPresenter.dispose();
        groupPresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showGroups(List<Group> groups) {
        // An empty candidate list only warns and opens no fragment. Otherwise the fragment is
        // created before the presenter loads items for selectedUser, so modelFragment is already
        // in place for them.
        if (groups.isEmpty()) {
            showWarning("You don't have Groups!");
        } else {
            createModelFragment(parentUser, "Attach Groups", groups);
            groupPresenter.setUser(selectedUser);
            groupPresenter.reload();
        }
    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        // onPermissionAdded and onPermissionRemoved forward the fragment's toggles to
        // permissionPresenter unchanged.
        permissionPresenter.removePermission(permission);
    }

    @Override
    public void showPermission(Permission permission) {
        // Permission replies can arrive when no fragment is open, so both this and
        // showPermissionUpdate check modelFragment first. This one deselects the item by the
        // permission's property id, and showPermissionUpdate selects it.
        if (modelFragment != null) {
            modelFragment.deselectItem(permission.getPropertyId());
        }
    }

    @Override
    public void showEmpty() {
        progressDialog.show();
    }

    @Override
    public void showPair(String category, String message) {
        showErrorDialog(category, message);
    }

    /** Shows the message in a dialog under the category title. */
    public void showInfoMessage(String category, String message) {
        showMessageDialog(category, message);
    }

    @Override
    public void showUserName(String status) {

    }

    @Override
    public void showPermissionName(String name) {

    }

    @Override
    public void showUsers(List<User> users) {
        List<ManagedUser> managedUsers = new ArrayList<>();
        // Each User is copied into a new ManagedUser through BeanUtils.copyProperties. If that call
        // throws IllegalAccessException or InvocationTargetException, the exception is ignored and
        // the ManagedUser is still added.
        for (User user : users) {
            ManagedUser managedUser = new ManagedUser();
            try {
                BeanUtils.copyProperties(managedUser, user);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
            managedUsers.add(managedUser);
        }
        // Like the other list callbacks, this hands the items to setupModelFragment together with
        // the inherited modelFragment and permission.
        setupModelFragment(modelFragment, permission, managedUsers, this);
    }

    @Override
    public void showUserSearch(List<User> users) {

        // Same pattern as showGroups, except that the selected user's items are requested with
        // loadOwnedUsers.
        if (users.isEmpty()) {
            showWarning("You don't have Users!");
        } else {
            createModelFragment(parentUser, "Attach Users", users);
            userPresenter.setUser(selectedUser);
            userPresenter.loadOwnedUsers();
        }
    }

    @Override
    public void showUserList(List<User> users) {

    }

    @Override
    public void showDeviceSearch(List<Device> devices) {
        if (devices.isEmpty()) {
            showWarning("You don't have Devices!");
        } else {
            createModelFragment(parentUser, "Attach Devices", devices);
            devicePresenter.setUser(selectedUser);
            // Each flow sets its presenter's flags before loading: devices use setListMode(false),
            // attributes setAttributesOnly(false), geofences and drivers setPastOnly(false), and
            // commands setCommandsOnly(false).
            devicePresenter.setListMode(false);
            devicePresenter.load();
        }
    }

    @Override
    public void onPermissionAdded(Permission permission) {
        permissionPresenter.attachPermission(permission);
    }

    /**
     * Callbacks from the shared view interfaces that this screen does not use are left empty.
     */
    @Override
    public void showCommands(List<Command> commands) {

    }

    @Override
    public void showDrivers(List<Driver> drivers) {

    }

    @Override
    public void showAttributeValues(List<Attribute> attributes) {
        if (attributes.isEmpty()) {
            showWarning("You don't have Attributes!");
        } else {
            createModelFragment(parentUser, "Attach Attributes", attributes);
            attributePresenter.setUser(selectedUser);
            attributePresenter.setAttributesOnly(false);
            attributePresenter.load();
        }
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        if (geofences.isEmpty()) {
            showWarning("You don't have Geofence!");
        } else {
            createModelFragment(parentUser, "Attach Geofences", geofences);
            geofencePresenter.setPastOnly(false);
            geofencePresenter.setUser(selectedUser);
            geofencePresenter.loadGeofences();
        }
    }

    @Override
    public void showCommandHistory(List<Command> commands) {

    }

    @Override
    public void showUserId(long count) {
        // The count received here is written into textTotalDevices.
        setTextViewValue(textTotalDevices, count);
    }

    @Override
    public void showCalendarEvents(List<Calendar> calendars) {
        // Unlike the other search callbacks, an empty calendar list shows no warning and opens
        // nothing.
        if (calendars.isEmpty()) {

        } else {
            createModelFragment(parentUser, "Attach Calendar", calendars);
            calendarPresenter.setUser(selectedUser);
            calendarPresenter.load();
        }
    }

    @Override
    public void showCommandQueue(List<Command> commands) {
        if (commands.isEmpty()) {
            showWarning("You don't have Commands!");
        } else {
            createModelFragment(parentUser, "Attach Commands", commands);
            commandPresenter.setUser(selectedUser);
            commandPresenter.setCommandsOnly(false);
            commandPresenter.load();
        }
    }

    @Override
    public void showUserFilter(List<User> filters) {

    }

    @Override
    public void showVendorDetails(VendorPublicDetails detail) {
    }

    @Override
    public void showUserDetails(User user) {
    }

    @Override
    public void showUserCreated(User user) {

    }

    @Override
    public void showUserDeleted(User user) {

    }

    @Override
    public void showAttributeTypes(List<Attribute> attribute) {

    }

    @Override
    public void showGroupList(List<Group> groups) {
        setupModelFragment(modelFragment, permission, groups, this);
    }

    @Override
    public void showCalendars(List<Calendar> calendars) {
        setupModelFragment(modelFragment, permission, calendars, this);
    }

    @Override
    public void showDeviceStatus(List<Device> devices) {

    }

    @Override
    public void showUserUpdate(User user) {
        // Reaching this callback counts as a completed delete. The DELETE UserEvent lets
        // ERTH_UserSearchActivity drop this user from its shown list, and then the screen closes.
        EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.DELETE, user));
        showSuccessMessage("User deleted successfully!");
        finish();
    }

    @Override
    public void showDeviceList(List<Device> devices) {
        setupModelFragment(modelFragment, permission, devices, this);
    }

    @Override
    public void showAttributes(List<Attribute> attributes) {
        setupModelFragment(modelFragment, permission, attributes, this);
    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {

    }

    @Override
    public void showDriverSearch(List<Driver> drivers) {
        if (drivers.isEmpty()) {
            showWarning("You don't have Drivers!");
        } else {
            createModelFragment(parentUser, "Attach Drivers", drivers);
            driverPresenter.setUser(selectedUser);
            driverPresenter.setPastOnly(false);
            driverPresenter.loadDrivers();
        }
    }

    @Override
    public void showDeviceFilter(List<Device> users) {

    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {
        setupModelFragment(modelFragment, permission, geofences, this);
    }

    @Override
    public void showCommandResults(List<Command> commands) {
        setupModelFragment(modelFragment, permission, commands, this);
    }

    @Override
    public void showDeviceGroups(List<Device> users) {

    }

    @Override
    public void showDriverList(List<Driver> drivers) {

    }

    @Override
    public void showGeofenceList(List<Geofence> geofences) {

    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> positions) {

    }

    @Override
    public void showAttributeFilter(List<Attribute> filters) {

    }

    @Override
    public void showDriverFilter(List<Driver> drivers) {
        setupModelFragment(modelFragment, permission, drivers, this);
    }

    @Override
    public void showPermissionUpdate(Permission permission) {
        if (modelFragment != null) {
            modelFragment.selectItem(permission.getPropertyId());
        }
    }

    /**
     * Some presenters take the view through setView and others through attachView. Every presenter
     * disposed in onStop is attached here.
     */
    private void attachPresenters() {
        managedUserPresenter.attachView(this);
        commandPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        positionPresenter.attachView(this);
        permissionPresenter.attachView(this);
        attributePresenter.attachView(this);
        driverPresenter.setView(this);
        geofencePresenter.setView(this);
        calendarPresenter.attachView(this);
        devicePresenter.attachView(this);
        userPresenter.attachView(this);
        groupPresenter.setView(this);
    }

    private void onEditClicked(View view) {
        // Opens ERTH_UserActivity for selectedUser; this is the only openScreen call here whose
        // last argument is true.
        openScreen(session, selectedUser, null, ERTH_UserActivity.class, true);
    }

    private void onDeleteConfirmed(SweetAlertDialog dialog) {
        // Runs only after the user confirms the dialog. The presenter is pointed at selectedUser,
        // loadCurrentUser is called, and then the dialog is dismissed.
        managedUserPresenter.setUser(selectedUser);
        managedUserPresenter.loadCurrentUser();
        dialog.dismiss();
    }

    private void onDeleteClicked(View view) {
        showCancelableDialog("Are you sure?", "Can't recover the user.",
                "Delete!", this::onDeleteConfirmed);
    }

    private void updateDeleteVisibility() {
        // && binds tighter than ||, so an admin always sees Delete. Anyone else needs
        // distributor-or-limited rights and a non-readonly account, plus either a non-prepaid
        // account or a selected user whose expiry is set and in the future. Example: a prepaid
        // distributor sees no button for a user who expired yesterday, but does see it for one
        // expiring next month.
        if (UserPermissions.isAdmin(parentUser) ||
                (UserPermissions.isDistributorOrLimited(parentUser) && !parentUser.isReadonly()) &&
                        (!parentUser.isPrepaid() ||
                                (selectedUser.getExpirationTime() != null && selectedUser.getExpirationTime().isAfterNow()))) {
            makeViewVisible(btnDelete);
        } else {
            makeViewGone(btnDelete);
        }
    }

    private void bindUserDetails() {
        // Starts the load for showUserId before the text fields are filled.
        managedUserPresenter.setUser(selectedUser);
        managedUserPresenter.loadUserId();

        // The first-name view is blanked and the whole name goes into txtLastName.
        setTextViewValue(txtFirstName, "");
        setTextViewValue(txtLastName, selectedUser.getName());
        setTextViewValue(txtEmail, selectedUser.getEmail());
        setTextViewValue(txtContact, "Phone: " + selectedUser.getPhone());

        setTextViewValue(textUserLimit, selectedUser.getUserLimit());
        setTextViewValue(textDeviceLimit, selectedUser.getDeviceLimit());
        setTextViewValue(txtZoom, selectedUser.getZoom());

        // Creation and expiry rows are hidden when EmptyUtils reports the time empty. Otherwise
        // ReportFormats formats the time for parentUser.
        if (EmptyUtils.isEmptyObject(selectedUser.getCreationTime())) {
            makeViewGone(txtCreation);
        } else {
            makeViewVisible(txtCreation);
            setTextViewValue(txtCreation, "Creation Time: "
                    + ReportFormats.formatTimeForUser(parentUser, selectedUser.getCreationTime()));
        }

        if (EmptyUtils.isEmptyObject(selectedUser.getExpirationTime())) {
            makeViewGone(txtExpiration);
        } else {
            makeViewVisible(txtExpiration);
            setTextViewValue(txtExpiration, "Expiry: "
                    + ReportFormats.formatTimeForUser(parentUser, selectedUser.getExpirationTime()));
        }

        // Listeners are set only once the fields are bound and selectedUser is known.
        btnEdit.setOnClickListener(this::onEditClicked);
        btnDelete.setOnClickListener(this::onDeleteClicked);

        // Called last because it reads parentUser's rights together with selectedUser's expiry.
        updateDeleteVisibility();
    }
}
