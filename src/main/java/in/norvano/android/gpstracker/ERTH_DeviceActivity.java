/*
 * Form for one device. onCreate injects the presenters, user, Gson and app states, parses the
 * intent's device or starts a new Device, fills the category and model spinners and, when editing,
 * the fields. saveDevice validates name and IMEI and writes the form back into that same Device.
 * Id 0 sends it straight through the API service's addDevice on an io thread; any other id goes to
 * DevicePresenter, whose answers arrive through showDeviceTrack, showError and showEmpty. Both
 * paths post a DeviceEvent with OBJECT_OPERATION.EDIT, and the closing alert finishes the screen.
 */
package in.norvano.android.gpstracker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.DeviceComponent;
import app.mvp.view.LiveShareView;
import butterknife.ButterKnife;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceEvent;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import presenter.TrackingPresenter;

/**
 * Creates a device, or edits the device given as "data": name, IMEI, SIM and APN, contacts,
 * remarks, driver, model, category and expiry. A new device is sent with POST devices, an edited
 * one with PUT devices/{id}; either way a DeviceEvent tells the other screens and the screen
 * closes.
 */
public class ERTH_DeviceActivity extends BaseActivity implements LiveShareView {
    Toolbar toolbar;
    EditText txtMobileNumber;
    EditText txtDeviceContact;
    EditText txtVehicleName;
    EditText txtIMEI;
    EditText txtDeviceRemarks;
    EditText txtDriverName;
    EditText txtDeviceSim;
    EditText txtDeviceApn;
    MaterialSpinner spinnerCategory;
    SmartMaterialSpinner<String> spinnerDeviceModel;
    MaterialSpinner spinnerGroup;
    LinearLayout groupLayout;
    LinearLayout chooseManagerLayout;
    TextView textExpirationTime;
    TextView txtManager;
    TextView chooseManagerTextView;
    DatePickerEditText txtExpirationTime;
    Button btnUpdate;
    ImageView barcodeScan;
    ImageView chooseManager;
    ImageView sendSMS;
    ImageView sendCommand;

    public CalendarPresenter calendarPresenter;
    public CommandListPresenter commandListPresenter;
    public NotificationListPresenter notificationListPresenter;
    public AttributePresenter attributePresenter;
    public CommandSendPresenter commandSendPresenter;
    public GroupListPresenter groupListPresenter;
    public DriverListPresenter driverListPresenter;
    public TrackingPresenter trackingPresenter;
    public DevicePresenter devicePresenter;
    public PermissionPresenter permissionPresenter;
    public GeofenceListPresenter geofenceListPresenter;
    public User user;
    public AppStates appStates;
    public Gson repository;

    /**
     * The device shown and saved: saveDevice writes the form into this object, and showDeviceTrack
     * replaces it with the answer.
     */
    private Device device;
    /**
     * Kept in the category spinner's order, so a spinner index is also an index into this list.
     */
    private List<String> categories;
    /**
     * Kept in the model spinner's order, so a selected position reads its name with get.
     */
    private List<String> models;
    /**
     * The pending create call; it stays null unless the create path ran, hence the null check in
     * onDestroy.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_device);
        // Comes after setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceComponent.builder()
                .setAppComponent(appComponent)
                .setAppModule(new NetworkModule())
                .build()
                .inject(this);
        // Must follow inject, which fills the user field.
        sendUserUpdate(appComponent, user);
        // Parsing uses the injected Gson, so injection must come first; with no intent data the
        // device stays null and a new one is made below.
        device = getIntentData() == null ? null : getIntentDataAs(repository, Device.class);
        boolean editing = device != null;
        if (!editing) {
            device = new Device();
        }
        // Editing shows the edit title with the device name as subtitle; creating shows the create
        // title and no subtitle.
        setupToolbar(toolbar, getString(editing ? R.string.erth_edit_device_title : R.string.erth_create_device_title),
                editing ? device.getName() : null, Boolean.TRUE);
        devicePresenter.attachView(this);
        // The date field gets the fragment manager before it is used, for its picker dialog.
        txtExpirationTime.setManager(getSupportFragmentManager());
        // Copied into an ArrayList so indexOf and get work in the spinner's order.
        categories = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.erth_device_categories)));
        spinnerCategory.setItems(categories);
        models = new ArrayList<>();
        List<ModelWithPort> modelWithPorts = AppConstants.getModelWithPortList();
        // A null model list leaves models empty.
        if (modelWithPorts != null) {
            for (ModelWithPort modelWithPort : modelWithPorts) {
                models.add(modelWithPort.getModel());
            }
        }
        // A stored model that is not in the known list goes first so the spinner can still show
        // it; e.g. known [A, B] and stored C give [C, A, B].
        if (!TextUtils.isEmpty(device.getModel()) && !models.contains(device.getModel())) {
            models.add(0, device.getModel());
        }
        spinnerDeviceModel.setItem(models);
        // Groups, managers and scanning have no source on this screen.
        groupLayout.setVisibility(View.GONE);
        chooseManagerLayout.setVisibility(View.GONE);
        barcodeScan.setVisibility(View.GONE);
        sendCommand.setVisibility(View.GONE);
        sendSMS.setOnClickListener(v -> openSms());
        btnUpdate.setOnClickListener(v -> saveDevice());
        // Only an edit fills the fields; a new device starts from an empty form.
        if (editing) {
            showDevice();
        }
    }

    private void showDevice() {
        txtVehicleName.setText(device.getName());
        txtIMEI.setText(device.getUniqueId());
        txtDeviceSim.setText(device.getPhone());
        txtDeviceContact.setText(device.getContact());
        txtDeviceApn.setText(device.getString("apn"));
        txtMobileNumber.setText(device.getString("mobileNumber"));
        txtDeviceRemarks.setText(device.getString("remarks"));
        txtDriverName.setText(device.getString("driverName"));
        // indexOf returns -1 for a category not in the array, and the spinner then keeps its
        // default.
        int category = categories.indexOf(device.getCategory());
        if (category >= 0) {
            spinnerCategory.setSelectedIndex(category);
        }
        int model = models.indexOf(device.getModel());
        if (model >= 0) {
            spinnerDeviceModel.setSelection(model);
        }
        if (device.getExpirationTime() != null) {
            // The stored DateTime becomes a GregorianCalendar for the picker; a null expiry leaves
            // the field empty.
            txtExpirationTime.setDate(device.getExpirationTime().toGregorianCalendar());
        }
    }

    private void openSms() {
        // The SIM field, not the mobile number field, is the SMS target; an empty one warns and
        // opens nothing.
        String number = txtDeviceSim.getText().toString().trim();
        if (number.isEmpty()) {
            showWarningMessage(getString(R.string.erth_device_sim_empty));
            return;
        }
        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to that number.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    /**
     * Name and IMEI are required; the other fields are sent as entered.
     */
    private void saveDevice() {
        String name = txtVehicleName.getText().toString().trim();
        String imei = txtIMEI.getText().toString().trim();
        // Name is checked before IMEI, so with both empty only the name field shows an error.
        if (name.isEmpty()) {
            txtVehicleName.setError(getString(R.string.erth_device_name_empty));
            return;
        }
        if (imei.isEmpty()) {
            txtIMEI.setError(getString(R.string.erth_device_imei_empty));
            return;
        }
        // Only the form's fields are overwritten, so on an edit the id and any values the form
        // does not show stay as parsed.
        device.setName(name);
        device.setUniqueId(imei);
        device.setPhone(txtDeviceSim.getText().toString().trim());
        device.setContact(txtDeviceContact.getText().toString().trim());
        // These four use set with keys, the same keys showDevice reads with getString.
        device.set("apn", txtDeviceApn.getText().toString().trim());
        device.set("mobileNumber", txtMobileNumber.getText().toString().trim());
        device.set("remarks", txtDeviceRemarks.getText().toString().trim());
        device.set("driverName", txtDriverName.getText().toString().trim());
        // Skipped when the category list is empty, so get is never called on it.
        if (!categories.isEmpty()) {
            device.setCategory(categories.get(spinnerCategory.getSelectedIndex()));
        }
        // A negative position means no model is picked, and the device keeps the model it had.
        if (spinnerDeviceModel.getSelectedItemPosition() >= 0 && !models.isEmpty()) {
            device.setModel(models.get(spinnerDeviceModel.getSelectedItemPosition()));
        }
        // The picked date is stored as a DateTime at its milliseconds; an empty picker leaves the
        // old expiry.
        if (txtExpirationTime.getDate() != null) {
            device.setExpirationTime(new DateTime(txtExpirationTime.getDate().getTimeInMillis()));
        }
        // Id 0 takes the create path; any other id is an update through the presenter.
        if (device.getId() == 0) {
            progressDialog.show();
            // The call runs on the io scheduler and delivers on the main thread, where the dialogs
            // and the EventBus post must happen.
            subscription = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent().getApiService()
                    .addDevice(device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(created -> {
                        hideProgressDialog();
                        // The event goes out before the alert, so other screens hear of the new
                        // device even before this one closes.
                        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, created));
                        showAlertDialog(getString(R.string.erth_success), getString(R.string.erth_device_created),
                                dialog -> finish());
                    }, error -> {
                        hideProgressDialog();
                        // On failure the error text is shown and the screen stays open with the
                        // form as entered.
                        showErrorDialog(getString(R.string.erth_failure), error.getMessage());
                    });
        } else {
            // The presenter receives the edited device before refreshDevice sends it.
            devicePresenter.setDevice(device);
            devicePresenter.refreshDevice();
        }
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        // The presenter is disposed on every destroy, on either path.
        devicePresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void showDeviceTrack(Device updated) {
        hideProgressDialog();
        // Keeps the server's answer, so a later save sends that copy.
        device = updated;
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT, updated));
    }

    /**
     * Called after an update with the presenter's success message; closing it closes the screen.
     */
    @Override
    public void showError(String title, String message) {
        hideProgressDialog();
        // Dismissing the alert is what closes the screen.
        showAlertDialog(title, message, dialog -> finish());
    }

    @Override
    public void showDeviceInfo(Device data) {
    }

    @Override
    public void showDeviceSettings(Device data) {
    }

    @Override
    public void showDeviceStatusUpdate(Device data) {
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse data) {
    }

    @Override
    public void showEmpty() {
        // The progress dialog shown here is hidden by the next result callback.
        progressDialog.show();
    }
}
