/*
 * Edits an existing account or creates a new one, then lets the operator attach related items to
 * it and manage its validity, points and reports. onCreate reads the user from the intent, or
 * builds a new one from the logged-in user's defaults, and fills the form. Toggles and spinners
 * write straight into editedUser; the Update button runs Saripaar validation, and
 * onValidationSucceeded copies the text fields across and asks the presenter to create or update.
 * Menu actions follow one attach pattern: a presenter loads the logged-in user's candidates, a
 * show callback opens the attach dialog, then the edited user's attached items load so the dialog
 * can mark them. Presenters attach in onCreate and onRestart and detach in onStop, and the download listener is
 * added in onResume and removed in onPause.
 */
package in.norvano.android.gpstracker;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import org.joda.time.DateTime;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Min;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.nightonke.jellytogglebutton.JellyToggleButton;
import com.nightonke.jellytogglebutton.State;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;

import app.injection.AppComponent;
import app.injection.UserActivityComponent;

import com.tonyodev.fetch2.HttpUrlConnectionDownloader;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;

import in.norvano.android.gpstracker.fragments.RecyclerViewModelFragment;
import in.norvano.android.gpstracker.holders.DialogPointsHolder;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.AttributeParser;
import in.norvano.android.gpstracker.mvp.model.CALENDAR_USE_CASE;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.ExpirationExtendRequest;
import in.norvano.android.gpstracker.mvp.model.ExpirationRequest;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.KeyName;
import in.norvano.android.gpstracker.mvp.model.ManagedUser;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.Permission;
import in.norvano.android.gpstracker.mvp.model.PointsRequest;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.UserEvent;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.Checkpoint;
import in.norvano.android.gpstracker.utils.DialogStyle;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.LifecycleCallback;
import in.norvano.android.gpstracker.utils.PermissionListener;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.UiHelper;
import in.norvano.android.gpstracker.utils.UserPermissions;

import io.blackbox_vision.datetimepickeredittext.view.DatePickerEditText;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.Gson;

import app.di.AttributeModule;
import app.di.CalendarModule;
import app.di.CommandListModule;
import app.di.CommandSendModule;
import app.di.DeviceSearchModule;
import app.di.DriverListModule;
import app.di.GeofenceListModule;
import app.di.GroupListModule;
import app.di.NetworkModule;
import app.di.NotificationListModule;
import app.di.PermissionModule;
import app.di.ReportModule;
import app.di.ProfileModule;
import app.di.UserListModule;

import org.greenrobot.eventbus.EventBus;

import presenter.AttributePresenter;
import presenter.CalendarPresenter;
import presenter.CommandListPresenter;
import presenter.CommandSendPresenter;
import presenter.DeviceSearchPresenter;
import presenter.DriverListPresenter;
import presenter.GeofenceListPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PermissionPresenter;
import presenter.ReportPresenter;
import presenter.UserEditPresenter;
import presenter.UserListPresenter;

import commons.validator.routines.EmailValidator;

import app.mvp.view.AttributeView;
import app.mvp.view.CalendarView;
import app.mvp.view.CommandView;
import app.mvp.view.DeviceView;
import app.mvp.view.DriverListView;
import app.mvp.view.EmptyView;
import app.mvp.view.GeofenceListView;
import app.mvp.view.GroupListView;
import app.mvp.view.NotificationListView;
import app.mvp.view.PermissionView;
import app.mvp.view.ReportView;
import app.mvp.view.UserListView;
import app.mvp.view.UserView;

/**
 * The activity is the view for every presenter it holds, so each interface method here is a
 * callback for one presenter's result; the many empty ones belong to flows this screen never
 * starts.
 */
public class ERTH_UserActivity
  extends CommonAttributesActivity
  implements Validator.ValidationListener, UserView, JellyToggleButton.OnStateChangeListener, EmptyView, AttributeView, DriverListView, GeofenceListView, PermissionListener, PermissionView, CalendarView, CommandView, DeviceView, UserListView, GroupListView, NotificationListView, FetchListener, ReportView
{
  @BindView(R.id.btnUpdate)
  Button btnUpdate;
  @BindView(R.id.callUser)
  ImageView callUser;
  @BindString(R.string.defaultLatitude)
  String defaultLatitude;
  @BindString(R.string.defaultLongitude)
  String defaultLongitude;
  @BindString(R.string.defaultZoom)
  String defaultZoom;
  @BindView(R.id.deviceReadOnlyToggle)
  JellyToggleButton deviceReadOnlyToggle;
  @BindView(R.id.disabledToggle)
  JellyToggleButton disabledToggle;
  @BindView(R.id.distributorToggle)
  JellyToggleButton distributorToggle;
  @BindView(R.id.expansionLayout)
  ExpansionLayout expansionLayout;
  @BindView(R.id.limitCommandsToggle)
  JellyToggleButton limitCommandsToggle;
  @BindView(R.id.nestedScrollView)
  NestedScrollView nestedScrollView;
  @BindView(R.id.prepaidToggle)
  JellyToggleButton prepaidToggle;
  @BindView(R.id.readOnlyToggle)
  JellyToggleButton readOnlyToggle;
  @BindView(R.id.spinnerCoordinates)
  MaterialSpinner spinnerCoordinates;
  @BindView(R.id.spinnerMapLayer)
  MaterialSpinner spinnerMapLayer;
  @BindView(R.id.textDeviceLimit)
  TextView textDeviceLimit;
  @BindView(R.id.textDistributor)
  TextView textDistributor;
  @BindView(R.id.textExpirationTime)
  TextView textExpirationTime;
  @BindView(R.id.textPrepaid)
  TextView textPrepaid;
  @BindView(R.id.textUserLimit)
  TextView textUserLimit;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.twelveToggle)
  JellyToggleButton twelveToggle;
  /**
   * Saripaar rejects an empty field and any value below -1, so -1 passes while -2 fails.
   */
  @Min(-1)
  @NotEmpty
  @BindView(R.id.txtDeviceLimit)
  EditText txtDeviceLimit;
  @BindView(R.id.txtEmail)
  EditText txtEmail;
  @BindView(R.id.txtExpirationTime)
  DatePickerEditText txtExpirationTime;
  @BindView(R.id.txtLatitude)
  EditText txtLatitude;
  @BindView(R.id.txtLongitude)
  EditText txtLongitude;
  @BindView(R.id.txtMobileNumber)
  EditText txtMobileNumber;
  /**
   * Order decides which failing field Saripaar reports first: the name is checked before the
   * username.
   */
  @Order(1)
  @NotEmpty
  @BindView(R.id.txtName)
  EditText txtName;
  @BindView(R.id.txtPassword)
  TextInputEditText txtPassword;
  /**
   * Must be filled and at least 0; a negative user limit fails validation.
   */
  @Min(0)
  @NotEmpty
  @BindView(R.id.txtUserLimit)
  EditText txtUserLimit;
  /**
   * At least four characters; the input filter set up in onCreate also keeps the field
   * alphanumeric.
   */
  @Order(2)
  @NotEmpty
  @Length(min=4)
  @BindView(R.id.txtUserName)
  EditText txtUserName;
  @BindView(R.id.txtZoom)
  EditText txtZoom;
  public CommandListPresenter commandAttacher;
  /**
   * The user being edited. Toggles and spinners change it in place, and only onValidationSucceeded
   * sends it to the server; showUserCreated and showUserDeleted replace it with the server's copy.
   */
  User editedUser;
  public DeviceSearchPresenter deviceAttacher;
  private Fetch downloader;
  /**
   * The single report download this screen follows. Its id filters listener events, and onDestroy
   * cancels it; it stays null until a report is requested.
   */
  private Request downloadRequest;
  List<KeyName> coordinateItems;
  public PermissionPresenter attachmentManager;
  List<Calendar> calendars;
  /**
   * Null until the first calendar load. After that it is non-null even when empty, so the geofence
   * and notification menu actions skip the calendar step.
   */
  LinkedHashMap<Long, Calendar> calendarsById;
  public AttributePresenter attributeAttacher;
  /**
   * Optional Checkpoint from the intent. It supplies the phone number for a new user and the
   * device id that setPropertyToDevice links.
   */
  Checkpoint phoneInfo;
  public GroupListPresenter groupAttacher;
  public GeofenceListPresenter geofenceAttacher;
  Validator validator;
  public NotificationListPresenter notificationAttacher;
  /**
   * Rebuilt each time the points dialog opens; saveManagerPoints reads the entered deltas and
   * rates from it.
   */
  DialogPointsHolder pointsDialogHolder;
  public UserListPresenter userAttacher;
  public DriverListPresenter driverAttacher;
  List<KeyName> mapLayerItems;
  public UserEditPresenter userPresenter;
  /**
   * Which attach flow waits for calendars to load. showCalendarEvents reads it, and
   * attachPendingCalendarItems clears it.
   */
  CALENDAR_USE_CASE pendingCalendarUseCase;
  public CalendarPresenter calendarAttacher;
  public CommandSendPresenter commandSender;
  /**
   * Set by the runtime permission result, or directly on older platforms; report generation is
   * refused while it is false.
   */
  private boolean storagePermissionGranted;
  private SweetAlertDialog progressDialog;
  public ReportPresenter downloadPresenter;
  public User loggedInUser;
  public AppStates appStates;
  public Gson dataStore;
  
  /**
   * Copies each geofence's calendar name from the loaded calendars so the attach dialog can show
   * it. A calendar id of 0, or one not in the map, leaves the geofence unchanged, and nothing
   * happens before calendars are loaded.
   */
  private void assignGeofenceCalendarNames(List<Geofence> paramList)
  {
    if (calendarsById != null) {
      for (Geofence localGeofence : paramList) {
        if ((localGeofence.getCalendarId() != 0L) && (calendarsById.containsKey(localGeofence.getCalendarId()))) {
          localGeofence.setCalendarName(calendarsById.get(localGeofence.getCalendarId()).getName());
        }
      }
    }
  }
  
  /**
   * Same lookup as for geofences, applied to notifications before they are shown for attaching.
   */
  private void assignNotificationCalendarNames(List<Notification> paramList)
  {
    if (calendarsById != null) {
      for (Notification localNotification : paramList) {
        if ((localNotification.getCalendarId() != 0L) && (calendarsById.containsKey(localNotification.getCalendarId()))) {
          localNotification.setCalendarName(calendarsById.get(localNotification.getCalendarId()).getName());
        }
      }
    }
  }
  
  /**
   * Both cases prepare the permission presenter and force a full reload of the logged-in user's
   * items, which are the candidates to attach. The later show callback then loads what the edited
   * user already has.
   */
  private void attachPendingCalendarItems(CALENDAR_USE_CASE paramCALENDAR_USE_CASE)
  {
    if (paramCALENDAR_USE_CASE != null)
    {
      switch (paramCALENDAR_USE_CASE)
      {
      case GEO_FENCE: 
        attachmentManager.prepare();
        geofenceAttacher.setUser(loggedInUser);
        geofenceAttacher.setForceReload(true);
        geofenceAttacher.setLoadAll(true);
        geofenceAttacher.load();
        break;
      case NOTIFICATION: 
        attachmentManager.prepare();
        notificationAttacher.setUser(loggedInUser);
        notificationAttacher.setForceReload(true);
        notificationAttacher.setLoadAll(true);
        notificationAttacher.load();
        break;
      default: 
        break;
      }
      // Clearing the case means the next calendar load opens the calendar attach dialog instead of
      // repeating this step.
      pendingCalendarUseCase = null;
    }
  }
  
  private void callUserPhone()
  {
    if ((editedUser == null) || (EmptyUtils.isBlank(editedUser.getPhone())))
    {
      showWarning("User Phone Number is Empty");
      return;
    }
    callPhone(editedUser.getPhone());
  }
  
  /**
   * Checks the edited user's email before asking for confirmation, and the report is sent only
   * when the dialog is confirmed. The flag picks the full report (true) or the basic one (false)
   * in sendUserReportEmail.
   */
  private void confirmEmailAndSendReport(boolean paramBoolean)
  {
    if (EmailValidator.getInstance(false).isValid(editedUser.getEmail()))
    {
      String str = editedUser.getEmail();
      showConfirmDialog("Confirm Email Id?", "Your email: " + str + " (If it's wrong then contact your service provider.)", "Confirm", localDialog -> sendUserReportEmail(paramBoolean, localDialog));
      return;
    }
    showErrorMessage("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
  }
  
  private void confirmExtendExpiration(SweetAlertDialog paramDialog)
  {
    extendExpiration();
    paramDialog.dismiss();
  }
  
  /**
   * Dismisses the extend dialog at once and opens a second confirmation; the extension request
   * goes out only if that confirmation is accepted.
   */
  private void confirmExtendValidity(AlertDialog paramAlertDialog, View paramView)
  {
    showConfirmDialog("Are you sure?", "This action will extend the validity of the user.", "Extend", localDialog -> confirmExtendExpiration(localDialog));
    paramAlertDialog.dismiss();
  }
  
  /**
   * Same two-step confirmation as for extending. The picker is captured so its date is read only
   * when the user confirms.
   */
  private void confirmValidityUpdate(DatePickerEditText paramDatePickerEditText, AlertDialog paramAlertDialog, View paramView)
  {
    showConfirmDialog("Are you sure?", "This action will reset the validity of the device.", "Update", localDialog -> updateExpirationTime(paramDatePickerEditText, localDialog));
    paramAlertDialog.dismiss();
  }
  
  /**
   * Builds the path suffix that is appended to the download directory, hence the leading slash.
   * For example "usersAndDevicesBasic" becomes "/usersAndDevicesBasic-" plus the timestamp plus
   * ".xlsx".
   */
  private String buildReportFileName(String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("/");
    localStringBuilder.append(paramString);
    localStringBuilder.append("-");
    localStringBuilder.append(System.currentTimeMillis());
    localStringBuilder.append(".xlsx");
    return localStringBuilder.toString();
  }
  
  /**
   * SERVER_URL is joined to the relative path with no separator added. With an edited user id of
   * 42 and name "usersAndDevicesBasic", the result is SERVER_URL +
   * "reports/usersAndDevicesBasic?userId=42".
   */
  private String buildReportUrl(String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("reports/");
    localStringBuilder.append(paramString);
    localStringBuilder.append("?userId=");
    localStringBuilder.append(editedUser.getId());
    return AppConstants.SERVER_URL + localStringBuilder.toString();
  }
  
  /**
   * The Accept header asks for a spreadsheet, and the logged-in user's token goes in x-auth-token.
   * The progress dialog opens before enqueue; success stores the client's request so later events
   * match its id, and failure closes the dialog and offers a retry.
   */
  private void downloadUserReport(String paramString1, String paramString2)
  {
    String str = BaseActivity.getTrackerDirectory(this) + paramString2;
    downloadRequest = new Request(paramString1, str);
    downloadRequest.addHeader("Accept", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    downloadRequest.addHeader("x-auth-token", loggedInUser.getToken());
    showProgressDialog();
    downloader.enqueue(downloadRequest, localRequest -> onRequestEnqueued(localRequest), localError -> handleDownloadError(localError));
  }
  
  /**
   * Only prepaid users can be extended. The request carries just the user id, so the amount of the
   * extension is not set here.
   */
  private void extendExpiration()
  {
    ExpirationExtendRequest localExpirationExtendRequest = new ExpirationExtendRequest();
    if (!editedUser.isPrepaid())
    {
      showMessage("User is not a prepaid user");
      return;
    }
    localExpirationExtendRequest.setUserId(editedUser.getId());
    userPresenter.extendExpiration(localExpirationExtendRequest);
  }
  
  private void handleDownloadError(com.tonyodev.fetch2.Error paramError)
  {
    dismissProgressDialog();
    showDownloadFailedDialog(paramError);
  }
  
  /**
   * Events for any other download are dropped by comparing ids. A non-null error closes the
   * progress dialog and shows the retry dialog with the download's own error. If no request exists
   * yet, downloadRequest is null, the NullPointerException is caught, and the event is ignored.
   */
  private void handleDownloadUpdate(Download paramDownload, long paramLong1, long paramLong2, com.tonyodev.fetch2.Error paramError)
  {
    try
    {
      if (downloadRequest.getId() != paramDownload.getId()) {
        return;
      }
      updateDownloadStatus(paramDownload.getStatus(), paramDownload.getProgress());
      if (paramError != null)
      {
        dismissProgressDialog();
        showDownloadFailedDialog(paramDownload.getError());
      }
      return;
    }
    catch (NullPointerException localNullPointerException) {}
  }
  
  private void initDownloader()
  {
    // One download at a time, with no automatic retry; a failed download is retried only from the
    // failure dialog. The storage permission request follows so its result is known before a
    // report is requested.
    downloader = Fetch.Impl.getInstance(new FetchConfiguration.Builder(this).setDownloadConcurrentLimit(1).enableLogging(false).enableRetryOnNetworkGain(false).setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL)).build());
    requestStoragePermission();
  }
  
  private void initPresenters()
  {
    // Every presenter reports back through the view interfaces this activity implements; onStop
    // detaches the same set.
    userPresenter.attachView(this);
    commandAttacher.attachView(this);
    attachmentManager.attachView(this);
    attributeAttacher.attachView(this);
    commandSender.attachView(this);
    attachmentManager.attachView(this);
    attributeAttacher.attachView(this);
    driverAttacher.attachView(this);
    geofenceAttacher.attachView(this);
    notificationAttacher.attachView(this);
    calendarAttacher.attachView(this);
    deviceAttacher.attachView(this);
    userAttacher.attachView(this);
    groupAttacher.attachView(this);
    downloadPresenter.attachView(this);
  }
  
  private void loadSpinnerItems()
  {
    // Both lists come from raw JSON resources parsed into KeyName items. Their order fixes the
    // spinner indices that onCreate matches against the user's stored keys.
    mapLayerItems = parseList(dataStore, KeyName.class, readRawResource(R.raw.map_layer_items));
    for (KeyName localKeyName : mapLayerItems) {
      localKeyName.setShowName(translate(localKeyName.getName()));
    }
    coordinateItems = parseList(dataStore, KeyName.class, readRawResource(R.raw.coordinate_items));
    for (KeyName localKeyName : coordinateItems) {
      localKeyName.setShowName(translate(localKeyName.getName()));
    }
  }
  
  private void onCallUserClicked(View paramView)
  {
    callUserPhone();
  }
  
  /**
   * Stores the chosen format key on editedUser; the server sees it only on the next successful
   * update.
   */
  private void onCoordinateFormatSelected(MaterialSpinner paramSpinner, int paramInt, long paramLong, Object paramObject)
  {
    editedUser.setCoordinateFormat((String)((KeyName)paramObject).getKey());
  }
  
  private void onDistributorChanged() {}
  
  private static void onExpansionChanged(ExpansionLayout paramExpansionLayout, boolean paramBoolean) {}
  
  /**
   * Stores the chosen map layer key on editedUser, to be saved with the next update.
   */
  private void onMapLayerSelected(MaterialSpinner paramSpinner, int paramInt, long paramLong, Object paramObject)
  {
    editedUser.setMap((String)((KeyName)paramObject).getKey());
  }
  
  /**
   * Replaces the tracked request with the one the client returned, so later events compare against
   * its id.
   */
  private void onRequestEnqueued(Request paramRequest)
  {
    downloadRequest = paramRequest;
  }
  
  private void onUpdateClicked(View paramView)
  {
    // Validation result arrives in onValidationSucceeded or onValidationFailed.
    validator.validate();
  }
  
  private void populateFields()
  {
    setFieldText(txtName, editedUser.getName());
    setFieldText(txtUserName, editedUser.getUsername());
    setFieldText(txtEmail, editedUser.getEmail());
    setFieldText(txtMobileNumber, editedUser.getPhone());
    setFieldText(txtPassword, editedUser.getPassword());
    // Clearing the transformation method shows the password as plain text instead of masked.
    txtPassword.setTransformationMethod(null);
    setFieldText(txtUserLimit, editedUser.getUserLimit());
    setFieldText(txtDeviceLimit, editedUser.getDeviceLimit());
    // The bound default strings are passed along with the user's coordinates and zoom, giving the
    // helper a fallback value for each field.
    setCoordinateText(txtLatitude, editedUser.getLatitude(), defaultLatitude);
    setCoordinateText(txtLongitude, editedUser.getLongitude(), defaultLongitude);
    setNumberText(txtZoom, editedUser.getZoom(), defaultZoom);
    // In onCreate these run before the toggle listeners are registered, so filling the form does
    // not write back into editedUser.
    setToggleState(twelveToggle, editedUser.isTwelveHourFormat());
    setToggleState(disabledToggle, editedUser.isDisabled());
    setToggleState(prepaidToggle, editedUser.isPrepaid());
    setToggleState(readOnlyToggle, editedUser.isReadonly());
    setToggleState(deviceReadOnlyToggle, editedUser.isDeviceReadonly());
    setToggleState(limitCommandsToggle, editedUser.isLimitCommands());
    setToggleState(distributorToggle, editedUser.isDistributor());
    onDistributorChanged();
  }
  
  /**
   * Reached only when the logged-in user is a manager and not an admin. Example: a prepaid
   * sub-manager distributor editing a manager has points and transactions hidden first, then
   * transactions shown again by the prepaid-distributor check.
   */
  private void prepareEditMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    paramMenuInflater.inflate(R.menu.erth_user_edit_menu, paramMenu);
    MenuItem localMenuItem1 = paramMenu.findItem(R.id.action_manager_points);
    MenuItem localMenuItem2 = paramMenu.findItem(R.id.action_users);
    MenuItem localMenuItem3 = paramMenu.findItem(R.id.action_update_expiration);
    MenuItem localMenuItem4 = paramMenu.findItem(R.id.action_generate_public_token);
    MenuItem localMenuItem5 = paramMenu.findItem(R.id.action_vendor_details);
    MenuItem localMenuItem6 = paramMenu.findItem(R.id.action_generate_user_device_report);
    MenuItem localMenuItem7 = paramMenu.findItem(R.id.action_mail_user_device_report);
    MenuItem localMenuItem8 = paramMenu.findItem(R.id.action_computed_attributes);
    MenuItem localMenuItem9 = paramMenu.findItem(R.id.action_transactions);
    MenuItem localMenuItem10 = paramMenu.findItem(R.id.action_user_manager);
    MenuItem localMenuItem11 = paramMenu.findItem(R.id.action_devices);
    MenuItem localMenuItem12 = paramMenu.findItem(R.id.action_drivers);
    MenuItem localMenuItem13 = paramMenu.findItem(R.id.action_groups);
    // Devices, drivers and groups cannot be attached to another manager from this menu.
    if (UserPermissions.isManager(editedUser))
    {
      localMenuItem11.setVisible(false);
      localMenuItem12.setVisible(false);
      localMenuItem13.setVisible(false);
    }
    // The two user-and-device report items appear only when a distributor edits a manager; every
    // other case hides them.
    if ((UserPermissions.isDistributor(loggedInUser)) && (UserPermissions.isManager(editedUser)))
    {
      localMenuItem6.setVisible(true);
      localMenuItem7.setVisible(true);
    }
    else
    {
      localMenuItem6.setVisible(false);
      localMenuItem7.setVisible(false);
    }
    // Points and transactions are hidden for non-prepaid or sub-manager users; the next check may
    // show transactions again.
    if ((!loggedInUser.isPrepaid()) || (UserPermissions.isSubManager(loggedInUser)))
    {
      localMenuItem1.setVisible(false);
      localMenuItem9.setVisible(false);
    }
    if ((loggedInUser.isPrepaid()) && (UserPermissions.isDistributor(loggedInUser)) && (UserPermissions.isManager(editedUser))) {
      localMenuItem9.setVisible(true);
    }
    // These six items are always hidden for managers.
    localMenuItem2.setVisible(false);
    localMenuItem3.setVisible(false);
    localMenuItem4.setVisible(false);
    localMenuItem5.setVisible(false);
    localMenuItem8.setVisible(false);
    localMenuItem10.setVisible(false);
    if ((!loggedInUser.isPrepaid()) || (UserPermissions.isDealer(loggedInUser))) {
      paramMenu.findItem(R.id.action_extend_expiration).setVisible(false);
    }
    // The prepaid and distributor controls are always hidden for managers. Sub-managers also lose
    // the limit fields, and prepaid users lose the expiration field, which they change through the
    // validity dialogs instead.
    List<View> localList = new ArrayList<>();
    localList.add(textPrepaid);
    localList.add(prepaidToggle);
    localList.add(textDistributor);
    localList.add(distributorToggle);
    if (UserPermissions.isSubManager(loggedInUser))
    {
      localList.add(textDeviceLimit);
      localList.add(txtDeviceLimit);
      localList.add(textUserLimit);
      localList.add(txtUserLimit);
    }
    if (loggedInUser.isPrepaid())
    {
      localList.add(txtExpirationTime);
      localList.add(textExpirationTime);
    }
    hideViews(localList);
  }
  
  private void refreshView()
  {
    // Runs again after create or delete, so the form and the expiration picker match the server's
    // copy of the user.
    populateFields();
    setupExpirationPicker(editedUser, txtExpirationTime);
  }
  
  private void requestStoragePermission()
  {
    // Storage is a runtime permission from API 23; request code 100 is the one
    // onRequestPermissionsResult checks. Older platforms grant it at install time, so the flag is
    // set directly.
    if (Build.VERSION.SDK_INT >= 23)
    {
      requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 100);
      return;
    }
    storagePermissionGranted = true;
  }
  
  private void savePointsAndDismiss(AlertDialog paramAlertDialog, View paramView)
  {
    saveManagerPoints();
    paramAlertDialog.dismiss();
  }
  
  /**
   * Each points count sent is the user's current count plus the entered delta. Example: 10 current
   * user maiden points with 5 entered gives 15. Rates are taken as entered, not added. If all four
   * sums equal the current counts, nothing is sent, even when only rates changed.
   */
  private void saveManagerPoints()
  {
    PointsRequest localPointsRequest = new PointsRequest();
    localPointsRequest.setUserId(editedUser.getId());
    String str = textOf(pointsDialogHolder.getRemarks());
    // Remarks are added to the request only when something was typed.
    if (EmptyUtils.isNotBlank(str)) {
      localPointsRequest.set("remarks", str);
    }
    long l1 = editedUser.getUserMaidenPoints();
    long l2 = longOf(pointsDialogHolder.getUserMaidenPoints());
    localPointsRequest.setUserMaidenPoints(l1 + l2);
    l1 = editedUser.getDeviceMaidenPoints();
    l2 = longOf(pointsDialogHolder.getDeviceMaidenPoints());
    localPointsRequest.setDeviceMaidenPoints(l1 + l2);
    l1 = editedUser.getUserRevivalPoints();
    l2 = longOf(pointsDialogHolder.getUserRevivalPoints());
    localPointsRequest.setUserRevivalPoints(l1 + l2);
    l1 = editedUser.getDeviceRevivalPoints();
    l2 = longOf(pointsDialogHolder.getDeviceRevivalPoints());
    localPointsRequest.setDeviceRevivalPoints(l1 + l2);
    localPointsRequest.setUserMaidenRate(doubleOf(pointsDialogHolder.getUserMaidenRate()));
    localPointsRequest.setDeviceMaidenRate(doubleOf(pointsDialogHolder.getDeviceMaidenRate()));
    localPointsRequest.setUserRevivalRate(doubleOf(pointsDialogHolder.getUserRevivalRate()));
    localPointsRequest.setDeviceRevivalRate(doubleOf(pointsDialogHolder.getDeviceRevivalRate()));
    if ((editedUser.getUserMaidenPoints() == localPointsRequest.getUserMaidenPoints()) && (editedUser.getDeviceMaidenPoints() == localPointsRequest.getDeviceMaidenPoints()) && (editedUser.getUserRevivalPoints() == localPointsRequest.getUserRevivalPoints()) && (editedUser.getDeviceRevivalPoints() == localPointsRequest.getDeviceRevivalPoints()))
    {
      showMessage("There is no change into the User's points");
      return;
    }
    userPresenter.updatePoints(localPointsRequest);
  }
  
  private void scrollToLatitude(ExpansionLayout paramExpansionLayout, boolean paramBoolean)
  {
    if (paramBoolean) {
      // Brings the latitude field to the top of the scroll view when the panel expands; collapsing
      // leaves the scroll as it is.
      nestedScrollView.scrollTo(0, txtLatitude.getTop());
    }
  }
  
  private void sendUserReportEmail(boolean paramBoolean, SweetAlertDialog paramDialog)
  {
    // The presenter is reset before mail is enabled so the previous request's state does not carry
    // over. The report is requested for the edited user's id, and the true argument goes with
    // the mail option.
    paramDialog.dismiss();
    downloadPresenter.reset();
    downloadPresenter.setMailEnabled(true);
    if (paramBoolean)
    {
      downloadPresenter.requestReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", editedUser.getId(), true);
      return;
    }
    downloadPresenter.requestBasicReport("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", editedUser.getId(), true);
  }
  
  private void setOwnerToUser()
  {
    // An unsaved user has id 0, so the permission gets no owner. Every attach menu action refuses
    // such users for that reason, and showUserDeleted sets the owner once an id exists.
    if (editedUser.getId() != 0L)
    {
      permission.setOwnerClass(User.class);
      permission.setOwnerId(editedUser.getId());
    }
  }
  
  private void setPropertyToDevice()
  {
    // Links the device from the launching Checkpoint to the edited user, using the permission
    // whose owner was set just before.
    if (phoneInfo != null)
    {
      permission.setPropertyClass(Device.class);
      permission.setPropertyId(phoneInfo.getDeviceId());
      attachmentManager.link(permission);
    }
  }
  
  private void setupExpirationPicker(User paramUser, DatePickerEditText paramDatePickerEditText)
  {
    paramDatePickerEditText.setManager(getSupportFragmentManager());
    paramDatePickerEditText.setDateFormat(DateFormat.getMediumDateFormat(getApplicationContext()));
    java.util.Calendar localCalendar = java.util.Calendar.getInstance();
    // With no stored expiration the picker starts one year from today; field 1 of
    // java.util.Calendar is YEAR.
    if (paramUser.getExpirationTime() != null) {
      localCalendar.setTimeInMillis(paramUser.getExpirationTime().getMillis());
    } else {
      localCalendar.add(1, 1);
    }
    paramDatePickerEditText.setDate(localCalendar);
  }
  
  private void setupUsernameFilter()
  {
    txtUserName.setFilters(new InputFilter[] { new InputFilter()
    {
      @Override
      public CharSequence filter(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, Spanned paramAnonymousSpanned, int paramAnonymousInt3, int paramAnonymousInt4)
      {
        // An empty source is a deletion and always passes. Any other insert must be wholly letters
        // or digits, or the whole chunk is dropped: pasting "ab c" inserts nothing.
        if (paramAnonymousCharSequence.equals("")) {
          return paramAnonymousCharSequence;
        }
        if (paramAnonymousCharSequence.toString().matches("[a-zA-Z0-9]+")) {
          return paramAnonymousCharSequence;
        }
        return "";
      }
    } });
  }
  
  private void showDownloadFailedDialog(com.tonyodev.fetch2.Error paramError)
  {
    showActionDialog("Download Failed: ErrorCode: " + paramError, "Retry", null, "Cancel", false, 0, new LifecycleCallback()
    {
      @Override
      public void onStart() {}
      
      @Override
      public void onStop()
      {
        // Retries the tracked request by id; Cancel does nothing, so the failed download stays
        // with the client.
        downloader.retry(downloadRequest.getId());
      }
      
      @Override
      public void onError() {}
    }, DialogStyle.WARNING);
  }
  
  private void showDownloadProgress(Download paramDownload)
  {
    if (paramDownload != null) {
      // Called from onResume with the client's current state of the tracked download; a null
      // download means the client no longer has it.
      updateProgress(paramDownload.getProgress());
    }
  }
  
  private void showExtendValidityDialog()
  {
    View localView = getLayoutInflater().inflate(R.layout.erth_dialog_extend_validity, null);
    AlertDialog localAlertDialog = new AlertDialog.Builder(this).create();
    Button localButton1 = (Button)localView.findViewById(R.id.extendValidity);
    localButton1.setOnClickListener(paramView -> confirmExtendValidity(localAlertDialog, paramView));
    localAlertDialog.setView(localView);
    TextView localTextView = (TextView)localView.findViewById(R.id.txtExpirationTime);
    User localUser = editedUser;
    // The current expiry is formatted with the logged-in user's settings, and the button starts
    // the two-step confirmation.
    setViewText(localTextView, "Expiry: " + ReportFormats.formatTimeForUser(loggedInUser, localUser.getExpirationTime()));
    setViewText(localButton1, getString(R.string.erth_extend_user_expiration));
    localAlertDialog.show();
  }
  
  private void showManagerPointsDialog()
  {
    View localView = getLayoutInflater().inflate(R.layout.erth_dialog_manager_points, null);
    // The holder gets the edited user and whether the logged-in user is an administrator, then
    // submitting adds the entered deltas and closes the dialog.
    pointsDialogHolder = new DialogPointsHolder(localView, editedUser, this, loggedInUser.isAdministrator());
    AlertDialog localAlertDialog = new AlertDialog.Builder(this).create();
    localAlertDialog.setView(localView);
    setViewText(pointsDialogHolder.getTitle(), "Points");
    pointsDialogHolder.getSubmitButton().setOnClickListener(paramView -> savePointsAndDismiss(localAlertDialog, paramView));
    localAlertDialog.show();
  }
  
  private void showProgressDialog()
  {
    // A new non-cancelable dialog replaces the field each time, so only the latest one is
    // dismissed later.
    progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
    progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
    progressDialog.setTitleText("Please wait...");
    progressDialog.setCancelable(false);
    progressDialog.show();
  }
  
  private void showUpdateValidityDialog()
  {
    View localView = getLayoutInflater().inflate(R.layout.erth_dialog_update_validity, null);
    AlertDialog localAlertDialog = new AlertDialog.Builder(this).create();
    Button localButton1 = (Button)localView.findViewById(R.id.updateValidity);
    DatePickerEditText localDatePickerEditText = (DatePickerEditText)localView.findViewById(R.id.txtExpirationTime);
    // The picker starts at the current expiration, or one year ahead, and its date is read only
    // when the user confirms.
    setupExpirationPicker(editedUser, localDatePickerEditText);
    localButton1.setOnClickListener(paramView -> confirmValidityUpdate(localDatePickerEditText, localAlertDialog, paramView));
    localAlertDialog.setView(localView);
    localAlertDialog.show();
  }
  
  private void startCalendarSelection(CALENDAR_USE_CASE paramCALENDAR_USE_CASE)
  {
    // Records which flow waits for calendars, then loads every calendar of the logged-in user;
    // showCalendarEvents continues the flow.
    pendingCalendarUseCase = paramCALENDAR_USE_CASE;
    calendarAttacher.reset();
    calendarAttacher.setUser(loggedInUser);
    calendarAttacher.loadAll();
  }
  
  private void updateDownloadStatus(Status paramStatus, int paramInt)
  {
    // QUEUED and ADDED set the title to "Downloading". DOWNLOADING and COMPLETED do so only when
    // progress is exactly -1, so a progress of 40 leaves the title as it is. Every other status
    // changes nothing.
    switch (paramStatus)
    {
    case QUEUED: 
    case ADDED: 
      break;
    case DOWNLOADING: 
    case COMPLETED: 
      if (paramInt == -1) {
        break;
      }
      return;
    default: 
      return;
    }
    updateProgressMessage("Downloading");
  }
  
  private void updateExpirationTime(DatePickerEditText paramDatePickerEditText, SweetAlertDialog paramDialog)
  {
    ExpirationRequest localExpirationRequest = new ExpirationRequest();
    localExpirationRequest.setUserId(editedUser.getId());
    // The picker's date is converted to the expiration value, and the confirmation dialog closes
    // after the request is sent.
    localExpirationRequest.setExpirationTime(toExpirationTime(paramDatePickerEditText.getDate()));
    userPresenter.updateExpiration(localExpirationRequest);
    paramDialog.dismiss();
  }
  
  @Override
  public void onAdded(Download paramDownload)
  {
    // Download callbacks without byte counts pass zeros and no error, so only the id filter and
    // status apply.
    handleDownloadUpdate(paramDownload, 0L, 0L, null);
  }
  
  @Override
  public void showStopReports(List<StopReport> paramList) {}
  
  @Override
  public void showUserDetails(final User paramUser)
  {
    // A non-null user is opened in the detail screen only after the user confirms; a null result
    // shows a warning.
    if (EmptyUtils.isNotNull(paramUser))
    {
      showConfirmDialog("View?", "Do you want to view the more details of the user: " + paramUser.getUsername(), "View", new SweetAlertDialog.OnSweetClickListener() {
        @Override
        public void onClick(SweetAlertDialog paramAnonymousDialog)
        {
          openActivity(dataStore, paramUser, null, ERTH_UserShowActivity.class, false);
        }
      });
      return;
    }
    showWarning("User not found!");
  }
  
  @Override
  public void showUserDeviceReports(List<UserAndDeviceBaseReport> paramList) {}
  
  @Override
  public void showDrivers(List<Driver> paramList) {}
  
  @Override
  public void showGroupList(List<Group> paramList)
  {
    // After the candidates are listed, the edited user's attached groups load so showGroups can
    // mark them in the open list.
    if (!paramList.isEmpty())
    {
      showAttachDialog(loggedInUser, "Attach Groups", paramList);
      groupAttacher.setUser(editedUser);
      groupAttacher.loadAttached();
      return;
    }
    showWarning("You don't have Groups!");
  }
  
  @Override
  public void showDevicePositions(List<DeviceCumPosition> paramList) {}
  
  protected void dismissProgressDialog()
  {
    // Skipped while the activity is finishing, so no dismiss is attempted on a closing window.
    if (!isFinishing())
    {
      Dialog localDialog = progressDialog;
      if ((localDialog != null) && (localDialog.isShowing())) {
        progressDialog.dismiss();
      }
    }
  }
  
  public void hideLoading()
  {
    dismissLoading();
  }
  
  @Override
  public void showDeviceList(List<Device> paramList)
  {
    // Candidate lists and attached lists both go to the open attach fragment, paired with the
    // shared permission.
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showCommands(List<Command> paramList) {}
  
  @Override
  public void showPermissionName(String paramString) {}
  
  @Override
  public void showNotifications(List<Notification> paramList) {}
  
  @Override
  public void showPositionReports(List<Position> paramList) {}
  
  @Override
  public void showNotificationHistory(List<Notification> paramList)
  {
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showGroups(List<Group> paramList)
  {
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showVendorDetails(VendorPublicDetails paramVendorPublicDetails) {}
  
  @Override
  public void onStateChange(float paramFloat, State paramState, JellyToggleButton paramJellyToggleButton)
  {
    // Dispatches on the toggle's view id; the RIGHT state means true. The change stays on
    // editedUser until the next successful update.
    switch (paramJellyToggleButton.getId())
    {
    case R.id.deviceReadOnlyToggle: 
      editedUser.setDeviceReadonly(paramState.equals(State.RIGHT));
      break;
    case R.id.disabledToggle: 
      editedUser.setDisabled(paramState.equals(State.RIGHT));
      break;
    case R.id.distributorToggle: 
      editedUser.setDistributor(paramState.equals(State.RIGHT));
      onDistributorChanged();
      break;
    case R.id.limitCommandsToggle: 
      editedUser.setLimitCommands(paramState.equals(State.RIGHT));
      break;
    case R.id.prepaidToggle: 
      editedUser.setPrepaid(paramState.equals(State.RIGHT));
      break;
    case R.id.readOnlyToggle: 
      editedUser.setReadonly(paramState.equals(State.RIGHT));
      break;
    case R.id.twelveToggle: 
      editedUser.setTwelveHourFormat(paramState.equals(State.RIGHT));
      break;
    default: 
      break;
    }
  }
  
  @Override
  public void showEventReports(List<Event> paramList) {}
  
  @Override
  public void showUserName(final String paramString)
  {
    // Shows the generated public token. Copy puts a link made of SERVER_URL,
    // "middleMan/getDeviceInfo?accessToken=" and the token on the clipboard, not the bare token.
    showActionDialog("Token: " + paramString, "Copy", null, "Cancel", false, 0, new LifecycleCallback()
    {
      @Override
      public void onStart() {}
      
      @Override
      public void onStop()
      {
        ClipboardManager localClipboardManager = (ClipboardManager)getSystemService("clipboard");
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(AppConstants.SERVER_URL);
        localStringBuilder.append("middleMan/getDeviceInfo?accessToken=");
        localStringBuilder.append(paramString);
        String str = localStringBuilder.toString();
        localClipboardManager.setPrimaryClip(ClipData.newPlainText("Token", str));
      }
      
      @Override
      public void onError() {}
    }, DialogStyle.DEFAULT);
  }
  
  @Override
  public void onPaused(Download paramDownload)
  {
    handleDownloadUpdate(paramDownload, 0L, 0L, null);
  }
  
  @Override
  public void showAcDurationReports(List<AcDurationReport> paramList) {}
  
  @Override
  public void showAttributes(List<Attribute> paramList)
  {
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showAcDurationList(List<AcDurationReport> paramList) {}
  
  @Override
  public void showPositionTrail(List<Position> paramList) {}
  
  @Override
  public void showDriverList(List<Driver> paramList) {}
  
  @Override
  public void showIgnitionReports(List<IgnitionDurationReport> paramList) {}
  
  @Override
  public void onResumed(Download paramDownload)
  {
    // The status is applied directly, and then again inside handleDownloadUpdate, so the progress
    // title can be set twice for one event.
    updateDownloadStatus(paramDownload.getStatus(), paramDownload.getProgress());
    handleDownloadUpdate(paramDownload, 0L, 0L, null);
  }
  
  @Override
  public void showCommandHistory(List<Command> paramList) {}
  
  public void onAttributesUpdated() {}
  
  @Override
  public void showNotificationFilter(List<Notification> paramList)
  {
    // Each notification gets a translated show name for its type and its calendar name before
    // being listed. The edited user's own notifications then load with loadAll off so the dialog
    // can mark them.
    if (!paramList.isEmpty())
    {
      Iterator<Notification> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        Notification localNotification = localIterator.next();
        localNotification.setShowName(translate(UiHelper.toEventKey(localNotification.getType())));
      }
      assignNotificationCalendarNames(paramList);
      showAttachDialog(loggedInUser, "Attach Notifications", paramList);
      notificationAttacher.setUser(editedUser);
      notificationAttacher.setLoadAll(false);
      notificationAttacher.load();
      return;
    }
    showWarning("You don't have Notifications!");
  }
  
  @Override
  public void showUsers(List<User> paramList)
  {
    // Each User is copied into a ManagedUser for the attach list. If the copy throws, the
    // ManagedUser is still added with whatever fields were copied before the failure.
    ArrayList localArrayList = new ArrayList();
    Iterator<User> localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      User localUser = localIterator.next();
      ManagedUser localManagedUser = new ManagedUser();
      try
      {
        copyUserProperties(localManagedUser, localUser);
      }
      catch (IllegalAccessException | InvocationTargetException localException) {}
      localArrayList.add(localManagedUser);
    }
    showAttachedList(attachFragment, permission, localArrayList, this);
  }
  
  public void loadAttributeParsers()
  {
    // Attribute definitions are the common list plus the user list, with the admin-only list
    // appended only when the logged-in user is an admin.
    attributeParsers = parseList(dataStore, AttributeParser.class, readRawResource(R.raw.common_user_attributes));
    attributeParsers.addAll(parseList(dataStore, AttributeParser.class, readRawResource(R.raw.user_attributes)));
    if (UserPermissions.isAdmin(loggedInUser)) {
      attributeParsers.addAll(parseList(dataStore, AttributeParser.class, readRawResource(R.raw.admin_user_attributes)));
    }
  }
  
  @Override
  public void showDeviceStatus(List<Device> paramList) {}
  
  @Override
  public void onDeleted(Download paramDownload) {}
  
  @Override
  public void showSummaryReports(List<SummaryReport> paramList) {}
  
  @Override
  public void onStarted(Download paramDownload, List<? extends DownloadBlock> paramList, int paramInt)
  {
    // A started download goes through the same id filter as the other callbacks.
    handleDownloadUpdate(paramDownload, 0L, 0L, null);
  }
  
  @Override
  public void showGeofenceFilter(List<Geofence> paramList)
  {
    // Calendar names are filled in before the candidates are shown; the edited user's geofences
    // then load with loadAll off.
    if (!paramList.isEmpty())
    {
      assignGeofenceCalendarNames(paramList);
      showAttachDialog(loggedInUser, "Attach Geofences", paramList);
      geofenceAttacher.setUser(editedUser);
      geofenceAttacher.setLoadAll(false);
      geofenceAttacher.load();
      return;
    }
    showWarning("You don't have Geofence!");
  }
  
  @Override
  public void showSummaryList(List<SummaryReport> paramList) {}
  
  @Override
  public void onProgress(Download paramDownload, long paramLong1, long paramLong2)
  {
    // The byte counts are passed along, but the status and progress come from the Download object.
    handleDownloadUpdate(paramDownload, paramLong1, paramLong2, null);
  }
  
  @Override
  public void showStopList(List<StopReport> paramList) {}
  
  @Override
  public void showDeviceReports(List<DeviceBaseReport> paramList) {}
  
  @Override
  public void onError(Download paramDownload, com.tonyodev.fetch2.Error paramError, Throwable paramThrowable)
  {
    // The download's own error is forwarded, so handleDownloadUpdate sees it as non-null and
    // offers a retry.
    handleDownloadUpdate(paramDownload, 0L, 0L, paramDownload.getError());
  }
  
  @Override
  public void showGeofenceList(List<Geofence> paramList) {}
  
  public void showLoading()
  {
    loadingDialog.show();
  }
  
  @Override
  public void onCompleted(final Download paramDownload)
  {
    // The progress dialog closes first. View opens the finished file and Browse opens the
    // downloads folder.
    dismissProgressDialog();
    showActionDialog("Downloading Complete", "View", null, "Browse", true, 0, new LifecycleCallback()
    {
      @Override
      public void onStart() {}
      
      @Override
      public void onStop()
      {
        openDownloadedFile(paramDownload);
      }
      
      @Override
      public void onError()
      {
        openDownloadsFolder();
      }
    }, DialogStyle.DEFAULT);
  }
  
  @Override
  public void onDownloadBlockUpdated(Download paramDownload, DownloadBlock paramDownloadBlock, int paramInt) {}
  
  @Override
  public void showDeviceGroups(List<Device> paramList) {}
  
  @Override
  public void showNotificationList(List<Notification> paramList) {}
  
  @Override
  public void onCancelled(Download paramDownload)
  {
    handleDownloadUpdate(paramDownload, 0L, 0L, null);
  }
  
  @Override
  public void showCommandResults(List<Command> paramList)
  {
    // Command lists, both candidates and attached, go to the open attach fragment.
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showDeviceSearch(List<Device> paramList)
  {
    if (!paramList.isEmpty())
    {
      // Candidates are shown first, then the edited user's attached devices load with loadAll off.
      showAttachDialog(loggedInUser, "Attach Devices", paramList);
      deviceAttacher.setUser(editedUser);
      deviceAttacher.setLoadAll(false);
      deviceAttacher.load();
      return;
    }
    showWarning("You don't have Devices!");
  }
  
  @Override
  public void showUserUpdate(User paramUser) {}
  
  @Override
  public void showAttributeValues(List<Attribute> paramList)
  {
    if (!paramList.isEmpty())
    {
      // Same attach pattern: candidates are shown, then the edited user's attributes load for
      // marking.
      showAttachDialog(loggedInUser, "Attach Attributes", paramList);
      attributeAttacher.setUser(editedUser);
      attributeAttacher.setLoadAll(false);
      attributeAttacher.load();
      return;
    }
    showWarning("You don't have Attributes!");
  }
  
  @Override
  public void showCommandQueue(List<Command> paramList)
  {
    if (!paramList.isEmpty())
    {
      // Candidates are shown, then the edited user's commands load with loadAll off.
      showAttachDialog(loggedInUser, "Attach Commands", paramList);
      commandAttacher.setUser(editedUser);
      commandAttacher.setLoadAll(false);
      commandAttacher.load();
      return;
    }
    showWarning("You don't have Commands!");
  }
  
  protected void updateProgressMessage(String paramString)
  {
    // Changes the title only while the progress dialog is showing; with no dialog the message is
    // dropped.
    Dialog localDialog = progressDialog;
    if ((localDialog != null) && (localDialog.isShowing())) {
      progressDialog.setTitleText(paramString);
    }
  }
  
  @Override
  public void showTripReports(List<TripReport> paramList) {}
  
  @Override
  public void showPermission(Permission paramPermission)
  {
    // Clears the linked mark for the removed item in the open attach list; nothing happens when no
    // list is open.
    RecyclerViewModelFragment localFragment = attachFragment;
    if (localFragment != null) {
      localFragment.deselectItem(paramPermission.getPropertyId());
    }
  }
  
  @Override
  public void showUserList(List<User> paramList) {}
  
  @Override
  public void showDriverSearch(List<Driver> paramList)
  {
    if (!paramList.isEmpty())
    {
      // Candidates are shown, then the edited user's drivers load with loadAll off.
      showAttachDialog(loggedInUser, "Attach Drivers", paramList);
      driverAttacher.setUser(editedUser);
      driverAttacher.setLoadAll(false);
      driverAttacher.load();
      return;
    }
    showWarning("You don't have Drivers!");
  }
  
  public void showErrorMessage(String paramString1, String paramString2)
  {
    showErrorDialog(paramString1, paramString2);
  }
  
  @Override
  public void showEventSummary(List<Event> paramList) {}
  
  @Override
  public void showGeofenceSearch(List<Geofence> paramList) {}
  
  @Override
  public void showAcDurationSummary(List<AcDurationReport> paramList) {}
  
  @Override
  public void showUserId(long paramLong) {}
  
  @Override
  public void showStopSummary(List<StopReport> paramList) {}
  
  @Override
  public void showAttributeTypes(List<Attribute> paramList) {}
  
  @Override
  public void showPositionList(List<Position> paramList) {}
  
  @Override
  public void showSummaryDetails(List<SummaryReport> paramList) {}
  
  @Override
  public void showIgnitionList(List<IgnitionDurationReport> paramList) {}
  
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  @Override
  public void onComplete()
  {
    super.onComplete();
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    // Order matters. Views are bound before injection, and injection fills loggedInUser, dataStore
    // and the presenters that initSession, the spinner loading and the intent reads use next.
    super.onCreate(paramBundle);
    setContentView(R.layout.erth_activity_user);
    ButterKnife.bind(this);
    setupToolbar(toolbar, "User", null, Boolean.TRUE);
    AppComponent localAppComponent = ((ERTH_GPSTrackerApplication)getApplication()).getAppComponent();
    UserActivityComponent.builder().appComponent(localAppComponent).userListModule(new UserListModule()).commandListModule(new CommandListModule()).attributeModule(new AttributeModule()).permissionModule(new PermissionModule()).networkModule(new NetworkModule()).groupListModule(new GroupListModule()).calendarModule(new CalendarModule()).geofenceListModule(new GeofenceListModule()).notificationListModule(new NotificationListModule()).userEditModule(new ProfileModule()).deviceSearchModule(new DeviceSearchModule()).driverListModule(new DriverListModule()).reportModule(new ReportModule()).commandSendModule(new CommandSendModule()).build().inject(this);
    initSession(localAppComponent, loggedInUser);
    loadSpinnerItems();
    // A missing intent user means the screen creates a new one, seeded below from the logged-in
    // user's defaults.
    editedUser = readIntentObject(dataStore, User.class);
    phoneInfo = readOptionalIntentObject(dataStore, Checkpoint.class);
    if (editedUser == null)
    {
      editedUser = new User();
      editedUser.setDeviceReadonly(true);
      editedUser.setLimitCommands(true);
      User localUser = editedUser;
      boolean bool;
      // A new user is prepaid when the creator is an admin or is prepaid; otherwise it starts
      // postpaid.
      if ((!UserPermissions.isAdmin(loggedInUser)) && (!loggedInUser.isPrepaid())) {
        bool = false;
      } else {
        bool = true;
      }
      localUser.setPrepaid(bool);
      editedUser.setLatitude(loggedInUser.getLatitude());
      editedUser.setLongitude(loggedInUser.getLongitude());
      // Units and timezone come from the creator. access.single is copied only when the creator
      // has it, so the new user never gets an explicit false from a missing key.
      editedUser.set("speedUnit", loggedInUser.getString("speedUnit"));
      editedUser.set("distanceUnit", loggedInUser.getString("distanceUnit"));
      editedUser.set("volumeUnit", loggedInUser.getString("volumeUnit"));
      editedUser.set("timezone", loggedInUser.getString("timezone"));
      if (loggedInUser.attributesContainskey("access.single")) {
        editedUser.set("access.single", Boolean.valueOf(loggedInUser.getBoolean("access.single")));
      }
      // A phone number from the launching Checkpoint prefills the new user's mobile field.
      if (phoneInfo != null) {
        editedUser.setPhone(phoneInfo.getPhone());
      }
    }
    validator = new Validator(this);
    validator.setValidationListener(this);
    setupUsernameFilter();
    btnUpdate.setOnClickListener(paramView -> onUpdateClicked(paramView));
    callUser.setOnClickListener(paramView -> onCallUserClicked(paramView));
    // The form is filled before the toggle listeners below are attached, so the initial states are
    // not written back.
    refreshView();
    twelveToggle.setOnStateChangeListener(this);
    readOnlyToggle.setOnStateChangeListener(this);
    disabledToggle.setOnStateChangeListener(this);
    prepaidToggle.setOnStateChangeListener(this);
    deviceReadOnlyToggle.setOnStateChangeListener(this);
    limitCommandsToggle.setOnStateChangeListener(this);
    distributorToggle.setOnStateChangeListener(this);
    // Preselect the stored map layer and coordinate format, falling back to the first item
    int i = 0;
    // Example: if the stored key matches the third layer item, i becomes 2; a missing or unknown
    // key leaves index 0.
    if (editedUser.getMap() != null)
    {
      int k = mapLayerItems.size();
      for (int m = 0; m < k; m++) {
        if (editedUser.getMap().equals(mapLayerItems.get(m).getKey()))
        {
          i = m;
          break;
        }
      }
    }
    int j = 0;
    if (editedUser.getCoordinateFormat() != null)
    {
      int k = coordinateItems.size();
      for (int m = 0; m < k; m++) {
        if (editedUser.getCoordinateFormat().equals(coordinateItems.get(m).getKey()))
        {
          j = m;
          break;
        }
      }
    }
    spinnerMapLayer.setItems(mapLayerItems);
    spinnerMapLayer.setSelectedIndex(i);
    spinnerMapLayer.setOnItemSelectedListener((paramSpinner, paramPosition, paramId, paramItem) -> onMapLayerSelected(paramSpinner, paramPosition, paramId, paramItem));
    // Writes the selected key back, so a new user, or one with an unknown key, saves the first
    // item's key.
    editedUser.setMap((String)mapLayerItems.get(i).getKey());
    spinnerCoordinates.setItems(coordinateItems);
    spinnerCoordinates.setSelectedIndex(j);
    spinnerCoordinates.setOnItemSelectedListener((paramSpinner, paramPosition, paramId, paramItem) -> onCoordinateFormatSelected(paramSpinner, paramPosition, paramId, paramItem));
    editedUser.setCoordinateFormat((String)coordinateItems.get(j).getKey());
    initPresenters();
    // Presenters must be attached before the owner is set and before any menu action can load
    // data.
    setOwnerToUser();
    initDownloader();
    expansionLayout.addIndicatorListener((paramLayout, paramExpanded) -> onExpansionChanged(paramLayout, paramExpanded));
    expansionLayout.addListener((paramLayout, paramExpanded) -> scrollToLatitude(paramLayout, paramExpanded));
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    MenuInflater localMenuInflater = getMenuInflater();
    // Admins get the whole menu except extend expiration, managers get the filtered menu, and any
    // other role gets no items.
    if (UserPermissions.isAdmin(loggedInUser))
    {
      localMenuInflater.inflate(R.menu.erth_user_edit_menu, paramMenu);
      paramMenu.findItem(R.id.action_extend_expiration).setVisible(false);
    }
    else if (UserPermissions.isManager(loggedInUser))
    {
      prepareEditMenu(paramMenu, localMenuInflater);
    }
    return super.onCreateOptionsMenu(paramMenu);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Cancels the tracked download before closing the client, so no transfer keeps running for a
    // destroyed screen.
    Request localRequest = downloadRequest;
    if (localRequest != null) {
      downloader.cancel(localRequest.getId());
    }
    downloader.close();
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    switch (paramMenuItem.getItemId())
    {
    case android.R.id.home: 
      finish();
      return true;
    case R.id.action_attributes: 
      openAttributes(loggedInUser, editedUser);
      return true;
    case R.id.action_calendars: 
      // Every attach action needs a saved user (non-zero id) because the shared permission's owner
      // is the edited user's id.
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach Calendars without creating User");
      }
      else
      {
        // prepare() readies the permission presenter; candidate calendars are then loaded for the
        // logged-in user.
        attachmentManager.prepare();
        calendarAttacher.setUser(loggedInUser);
        calendarAttacher.loadAll();
      }
      return true;
    case R.id.action_commands: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach Commands without creating User");
      }
      else
      {
        attachmentManager.prepare();
        commandAttacher.setUser(loggedInUser);
        commandAttacher.setForceReload(true);
        commandAttacher.setLoadAll(true);
        commandAttacher.load();
      }
      return true;
    case R.id.action_computed_attributes: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach Attributes without creating User");
      }
      else
      {
        attachmentManager.prepare();
        attributeAttacher.setUser(loggedInUser);
        attributeAttacher.setForceReload(true);
        attributeAttacher.setLoadAll(true);
        attributeAttacher.load();
      }
      return true;
    case R.id.action_devices: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach Devices without creating User");
      }
      else
      {
        attachmentManager.prepare();
        deviceAttacher.setUser(loggedInUser);
        deviceAttacher.setLoadAll(true);
        deviceAttacher.load();
      }
      return true;
    case R.id.action_drivers: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach Drivers without creating User");
      }
      else
      {
        attachmentManager.prepare();
        driverAttacher.setUser(loggedInUser);
        driverAttacher.setLoadAll(true);
        driverAttacher.setForceReload(true);
        driverAttacher.load();
      }
      return true;
    case R.id.action_extend_expiration: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't extend Expiry without creating User");
      }
      else
      {
        // Both the logged-in user and the edited user must be prepaid before the extend dialog
        // opens.
        if ((!loggedInUser.isPrepaid()) || (!editedUser.isPrepaid()))
        {
          showMessage("User is not a Prepaid User");
          return true;
        }
        showExtendValidityDialog();
      }
      return true;
    case R.id.action_generate_public_token: 
      if (editedUser.getId() == 0L) {
        showWarning("Can't generate token without creating User");
      } else {
        userPresenter.generatePublicToken(editedUser.getId());
      }
      return true;
    case R.id.action_generate_user_device_report: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't generate Report without creating User");
      }
      else
      {
        // Without storage permission nothing is downloaded; the request is built from the same
        // report name for both URL and file.
        if (!storagePermissionGranted)
        {
          showMessage("File permission not granted");
          return true;
        }
        String str = buildReportFileName("usersAndDevicesBasic");
        downloadUserReport(buildReportUrl("usersAndDevicesBasic"), str);
      }
      return true;
    case R.id.action_geofences: 
      if (editedUser.getId() == 0L) {
        // When calendars are already loaded the geofences load directly. Otherwise the calendars
        // load first, so that calendar names can be shown next to each geofence.
        showWarning("Can't attach Geofences without creating User");
      } else if (calendarsById != null) {
        attachPendingCalendarItems(CALENDAR_USE_CASE.GEO_FENCE);
      } else {
        startCalendarSelection(CALENDAR_USE_CASE.GEO_FENCE);
      }
      return true;
    case R.id.action_groups: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach Group without creating User");
      }
      else
      {
        attachmentManager.prepare();
        groupAttacher.setUser(loggedInUser);
        groupAttacher.loadAll();
      }
      return true;
    case R.id.action_mail_user_device_report: 
      if (editedUser.getId() == 0L) {
        showWarning("Can't mail Report without creating User");
      } else {
        confirmEmailAndSendReport(true);
      }
      return true;
    case R.id.action_manager_points: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach Points without creating User");
      }
      else
      {
        // Points apply only to prepaid users, checked on the edited user here.
        if (!editedUser.isPrepaid())
        {
          showMessage("User is not a Prepaid User");
          return true;
        }
        showManagerPointsDialog();
      }
      return true;
    case R.id.action_notifications: 
      if (editedUser.getId() == 0L) {
        showWarning("Can't attach Notifications without creating User");
      } else if (calendarsById != null) {
        attachPendingCalendarItems(CALENDAR_USE_CASE.NOTIFICATION);
      } else {
        startCalendarSelection(CALENDAR_USE_CASE.NOTIFICATION);
      }
      return true;
    case R.id.action_transactions: 
      // Opens the transaction history without the saved-user check, so an unsaved user is passed
      // as is.
      openActivity(dataStore, editedUser, null, ERTH_PointsTransactionActivity.class, false);
      return true;
    case R.id.action_update_expiration: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't update Expiry without creating User");
      }
      else
      {
        if (!editedUser.isPrepaid())
        {
          showMessage("User is not a Prepaid User");
          return true;
        }
        showUpdateValidityDialog();
      }
      return true;
    case R.id.action_user_manager: 
      if (editedUser.getId() == 0L) {
        showWarning("Can't fetch manager of the User");
      } else {
        userPresenter.fetchManager(editedUser);
      }
      return true;
    case R.id.action_users: 
      if (editedUser.getId() == 0L)
      {
        showWarning("Can't attach User without creating User");
      }
      else
      {
        attachmentManager.prepare();
        // Loads all users with no filter; showUsers then lists them and marks the edited user's
        // attached ones.
        userAttacher.loadAll(null);
      }
      return true;
    case R.id.action_vendor_details: 
      if (editedUser.getId() == 0L) {
        showWarning("Can't set data without creating User");
      } else {
        openActivity(dataStore, editedUser, null, ERTH_VendorProfileActivity.class, false);
      }
      return true;
    default: 
      return super.onOptionsItemSelected(paramMenuItem);
    }
  }
  
  @Override
  public void onPermissionAdded(Permission paramPermission)
  {
    // Attach-dialog selections go straight to the permission presenter as link and unlink
    // requests.
    attachmentManager.link(paramPermission);
  }
  
  @Override
  public void onPermissionRemoved(Permission paramPermission)
  {
    attachmentManager.unlink(paramPermission);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // Removing the listener while paused means events in that time are missed; onResume fetches
    // the download's state to catch up.
    downloader.removeListener(this);
  }
  
  @Override
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    // Only request code 100 with a first result of 0, which is PackageManager.PERMISSION_GRANTED,
    // counts as granted. Any other result clears the flag and shows a message.
    if ((paramInt == 100) && (paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == 0))
    {
      storagePermissionGranted = true;
      return;
    }
    storagePermissionGranted = false;
    showMessage("Storage Read/Write permission not given!");
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    Fetch localDownloadClient = downloader;
    // The client is null only if onCreate failed before initDownloader, so the check keeps resume
    // from failing.
    if (localDownloadClient != null) {
      localDownloadClient.addListener(this);
    }
    Request localRequest = downloadRequest;
    if (localRequest != null) {
      // Asks the client for the tracked download so the progress dialog shows its current state
      // after returning.
      downloader.getDownload(localRequest.getId(), localDownload -> showDownloadProgress(localDownload));
    }
  }
  
  @Override
  protected void onRestart()
  {
    super.onRestart();
    initPresenters();
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    // Mirrors initPresenters, so late results after the activity stops are not delivered to a
    // hidden view.
    userPresenter.detachView();
    commandAttacher.detachView();
    attachmentManager.detachView();
    attributeAttacher.detachView();
    commandSender.detachView();
    attachmentManager.detachView();
    driverAttacher.detachView();
    geofenceAttacher.detachView();
    notificationAttacher.detachView();
    calendarAttacher.detachView();
    deviceAttacher.detachView();
    userAttacher.detachView();
    groupAttacher.detachView();
    downloadPresenter.detachView();
  }
  
  @Override
  public void onValidationFailed(List<ValidationError> paramList)
  {
    super.onValidationFailed(paramList);
  }
  
  @Override
  public void onValidationSucceeded()
  {
    editedUser.setName(textOf(txtName));
    editedUser.setUsername(textOf(txtUserName));
    editedUser.setEmail(textOf(txtEmail));
    editedUser.setPhone(textOf(txtMobileNumber));
    // New users (id 0) must give a password, and any password given needs at least six characters.
    // Example: "abc" is refused, while an empty field on user 42 sets the password to null and the
    // update goes on.
    String str = textOf(txtPassword);
    if ((editedUser.getId() == 0L) && (str.isEmpty()))
    {
      showMessage("Please also provide password.");
      return;
    }
    if ((!str.isEmpty()) && (str.length() < 6))
    {
      showMessage("Password length should be at least 6.");
      return;
    }
    if (!str.isEmpty()) {
      editedUser.setPassword(str);
    } else {
      editedUser.setPassword(null);
    }
    // The numeric fields are converted here; Saripaar has already checked the limit fields against
    // their minimums.
    editedUser.setExpirationTime(toExpirationTime(txtExpirationTime.getDate()));
    editedUser.setUserLimit(intOf(txtUserLimit));
    editedUser.setDeviceLimit(intOf(txtDeviceLimit));
    editedUser.setLatitude(doubleOf(txtLatitude));
    editedUser.setLongitude(doubleOf(txtLongitude));
    editedUser.setZoom(intOf(txtZoom));
    userPresenter.setUser(editedUser);
    // A non-zero id means the user exists on the server, so it is updated; otherwise it is
    // created.
    if (editedUser.getId() != 0L)
    {
      userPresenter.update();
      return;
    }
    userPresenter.create();
  }
  
  @Override
  public void onQueued(Download paramDownload, boolean paramBoolean)
  {
    updateDownloadStatus(paramDownload.getStatus(), paramDownload.getProgress());
    handleDownloadUpdate(paramDownload, 0L, 0L, null);
  }
  
  @Override
  public void showTripList(List<TripReport> paramList) {}
  
  @Override
  public void showUserFilter(List<User> paramList) {}
  
  @Override
  public void showTripSummary(List<TripReport> paramList) {}
  
  @Override
  public void showEventList(List<Event> paramList) {}
  
  @Override
  public void showCalendarEvents(List<Calendar> paramList)
  {
    // The map is replaced on every load. An empty list returns with an empty, non-null map and
    // continues any pending flow.
    calendarsById = new LinkedHashMap<>();
    if (paramList.isEmpty()) {
      if (pendingCalendarUseCase != null) {
        attachPendingCalendarItems(pendingCalendarUseCase);
      }
      return;
    }
    calendars = paramList;
    Iterator<Calendar> localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      Calendar localCalendar = localIterator.next();
      calendarsById.put(Long.valueOf(localCalendar.getId()), localCalendar);
    }
    // A waiting geofence or notification flow continues. Otherwise the calendars are candidates to
    // attach, and the edited user's attached calendars load next.
    if (pendingCalendarUseCase != null)
    {
      attachPendingCalendarItems(pendingCalendarUseCase);
    }
    else
    {
      showAttachDialog(loggedInUser, "Attach Calendar", paramList);
      calendarAttacher.setUser(editedUser);
      calendarAttacher.loadAttached();
    }
  }
  
  @Override
  public void showCalendars(List<Calendar> paramList)
  {
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showDriverFilter(List<Driver> paramList)
  {
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showGeofences(List<Geofence> paramList)
  {
    showAttachedList(attachFragment, permission, paramList, this);
  }
  
  @Override
  public void showPermissionUpdate(Permission paramPermission)
  {
    // Marks the newly linked item in the open attach list, matched by property id.
    RecyclerViewModelFragment localFragment = attachFragment;
    if (localFragment != null) {
      localFragment.selectItem(paramPermission.getPropertyId());
    }
  }
  
  @Override
  public void showUserCreated(User paramUser)
  {
    // The server's copy replaces the local user, so a new user now has its id. The EventBus post
    // lets other screens refresh their user lists.
    editedUser = paramUser;
    refreshView();
    EventBus.getDefault().post(new UserEvent(OBJECT_OPERATION.EDIT, paramUser));
  }
  
  @Override
  public void showUserDeleted(User paramUser)
  {
    // Takes the returned user, refills the form, sets the permission owner from its id and links
    // the Checkpoint device if there is one.
    editedUser = paramUser;
    refreshView();
    setOwnerToUser();
    setPropertyToDevice();
  }
  
  @Override
  public void showUserSearch(List<User> paramList)
  {
    if (!paramList.isEmpty())
    {
      // Candidates are shown, then the edited user's attached users load so the dialog can mark
      // them.
      showAttachDialog(loggedInUser, "Attach Users", paramList);
      userAttacher.setUser(editedUser);
      userAttacher.loadAttached();
      return;
    }
    showWarning("You don't have Users!");
  }
  
  @Override
  public void showAttributeFilter(List<Attribute> paramList) {}
  
  @Override
  public void showIgnitionSummary(List<IgnitionDurationReport> paramList) {}
  
  public void showSuccessMessage(String paramString1, String paramString2)
  {
    showSuccessDialog(paramString1, paramString2);
  }
  
  @Override
  public void onRemoved(Download paramDownload)
  {
    // A removed download passes through the same id filter as the other callbacks.
    handleDownloadUpdate(paramDownload, 0L, 0L, null);
  }
  
  @Override
  public void showDeviceFilter(List<Device> paramList) {}

  /**
   * The attribute definitions loadAttributeParsers reads from the raw lists.
   */
  List<AttributeParser> attributeParsers;

  /**
   * The open attach list; showAttachDialog creates it and the attached-list callbacks show it.
   */
  RecyclerViewModelFragment attachFragment;

  /**
   * Shown while a presenter request runs; created in initSession.
   */
  private SweetAlertDialog loadingDialog;

  /**
   * Prepares the session-bound parts of the screen once injection has filled the logged-in user:
   * the API calls carry that user's token, as on every other screen.
   */
  private void initSession(AppComponent paramAppComponent, User paramUser)
  {
    sendUserUpdate(paramAppComponent, paramUser);
    loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
    loadingDialog.setTitleText("Please wait...");
    loadingDialog.setCancelable(false);
  }

  /**
   * The "data" extra as an object, or null when the screen was opened without one.
   */
  private <T> T readIntentObject(Gson paramGson, Class<T> paramClass)
  {
    return getIntentDataAs(paramGson, paramClass);
  }

  /**
   * The optional "ex_data" extra as an object, or null.
   */
  private <T> T readOptionalIntentObject(Gson paramGson, Class<T> paramClass)
  {
    return getExtraDataAs(paramGson, paramClass);
  }

  /**
   * The translated name, or the name itself when there is no string of that name.
   */
  private String translate(String paramString)
  {
    return localize(paramString);
  }

  private void setCoordinateText(EditText paramEditText, double paramDouble, String paramString)
  {
    setDoubleText(paramEditText, paramDouble, paramString);
  }

  private void setNumberText(EditText paramEditText, int paramInt, String paramString)
  {
    setIntText(paramEditText, paramInt, paramString);
  }

  private void setViewText(TextView paramTextView, String paramString)
  {
    paramTextView.setText(paramString);
  }

  /**
   * Sets a points label of the points dialog.
   */
  public void setLabelText(TextView paramTextView, CharSequence paramCharSequence)
  {
    paramTextView.setText(paramCharSequence);
  }

  /**
   * The entered whole number, 0 when empty or a lone minus.
   */
  public long parseLongValue(EditText paramEditText)
  {
    return getLongValueOrZero(paramEditText);
  }

  private String textOf(EditText paramEditText)
  {
    return getTrimmedText(paramEditText);
  }

  private int intOf(EditText paramEditText)
  {
    return getIntValue(paramEditText);
  }

  private long longOf(EditText paramEditText)
  {
    return getLongValueOrZero(paramEditText);
  }

  private double doubleOf(EditText paramEditText)
  {
    return getDoubleValue(paramEditText);
  }

  /**
   * The picked date as the user's expiration time.
   */
  private DateTime toExpirationTime(java.util.Calendar paramCalendar)
  {
    return toDateTimeValue(paramCalendar);
  }

  private void callPhone(String paramString)
  {
    dialPhoneNumber(paramString);
  }

  private void showSuccessDialog(String paramString1, String paramString2)
  {
    showDialogOfType(paramString1, paramString2, SweetAlertDialog.SUCCESS_TYPE);
  }

  private void dismissLoading()
  {
    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
      loadingDialog.dismiss();
    }
  }

  private void openDownloadsFolder()
  {
    openFileBrowser();
  }

  /**
   * Copies every field of the user into the managed user through its JSON form.
   */
  private void copyUserProperties(ManagedUser paramManagedUser, User paramUser)
    throws IllegalAccessException, InvocationTargetException
  {
    ManagedUser localCopy = dataStore.fromJson(dataStore.toJson(paramUser), ManagedUser.class);
    for (java.lang.reflect.Field localField : collectFields(User.class)) {
      localField.setAccessible(true);
      localField.set(paramManagedUser, localField.get(localCopy));
    }
  }

  private static List<java.lang.reflect.Field> collectFields(Class<?> paramClass)
  {
    List<java.lang.reflect.Field> localList = new ArrayList<>();
    for (Class<?> localClass = paramClass; localClass != null && localClass != Object.class; localClass = localClass.getSuperclass()) {
      for (java.lang.reflect.Field localField : localClass.getDeclaredFields()) {
        if (!java.lang.reflect.Modifier.isStatic(localField.getModifiers())) {
          localList.add(localField);
        }
      }
    }
    return localList;
  }

  /**
   * Opens the attach list for the candidates; the attached items arrive next through
   * showAttachedList, which marks them and shows the list.
   */
  @Override
  public void showAttachDialog(User paramUser, String paramString, List<? extends in.norvano.android.gpstracker.mvp.model.BaseModel> paramList)
  {
    super.showAttachDialog(paramUser, paramString, paramList);
    attachFragment = modelFragment;
  }

  private void showAttachedList(RecyclerViewModelFragment paramFragment, Permission paramPermission, List<? extends in.norvano.android.gpstracker.mvp.model.BaseModel> paramList, PermissionListener paramListener)
  {
    setupModelFragment(paramFragment, paramPermission, paramList, paramListener);
  }

  /**
   * Edits the edited user's attributes in the attribute list and its dialog; a change is kept on
   * editedUser and sent with the next update.
   */
  private void openAttributes(User paramLoggedInUser, User paramUser)
  {
    loadAttributes(paramLoggedInUser, paramUser);
  }

  /**
   * The attribute definitions the attribute list offers for a user.
   */
  @Override
  public void onLoadStarted()
  {
    loadAttributeParsers();
    attributeList = attributeParsers;
  }

  @Override
  public void onAttributeDialogDismissed()
  {
    onAttributesUpdated();
  }

  /**
   * Asks for confirmation with the given confirm button text.
   */
  public void showConfirmDialog(String paramTitle, String paramMessage, String paramConfirmText, SweetAlertDialog.OnSweetClickListener paramListener)
  {
    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
      .setTitleText(paramTitle)
      .setContentText(paramMessage)
      .setConfirmText(paramConfirmText)
      .setCancelText("Cancel")
      .setConfirmClickListener(paramListener)
      .show();
  }

  /**
   * An action message whose buttons map to the callback as in showActionMessage: the call text to
   * onStop, the accept text to onStart, the reject text to onError.
   */
  private void showActionDialog(String paramTitle, String paramCallText, String paramAcceptText, String paramRejectText, boolean paramAutoDismiss, int paramIcon, LifecycleCallback paramCallback, DialogStyle paramStyle)
  {
    showActionMessage(paramTitle, paramCallText, paramAcceptText, paramRejectText, paramAutoDismiss, paramIcon, paramCallback, paramStyle.getDuration());
  }

  /**
   * A presenter request started.
   */
  @Override
  public void showEmpty()
  {
    showLoading();
  }

  /**
   * A presenter request ended.
   */
  @Override
  public void hideProgress()
  {
    super.hideProgress();
    hideLoading();
  }
}
