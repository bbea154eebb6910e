/*
 * Shows the shift transactions of the user's devices as plain text in one TextView. onCreate finds
 * the views, fills presenter, user, Gson and app states through DeviceShiftComponent, gives the
 * presenter this view and the user, and asks for the shifts once; onDestroy disposes the
 * presenter. Every list callback renders through showShifts, which rebuilds the whole text each
 * time.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.DeviceShiftComponent;
import app.mvp.view.DeviceShiftView;
import in.norvano.android.gpstracker.mvp.model.DeviceShift;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.DeviceShiftPresenter;

/**
 * Lists the shift transactions of the user's devices: each line names the device, its IMEI and
 * the time it moved between users.
 */
public class DeviceShiftActivity extends BaseActivity implements DeviceShiftView {
    Toolbar toolbar;
    TextView txtShifts;

    public DeviceShiftPresenter presenter;
    public User user;
    public Gson repository;
    public AppStates appStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_device_shifts);
        toolbar = findViewById(R.id.toolbar);
        txtShifts = findViewById(R.id.txtShifts);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceShiftComponent.builder()
                .setAppComponent(appComponent)
                .setAppModule(new NetworkModule())
                .build()
                .inject(this);
        // Runs after inject, which sets the user field.
        sendUserUpdate(appComponent, user);
        setupToolbar(toolbar, getString(R.string.erth_device_shifts_title), null, Boolean.TRUE);
        // View and user are set before loadShifts so its answer has a view and a user to work
        // with.
        presenter.setView(this);
        presenter.setUser(user);
        presenter.loadShifts();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, and only here, so the single load from onCreate lives
        // as long as the screen.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void showShifts(List<DeviceShift> data) {
        // One line per shift: name, IMEI in brackets, then two spaces and the time when present;
        // e.g. name Truck, IMEI 123 and no time give "Truck (123)" and a newline.
        StringBuilder text = new StringBuilder();
        for (DeviceShift shift : data) {
            text.append(shift.getDeviceName()).append(" (").append(shift.getDeviceUniqueId()).append(")");
            if (shift.getTransactionTime() != null) {
                text.append("  ").append(shift.getTransactionTime());
            }
            text.append('\n');
        }
        // An empty list shows the no-shifts string instead of blank text.
        txtShifts.setText(data.isEmpty() ? getString(R.string.erth_no_device_shifts) : text.toString());
    }

    @Override
    public void showShiftList(List<DeviceShift> data) {
        showShifts(data);
    }

    @Override
    public void showShiftDetails(List<DeviceShift> data) {
        showShifts(data);
    }

    @Override
    public void showShiftHistory(List<DeviceShift> data) {
        showShifts(data);
    }

    @Override
    public void showEmpty() {
        // Shows the progress dialog; the text is left as it was.
        progressDialog.show();
    }

    @Override
    public void showPair(String title, String message) {
        // Title and message go straight to an error dialog.
        showErrorDialog(title, message);
    }
}
