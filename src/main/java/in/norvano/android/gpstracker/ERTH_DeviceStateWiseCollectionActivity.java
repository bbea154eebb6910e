/*
 * Lists device-with-position entries for one dashboard state and opens a circular action menu for
 * the tapped device. onCreate marks expiry-type states from the intent data and injects the
 * presenters. It then either shows the positions that ERTH_DashboardActivity holds in static
 * fields, or asks devicePresenter to load positions for the dashboard's selected ids; those
 * results arrive through showDevicePositions. Taps and long presses pass through permission and
 * data checks, then open another activity or call showDeviceMenu, which records selectedPosition.
 * Every later menu action, parking-mode change and command send reads that shared field, and all
 * presenters are disposed in onStop.
 */
package in.norvano.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hitomi.cmlibrary.CircleMenu;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.DeviceCumPositionQuickAdapter;
import in.norvano.android.gpstracker.fragments.CommandsFragment;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.TextWithImage;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.DeviceCumPositionExpiryComparator;
import in.norvano.android.gpstracker.utils.DeviceLastUpdateComparator;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import com.google.gson.Gson;

import app.di.CommandSendModule;
import app.di.DeviceModule;
import app.di.AttributeModule;
import app.di.DeviceSearchModule;
import app.di.NetworkModule;
import app.di.PermissionModule;
import app.di.CommandListModule;

import app.injection.AppComponent;
import app.injection.DeviceCollectionComponent;

import presenter.AttributePresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;
import presenter.DeviceSearchPresenter;
import presenter.PermissionPresenter;

import app.mvp.view.AttributeView;
import app.mvp.view.CommandView;
import app.mvp.view.DeviceView;
import app.mvp.view.EmptyView;
import app.mvp.view.LiveShareView;
import app.mvp.view.PermissionView;

/**
 * Implements many presenter view interfaces. Only the error, position, status-update, command,
 * progress and empty callbacks do any work; the rest are left empty.
 */
public class ERTH_DeviceStateWiseCollectionActivity extends FragmentHostActivity
    implements DeviceView, CommandView, PermissionView, AttributeView, EmptyView,
    LiveShareView {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.searchView) MaterialSearchView searchView;
  @BindView(R.id.toolbar) Toolbar toolbar;


  /**
   * Passed to startActivityWithObject, and its toJson(...) turns a Device into the value handed to
   * startActivityWithJson.
   */
  @Inject public Gson converter;
  @Inject public AppStates appStates;

  DeviceCumPositionQuickAdapter adapter;
  /**
   * Both lists are read from ERTH_DashboardActivity's static fields in onCreate. When positions is
   * empty, selectedIds is used to load the positions instead.
   */
  private List<DeviceCumPosition> positions;
  private List<Long> selectedIds;
  /**
   * True when the intent data is "Expired", "No Data" or "Expiring Soon". It selects the expiry
   * sort order and lets administrators and managers long-press into the user list.
   */
  private boolean isExpired= false;
    @Inject
    public DevicePresenter trackPresenter;
    @Inject
    public DeviceSearchPresenter devicePresenter;
    @Inject
    public CommandListPresenter commandPresenter;
    @Inject
    public PermissionPresenter permissionPresenter;
    @Inject
    public AttributePresenter attributePresenter;
    @Inject
    public CommandSendPresenter commandSender;
  /**
   * The device that the current menu, dialog or command refers to. It is null until showDeviceMenu
   * or the tracking-only tap path sets it, so every callback that reads it depends on a tap having
   * come first.
   */
  private DeviceCumPosition selectedPosition;
@Inject
public User user;

  public ERTH_DeviceStateWiseCollectionActivity() {
    // Type tokens are resolved here; their results are not kept.
    new com.google.gson.reflect.TypeToken<List<DeviceCumPosition>>() {
    }.getType();
    new com.google.gson.reflect.TypeToken<ArrayList<Device>>() {
    }.getType();
  }

  @Override
  public void showError(String title, String message) {
    showMessageDialog(title, message);
  }

  @Override
  public void showDeviceList(List<Device> deviceList) {

  }

  @Override
  public void showDeviceSearch(List<Device> deviceList) {

  }

  @Override
  public void showDevicePositions(List<DeviceCumPosition> deviceList) {
    // A new layout manager and adapter are built on every call, so each result replaces the list
    // instead of adding to it.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Sorts the presenter's list in place before the adapter sees it. For example, an "Expired"
    // screen orders by DeviceCumPositionExpiryComparator, while any other state orders by last
    // update.
    Collections.sort(deviceList,isExpired?
        new DeviceCumPositionExpiryComparator():
        new DeviceLastUpdateComparator());
    adapter = new DeviceCumPositionQuickAdapter(this, user, deviceList);
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
    // The listeners capture deviceList, so the clicked index is looked up in the list sorted
    // above.
    adapter.setOnItemClickListener(
        (adapter, view, position) -> onItemClick(deviceList, adapter, view, position));
    adapter.setOnItemLongClickListener(
        (adapter, view, position) -> onItemLongClick(deviceList, adapter, view, position));
  }

  @Override
  public void showDeviceStatus(List<Device> deviceList) {

  }

  @Override
  public void showDeviceSettings(Device device) {

  }

  @Override
  public void showDeviceInfo(Device device){ }

  @Override
  public void showDeviceTrack(Device track) {

  }

  @Override
  public void showDeviceFilter(List<Device> deviceList) {

  }


  @Override
  public void showDeviceGroups(List<Device> deviceList) {

  }

  @Override
  public void showDeviceStatusUpdate(Device device) {
    // Only the parkingMode flag is copied onto the cached device, so the next showDeviceMenu shows
    // the toggled label and icon.
    if (selectedPosition.getDevice() != null) {
      selectedPosition.getDevice().set("parkingMode", device.getBoolean("parkingMode"));
    }
  }

  @Override
  public void showAttributes(List<Attribute> attributeList) {

  }

  @Override
  public void showCommands(List<Command> commandList) {
    // Builds a fresh fragment on each call. Choosing a command sends it for selectedPosition's
    // device and removes this fragment.
    CommandsFragment commandsFragment = CommandsFragment.newInstance();
    commandsFragment.setCommands(commandList);
    commandsFragment.setListener(c -> sendCommand(commandsFragment, c));
    addFragment(commandsFragment);
  }

  @Override
  public void showCommandResults(List<Command> commandList) {

  }

  @Override
  public void showCommandHistory(List<Command> commandList) {

  }

  @Override
  public void showPermission(Permission permission) {

  }

  @Override
  public void showPermissionUpdate(Permission permission) {

  }

  @Override
  public void showCommandQueue(List<Command> commandList) {

  }

    @Override
    public void showAttributeFilter(List<Attribute> attributeList) {

    }

    @Override
  public void showAttributeTypes(List<Attribute> attributes) {

  }

  @Override
  public void showAttributeValues(List<Attribute> attributes) {

  }

  @Override
  public void hideProgress() {
    hideProgressDialog();
  }

  @Override
  public void showPair(String pairName, String message) { showErrorDialog(pairName, message); }

    @Override
  public void showEmpty() {
    // Opens the inherited progress dialog; hideProgress closes it again.
    progressDialog.show();
  }

  private void onItemClick(List<DeviceCumPosition> deviceList, BaseQuickAdapter adapter,
                           View view, int position) {
    onPositionClicked(deviceList.get(position));
  }

  /**
   * Always consumes the long press. On expiry-type screens an administrator or manager goes
   * straight to the user list, even with no position. Otherwise a missing position gives a
   * message, a manager-disabled dashboard gives a contact message, and everything else opens the
   * per-device map.
   */
  private boolean onItemLongClick(List<DeviceCumPosition> deviceList, BaseQuickAdapter adapter,
                                  View view, int position) {
    DeviceCumPosition position1 = deviceList.get(position);
    if (isExpired && (user.isAdministrator() || UserPermissions.isManager(user))) {
      startActivityWithObject(converter, position1.getDevice(), null,
          ERTH_UserCollectionActivity.class, false);
      return true;
    }
    if (position1.getPosition() == null) {
      showMessage("No Data available.");
      return true;
    } else if (ERTH_DashboardActivity.managerDisabled && (position1.getPosition() == null
        || !position1.getPosition().getBooleanValue("blocked"))) {
      showMessage("Kindly contact your service provider.");
      return true;
    }

    startActivityWithObject(converter, position1.getDevice(), null,
        ERTH_MapPerDeviceActivity.class, false);

    return true;
  }


  /**
   * Handles a short tap. With no position data, administrators and managers get the device detail
   * screen and others get a message. A manager-disabled dashboard lets only blocked positions
   * through, tracking-only users go straight to the map, and everyone else gets the circle menu.
   */
  private void onPositionClicked(DeviceCumPosition position) {
    if (position.getPosition() == null) {
      if(user.isAdministrator()|| UserPermissions.isManager(user)) {
        startActivityWithObject(converter, position.getDevice(), null,
                ERTH_DeviceShowActivity.class, false);
      }else {
        showMessage("No Data available.");
      }
    } else if (ERTH_DashboardActivity.managerDisabled && (position.getPosition() == null
        || !position.getPosition().getBooleanValue("blocked"))) {
      showMessage("Kindly contact your service provider.");
    } else if (user.getBoolean("ui.trackingOnly")) {
      this.selectedPosition = position;
      startActivityWithObject(converter, position.getDevice(), null, ERTH_MapPerDeviceActivity.class, false);
    } else {
      showDeviceMenu(position);
    }
  }

  /**
   * Builds the entries in display order. Each header is also the key that performMenuAction
   * switches on, so renaming a header here needs the matching case changed there.
   */
  private void showDeviceMenu(DeviceCumPosition deviceCumPosition) {
    List<TextWithImage> theMenu = new ArrayList<>();
    // Set before any entries are added, because the command and contact checks below read
    // selectedPosition.
    this.selectedPosition = deviceCumPosition;

    theMenu.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));

    // Reports and Charts are left out when the user's "ui.disableReport" flag is true.
    if (!user.getBoolean("ui.disableReport")){
      theMenu.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
      theMenu.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp, "#088A29"));
    }

    final boolean isParkingMode = deviceCumPosition.getDevice().getBoolean("parkingMode");
    // The label always contains "Parking Mode", which performMenuAction's default branch matches.
    // For example, a device with parkingMode true gives "Disable Parking Mode" with the
    // parking_mode_on icon.
    String actionText = isParkingMode ? "Disable " + "Parking Mode" : "Enable " + "Parking Mode";
    int drawable = isParkingMode ? R.drawable.parking_mode_on: R.drawable.parking_mode_off;
    theMenu.add(new TextWithImage(actionText, drawable, "#F6F7FD"));

    if (selectedPosition.getDevice().getBoolean("commandPermission")) {
      // The lock icon follows the position's "blocked" value. The menu is only reached from
      // onPositionClicked when getPosition() is non-null.
      theMenu.add(new TextWithImage("Send Commands",selectedPosition.getPosition().getBooleanValue("blocked") ? R.drawable.lock_white:R.drawable.lock_open_white, "#30A400"));
    }

    if (UserPermissions.canManageDevices(user)||UserPermissions.isManager(user)) {
      theMenu.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
      theMenu.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
    }


      if (!user.getBoolean("ui.restrictDeviceDocuments")) {
          theMenu.add(new TextWithImage("Documents", R.drawable.ic_assignment_black_48dp, "#FF6A00"));
      }

    // Added whenever a contact is set, even a blank one; callDriver reports the blank case.
    if (selectedPosition.getDevice().getContact() != null) {
      theMenu.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));
    }

    theMenu.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));

    showCircleMenu(deviceCumPosition, theMenu);
  }

  protected void showParkingModeDialog(final Device device) {
    // Reads the state from selectedPosition rather than from the argument. performMenuAction
    // passes selectedPosition's own device, so both point to the same object there.
    final boolean isParkingMode = selectedPosition.getDevice().getBoolean("parkingMode");
    String enableDisable = isParkingMode ? "Disable": "Enable";

    showDialogWithTwoButtons(enableDisable+ " Parking Mode?", "Works only if you are eligible for it.",
                             enableDisable, "Cancel",
                             positiveDialog -> applyParkingMode(device, isParkingMode, positiveDialog),
                             Dialog::dismiss);
  }

  /**
   * Closes the dialog, hands the device to trackPresenter, then requests the opposite state. For
   * example, a device whose parking mode is currently on sends false.
   */
  private void applyParkingMode(Device device, boolean isParkingMode, Dialog positiveDialog) {
    positiveDialog.dismiss();
    trackPresenter.setDevice(device);
    trackPresenter.setParkingMode(!isParkingMode);
  }

  @Override
  public void showLiveShare(LiveLocationShareResponse response) {

  }

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.erth_activity_collection_with_search);
    ButterKnife.bind(this);

    // The intent data serves as both the toolbar title and the state name. A null value leaves
    // isExpired false.
    String intentData = getIntentData();
        if (intentData!= null){

            if (intentData.equals("Expired")|| intentData.equals("No Data")
                      || intentData.equals("Expiring Soon")){
                isExpired = true;
            }
        }
    setupToolbar(toolbar, intentData, null, Boolean.TRUE);

    // The presenters, converter, appStates and user stay null until inject runs, so nothing below
    // that uses them can move above this call.
    AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
    DeviceCollectionComponent.builder()
            .appComponent(appComponent)
            .serviceModule(new AttributeModule())
            .vehicleModule(new CommandListModule())
            .commandModule(new CommandSendModule())
            .repositoryModule(new PermissionModule())
            .networkModule(new NetworkModule())
            .deviceModule(new DeviceModule())
            .deviceSearchModule(new DeviceSearchModule())
            .build()
            .injectStateWise(this);

    new com.google.gson.reflect.TypeToken<ArrayList<Long>>() {
    }.getType();
    // Read after injection; setupPresenters decides whether to show these positions or to load by
    // id.
    positions = ERTH_DashboardActivity.filteredDeviceCumPositions;
    selectedIds = ERTH_DashboardActivity.filteredDeviceIds;
    sendUserUpdate(appComponent,user);
    setupPresenters();
    setupSearchView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Disposes every presenter each time the activity stops. attachView and the first load happen
   * only in onCreate.
   */
  @Override
  protected void onStop() {
    super.onStop();
    devicePresenter.dispose();
    commandPresenter.dispose();
    permissionPresenter.dispose();
    attributePresenter.dispose();
    commandSender.dispose();
    trackPresenter.dispose();

  }

  /**
   * devicePresenter is attached before loadPositions is called. When the dashboard already
   * supplied positions, they are shown directly and no load is requested.
   */
  private void setupPresenters() {
    devicePresenter.attachView(this);
    if (EmptyUtils.isEmptyCollection(positions)){
      devicePresenter.setDeviceIds(selectedIds);
      devicePresenter.loadPositions();
    }else {
      showDevicePositions(positions);
    }
    commandPresenter.attachView(this);
    permissionPresenter.attachView(this);
    attributePresenter.attachView(this);
    commandSender.attachView(this);
    trackPresenter.attachView(this);
  }


  /**
   * Stamps the command with the selected device's id before handing it to commandSender, then
   * removes the command list fragment.
   */
  private void sendCommand(CommandsFragment commandsFragment, Command command) {
    command.setDeviceId(selectedPosition.getDevice().getId());
    commandSender.setCommand(command);
    commandSender.send();
    removeFragment(commandsFragment);
  }



  /**
   * Runs once shortly after setup so that the search view does not hold focus when the screen
   * opens.
   */
  private void clearSearchFocus() {
    searchView.closeSearch();
    searchView.clearFocus();
  }

  private void setupSearchView() {
    Drawable searchDrawable = ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search);
    searchView.setBackIcon(searchDrawable);
    searchView.setHint(getString(R.string.erth_search_hint_device_end_user));
    findViewById(R.id.action_up_btn).setOnClickListener(null);
    final ERTH_DeviceStateWiseCollectionActivity activity = this;
    // Posted with a 100 ms delay on a Handler bound to the current (main) thread, so it runs after
    // onCreate has returned.
    new Handler().postDelayed(activity::clearSearchFocus, 100);
    // Both callbacks filter in the same way. Text typed before any adapter exists is ignored,
    // because adapter is still null then.
    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String newText) {
        if (EmptyUtils.isNotNull(adapter))
          adapter.filter(newText);
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(String newText) {
        if (EmptyUtils.isNotNull(adapter))
          adapter.filter(newText);
        return true;
      }
    });
  }

  /**
   * Dispatches on the exact header text built in showDeviceMenu. Parking mode falls to the default
   * branch because its label changes with the current state.
   */
  private void performMenuAction(String actionHeader) {
    switch (actionHeader) {
      case "View On Map":
        startActivityWithObject(converter, selectedPosition.getDevice(), null,
                ERTH_MapPerDeviceActivity.class, false);
        break;
      case "Send Commands":
        commandPresenter.loadForDevice(selectedPosition.getDevice());
        break;
      case "Charts":
        startActivityWithJson(converter.toJson(selectedPosition.getDevice(), Device.class),null,
                ERTH_DeviceChartActivity.class,false);
        break;
      case "Reports":
        startActivityWithJson(converter.toJson(selectedPosition.getDevice(),Device.class),null,
                ERTH_ReportActivity.class,false);
        break;
      case "View Device":
        startActivityWithObject(converter, selectedPosition.getDevice(), null,
                ERTH_DeviceShowActivity.class, false);
        break;
      case "Send SMS":
        sendSms();
        break;
      case "Call Driver":
        callDriver();
        break;
        case "Documents":
          startActivityWithJson(converter.toJson(selectedPosition.getDevice(),Device.class), null,
                  ERTH_DeviceGenericUpdatesActivity.class, false);
          break;
      case "Share Device Location":
        shareLocation();
        break;
      default:
        if (actionHeader.contains("Parking Mode")) {
          showParkingModeDialog(selectedPosition.getDevice());
        }
    }
  }

  private void shareLocation() {
    // Builds a maps directions link from the current latitude and longitude and offers it through
    // a chooser to any app that accepts plain text.
    String url = "http://maps.google.com/maps?daddr=" +selectedPosition.getPosition().getLatitude()+","+selectedPosition.getPosition().getLongitude();
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Here is my location");
    sendIntent.putExtra(Intent.EXTRA_TEXT,url);
    startActivity(Intent.createChooser(sendIntent,"Share via"));
  }

  private void callDriver() {
    // A blank contact shows a message instead of opening the dialer.
    if (EmptyUtils.isBlank(selectedPosition.getDevice().getContact())) {
      showMessage("Device Contact Number is Empty");
    } else {
      dialPhoneNumber(selectedPosition.getDevice().getContact());
    }
  }

  private void sendSms() {
    if (EmptyUtils.isBlank(selectedPosition.getDevice().getPhone())) {
      showMessage("Device Phone Number is Empty");
    } else {
      // Prefixes the stored number with +91 and opens an SMS app through smsto; for example, a
      // stored 12345 becomes smsto:+9112345.
      Intent sendSmsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+91" + selectedPosition.getDevice().getPhone()));
      startActivity(sendSmsIntent);
    }
  }


  /**
   * sectionIndex matches the entry's position in theMenu, because circle items are added in list
   * order.
   */
  private void onMenuItemPicked(List<TextWithImage> theMenu,
                                androidx.appcompat.app.AlertDialog circleDialog, int sectionIndex) {
    performMenuAction(theMenu.get(sectionIndex).getHeader());
    circleDialog.dismiss();
  }

  private void showCircleMenu(DeviceCumPosition deviceCumPosition,
                              List<TextWithImage> theMenu) {
    // The header shows the tapped device's name together with its driver.
    View view = getLayoutInflater().inflate(R.layout.erth_dialog_device_cum_position_menu, null);
    final CircleMenu circleMenu = view.findViewById(R.id.circle_menu);
    TextView dialogHeader = view.findViewById(R.id.dialogHeader);
    dialogHeader.setText(deviceCumPosition.getDeviceNameWithDriver());
    final androidx.appcompat.app.AlertDialog circleMenuDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
    circleMenuDialog.setView(view);

    circleMenu.setMainMenu(Color.parseColor("#F6F7FD"), R.drawable.icon_menu, R.drawable.icon_cancel);

    // Adds one circle item per entry, in the same order as theMenu, which onMenuItemPicked relies
    // on.
    for (TextWithImage textWithImage:theMenu){
      circleMenu.addSubMenu(Color.parseColor(textWithImage.getColor()), textWithImage.getDrawable());
    }

    // Picking an item runs its action and then dismisses the dialog. The second listener's
    // onMenuClosed() callback also dismisses it, and onMenuOpened() does nothing.
    circleMenu.setOnMenuSelectedListener(index -> onMenuItemPicked(theMenu, circleMenuDialog, index))
    .setOnMenuStatusChangeListener(new com.hitomi.cmlibrary.OnMenuStatusChangeListener() {
                 @Override
                 public void onMenuClosed() {
                   circleMenuDialog.dismiss();
                 }

                 @Override
                 public void onMenuOpened() {

                 }
               }).openMenu();
    // The transparent window background leaves only the inflated circle layout visible.
    circleMenuDialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
    circleMenuDialog.show();
  }
  /** Permission names are not shown on this screen. */
  @Override
  public void showPermissionName(String permissionName) {

  }
}
