/*
 * Edits a Server object's settings: map layer and coordinate format spinners, six on/off flags,
 * the map URL, a Bing key and latitude, longitude and zoom values. onCreate injects dependencies,
 * loads the spinner choices from raw JSON resources, then attaches a SettingsPresenter and asks it
 * for the servers. showServerDetails passes a Server to showServerUpdate, which fills the form and
 * attaches listeners that write toggle and spinner changes straight into that Server. On submit,
 * Saripaar checks the map URL, the text fields are copied in, and the Server goes back to the
 * presenter through setServer and reloadServer.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.AppInfo;
import in.norvano.android.gpstracker.mvp.model.KeyName;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.Server;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import java.util.List;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.FuelServerComponent;

import app.di.NetworkModule;
import app.di.SettingsModule;

import presenter.SettingsPresenter;

import app.mvp.view.ServerView;

public class ERTH_ServerActivity extends BaseActivity implements Validator.ValidationListener,ServerView, JellyToggleButton.OnStateChangeListener {

  public AppStates appStates;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.deviceReadOnlyToggle)
  JellyToggleButton deviceReadOnlyToggle;

  @BindView(R.id.limitCommandsToggle)
  JellyToggleButton limitCommandsToggle;

  @BindView(R.id.readOnlyToggle)
  JellyToggleButton readOnlyToggle;

  @BindView(R.id.serverForceSettingsToggle)
  JellyToggleButton serverForceSettingsToggle;

  @BindView(R.id.serverRegistrationToggle)
  JellyToggleButton serverRegistrationToggle;

  @BindView(R.id.twelveToggle)
  JellyToggleButton twelveToggle;

  @BindView(R.id.spinnerMapLayer)
  MaterialSpinner spinnerMapLayer;

  @BindView(R.id.spinnerCoordinates)
  MaterialSpinner spinnerCoordinates;

  /**
   * Choices for the two spinners, built by loadSpinnerItems; showServerUpdate indexes into them,
   * so they must be loaded and non-empty before it runs.
   */
  List<KeyName> mapLayerItems;

  List<KeyName> coordinateItems;

  @BindView(R.id.btnUpdate)
  Button btnUpdate;


  @BindView(R.id.txtLatitude)
  EditText txtLatitude;

  @BindView(R.id.txtLongitude)
  EditText txtLongitude;

  @BindView(R.id.txtZoom)
  EditText txtZoom;

  @BindView(R.id.txtMapBingKey)
  EditText txtMapBingKey;

  /**
   * The map URL is the only field Saripaar checks; the other text fields may be empty on submit.
   */
  @NotEmpty
  @BindView(R.id.txtMapUrl)
  EditText txtMapUrl;

  Validator validator;

  /**
   * Working copy edited by the listeners and the text fields; it is null until showServerUpdate
   * first runs, and onValidationSucceeded does nothing while it is null.
   */
  Server server;

  public User user;

  public Gson jsonParser;

  public SettingsPresenter presenter;

  private void loadSpinnerItems() {
    // Each entry's showName is set by resolving its name through resolveStringResource; the key,
    // not the name, is what the selection listeners store on server.
    String mapLayerJson = readRawResource(R.raw.map_layer_items);
    mapLayerItems = parseList(jsonParser, KeyName.class, mapLayerJson);
    for (KeyName kn : mapLayerItems) {
      kn.setShowName(resolveStringResource(kn.getName()));
    }
    String coordinateJson = readRawResource(R.raw.coordinate_items);
    coordinateItems = parseList(jsonParser, KeyName.class, coordinateJson);
    for (KeyName kn : coordinateItems) {
      kn.setShowName(resolveStringResource(kn.getName()));
    }
  }

  private void onUpdateClicked(View v) {
    validator.validate();
  }

  private void onMapLayerSelected(MaterialSpinner spinner, int pos, long id, Object item) {
   // The spinner passes back the KeyName list item; its key is stored as a String.
   server.setMap((String) ((KeyName) item).getKey());
  }

  private void onCoordinateFormatSelected(MaterialSpinner spinner, int pos, long id, Object item) {
    server.setCoordinateFormat((String) ((KeyName) item).getKey());
  }

  private void populateFields() {
    setEditTextValue(txtMapBingKey, server.getBingKey());
    setEditTextValue(txtMapUrl, server.getMapUrl());
    setEditTextValue(txtLatitude, server.getLatitude());
    setEditTextValue(txtLongitude, server.getLongitude());
    setEditTextValue(txtZoom, server.getZoom());
    setToggleValue(twelveToggle, server.getTwelveHourFormat());
    setToggleValue(serverForceSettingsToggle, server.getForceSettings());
    setToggleValue(serverRegistrationToggle, server.getRegistration());
    setToggleValue(readOnlyToggle, server.getReadonly());
    setToggleValue(deviceReadOnlyToggle, server.getDeviceReadonly());
    setToggleValue(limitCommandsToggle, server.getLimitCommands());
  }

  private void attachPresenter() {
    presenter.attachView(this);
    // The fetch starts right after attaching; the spinner lists it will need are already loaded
    // earlier in onCreate.
    presenter.fetchServers();
  }

  @Override
  public void hideProgress() {
    hideProgressDialog();
  }

  /**
   * Left empty, like the other ServerView callbacks below that have no body.
   */
  @Override
  public void onComplete() {

  }

  @Override
  public void onStateChange(float progressFraction, com.nightonke.jellytogglebutton.State state, JellyToggleButton jtb) {
    // Each toggle writes only its own flag: the RIGHT state means true and any other state false.
    // An id not listed here is ignored.
    switch (jtb.getId()) {
      case R.id.twelveToggle:
        server.setTwelveHourFormat(state.equals(com.nightonke.jellytogglebutton.State.RIGHT));
        break;
      case R.id.serverForceSettingsToggle:
        server.setForceSettings(state.equals(com.nightonke.jellytogglebutton.State.RIGHT));
        break;
      case R.id.serverRegistrationToggle:
        server.setRegistration(state.equals(com.nightonke.jellytogglebutton.State.RIGHT));
        break;
      case R.id.readOnlyToggle:
        server.setReadonly(state.equals(com.nightonke.jellytogglebutton.State.RIGHT));
        break;
      case R.id.deviceReadOnlyToggle:
        server.setDeviceReadonly(state.equals(com.nightonke.jellytogglebutton.State.RIGHT));
        break;
      case R.id.limitCommandsToggle:
        server.setLimitCommands(state.equals(com.nightonke.jellytogglebutton.State.RIGHT));
        break;
    }
  }

  @Override
  public void showModelsWithPort(List<ModelWithPort> models) {
    // The model list is only stored in AppConstants; nothing on this screen shows it.
    AppConstants.setModelWithPortList(models);
  }

  @Override
  public void showEmpty() {
    progressDialog.show();
  }

  @Override
  public void showServerName(String server) {

  }

  @Override
  public void setFcmDisabled(boolean fcmDisabled) {

  }

  @Override
  public void showPair(String title, String text) {
    showErrorDialog(title,text);
  }

  @Override
  public void showServerDetails(Server server) {
    // The form is refreshed first, then the incoming server is stored in AppConstants.
    showServerUpdate(server);
    AppConstants.setServer(server);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.erth_activity_server);
    ButterKnife.bind(this);
    setupToolbar(toolbar,"Server Settings",null,true);
    AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
    // inject(this) runs before sendUserUpdate, loadSpinnerItems and attachPresenter, which use the
    // user, jsonParser and presenter fields.
    FuelServerComponent.builder().appComponent(appComponent).fuelModule(new SettingsModule()).networkModule(new NetworkModule()).build().inject(this);
    sendUserUpdate(appComponent,user);
    validator = new Validator(this);
    validator.setValidationListener(this);
    btnUpdate.setOnClickListener(v -> onUpdateClicked(v));
    // The spinner lists must exist before attachPresenter, because the fetch it starts leads to
    // showServerUpdate, which reads them.
    loadSpinnerItems();
    attachPresenter();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Disposed on every stop; the presenter is attached only in onCreate.
    presenter.dispose();
  }

  @Override
  public void onValidationFailed(List<ValidationError> errors) {
    super.onValidationFailed(errors);
  }

  @Override
  public void onValidationSucceeded() {
    // A submit before any server has arrived is ignored.
    if (server == null) {
      return;
    }
    // The text fields are read at submit time; the other values are
    // already on server from the listeners.
    server.setMapUrl(getTrimmedText(txtMapUrl));
    server.setBingKey(getTrimmedText(txtMapBingKey));
    server.setLatitude(getDoubleValue(txtLatitude));
    server.setLongitude(getDoubleValue(txtLongitude));
    server.setZoom(getIntValue(txtZoom));
    // By now server holds every edit; setServer must come before reloadServer so the presenter
    // sends the updated object.
    presenter.setServer(server);
    presenter.reloadServer();
  }

  @Override
  public void showServerUrl(String url) {

  }

  @Override
  public void showServerUpdate(Server newServer) {
    AppConstants.setServer(server);
    server = newServer;
    // A null server is replaced by a new empty Server, so the form and listeners always have an
    // object to write into.
    if (server == null) {
      server = new Server();
    }
    populateFields();
    // Listeners are attached only after populateFields has set the initial toggle states.
    twelveToggle.setOnStateChangeListener(this);
    readOnlyToggle.setOnStateChangeListener(this);
    serverForceSettingsToggle.setOnStateChangeListener(this);
    serverRegistrationToggle.setOnStateChangeListener(this);
    deviceReadOnlyToggle.setOnStateChangeListener(this);
    limitCommandsToggle.setOnStateChangeListener(this);
    // Fall back to the first entry when the stored value is missing or unknown
    int mapIndex = 0;
    // If the stored map equals the key of the third entry, mapIndex becomes 2; a null or unmatched
    // value leaves it at 0.
    if (server.getMap() != null) {
      for (int i = 0, n = mapLayerItems.size(); i < n; i++) {
        KeyName kn = mapLayerItems.get(i);
        if (server.getMap().equals(kn.getKey())) {
          mapIndex = i;
          break;
        }
      }
    }
    int coordinateIndex = 0;
    // The same lookup for the coordinate format, run against coordinateItems.
    if (server.getCoordinateFormat() != null) {
      for (int i = 0, n = coordinateItems.size(); i < n; i++) {
        KeyName kn = coordinateItems.get(i);
        if (server.getCoordinateFormat().equals(kn.getKey())) {
          coordinateIndex = i;
          break;
        }
      }
    }
    spinnerMapLayer.setItems(mapLayerItems);
    spinnerMapLayer.setSelectedIndex(mapIndex);
    spinnerMapLayer.setOnItemSelectedListener((spinner, pos, id, item) -> onMapLayerSelected(spinner, pos, id, item));
    // Writing the selected key back replaces an unknown stored value with the first entry's key,
    // so server matches what the spinner shows.
    server.setMap((String) mapLayerItems.get(mapIndex).getKey());
    spinnerCoordinates.setItems(coordinateItems);
    spinnerCoordinates.setSelectedIndex(coordinateIndex);
    spinnerCoordinates.setOnItemSelectedListener((spinner, pos, id, item) -> onCoordinateFormatSelected(spinner, pos, id, item));
    server.setCoordinateFormat((String) coordinateItems.get(coordinateIndex).getKey());
  }

  @Override
  public void showAppInfo(AppInfo user) {

  }

  @Override
  public void showError(String title, String message) {
    // Errors only show a message dialog; the screen stays open.
    showMessageDialog(title,message);

  }

  /**
   * Sets the toggle on when the server's flag is true; same as setToggleState.
   */
  private void setToggleValue(JellyToggleButton toggle, Boolean value) {
    setToggleState(toggle, value);
  }
}
