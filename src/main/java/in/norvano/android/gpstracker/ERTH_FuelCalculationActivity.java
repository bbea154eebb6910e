/*
 * Screen where the user enters a fuel key and a list of device fuel readings, then sends both to
 * the presenter for a calculation. In onCreate the views are bound first, then fields are injected
 * through a Dagger component built on the application's component. After that come the presenter,
 * the list and three blank readings. Pressing Update runs Saripaar validation, and only success
 * calls fetchAttribute. The presenter answers through the ServerView callbacks: showProgress opens
 * the dialog, showError reports a failure, showAttributeDialog offers to copy the result, and
 * hideProgress hides progress.
 */
package in.norvano.android.gpstracker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import app.di.NetworkModule;
import app.di.SettingsModule;

import in.norvano.android.gpstracker.adapters.DeviceReadingAdapter;
import in.norvano.android.gpstracker.mvp.model.AppInfo;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReading;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.Server;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.LifecycleCallback;
import in.norvano.android.gpstracker.utils.TimingConstants;

import app.injection.AppComponent;
import app.injection.FuelServerComponent;

import java.util.List;

import presenter.SettingsPresenter;

import com.google.gson.Gson;

import app.mvp.view.ServerView;

public class ERTH_FuelCalculationActivity extends BaseActivity implements Validator.ValidationListener, ServerView {

    /**
     * These public fields are filled by inject(this) in onCreate, because Dagger field injection
     * cannot write private fields; they are null until then.
     */
    public Gson dataStore;

    public User currentUser;

    public AppStates appStates;

    public SettingsPresenter fuelPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * NotEmpty makes validation fail while this field is blank, so fetchAttribute never runs with
     * an empty key.
     */
    @BindView(R.id.txtFuelKey)
    @NotEmpty
    EditText txtFuelKey;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    Validator validator;
    DeviceReadingAdapter readingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_fuel_calculations);
        // Binding must come before setupToolbar and the click listener, since both read bound view
        // fields that are null until now.
        ButterKnife.bind(this);
        setupToolbar(toolbar, "Fuel Calculations", null, true);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection has to finish before sendUserUpdate reads currentUser and before
        // attachPresenter uses fuelPresenter.
        FuelServerComponent.builder().appComponent(appComponent).fuelModule(new SettingsModule()).networkModule(new NetworkModule()).build().inject(this);
        sendUserUpdate(appComponent, currentUser);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // A click only starts validation; the result arrives through onValidationSucceeded or
        // onValidationFailed.
        btnUpdate.setOnClickListener(this::onUpdateClicked);
        attachPresenter();
        // setupRecyclerView creates readingAdapter, so it must run before addEmptyReadings, which
        // dereferences it.
        setupRecyclerView();
        addEmptyReadings(3);
    }

    /**
     * Appends count blank readings with both values at 0.0; on an empty list a count of 3 fills
     * positions 0, 1 and 2.
     */
    private void addEmptyReadings(int count) {
        for (int i = 0; i < count; i++) {
            readingAdapter.addData(readingAdapter.getData().size(), new DeviceFuelReading(0.0, 0.0));
        }
    }

    private void attachPresenter() {
        fuelPresenter.attachView(this);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter gets removeReading as a callback, so a row can ask for its own position to
        // be removed.
        readingAdapter = new DeviceReadingAdapter(this::removeReading);
        readingAdapter.openLoadAnimation();
        recyclerView.setAdapter(readingAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.erth_menu_fuel_calculations, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_add) {
            // The toolbar add action appends one more blank row at the end.
            addEmptyReadings(1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void removeReading(int position) {
        readingAdapter.remove(position);
    }

    private void onUpdateClicked(View view) {
        validator.validate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Presenter work is disposed each time the screen stops, while attachView runs only in
        // onCreate.
        fuelPresenter.dispose();
    }

    @Override
    public void showServerUrl(String serverUrl) {

    }

    @Override
    public void showServerDetails(Server server) {

    }

    @Override
    public void showServerUpdate(Server server) {

    }

    @Override
    public void showAppInfo(AppInfo appInfo) {

    }

    @Override
    public void showServerName(String serverName) {

    }

    @Override
    public void showModelsWithPort(List<ModelWithPort> modelWithPortList) {

    }

    @Override
    public void onValidationSucceeded() {
        // The whole adapter list is sent, blank 0.0 rows included, with the trimmed key and a true
        // flag.
        fuelPresenter.fetchAttribute(getTrimmedText(txtFuelKey), true, readingAdapter.getData());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        super.onValidationFailed(errors);
    }

    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void showError(String serverError, String tag) {
        showErrorDialog(serverError, tag);
    }

    public void showAttributeDialog(String attribute, final String value) {
        // The dialog shows the value, not the attribute name; value is final because the anonymous
        // callback captures it.
        showActionMessage("Attribute: " + value, "Copy", null, "Cancel", false, 0, new LifecycleCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                // The callback's onStop copies the value to the clipboard with the label
                // "Attribute"; onStart and onError do nothing.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Attribute", value);
                clipboard.setPrimaryClip(clip);
            }

            @Override
            public void onError() {

            }
        }, TimingConstants.longIntervalMillis);
    }

    @Override
    public void setFcmDisabled(boolean fcmDisabled) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showPair(String detail, String url) {

    }
}
