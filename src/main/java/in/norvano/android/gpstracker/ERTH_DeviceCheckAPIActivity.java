/*
 * Shows one device's last known position or its command list as text in a single view. Two
 * presenters answer through the PositionView and CommandView methods here. In onCreate, injection
 * comes first, then the device is read from the intent and both presenters are attached and given
 * the user, and only then are the two buttons wired. Each answer overwrites txtResult and closes
 * the progress dialog that showEmpty opened. onDestroy releases both presenters.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.DeviceCheckComponent;
import app.mvp.view.CommandView;
import app.mvp.view.PositionView;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.TrackingPresenter;

/**
 * Checks a device's API answers for administrators: its last position and the commands it can be
 * sent. The device comes as "data" from the device search screen; each answer is shown as text.
 */
public class ERTH_DeviceCheckAPIActivity extends BaseActivity implements PositionView, CommandView {
    Toolbar toolbar;
    /**
     * The one output for both buttons; it shows whichever answer came last.
     */
    TextView txtResult;

    /**
     * Filled by DeviceCheckComponent.inject in onCreate; nothing may read these fields before that
     * call.
     */
    public AppStates appStates;
    public CommandListPresenter commandListPresenter;
    public CommandSendPresenter commandSendPresenter;
    public TrackingPresenter trackingPresenter;
    public DevicePresenter devicePresenter;
    public Gson gson;
    public User user;

    /**
     * The device under check, decoded from the intent once; both button handlers and
     * devicePresenter use this same instance.
     */
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_device_check_api);
        toolbar = findViewById(R.id.toolbar);
        txtResult = findViewById(R.id.txtResult);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Must run before sendUserUpdate and the intent read, because user and gson are only set
        // by injection.
        DeviceCheckComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user);
        // The intent extra is decoded with the injected Gson; the next line reads its name for the
        // toolbar subtitle.
        device = getIntentDataAs(gson, Device.class);
        setupToolbar(toolbar, getString(R.string.erth_device_check_title), device.getName(), Boolean.TRUE);
        // attachView comes before any load, so the answers reach showPosition and showCommands;
        // each presenter is then handed the injected user.
        trackingPresenter.attachView(this);
        trackingPresenter.setUser(user);
        commandListPresenter.attachView(this);
        commandListPresenter.setUser(user);
        devicePresenter.setDevice(device);
        Button btnLastPosition = findViewById(R.id.btnLastPosition);
        // Each tap asks for the last position again; the answer arrives in showPosition or
        // showPositionAt.
        btnLastPosition.setOnClickListener(v -> trackingPresenter.loadLastPosition(device, true));
        Button btnCommands = findViewById(R.id.btnCommands);
        btnCommands.setOnClickListener(v -> commandListPresenter.loadForDevice(device));
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before super.onDestroy, the counterpart of attaching them
        // in onCreate.
        trackingPresenter.stopTracking();
        commandListPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void showPosition(Position position) {
        hideProgressDialog();
        // A null position shows the no-position text instead of coordinates.
        if (position == null) {
            txtResult.setText(getString(R.string.erth_device_no_position));
        } else {
            // The values are passed as latitude, longitude, speed, and the format string's
            // arguments must follow that order.
            txtResult.setText(getString(R.string.erth_device_position_format,
                    position.getLatitude(), position.getLongitude(), position.getSpeed()));
        }
    }

    @Override
    public void showPositionAt(String detail, Position position, boolean test) {
        // The detail text and test flag are dropped; only the position is shown.
        showPosition(position);
    }

    @Override
    public void showCommands(List<Command> commands) {
        hideProgressDialog();
        // One description per line, each ending in a newline: descriptions A and B give A,
        // newline, B, newline.
        StringBuilder text = new StringBuilder();
        for (Command command : commands) {
            text.append(command.getDescription()).append('\n');
        }
        // For an empty list the loop built nothing, so the no-commands text is shown instead.
        txtResult.setText(commands.isEmpty() ? getString(R.string.erth_device_no_commands) : text.toString());
    }

    @Override
    public void showCommandHistory(List<Command> commands) {
        // History, results and queue are all rendered exactly like the plain command list.
        showCommands(commands);
    }

    @Override
    public void showCommandResults(List<Command> commands) {
        showCommands(commands);
    }

    @Override
    public void showCommandQueue(List<Command> commands) {
        showCommands(commands);
    }

    @Override
    public void showEmpty() {
        // Only shows the progress dialog; showPosition and showCommands hide it again.
        progressDialog.show();
    }
}
