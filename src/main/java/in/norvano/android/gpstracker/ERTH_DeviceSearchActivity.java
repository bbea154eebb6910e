/*
 * Lets the user search devices by typing into a search view, then open, map or return a chosen
 * device. Typed text flows through the reactive chain in bindSearchObservable to the presenter's
 * search, and results are sorted and listed by showDevices. The list's click handlers either open
 * a device screen or call selectDevice, which asks the presenter for positions.
 * showDevicePositions then returns a result to the caller or opens a map. pickMode, set once in
 * onCreate, decides between returning and opening, and DeviceEvent posts from the event bus remove
 * or move entries in the shown adapter.
 */
package in.norvano.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.DeviceSearchComponent;
import app.mvp.view.DeviceView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import in.norvano.android.gpstracker.adapters.DeviceQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.BaseModel;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.DeviceEvent;
import in.norvano.android.gpstracker.mvp.model.DeviceForGeofenceCreation;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.SearchQuery;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UserPermissions;
import in.norvano.android.gpstracker.utils.SearchViewQueries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import presenter.DeviceSearchPresenter;

import listeners.DeviceActionListener;

public class ERTH_DeviceSearchActivity extends BaseActivity implements DeviceView, DeviceActionListener<Device> {

    /**
     * Log tag used by every Log.v call here; getCanonicalName gives the fully qualified class
     * name.
     */
    private static final String TAG = ERTH_DeviceSearchActivity.class.getCanonicalName();
    // set when started for a result: a chosen device is returned instead of opened
    boolean pickMode = false;
    /**
     * Replaced by a new adapter on each showDevices call and null until the first results arrive,
     * which is why validateQuery and onMessageEvent check it before use.
     */
    DeviceQuickAdapter deviceAdapter;
    /**
     * Holds the subscription made in bindSearchObservable; onDestroy disposes it so typed queries
     * stop reaching a destroyed activity.
     */
    private Disposable searchDisposable;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    /**
     * The injected fields are filled by the DeviceSearchComponent inject call in onCreate and are
     * null before it.
     */
    @Inject
    public Gson gson;
    @Inject
    public AppStates appStates;
    @Inject
    public DeviceSearchPresenter presenter;
    @Inject
    public User user;

    /**
     * <pre>
     * selectDevice ( Device device) - Methods to select device.
     *
     * </pre>
     *
     * @param device
     */
    private void selectDevice(final Device device) {
        // The presenter takes a list of ids; a one-element list asks for this device alone, and
        // showDevicePositions reads only element 0 of the answer.
        final List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(device.getId());
        presenter.setDeviceIds(deviceIds);
        // The answer arrives in showDevicePositions, which finishes with a result in pick mode or
        // opens the map otherwise.
        presenter.loadPositions();
    }

    /**
     * <pre>
     * attachView ( ) - Methods to attach view.
     *
     * </pre>
     */

    private void attachView() {
        // Registers this activity as the presenter's DeviceView so its results can be delivered to
        // the show methods below.
        presenter.attachView(this);
    }

    /**
     * <pre>
     * checkCallingActivity ( ) - Methods to check calling activity.
     *
     * </pre>
     */

    private void checkCallingActivity() {
        // getCallingActivity is non-null only when this screen was started with
        // startActivityForResult, so that case becomes pick mode.
        if (getCallingActivity() != null) {
            pickMode = true;
        }
    }

    /**
     * <pre>
     * openApiCheck ( Device device) - Methods to open api check.
     *
     * </pre>
     *
     * @param dialog
     * @param device
     */
    private void openApiCheck(final Device device, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        // The dialog is dismissed before the API check screen starts.
        dialog.dismiss();
        startActivityWithData(gson, device, null, ERTH_DeviceCheckAPIActivity.class, false);
    }

    private void selectFromDialog(final Device device, cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        dialog.dismiss();
        selectDevice(device);
    }

    /**
     * position indexes the same list the adapter was built from; in pick mode a tap loads the
     * device's position to return it, otherwise the device is sent as JSON to the detail screen.
     */
    private void onItemClick(List<Device> deviceList, BaseQuickAdapter adapter, View view, int position) {
        if (pickMode) {
            selectDevice(deviceList.get(position));
        } else {
            startActivityWithData(gson, deviceList.get(position), null, ERTH_DeviceShowActivity.class, false);
        }
    }

    /**
     * A long press does nothing in pick mode; otherwise admins get the map-or-API dialog and other
     * users go straight to the map path through selectDevice. It returns true in every case,
     * marking the press as handled.
     */
    private boolean onItemLongClick(List<Device> deviceList, BaseQuickAdapter adapter, View view, int position) {
        if (!pickMode) {
            final boolean admin = UserPermissions.isAdmin(user);
            final Device deviceAtPosition = deviceList.get(position);
            if (admin) {
                showActionDialog(deviceAtPosition);
            } else {
                selectDevice(deviceAtPosition);
            }
        }
        return true;
    }

    /**
     * <pre>
     * dismissSearch ( ) - Methods to dismiss serach.
     *
     * </pre>
     */

    private void dismissSearch() {
        // Run 100 ms after setupSearchView so the search view starts closed and unfocused.
        searchView.closeSearch();
        searchView.clearFocus();
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer, whose accept may throw; the other
     * chain helpers below do the same.
     */
    private static void logSearch(String s) throws Exception {
        Log.v(ERTH_DeviceSearchActivity.TAG, "Searching: " + s);
    }

    private boolean validateQuery(String s) throws Exception {
        // Queries under 4 characters count as empty: "abc" clears the shown list and is filtered
        // out so no request is sent, while "abcd" passes on to searchDevices.
        final boolean empty = TextUtils.isEmpty(s) || s.length() < 4;
        if (empty) {
            Log.v(ERTH_DeviceSearchActivity.TAG, "empty view");
            // The adapter is null until results have been shown once, so there may be nothing to
            // clear.
            if (deviceAdapter != null) {
                deviceAdapter.getData().clear();
                deviceAdapter.notifyDataSetChanged();
            }
        }

        return !empty;
    }

    private ObservableSource<List<Device>> searchDevices(String s) throws Exception {
        Log.v(ERTH_DeviceSearchActivity.TAG, "requesting " + s);
        // Asks for page 0 with a size of 10, whatever the query.
        final SearchQuery query = new SearchQuery();
        query.setPage(0);
        query.setSize(10);
        query.setSearch(s);
        // bindSearchObservable wraps this source and guards its errors, so a failed request is
        // logged and skipped instead of ending the search stream.
        return presenter.search(query);
    }

    private static void onDataReceived(List<Device> list) throws Exception {
        Log.v(ERTH_DeviceSearchActivity.TAG, "Got data");
    }

    /**
     * An empty result keeps the previous list on screen and only shows a message; a non-empty one
     * replaces the adapter through showDevices.
     */
    private void handleResults(List<Device> list) throws Exception {
        if (!list.isEmpty()) {
            showDevices(list);
        } else {
            showInfoMessage("No result found");
        }
    }

    /**
     * Used both inside concatMap, where the error is then dropped, and as the subscriber's final
     * error handler.
     */
    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void showActionDialog(final Device device) {
        // The first button, "Map", loads the position through selectDevice; the second, "API's",
        // opens the API check screen. Each handler dismisses the dialog itself.
        showDialogWithTwoButtons("Action", "Show on map or call API", "Map", "API's", dialog -> {
            selectFromDialog(device, dialog);
        }, dialog -> {
            openApiCheck(device, dialog);
        });
    }

    /**
     * <pre>
     * showDevices (List<Device> devices) - Methods to show devices.
     *
     * </pre>
     *
     * @param devices
     */

    private void showDevices(final List<Device> devices) {
        // Sorts the passed list in place with BaseModel's compareTo; the click handlers below read
        // positions from this same list object.
        Collections.sort(devices, BaseModel::compareTo);
        // A fresh layout manager and adapter are set on every call, replacing the previous result
        // set.
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // In pick mode no DeviceActionListener is passed, so this activity's onUpdate and
        // onSecondaryUpdate are not handed to the adapter.
        deviceAdapter = pickMode ? new DeviceQuickAdapter(user, devices, null) : new
                DeviceQuickAdapter(user, devices, this);
        deviceAdapter.openLoadAnimation();
        searchRecyclerView.setAdapter(deviceAdapter);
        // Both handlers close over the devices list given to this call.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(devices, adapter, view, position));
        deviceAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            return onItemLongClick(devices, adapter, view, position);
        });
    }

    /**
     * <pre>
     * setupSearchView ( ) - Methods to setup searchView.
     *
     * </pre>
     */

    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.erth_search_hint_device));
        final View searchButton = findViewById(R.id.action_up_btn);
        // Clears any click listener on the up button view.
        searchButton.setOnClickListener(null);
        // Closes the search view 100 ms later through a Handler on this thread's looper, rather
        // than immediately.
        new Handler().postDelayed(this::dismissSearch, 100);
        // Starts listening for typed queries; the subscription is kept in searchDisposable.
        bindSearchObservable(searchView);
    }

    /**
     * <pre>
     * bindSearchObservable (MaterialSearchView searchView) - Methods to bindSearchObservable.
     *
     * </pre>
     *
     * @param searchView
     */
    private void bindSearchObservable(final MaterialSearchView searchView) {
        // Steps run in order: skip the first emission, log, throttle by 100 ms, debounce by 200
        // ms, switch to the thread given by AndroidSchedulers.mainThread(), drop short queries, then run the search.
        // Each step depends on the one before, so keep this order when editing.
        final Observable<List<Device>> deviceSingleList = SearchViewQueries.observeSearchQuery(searchView)
                .skip(1)
                .doOnNext(s -> logSearch(s))
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(s -> validateQuery(s))
                .concatMap(s -> Observable.wrap(searchDevices(s))
                        .doOnError(throwable -> logError(throwable))
                        .onErrorResumeNext(Observable.<List<Device>>empty()))
                .doOnNext(list -> onDataReceived(list));
        // Errors are only logged. A failed search is skipped, so later typing still triggers
        // searches on this screen.
        searchDisposable = deviceSingleList
                .subscribe(list -> {
                    // Runs on the main thread because of the observeOn earlier in the chain, so it
                    // may update views directly.
                    handleResults(list);
                }, throwable -> logError(throwable));
    }

    @Override
    public void showError(String error, String message) {
        // Title and message from the presenter are shown unchanged in a message dialog.
        showMessageDialog(error, message);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * <pre>
     * showDeviceStatus (List<Device> list) - Methods to show deviceStatus.
     *
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDeviceStatus(List<Device> list) {

    }

    /**
     * <pre>
     * showDeviceList (List<Device> list) - Methods to show deviceList.
     *
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDeviceList(List<Device> list) {
        // Lists from the presenter use the same sorting and adapter setup as search results.
        showDevices(list);
    }

    /**
     * <pre>
     * showEmpty ( ) - Methods to show empty.
     *
     * </pre>
     */

    @Override
    public void showEmpty() {
        // progressDialog comes from the superclass; an empty result shows it rather than a
        // message.
        progressDialog.show();
    }

    /**
     * <pre>
     * showDeviceFilter (List<Device> list) - Methods to show deviceFilter.
     *
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDeviceFilter(List<Device> list) {

    }

    /**
     * <pre>
     * showDeviceSearch (List<Device> list) - Methods to show deviceSearch.
     *
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDeviceSearch(List<Device> list) {
        showDevices(list);
    }

    /**
     * <pre>
     * showDevicePositions (List<DeviceCumPosition> list) - Methods to show devicePositions.
     *
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDevicePositions(List<DeviceCumPosition> list) {
        // Only the first entry is read, matching the single id set in selectDevice; an empty list
        // would throw IndexOutOfBoundsException here.
        final DeviceCumPosition deviceCumPosition = list.get(0);
        // With no position the user sees "No Data"; in pick mode the caller gets RESULT_CANCELED
        // and the screen closes, while outside pick mode the list stays open.
        if (EmptyUtils.isEmptyObject(deviceCumPosition.getPosition())) {
            showWarningMessage("No Data");
            if (pickMode) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else {
            if (pickMode) {
                final Position position = deviceCumPosition.getPosition();
                // Only latitude, longitude and device id go back to the caller, as JSON under the
                // key "result_data".
                final DeviceForGeofenceCreation deviceForGeofenceCreation = new DeviceForGeofenceCreation(
                        position.getLatitude(),
                        position.getLongitude(),
                        position.getDeviceId()
                );
                final Intent intent = new Intent();
                intent.putExtra("result_data", gson.toJson(deviceForGeofenceCreation));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Outside pick mode the map screen receives the device, not the position that was
                // loaded.
                startActivityWithData(gson, deviceCumPosition.getDevice(), null, ERTH_MapPerDeviceActivity.class, false);
            }
        }
    }

    /**
     * <pre>
     * onUpdate (final Device device) - Methods to device.
     *
     * </pre>
     *
     * @param device
     */

    @Override
    public void onUpdate(final Device device) {
        // Adapter action callback: opens ERTH_DeviceActivity, the screen the show screen also uses
        // for editing, with the device as JSON.
        startActivityWithData(gson, device, null, ERTH_DeviceActivity.class, false);
    }
    @Override
    public void onSecondaryUpdate(final Device device) {
        // Second adapter action: opens the user collection screen for the device.
        startActivityWithData(gson, device, null, ERTH_UserCollectionActivity.class, false);
    }

    /**
     * <pre>
     * showDeviceGroups (List<Device> list) - Methods to show deviceGroups.
     *
     * </pre>
     *
     * @param list
     */

    @Override
    public void showDeviceGroups(List<Device> list) {

    }

    /**
     * <pre>
     * onCreate ( Bundle savedInstanceState) - Methods to on create.
     *
     * </pre>
     *
     * @param savedInstanceState
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_search_online);
        ButterKnife.bind(this);
        setActionBarTitleAndSubtitle("Search Devices", null, Boolean.TRUE);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection must come before sendUserUpdate and attachView, which read the injected user
        // and presenter.
        DeviceSearchComponent.builder().setAppComponent(appComponent).setAppModule(new NetworkModule()).build().inject(this);
        sendUserUpdate(appComponent, user);
        attachView();
        // pickMode must be set before any results are shown, since showDevices and the click
        // handlers read it.
        checkCallingActivity();
        setupSearchView();
        // Lets onMessageEvent receive DeviceEvent posts, such as the DELETE posted by the show
        // screen after a delete; onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    /**
     * <pre>
     * onDestroy ( ) - Methods to on destroy.
     *
     * </pre>
     */

    @Override
    protected void onDestroy() {
        // searchDisposable is null only if setupSearchView never ran.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * <pre>
     * onMessageEvent (DeviceEvent deviceEvent) - Methods to on message event.
     *
     * </pre>
     *
     * @param deviceEvent
     */

    @Subscribe
    public void onMessageEvent(DeviceEvent deviceEvent) {
        // Events that arrive before any results are shown are ignored.
        if (EmptyUtils.isEmptyObject(deviceAdapter)) {
            return;
        }
        final Device device = deviceEvent.getDevice();
        final ListIterator<Device> deviceListIterator = deviceAdapter.getData().listIterator();
        boolean changed = false;
        Device deviceInIterator;
        while (deviceListIterator.hasNext()) {
            deviceInIterator = deviceListIterator.next();
            // Every entry with the event device's id is removed, so duplicates all go.
            if (deviceInIterator.getId() == device.getId()) {
                changed = true;
                deviceListIterator.remove();
            }
        }
        // A DELETE event leaves the device removed, an EDIT event puts the new copy at the top,
        // and an event for a device not in the list changes nothing, even an EDIT.
        if (changed) {
            if (deviceEvent.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                deviceAdapter.getData().add(0, device);
            }
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * <pre>
     * onOptionsItemSelected ( MenuItem item) - Methods to on options item selected.
     *
     * </pre>
     *
     * @param item
     */

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The action bar's home arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * <pre>
     * onStop ( ) - Methods to on stop.
     *
     * </pre>
     */

    @Override
    protected void onStop() {
        super.onStop();
        // Presenter work is disposed on every stop, while the search subscription lives until
        // onDestroy.
        presenter.dispose();
    }
}
