/*
 * Takes a list of device ids from the intent, fetches those devices once through the API service
 * and shows them in a filterable list. onCreate injects the fields, installs an empty adapter and
 * the search listener, and calls loadDevices only when ids are present. The request runs on the io
 * scheduler. Its answer reaches showDevices on the main thread, and showDevices swaps in a new
 * adapter. The single subscription is kept so onDestroy can dispose it. On an error the progress
 * dialog closes and the error message is shown.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.DeviceExpiredComponent;
import butterknife.ButterKnife;
import in.norvano.android.gpstracker.adapters.DeviceExpireAdapter;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the devices that have expired or are about to expire. The Dashboard passes their ids as
 * "data"; the devices are fetched by those ids (GET devices) and can be filtered by name.
 */
public class ERTH_DeviceExpiredOrToExpireActivity extends BaseActivity {
    RecyclerView recyclerView;
    MaterialSearchView searchView;
    Toolbar toolbar;

    public Gson gson;
    public AppStates appStates;
    public User user;

    DeviceExpireAdapter adapter;
    /**
     * The one request started by loadDevices; it stays null when no ids were passed, which
     * onDestroy checks.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection_with_search);
        ButterKnife.bind(this);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection fills gson, appStates and user, which every later step reads.
        DeviceExpiredComponent.builder()
                .setAppComponent(appComponent)
                .setAppModule(new NetworkModule())
                .build()
                .inject(this);
        sendUserUpdate(appComponent, user);
        setupToolbar(toolbar, getString(R.string.erth_expired_devices_title), null, Boolean.TRUE);
        // The empty adapter comes first, so the search listener has something to filter before the
        // devices arrive.
        adapter = new DeviceExpireAdapter(user, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        searchView.setHint(getString(R.string.erth_search_hint_device_end_user));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.filter(newText);
                return false;
            }
        });
        // With no intent data there are no ids; otherwise the data is decoded through a TypeToken,
        // because a plain class cannot express List<Long> after erasure.
        List<Long> deviceIds = getIntentData() == null ? null
                : getIntentDataAs(gson, new TypeToken<List<Long>>() { }.getType());
        // Null or empty ids skip the request, leaving the empty list and no progress dialog.
        if (deviceIds != null && !deviceIds.isEmpty()) {
            loadDevices(deviceIds);
        }
    }

    private void loadDevices(List<Long> deviceIds) {
        // Shown before the call; both the success and the error path hide it.
        progressDialog.show();
        // The request runs on the io scheduler and its result is observed on the main thread,
        // where the views may be touched.
        subscription = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent().getApiService()
                .getDevices(false, user.getId(), deviceIds, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDevices, error -> {
                    // On failure the dialog closes and the message is shown; the list stays as it
                    // was.
                    hideProgressDialog();
                    showErrorDialog(getString(R.string.erth_failure), error.getMessage());
                });
    }

    /**
     * A new adapter is set so that the name filter works on the loaded devices.
     */
    private void showDevices(List<Device> devices) {
        hideProgressDialog();
        // A copy of the devices goes into a new adapter that replaces the empty one; the search
        // listener reads the adapter field, so from now on it filters this one.
        adapter = new DeviceExpireAdapter(user, new ArrayList<>(devices));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Null when loadDevices never ran; disposing stops a pending answer from reaching
        // showDevices after the screen is gone.
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }
}
