/*
 * Shows a searchable device list. DeviceSearchPresenter fills it through the DeviceView methods,
 * and the adapter's row buttons call back through DeviceActionListener. In onCreate, injection
 * comes first; then the owner is taken from the intent, an empty list is shown and the search box
 * is wired. After that the presenter is attached, given its user and user-check flag, and asked to
 * load. Every device-list answer rebuilds the adapter in showDevices, so the adapter field points
 * at the newest list and the filter acts on it. A tap or a row button sends the chosen device to
 * the next screen as Gson data.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.DeviceCollectionComponent;
import app.mvp.view.DeviceView;
import butterknife.ButterKnife;
import in.norvano.android.gpstracker.adapters.DeviceQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import listeners.DeviceActionListener;
import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.DeviceSearchPresenter;
import presenter.PermissionPresenter;

/**
 * Lists devices: all devices the signed-in user may see, or the devices of the user given as
 * "data" (from the user list and user search). The list can be filtered by text; a tap shows the
 * device, and the row buttons open its edit screen or its users.
 */
public class ERTH_DeviceCollectionActivity extends BaseActivity implements DeviceView, DeviceActionListener<Device> {
    RecyclerView recyclerView;
    MaterialSearchView searchView;
    Toolbar toolbar;

    /**
     * Filled by DeviceCollectionComponent.injectCollection in onCreate.
     */
    public AttributePresenter attributePresenter;
    public DeviceSearchPresenter devicePresenter;
    public Gson gson;
    public CommandListPresenter commandPresenter;
    public PermissionPresenter permissionPresenter;
    public AppStates states;
    public User user;

    /**
     * Replaced on every list answer; the search listener reads this field at call time, so it
     * filters the current list.
     */
    DeviceQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection_with_search);
        toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.recyclerView);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        DeviceCollectionComponent.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .build()
                .injectCollection(this);
        sendUserUpdate(appComponent, user);
        // Without intent data there is no owner and the signed-in user's devices are listed; with
        // data, it is decoded as the User whose devices are shown.
        User owner = getIntentData() == null ? null : getIntentDataAs(gson, User.class);
        // The subtitle is the owner's name, or none when the signed-in user's own list is shown.
        setupToolbar(toolbar, getString(R.string.erth_all_devices_title),
                owner == null ? null : owner.getName(), Boolean.TRUE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty adapter is installed before the search listener, so a query typed before the
        // first answer still has an adapter to filter.
        showDevices(new ArrayList<>());
        searchView.setHint(getString(R.string.erth_search_hint_device_end_user));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false reports the query as not consumed by this listener.
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is filtered on every keystroke as well as on submit.
                adapter.filter(newText);
                return false;
            }
        });
        devicePresenter.attachView(this);
        // Without a given owner the signed-in user's privileges decide how wide the list is.
        devicePresenter.setUser(owner == null ? user : owner);
        // The check flag is true only when no owner was given, that is, when the signed-in user is
        // the one listed for.
        devicePresenter.setUserCheck(owner == null);
        // The load comes after attachView and setUser, so the answer has a view to reach.
        devicePresenter.load();
    }

    @Override
    protected void onDestroy() {
        // The counterpart of attachView and load in onCreate.
        devicePresenter.dispose();
        super.onDestroy();
    }

    /**
     * A new adapter is set each time so that the text filter works on the listed devices.
     */
    private void showDevices(List<Device> devices) {
        // Passing this as the DeviceActionListener routes the row buttons to onUpdate and
        // onSecondaryUpdate.
        adapter = new DeviceQuickAdapter(user, devices, this);
        // A tap opens the device screen with the device at that position in devices, sent as Gson
        // data.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivityWithData(gson, devices.get(position), null, ERTH_DeviceShowActivity.class, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDeviceList(List<Device> data) {
        hideProgressDialog();
        // Copied into a new list, so the adapter does not share the presenter's list.
        showDevices(new ArrayList<>(data));
    }

    @Override
    public void showDeviceSearch(List<Device> data) {
        // Search, group, status and filter answers are all shown as the plain list.
        showDeviceList(data);
    }

    @Override
    public void showDeviceGroups(List<Device> data) {
        showDeviceList(data);
    }

    @Override
    public void showDeviceStatus(List<Device> data) {
        showDeviceList(data);
    }

    @Override
    public void showDeviceFilter(List<Device> data) {
        showDeviceList(data);
    }

    @Override
    public void showDevicePositions(List<DeviceCumPosition> data) {
        // Position answers only close the dialog; the list stays unchanged.
        hideProgressDialog();
    }

    @Override
    public void onUpdate(Device device) {
        // The row's update button opens ERTH_DeviceActivity with this device.
        startActivityWithData(gson, device, null, ERTH_DeviceActivity.class, false);
    }

    @Override
    public void onSecondaryUpdate(Device device) {
        // The row's secondary button opens ERTH_UserCollectionActivity with this device as its
        // data.
        startActivityWithData(gson, device, null, ERTH_UserCollectionActivity.class, false);
    }

    @Override
    public void showEmpty() {
        // Only shows the progress dialog; showDeviceList and showDevicePositions hide it.
        progressDialog.show();
    }
}
