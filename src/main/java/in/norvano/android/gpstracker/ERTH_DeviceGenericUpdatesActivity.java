/*
 * Lets a user edit one device's generic settings and send them as a single attribute update: name,
 * contact, category, speed limit, driver name, fuel mileage, idle and overstay detect times, and a
 * list of document expiry rows. onCreate injects the presenters, reads the Device and its category
 * list from the injected intent, fills the form from the device's attributes and builds the
 * document list before the adapter wraps it. Pressing Update runs the validator. On success the
 * form becomes a DeviceGenericAttributeUpdates, and a field left empty or zero marks its attribute
 * for removal. The geofence and notification menu actions first make sure the user's calendar
 * events are loaded, holding the requested action in pendingUseCase until showCalendarEvents
 * arrives, then list the items for attaching through the permission presenter.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import in.norvano.android.gpstracker.adapters.DeviceDocumentAttributesAdapter;
import in.norvano.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import in.norvano.android.gpstracker.mvp.model.DocumentExpireAttribute;
import in.norvano.android.gpstracker.mvp.model.DocumentExpireModel;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.KeyName;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.PermissionListener;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UiHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.DeviceGenericUpdatesComponent;

import app.di.CalendarModule;
import app.di.PermissionModule;
import app.di.DeviceModule;
import app.di.NetworkModule;
import app.di.NotificationListModule;
import app.di.GeofenceListModule;

import presenter.CalendarPresenter;
import presenter.DevicePresenter;
import presenter.GeofenceListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;

import app.mvp.view.CalendarView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.LiveShareView;
import app.mvp.view.NotificationListView;
import app.mvp.view.PermissionView;

public class ERTH_DeviceGenericUpdatesActivity extends CommonAttributesActivity implements Validator.ValidationListener, LiveShareView,
        PermissionView, GeofenceListView, PermissionListener, NotificationListView, CalendarView {

    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.editSpeedLimit)
    EditText editSpeedLimit;
    @BindView(R.id.editDriverName)
    EditText editDriverName;
    @BindView(R.id.editMileage)
    EditText editMileage;
    /**
     * The only field the Saripaar validator checks, so an empty vehicle name stops
     * onValidationSucceeded from running and nothing is saved.
     */
    @BindView(R.id.txtName)
    @NotEmpty
    @Order(1)
    EditText txtVehicleName;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textExpirationTime)
    TextView textExpirationTime;
    @BindView(R.id.txtExpirationTime)
    TextView txtExpirationTime;
    @BindView(R.id.spinnerCategory)
    MaterialSpinner spinnerCategory;
    @BindView(R.id.txtDeviceContact)
    EditText txtDeviceContact;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtIdleAlarmTime)
    TextView txtIdleAlarmTime;
    @BindView(R.id.editIdleDetectTime)
    EditText editIdleDetectTime;
    @BindView(R.id.txtOverstayAlarmTime)
    TextView txtOverstayAlarmTime;
    @BindView(R.id.editOverstayDetectTime)
    EditText editOverstayDetectTime;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    public DevicePresenter attributePresenter;
    @Inject
    public PermissionPresenter permissionPresenter;
    @Inject
    public GeofenceListPresenter geofencePresenter;
    @Inject
    public NotificationListPresenter notificationPresenter;
    @Inject
    public CalendarPresenter calendarPresenter;

    @Inject
    public User user;
    Validator validator;
    DeviceDocumentAttributesAdapter attributesAdapter;
    @Inject
    public AppStates appStates;
    @Inject
    public Gson intent;
    /**
     * Comes from the intent extras in onCreate, and every later method reads it without a null
     * check. The spinner listener and initForm write its category in place.
     */
    Device device;
    List<KeyName> categories;

    List<Calendar> calendarList;
    /**
     * Stays null until showCalendarEvents runs. A null map tells onOptionsItemSelected to fetch
     * calendars first, and makes filterGeofences return an empty list.
     */
    LinkedHashMap<Long, Calendar> calendarMap;
    /**
     * Holds the menu action that was requested before calendars loaded. applyCalendarUseCase
     * clears it once the action has run.
     */
    CALENDAR_USE_CASE pendingUseCase;

    /**
     * The same list instance is handed to DeviceDocumentAttributesAdapter, so the rows added in
     * loadDeviceAttributes are the adapter's data. saveAttributes reads them back through the
     * adapter.
     */
    List<DocumentExpireModel> documentExpireList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.erth_activity_device_generic_update);

        // Binding must happen right after setContentView, because the setup calls below touch the
        // bound views.
        ButterKnife.bind(this);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();

        DeviceGenericUpdatesComponent.builder()
                .setAppComponent(appComponent)
                .setDeviceModule(new DeviceModule())
                .setUpdatesModule(new GeofenceListModule())
                .setFeatureModule(new CalendarModule())
                .setRepositoryModule(new NotificationListModule())
                .setInteractorModule(new PermissionModule())
                .setAppModule(new NetworkModule())
                .build()
                .inject(this);

        // Runs after injection because it needs the injected user.
        setupComponent(appComponent, user);

        device = getExtraItem(intent, Device.class);

        setupToolbar(toolbar, "" + device.getName(), null, Boolean.TRUE);

        txtVehicleName.setInputType(InputType.TYPE_CLASS_TEXT);
        // The AllCaps filter upper-cases every character typed into the vehicle name. Existing
        // text set later through setFieldText is not run through the filter.
        txtVehicleName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Falls back to the raw device_category_items resource when the intent carries no list.
        // initForm assumes the result has at least one entry.
        categories = getExtraList(intent, KeyName.class, readRawResource(R.raw.device_category_items));

        for (KeyName category : categories) {
            category.setShowName(localize(category.getName()));
        }

        // Order matters here: presenters must have their views before any load.
        // loadDeviceAttributes must fill documentExpireList before setupRecyclerView wraps it.
        // initForm reads the categories and the device fields set above.
        attachPresenters();
        loadDeviceAttributes();
        setupRecyclerView();

        initForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        // Users who can't manage get no geofence or notification actions, because the menu is
        // never inflated for them.
        if (UserPermissions.canManage(user)) {
            menuInflater.inflate(R.menu.erth_device_generic_edit_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_geofences:
                // When calendars are already cached, the action runs at once. Otherwise it waits
                // for showCalendarEvents, which replays it through pendingUseCase.
                if (calendarMap != null) {
                    applyCalendarUseCase(CALENDAR_USE_CASE.GEO_FENCE);
                } else {
                    requestCalendarUseCase(CALENDAR_USE_CASE.GEO_FENCE);
                }
                return true;
            case R.id.action_notifications:
                if (calendarMap != null) {
                    applyCalendarUseCase(CALENDAR_USE_CASE.NOTIFICATION);
                } else {
                    requestCalendarUseCase(CALENDAR_USE_CASE.NOTIFICATION);
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every presenter is disposed on each stop. Presenters are attached only in onCreate.
        attributePresenter.dispose();
        permissionPresenter.dispose();
        geofencePresenter.dispose();
        notificationPresenter.dispose();
        calendarPresenter.dispose();
    }

    public void showErrorAlert(String title, String errorMessage) {
        // Any error alert closes this screen once the user confirms the dialog.
        showConfirmDialog(title, errorMessage, this::dismissAndFinish);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded() {
        DeviceGenericAttributeUpdates updates = new DeviceGenericAttributeUpdates();

        updates.setName(getTextValue(txtVehicleName));
        updates.setContact(getTextValue(txtDeviceContact));
        updates.setCategory(device.getCategory());

        saveAttributes(updates);
    }

    @Override
    public void showDeviceStatusUpdate(Device device) {

    }

    @Override
    public void showLiveShare(LiveLocationShareResponse shareResponse) {
    }

    @Override
    public void showPermissionUpdate(Permission permission) {
        // Marks the item as selected in the selection list, if one is open, once a permission has
        // been attached.
        if (listFragment != null) listFragment.selectItem(permission.getPropertyId());
    }

    public void showPermissionName(String key, String name) {
        showMessage(key, name);
    }

    public void showProgress() {
        progressDialog.show();
    }

    public void onLoadCompleted() {
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showDeviceInfo(Device device) {

    }

    @Override
    public void showDeviceTrack(Device device) {
    }

    @Override
    public void showDeviceSettings(Device device) {
    }

    @Override
    public void showPermission(Permission permission) {
        if (listFragment != null) listFragment.deselectItem(permission.getPropertyId());
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void showCalendars(List<Calendar> calendars) {

    }

    @Override
    public void showCalendarEvents(List<Calendar> events) {
        // The map is set even when events is empty, so later menu clicks use the empty map and
        // don't fetch calendars again. calendarList is only replaced when there are events.
        calendarMap = new LinkedHashMap<>();

        if (!events.isEmpty()) {
            calendarList = events;

            for (Calendar calendarEvent : events) {
                calendarMap.put(calendarEvent.getId(), calendarEvent);
            }
        }

        // Runs the action the user picked before calendars arrived. Null is ignored inside
        // applyCalendarUseCase.
        applyCalendarUseCase(pendingUseCase);
    }

    @Override
    public void onAttributeDialogDismissed() {

    }

    @Override
    public void showGeofenceSearch(List<Geofence> geofences) {

    }

    @Override
    public void showGeofenceList(List<Geofence> geofences) {
        openAttachList(listFragment, owner, geofences, this);
    }

    @Override
    public void showGeofences(List<Geofence> geofences) {
        // Asks the presenter for the device-scoped geofences only when some exist. The calendar
        // filter applies before they are offered for attaching.
        if (geofences.isEmpty()) {
            showEmptyMessage("You don't have Geofence!");
        } else {
            geofences = filterGeofences(geofences);

            attachItems(user, "Attach Geofences", geofences);

            // Switches the shared presenter from the user-wide, past-only query set in
            // applyCalendarUseCase to a query for this device.
            geofencePresenter.setPastOnly(false);
            geofencePresenter.setDevice(device);
            geofencePresenter.loadGeofences();
        }
    }

    @Override
    public void showGeofenceFilter(List<Geofence> geofences) {

    }

    @Override
    public void showNotifications(List<Notification> notifications) {

    }

    @Override
    public void showNotificationList(List<Notification> notifications) {
        openAttachList(listFragment, owner, notifications, this);
    }

    @Override
    public void showNotificationFilter(List<Notification> notifications) {
        if (notifications.isEmpty()) {
            showEmptyMessage("You don't have Notifications!");
        } else {
            for (Notification notification : notifications) {
                // Each notification's type is turned into a readable, localized name before it is
                // shown in the attach list.
                String showName = UiHelper.getTypeName(notification.getType());

                notification.setShowName(localize(showName));
            }

            // Unlike geofences, notifications whose calendar is unknown are kept, just without a
            // calendar name.
            resolveNotificationCalendars(notifications);

            attachItems(user, "Attach Notifications", notifications);

            notificationPresenter.setDevice(device);
            // Reverses the notificationsOnly flag set in applyCalendarUseCase before the
            // device-scoped load.
            notificationPresenter.setNotificationsOnly(false);
            notificationPresenter.load();
        }
    }

    @Override
    public void showNotificationHistory(List<Notification> notifications) {

    }

    @Override
    public void onPermissionAdded(Permission permission) {
        permissionPresenter.attachPermission(permission);
    }

    @Override
    public void onPermissionRemoved(Permission permission) {
        permissionPresenter.removePermission(permission);
    }

    /**
     * Zero or empty fields are put in the removal list rather than set. An idle or overstay time
     * from 1 to 4 shows an error and returns before updateAttributes, so nothing is sent. For
     * example, idle 3 is rejected, idle 0 removes the attribute, and idle 10 is stored as 10.
     */
    private void saveAttributes(final DeviceGenericAttributeUpdates updates) {
        updates.setId(device.getId());

        double speedLimit = parseDoubleField(editSpeedLimit);

        if (speedLimit == 0) updates.getAttributesToRemove().add("speedLimit");
        else {
            // The form shows the speed in the user's units, so it is converted back before saving,
            // mirroring convertSpeedToUser in loadDeviceAttributes.
            speedLimit = ReportFormats.convertSpeedFromUser(user, speedLimit);

            updates.set("speedLimit", speedLimit);
        }

        String driverName = getTextValue(editDriverName);

        if (driverName.isEmpty()) updates.getAttributesToRemove().add("driverName");
        else updates.set("driverName", driverName);

        double fuelMileage = parseDoubleField(editMileage);

        if (fuelMileage == 0) updates.getAttributesToRemove().add("fuelMileage");
        else updates.set("fuelMileage", fuelMileage);

        int idleDetectTime = getIntValue(editIdleDetectTime);

        if (idleDetectTime == 0) updates.getAttributesToRemove().add("idleDetectTime");
        else {
            // Also rejects negative values, since anything below 5 other than 0 fails this check.
            if (idleDetectTime < 5) {
                showError("Idle Detect Time can't be less than 5 minutes");
                return;
            }

            updates.set("idleDetectTime", idleDetectTime);
        }

        int overstayDetectTime = getIntValue(editOverstayDetectTime);

        if (overstayDetectTime == 0) updates.getAttributesToRemove().add("overstayDetectTime");
        else {
            if (overstayDetectTime < 5) {
                showError("Overstay Detect Time can't be less than 5 minutes");
                return;
            }

            updates.set("overstayDetectTime", overstayDetectTime);
        }

        List<DocumentExpireModel> documentExpires = new ArrayList<>();

        for (int i = 0; i < attributesAdapter.getData().size(); i++) {
            DocumentExpireModel documentExpireModel = attributesAdapter.getData().get(i);
            // Keeps only rows that have both a name and an expiration time, so the blank padding
            // rows are never sent. With 2 complete rows out of 6, the list holds 2.
            if (documentExpireModel.getExpirationTime() != null && documentExpireModel.getName() != null) {
                documentExpires.add(documentExpireModel);
            }
        }

        // When no row is complete, the whole documentExpiryDetails attribute is removed from the
        // device.
        if (documentExpires.isEmpty())
            updates.getAttributesToRemove().add("documentExpiryDetails");
        else {
            DocumentExpireAttribute documentExpireAttribute = new DocumentExpireAttribute();
            documentExpireAttribute.setDocumentExpireList(documentExpires);

            updates.getAttributes().put("documentExpiryDetails", documentExpireAttribute);
        }

        attributePresenter.updateAttributes(updates);
    }

    private void applyCalendarUseCase(CALENDAR_USE_CASE useCase) {
        // Called with a null pendingUseCase when calendars arrive without a pending action. In
        // that case it does nothing.
        if (useCase != null) {
            switch (useCase) {
                case GEO_FENCE:
                    // Clears any earlier permission state before a new list is loaded.
                    permissionPresenter.clearPermission();

                    geofencePresenter.setUser(user);
                    geofencePresenter.setActive(true);
                    // This first load is user-wide and past-only. showGeofences later reloads it
                    // for this device.
                    geofencePresenter.setPastOnly(true);
                    geofencePresenter.loadGeofences();
                    break;

                case NOTIFICATION:
                    permissionPresenter.clearPermission();

                    notificationPresenter.setUser(user);
                    notificationPresenter.setFlagEnabled(true);
                    notificationPresenter.setNotificationsOnly(true);
                    notificationPresenter.load();
                    break;
            }

            pendingUseCase = null;
        }
    }

    private void requestCalendarUseCase(CALENDAR_USE_CASE useCase) {
        // Stored before the load starts, so showCalendarEvents can replay the action once events
        // arrive.
        pendingUseCase = useCase;

        // Resets the presenter so this user-level load starts fresh.
        calendarPresenter.reset();
        calendarPresenter.setUser(user);
        calendarPresenter.loadForUser();
    }

    private void loadDeviceAttributes() {
        DocumentExpireAttribute documentExpireDetailsAttribute = device.getDocumentExpireDetailsAttribute(intent);

        if (EmptyUtils.isNotEmpty(documentExpireDetailsAttribute)) {
            // Saved rows come first. The padding below only adds empty rows after them.
            documentExpireList.addAll(documentExpireDetailsAttribute.getDocumentExpireList());
        }

        // Pad the list with empty rows up to six documents
        if (documentExpireList.size() < 6) {
            // Tops the list up to six rows so the form always shows at least six document slots.
            // Two saved rows get four blank ones; seven saved rows get none.
            int missingCount = 6 - documentExpireList.size();

            for (int i = 0; i < missingCount; i++) {
                documentExpireList.add(new DocumentExpireModel());
            }
        }

        // Each field is filled only when the device has that attribute. Missing attributes leave
        // the field empty, and saveAttributes treats empty as "remove".
        if (device.attributesContainskey("speedLimit")) {
            double speedLimit = device.getDouble("speedLimit");

            editSpeedLimit.setText(ReportFormats.formatDecimal(ReportFormats.convertSpeedToUser(user, speedLimit)));
        }

        if (device.attributesContainskey("fuelMileage")) {
            double fuelMileage = device.getDouble("fuelMileage");

            editMileage.setText(ReportFormats.formatDecimal(fuelMileage));
        }

        if (device.attributesContainskey("idleDetectTime")) {
            int idleDetectTime = device.getInteger("idleDetectTime");

            editIdleDetectTime.setText(idleDetectTime + "");
        }

        if (device.attributesContainskey("overstayDetectTime")) {
            int overstayDetectTime = device.getInteger("overstayDetectTime");

            editOverstayDetectTime.setText(overstayDetectTime + "");
        }

        if (device.attributesContainskey("driverName")) {
            String driverName = device.getString("driverName");

            setFieldText(editDriverName, driverName);
        }
    }


    private void setAttributeOwner() {
        // Ties permission changes made from this screen to this device as owner. It must run after
        // device is loaded.
        owner.setOwnerClass(Device.class);
        owner.setOwnerId(device.getId());
    }

    private void attachPresenters() {
        attributePresenter.attachView(this);
        permissionPresenter.attachView(this);
        // The geofence presenter is attached with setView, while the others use attachView.
        geofencePresenter.setView(this);
        notificationPresenter.attachView(this);
        calendarPresenter.attachView(this);
    }

    private void validateForm(View v) {
        validator.validate();
    }

    private void onCategorySelected(MaterialSpinner spinner, int position, long id, Object item) {
        // The selected KeyName's key is written straight into the device, and
        // onValidationSucceeded later copies it into the update.
        device.setCategory((String) ((KeyName) item).getKey());
    }

    private void dismissAndFinish(SweetAlertDialog dialog) {
        dialog.dismiss();
        finish();
    }

    private void refreshViews() {
        showVehicleName();
        showExpirationTime();
    }

    /**
     * Returns an empty list when calendars were never loaded. Geofences with calendar id 0 pass
     * unchanged, ones with a known calendar get its name, and ones with an unknown calendar are
     * dropped. For example, ids 0, 5 (known) and 9 (unknown) yield the first two.
     */
    private List<Geofence> filterGeofences(List<Geofence> geofences) {
        List<Geofence> geofenceList = new ArrayList<>();

        if (calendarMap != null) {
            for (Geofence geofence : geofences) {
                if (geofence.getCalendarId() != 0L) {
                    if (calendarMap.containsKey(geofence.getCalendarId())) {
                        geofence.setCalendarName(calendarMap.get(geofence.getCalendarId()).getName());
                    } else { // Skip geofences whose calendar is not known
                        continue;
                    }
                }

                geofenceList.add(geofence);
            }
        }

        return geofenceList;
    }

    private void resolveNotificationCalendars(List<Notification> notifications) {
        if (calendarMap != null) {
            for (Notification notification : notifications) {
                if (notification.getCalendarId() != 0L) {
                    if (calendarMap.containsKey(notification.getCalendarId())) {
                        notification.setCalendarName(calendarMap.get(notification.getCalendarId()).getName());
                    }
                }
            }
        }
    }


    private void showExpirationTime() {
        // When there is no expiry time, both the label and the value are hidden, not just emptied.
        if (device.getExpiryTimeIncludingPreExpiry() != null) {
            txtExpirationTime.setVisibility(View.VISIBLE);
            textExpirationTime.setVisibility(View.VISIBLE);

            String expTime = DateFormat
                    .getMediumDateFormat(getApplicationContext())
                    .format(device.getExpiryTimeIncludingPreExpiry().toDate());

            txtExpirationTime.setText(expTime);
        } else {
            txtExpirationTime.setVisibility(View.GONE);
            textExpirationTime.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        attributesAdapter = new DeviceDocumentAttributesAdapter(documentExpireList, getSupportFragmentManager());

        attributesAdapter.openLoadAnimation();

        recyclerView.setAdapter(attributesAdapter);
    }

    private void showVehicleName() {
        // The user's ui.deviceName flag shows or hides the name field and its label together. The
        // text is set even when hidden, so validation still sees the device's name.
        txtVehicleName.setVisibility(user.getBoolean("ui.deviceName") ? View.VISIBLE : View.GONE);
        textName.setVisibility(user.getBoolean("ui.deviceName") ? View.VISIBLE : View.GONE);

        setFieldText(txtVehicleName, device.getName());
        setFieldText(txtDeviceContact, device.getContact());
    }

    private void initForm() {
        validator = new Validator(this);

        validator.setValidationListener(this);

        btnUpdate.setOnClickListener(this::validateForm);

        refreshViews();

        int selectedItem = 0;

        // Defaults to the first category when the device has none or its category is not in the
        // list.
        if (device.getCategory() != null) {
            int itemCount = categories.size();

            for (int index = 0; index < itemCount; index++) {
                if (device.getCategory().equals(categories.get(index).getKey())) {
                    selectedItem = index;
                    break;
                }
            }
        }

        spinnerCategory.setItems(categories);
        spinnerCategory.setSelectedIndex(selectedItem);
        spinnerCategory.setOnItemSelectedListener(this::onCategorySelected);

        KeyName item = categories.get(selectedItem);

        // Writes the shown category back to the device. An unknown or missing category becomes the
        // first item, so the next save stores that item's key.
        device.setCategory((String) item.getKey());

        setAttributeOwner();
    }
    /** Publishes the injected user to the app's preferences; same as sendUserUpdate. */
    private void setupComponent(AppComponent appComponent, User user) {
        sendUserUpdate(appComponent, user);
    }

    /** The item passed in the "data" extra; same as getIntentDataAs. */
    private <T> T getExtraItem(Gson gson, Class<T> cls) {
        return getIntentDataAs(gson, cls);
    }

    /**
     * The list passed in the "ex_data" extra, or the list in fallbackJson when the intent carries
     * none.
     */
    private <T> List<T> getExtraList(Gson gson, Class<T> cls, String fallbackJson) {
        java.lang.reflect.Type listType =
                com.google.gson.reflect.TypeToken.getParameterized(List.class, cls).getType();
        List<T> list = getExtraDataAs(gson, listType);
        return list != null ? list : gson.fromJson(fallbackJson, listType);
    }

    /** Closes the progress dialog; same as hideProgressDialog. */
    private void dismissProgress() {
        hideProgressDialog();
    }

    /** Shows an error toast. */
    public void showError(String message) {
        showErrorMessage(message);
    }

    /** Shows a titled message in a dialog; same as showMessageDialog. */
    public void showMessage(String title, String message) {
        showMessageDialog(title, message);
    }

    /** Nothing on this form is cleared before a load. */
    @Override
    public void showEmpty() {
    }
    /** Opens the attach list for the items; same as showAttachDialog. */
    private void attachItems(User user, String title,
                             List<? extends in.norvano.android.gpstracker.mvp.model.BaseModel> items) {
        showAttachDialog(user, title, items);
    }

    /** Shows the name of an attached permission in a toast. */
    @Override
    public void showPermissionName(String name) {
        showMessage(name);
    }
}
