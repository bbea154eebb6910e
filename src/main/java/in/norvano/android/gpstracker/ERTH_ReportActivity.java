/*
 * Builds reports on device data, either shown in the app or exported as Excel or PDF files, for a
 * chosen report type, time interval and set of devices. In onCreate the device list is filled from
 * the launching intent or the dashboard, then the presenters are attached and the chips and
 * spinners are built. The view, download and email buttons set the exportRequested and
 * fileDownloadRequested flags, and downloadReport reads them to choose between an in-app load
 * through ReportPresenter and a file URL built by buildReportUrl. Loaded reports come back through
 * the many show* callbacks, are sorted and shown by showReportList. Tapping an event row with a
 * position loads that position and opens it on a map.
 */
package in.norvano.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.millitrack.earthinfotech.gpstracker.R;
import com.tonyodev.fetch2.Download;

import cn.pedant.SweetAlert.SweetAlertDialog;

import in.norvano.android.gpstracker.adapters.ReportQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.CustomDateTimeInterval;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.PlayBackHistoryData;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.AcDurationReportComparator;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.EventServerTimeComparator;
import in.norvano.android.gpstracker.utils.IgnitionDurationComparator;
import in.norvano.android.gpstracker.utils.DelimitedStrings;
import in.norvano.android.gpstracker.utils.LifecycleCallback;
import in.norvano.android.gpstracker.utils.ReportTypeSpinner;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.DateFormatter;
import in.norvano.android.gpstracker.utils.TimingConstants;
import in.norvano.android.gpstracker.utils.UiHelper;
import in.norvano.android.gpstracker.utils.StopReportStartTimeComparator;
import in.norvano.android.gpstracker.utils.SummaryReportStartTimeComparator;
import in.norvano.android.gpstracker.utils.DateIntervalSpinnerHelper;
import in.norvano.android.gpstracker.utils.TripReportStartTimeComparator;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import commons.validator.routines.EmailValidator;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.joda.time.Days;

import app.injection.AppComponent;
import app.injection.ReportComponent;

import app.di.NetworkModule;

import presenter.DeviceSearchPresenter;
import presenter.GroupListPresenter;
import presenter.NotificationListPresenter;
import presenter.PlaybackPresenter;
import presenter.ReportPresenter;

import app.mvp.view.DeviceView;
import app.mvp.view.GroupListView;
import app.mvp.view.NotificationListView;
import app.mvp.view.PlaybackView;
import app.mvp.view.ReportView;

public class ERTH_ReportActivity extends FetchDownloadActivity implements NotificationListView, DeviceView, GroupListView, ReportView, PlaybackView,
                                                                        BaseActivity.DateTimeIntervalCallback {
  /**
   * Controls the event filter bottom sheet. It is created in onCreate from events_filter_sheet and
   * is read by hideFilterSheet and toggleFilterSheet.
   */
  BottomSheetBehavior filterSheetBehavior;
  /**
   * Rebuilt on every showReportList call. It stays null until the first report arrives, which is
   * why onDateTimeIntervalSelected checks it for null.
   */
  ReportQuickAdapter reportAdapter;
  @Inject
  public NotificationListPresenter devicePresenter;
  @Inject
  public DeviceSearchPresenter groupPresenter;
  @Inject
  public GroupListPresenter userPresenter;
  @Inject
  public User user;
  @BindView(R.id.eventsChipCloud)
  ChipCloud eventsChipCloud;
  @BindView(R.id.eventsSelectionChipCloud)
  ChipCloud eventsSelectionChipCloud;
  @BindView(R.id.view)
  Button view;
  @BindView(R.id.download)
  Button download;
  @BindView(R.id.eventFilter)
  ImageView eventFilter;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.events_filter_sheet)
  NestedScrollView events_filter_sheet;
  @BindView(R.id.reportMaterialSpinner)
  MaterialSpinner reportMaterialSpinner;
  @BindView(R.id.timeMaterialSpinner)
  MaterialSpinner timeMaterialSpinner;
  /**
   * Devices whose names the adapter can show. It is filled only in onCreate, from the intent
   * device or from the dashboard list.
   */
  private final List<Device> devices = new ArrayList<>();
  /**
   * An id lookup over devices, rebuilt in showReportList. The map screen opened from an event row
   * also reads it.
   */
  private final HashMap<Long, Device> devicesById = new HashMap<>();
  /**
   * Set to false when no specific devices are known and all device ids are used. The report-type
   * spinner receives this value.
   */
  private boolean deviceFilterEnabled = true;
  /**
   * The ids sent with every report request and every export URL.
   */
  private final List<Long> deviceIds = new ArrayList<>();
  /**
   * The event type keys (not their shown labels) currently chosen in the filter sheet. The Event
   * report reads them.
   */
  Set<String> selectedEvents = new HashSet<>();
  @Inject
  public PlaybackPresenter positionHistoryPresenter;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @Inject
  public Gson jsonParser;
  @Inject
  public ReportPresenter reportPresenter;
  @Inject
  public AppStates appStates;
  /**
   * Must hold one of the labels matched in downloadReport's switch. onCreate sets it before the
   * spinners are built, because setupTimeSpinner calls contains on it.
   */
  private String reportType;
  /**
   * When true, downloadReport builds an export URL and asks for Excel or PDF instead of loading
   * rows.
   */
  private boolean exportRequested;
  /**
   * True only after the email has been confirmed. Route and Position reports need it, and it is
   * also passed to setIncludeInactive.
   */
  private boolean fileDownloadRequested;
  CustomDateTimeInterval dateInterval;

  /**
   * Marks chips 0 to chipCount-1 as selected in the event cloud.
   */
  private void selectChips(int chipCount) {
    for (int i = 0; i < chipCount; i++) {
      eventsChipCloud.setSelectedChip(i);
    }
  }

  /**
   * Empties the chosen event keys and cycles the cloud's mode through NONE back to MULTI, so that
   * chips accept multiple selections again.
   */
  private void resetEventChipMode() {
    selectedEvents.clear();
    eventsChipCloud.setMode(ChipCloud.Mode.NONE);
    eventsChipCloud.setMode(ChipCloud.Mode.MULTI);
  }

  /**
   * A fresh linear layout manager and adapter are set on each call, so the previous report's rows
   * are replaced, not appended.
   */
  private <T> void showReportList(List<T> reports, int itemLayout) {
    recyclerView.setLayoutManager(new LinearLayoutManager(ERTH_ReportActivity.this));
    // devicesById is refilled from devices before the adapter is built, so that rows can resolve
    // device ids to devices.
    for (Device device : devices) {
      devicesById.put(device.getId(), device);
    }

    reportAdapter = new ReportQuickAdapter<>(reports, user, itemLayout, devicesById);
    reportAdapter.setOnItemClickListener(this::onReportItemClicked);
    reportAdapter.openLoadAnimation();
    recyclerView.setAdapter(reportAdapter);
  }

  /**
   * Reached from the email path. exportRequested is cleared so that the later downloadReport call
   * loads through the presenter and does not build a URL.
   */
  private void confirmEmailAndSend(String mimeType) {
    hideFilterSheet();
    exportRequested = false;
    // An invalid address ends the flow here and resets fileDownloadRequested, so no send is
    // attempted.
    if (!EmailValidator.getInstance(false).isValid(user.getEmail())) {
      fileDownloadRequested = false;
      showPair("Your Email Id not valid!", "Kindly contact your service provider to correct it.");
      return;
    }
    showCancelableDialog("Confirm Email Id?", "Your email: " + user.getEmail() + " (If it's wrong then contact your service provider.)", "Confirm", dialog -> onEmailConfirmed(mimeType, dialog));
  }

  /**
   * A null url and reportId mean the email path. Non-null values mean a direct file download; see
   * onExcelChosen and onPdfChosen.
   */
  private void showExcelOrPdfDialog(String reportUrl, String reportId) {
    showDialogWithTwoButtons("Excel or Pdf?", null, "Excel", "Pdf", dialog -> onExcelChosen(reportUrl, reportId, dialog), dialog -> onPdfChosen(reportUrl, reportId, dialog));
  }

  /**
   * mimeType is "application/json" for an in-app view, a file type for the email path, and null
   * for exports, which ignore it.
   */
  private void downloadReport(String mimeType) {
    if (dateInterval == null) {
      // No interval has been chosen yet from the time spinner or the picker.
      showMessage("Start and end time not selected");
      return;
    } else if (dateInterval.getFrom()
                  .getMillis() > dateInterval.getTo()
                                            .getMillis()) {
      // Compares raw milliseconds, so equal from and to values pass this check.
      showErrorMessage("From date is larger than To date!");
      return;
    } else if (Days.daysBetween(dateInterval.getFrom(), dateInterval.getTo()).getDays() > 31) {
      // daysBetween counts whole days. Jan 1 00:00 to Feb 1 00:00 gives 31 and passes, while Jan 1
      // to Feb 2 gives 32 and is rejected.
      showMessage("Dates difference can't be more than 1 month");
      return;
    }
    // Reached only when all three checks above have passed.
    DateTime from = dateInterval.getFrom();
    DateTime to = dateInterval.getTo();
    reportPresenter.reset();
    reportPresenter.setDeviceIds(deviceIds);
    reportPresenter.setTimeZone(DateFormatter.formatIsoTimestamp(from));
    reportPresenter.setUnitSystem(DateFormatter.formatIsoTimestamp(to));
    reportPresenter.setIncludeInactive(fileDownloadRequested);
    // The toolbar shows the report type that was requested.
    setActionBarTitle(reportType);

    // Each case matches a spinner label exactly. A reportType that matches no case does nothing.
    // Every branch either builds an export URL or calls one of the presenter's loaders.
    switch (reportType) {
      case "Summary Report": {
        // On export, the second argument becomes the base of the saved file's name.
        if (exportRequested) {
          showExcelOrPdfDialog(buildReportUrl("summary", from, to, deviceIds), "summary");
        } else {
          // Summary Report clears the sort order, and Summary (Days) sets it to "day", so both
          // cases share loadSummaryReport.
          reportPresenter.setSortOrder(null);
          reportPresenter.loadSummaryReport(mimeType);
        }
        return;
      }

      case "AC Report": {
        if (exportRequested) {
          showExcelOrPdfDialog(buildReportUrl("acDuration", from, to, deviceIds), "ac");
        } else {
          reportPresenter.setSortOrder(null);
          reportPresenter.loadAcDurationReport(mimeType);
        }
        return;
      }
      case "Summary (Days)": {
        if (exportRequested) {
          // The daily export adds timeSlot=day to the same summary URL.
          showExcelOrPdfDialog(buildReportUrl("summary", from, to, deviceIds) + "&timeSlot=day", "summary-day");
        } else {
          reportPresenter.setSortOrder("day");
          reportPresenter.loadSummaryReport(mimeType);
        }
        return;
      }
      case "Ignition Report": {
        if (exportRequested) {
          showExcelOrPdfDialog(buildReportUrl("ignitionDuration", from, to, deviceIds), "ignition");
        } else {
          reportPresenter.setSortOrder(null);
          reportPresenter.loadIgnitionReport(mimeType);
        }
        return;
      }
      // Stop and Trip reports leave the sort order as it was after reset.
      case "Stop Report": {
        if (exportRequested) {
          showExcelOrPdfDialog(buildReportUrl("stops", from, to, deviceIds), "stops");
        } else {
          reportPresenter.loadStopReport(mimeType);
        }
        return;
      }
      case "Trip Report": {
        if (exportRequested) {
          showExcelOrPdfDialog(buildReportUrl("trips", from, to, deviceIds), "trips");
        } else {
          reportPresenter.loadTripReport(mimeType);
        }
        return;
      }
      case "Route Report": {
        if (exportRequested) {
          showExcelOrPdfDialog(buildReportUrl("route", from, to, deviceIds), "route");
        } else {
          // The view button leaves this flag false, so Route rows can only be produced through the
          // confirmed email path.
          if (fileDownloadRequested) {
            reportPresenter.loadRawPositions(mimeType);
          } else {
            showMessage("You can only download Route Report");
          }
        }
        return;
      }

      case "Event": {
        // A snapshot of the chosen event keys. With nothing selected, the list is empty.
        ArrayList<String> types = new ArrayList<>(selectedEvents);
        if (exportRequested) {
          // The event keys are joined with "&" and appended after the base query string.
          showExcelOrPdfDialog(buildReportUrl("events", from, to, deviceIds) + "&" + DelimitedStrings.joinTypes(types, "&"), "events");
        } else {
          reportPresenter.setFilterNames(types);
          reportPresenter.loadEvents(mimeType);
        }
        return;
      }

      case "Position Report": {
        if (exportRequested) {
          showExcelOrPdfDialog(buildReportUrl("positions", from, to, deviceIds), "positions");
        } else {
          // Like Route, this loads only on the confirmed email path and shows a message otherwise.
          if (fileDownloadRequested) {
            reportPresenter.loadPositions(mimeType);
          } else {
            showMessage("You can only download Position Report");
          }
        }
        return;
      }
    }
  }

  /**
   * For example, "trips" gives SERVER_URL + "reports/trips?" + the joined device-id parameters +
   * "&from=" + the ISO start + "&to=" + the ISO end.
   */
  private String buildReportUrl(String reportName, DateTime from, DateTime to, List<Long> deviceIds) {
    return AppConstants.SERVER_URL + "reports/"
           + reportName
           + "?"
           + DelimitedStrings.joinDeviceIds(deviceIds, "&")
           + "&from="
           + DateFormatter.formatIsoTimestamp(from)
           + "&to="
           + DateFormatter.formatIsoTimestamp(to);
  }

  private void setupEventChips() {
    List<String> itemsStrings;
    // Admins see a single "allEvents" chip. Other users get one chip for each listed event type.
    if (UserPermissions.isAdmin(user)) {
      itemsStrings = Arrays.asList("allEvents");
    } else {
      itemsStrings = Arrays.asList("ignitionOn",
                                   "ignitionOff",
                                   "deviceOverspeed",
                                   "alarm",
                                   "commandResult",
                                   "deviceFuelDrop",
                                   "geofenceEnter",
                                   "geofenceExit",
                                   "maintenance",
                                   "driverChanged",
                                   "driverDrowsy",
                                   "driverEnergetic",
                                   "textMessage",
                                   "deviceMoving",
                                   "deviceStopped",
                                   "acOn",
                                   "doorClosed",
                                   "doorOpen",
                                   "acOff",
                                   "deviceOverstay",
                                   "deviceIdle",
                                   "commandSend",
                                   "deviceRefuel");
    }
    // A set, so two types that resolve to the same label give only one chip.
    Set<String> items = new HashSet<>();
    // maps the shown chip label back to its event type key
    HashMap<String, String> chipToEvent = new HashMap<>();
    for (String itemString : itemsStrings) {
      // The shown label is a string resource looked up from the event key. chipToEvent keeps the
      // reverse mapping so that chip callbacks can recover the key.
      String item = resolveStringResource(UiHelper.toEventKey(itemString));
      chipToEvent.put(item, itemString);
      items.add(item);
    }
    List<String> controls = new ArrayList<>();
    controls.add("Select All");
    controls.add("Clear All");
    // A separate two-chip cloud that acts as bulk controls over the event chips.
    eventsSelectionChipCloud.addChips(controls.toArray(new String[controls.size()]));

    eventsChipCloud.addChips(items.toArray(new String[items.size()]));
    // Built from the same unchanged set that supplied the chips, so iteration order matches and
    // chip index i corresponds to chipLabels.get(i).
    List<String> chipLabels = new ArrayList<>(items);
    // Every event chip starts selected.
    for (int i = 0; i < chipLabels.size(); i++) {
      eventsChipCloud.setSelectedChip(i);
    }
    // Matches the all-selected chips above, so every event type is requested until the user
    // deselects some.
    selectedEvents.addAll(itemsStrings);
    eventsChipCloud.setChipListener(new ChipListener() {
      @Override
      public void chipDeselected(int index) {
        // Turns the chip's index into its label and then into its event key.
        selectedEvents.remove(chipToEvent.get(chipLabels.get(index)));
      }

      @Override
      public void chipSelected(int index) {
        selectedEvents.add(chipToEvent.get(chipLabels.get(index)));
      }
    });

    eventsSelectionChipCloud.setChipListener(new ChipListener() {
      @Override
      public void chipDeselected(int index) {
        // Chooses the bulk action by the control chip's label, in the order the controls were
        // added.
        final String label = controls.get(index);
        if (label.equals("Select All")) {
          resetEventChipMode();
        } else if (label.equals("Clear All")) {
          selectChips(chipLabels.size());
        }
      }

      @Override
      public void chipSelected(int index) {
        final String label = controls.get(index);
        if (label.equals("Select All")) {
          selectChips(chipLabels.size());
        } else if (label.equals("Clear All")) {
          resetEventChipMode();
        }
      }
    });
  }

  private void setupReportSpinner() {
    // deviceFilterEnabled is final by now because onCreate sets it before calling this. The
    // spinner reports each choice to onReportTypeSelected.
    new ReportTypeSpinner(reportMaterialSpinner, this::onReportTypeSelected, true, deviceFilterEnabled);
  }

  /**
   * Each presenter is bound to this activity before any report is requested. onStop disposes or
   * cancels them.
   */
  private void attachPresenters() {
    devicePresenter.attachView(this);
    groupPresenter.attachView(this);
    userPresenter.setView(this);
    positionHistoryPresenter.attachView(this);
    reportPresenter.attachView(this);
  }

  private void setupTimeSpinner() {
    // Rebuilt on every report type change, because the true/false it is given depends on whether
    // the type contains "Summary". A chosen interval goes to onDateTimeIntervalSelected.
    new DateIntervalSpinnerHelper(timeMaterialSpinner, new DateIntervalSpinnerHelper.IntervalSelectionListener() {
      @Override
      public void onIntervalSelected(CustomDateTimeInterval selectedInterval) {
        ERTH_ReportActivity.this.onDateTimeIntervalSelected(selectedInterval);
      }

      @Override
      public void onCustomIntervalRequested() {
        // The custom picker opens at the current time shifted by the app's position-history
        // interval. Its result comes back through onActivityResult.
        DateTime initialDay = new DateTime().plus(AppConstants.getFetchDevicePositionHistoryInterval());
        openDateTimeRangePicker(initialDay);
      }
    }, ReportFormats.getUserTimeZone(user), reportType.contains("Summary"), true);
  }

  private void onEmailConfirmed(String mimeType, SweetAlertDialog dialog) {
    dialog.dismiss();
    // The flag is set before downloadReport so that Route and Position reports are allowed on this
    // path.
    fileDownloadRequested = true;
    downloadReport(mimeType);
  }

  private void onExcelChosen(String url, String fileName, SweetAlertDialog dialog) {
    dialog.dismiss();
    // Null values come from the email button and lead to email confirmation. Otherwise the export
    // URL is fetched to a local .xlsx file named after fileName.
    if (url == null || fileName == null) {
      confirmEmailAndSend("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    } else {
      startDownload(url, buildFilePath(fileName, "xlsx"), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", user);
    }
  }

  private void onPdfChosen(String url, String fileName, SweetAlertDialog dialog) {
    dialog.dismiss();
    // The same split as onExcelChosen, with the PDF MIME type and a .pdf file.
    if (url == null || fileName == null) {
      confirmEmailAndSend("application/pdf");
    } else {
      startDownload(url, buildFilePath(fileName, "pdf"), "application/pdf", user);
    }
  }

  private void onReportTypeSelected(String reportType, boolean isSheet) {
    this.reportType = reportType;
    setupTimeSpinner();
    // The view button is hidden when the spinner marks the type as sheet-only. The event filter
    // icon appears only for the Event report.
    view.setVisibility(isSheet ? View.GONE : View.VISIBLE);
    eventFilter.setVisibility(this.reportType.equals("Event") ? View.VISIBLE : View.GONE);
  }

  private void onReportItemClicked(BaseQuickAdapter adapter, View view, int position) {
    // The adapter is generic, so the row's class is checked before casting. Only Event rows react
    // to a tap.
    final Object data = adapter.getData()
                               .get(position);
    if (data.getClass()
            .equals(Event.class)) {
      final Event event = (Event) data;
      // A position id of 0 means no position is linked. Otherwise that single position is loaded
      // and arrives in showPlaybackPositions.
      if (event.getPositionId() != 0) {
        positionHistoryPresenter.setUser(user);
        List<Long> positionIds = new ArrayList<>();
        positionIds.add(event.getPositionId());
        positionHistoryPresenter.loadPositionsForDevices(positionIds);
      }
    }
  }

  @Override
  public void showStopReports(List<StopReport> stopReports) {
    // Rows are sorted in place by start time before display. The other report callbacks do the
    // same with their own comparators.
    Collections.sort(stopReports, new StopReportStartTimeComparator());
    showReportList(stopReports, R.layout.erth_list_item_stop_reports);
  }

  @Override
  public void showUserDeviceReports(List<UserAndDeviceBaseReport> userAndDeviceBaseReports) {
  }

  public void toggleFilterSheet() {
    // Switches only between expanded and hidden. In any other sheet state, the tap has no effect.
    if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    } else if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      filterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  @Override
  public void showGroups(List<Group> groups) {
  }

  @Override
  public void showDevicePositions(List<DeviceCumPosition> devicePositions) {
  }

  @Override
  public void showDeviceList(List<Device> data) {
  }

  public void onReportError(String message) {
    showMessage(message);
  }

  @Override
  public void showNotifications(List<Notification> notifications) {
  }

  public void showPositions(List<Position> data) {
  }

  @Override
  public void showNotificationList(List<Notification> notifications) {
  }

  @Override
  public void showGroupList(List<Group> groups) {
  }

  @Override
  public void showEventReports(List<Event> events) {
    for (Event event : events) {
      // Each event gets a readable name from the same resource lookup used for the chip labels,
      // before the list is sorted and shown.
      event.setShowName(resolveStringResource(UiHelper.toEventKey(event.getType())));
    }
    Collections.sort(events, new EventServerTimeComparator());
    showReportList(events, R.layout.erth_list_item_event_reports);
  }

  @Override
  public void showAcDurationReports(List<AcDurationReport> acDurationReports) {
    Collections.sort(acDurationReports, new AcDurationReportComparator());
    showReportList(acDurationReports, R.layout.erth_list_item_duration_reports);
  }

  @Override
  public void setPlaybackPlaying(boolean data) {
  }

  public void onAcReportsLoaded(List<AcDurationReport> acDurationReports) {
  }

  public void onPositionsLoaded(List<Position> data) {
  }

  @Override
  protected void onDownloadComplete(Download download) {
    // When the download finishes, a message offers "View" and "Browse". The callback's onStop
    // opens the downloaded file and its onError opens a file browser.
    showActionMessage("Downloading Complete", "View", null, "Browse", true, 0, new LifecycleCallback() {
      @Override
      public void onStart() {
      }

      @Override
      public void onStop() {
        openDownloadedFile(download);
      }

      @Override
      public void onError() {
        openFileBrowser();
      }
    }, TimingConstants.longIntervalMillis);
  }

  public void onIgnitionReportsLoaded(List<IgnitionDurationReport> ignitionDurationReports) {
  }

  @Override
  public void showNotificationHistory(List<Notification> notifications) {
  }

  @Override
  public void showDeviceGroups(List<Device> data) {
  }

  public void onDateTimeIntervalSelected(CustomDateTimeInterval selectedInterval) {
    // Any rows already shown belong to the old interval, so they are cleared. A new request is
    // needed to fill the list again.
    dateInterval = selectedInterval;
    if (reportAdapter != null) {
      reportAdapter.getData()
                   .clear();
      reportAdapter.notifyDataSetChanged();
    }
  }

  public void onSummaryReportsLoaded(List<SummaryReport> summaryReports) {
  }

  @Override
  public void showSummaryReports(List<SummaryReport> summaryReports) {
    Collections.sort(summaryReports, new SummaryReportStartTimeComparator());
    showReportList(summaryReports, R.layout.erth_list_item_summary_reports);
  }

  public void onStopReportsLoaded(List<StopReport> stopReports) {
  }

  @Override
  public void showDeviceReports(List<DeviceBaseReport> deviceBaseReports) {
  }

  public void showLoading() {
    // Uses the progress dialog supplied by the base activity.
    progressDialog.show();
  }

  @Override
  public void showDeviceStatus(List<Device> data) {
  }

  @Override
  public void showNotificationFilter(List<Notification> notifications) {
  }

  @Override
  public void showDeviceSearch(List<Device> data) {
  }

  @Override
  public void showPlaybackHistory(PlayBackHistoryData data) {
  }

  public void onTripReportsLoaded(List<TripReport> trips) {
  }

  @Override
  public void showPair(String title, String subtitle) {
    showErrorDialog(title, subtitle);
  }

  public void onEventsLoaded(List<Event> data) {
  }

  public void onAcDurationReportsLoaded(List<AcDurationReport> acDurationReports) {
  }

  public void onStopReportListLoaded(List<StopReport> stopReports) {
  }

  public void showRouteReports(List<Position> positions) {
    // Route, position trail and position list data all share the route row layout and are shown
    // unsorted.
    showReportList(positions, R.layout.erth_list_item_route_reports);
  }

  public void hideFilterSheet() {
    filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  public void onSummaryReportListLoaded(List<SummaryReport> summaryReports) {
  }

  public void onIgnitionReportListLoaded(List<IgnitionDurationReport> ignitionDurationReports) {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes this activity as the callback, so a picked custom range arrives in
    // onIntervalSelected.
    handleDateTimeRangeResult(requestCode, resultCode, data, this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.erth_activity_reports);
    // Views must be bound before the bottom sheet behavior is taken from events_filter_sheet.
    ButterKnife.bind(this);
    filterSheetBehavior = BottomSheetBehavior.from(events_filter_sheet);
    setupToolbar(toolbar, "Reports", null, true);

    final ERTH_GPSTrackerApplication app = (ERTH_GPSTrackerApplication) getApplication();
    final AppComponent appComponent = app.getAppComponent();

    // Injects the presenters, user, Gson and app states marked @Inject. Everything below depends
    // on them.
    ReportComponent.builder()
                         .appComponent(appComponent)
                         .networkModule(new NetworkModule())
                         .build()
                         .inject(this);
    sendUserUpdate(appComponent, user);

    // The filter sheet starts hidden. toggleFilterSheet opens it only from the hidden state.
    hideFilterSheet();

    //Check if Device is passed
    final Device device = jsonParser.fromJson(getIntent().getStringExtra("data"), Device.class);
    // A device passed in the intent limits the report to that single device.
    if (device != null) {
      devices.add(device);
      deviceIds.add(device.getId());
    } else if (EmptyUtils.isNotEmptyCollection(ERTH_DashboardActivity.deviceCumPositions)) {
      for (DeviceCumPosition position : ERTH_DashboardActivity.deviceCumPositions) {
        devices.add(position.getDevice());
        deviceIds.add(position.getDevice()
                              .getId());
      }
    } else {
      // Without either source, all known device ids are used with no device objects. This turns
      // the device filter off for the report spinner.
      deviceFilterEnabled = false;
      deviceIds.addAll(ERTH_DashboardActivity.allDeviceIds);
    }

    attachPresenters();
    // Must be set before setupReportSpinner, because later time spinner setups call contains on
    // it.
    reportType = "Summary Report";
    initFetch();
    // initFetch runs first, and the chips are created only once per activity here.
    setupEventChips();
    setupReportSpinner();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels any download still in progress before the fetch client is closed.
    if (downloadRequest != null) {
      fetch.cancel(downloadRequest.getId());
    }
    fetch.close();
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

  @Override
  protected void onPause() {
    super.onPause();
    // Removes this activity from fetch's listeners while paused.
    fetch.removeListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Ends presenter work when the screen stops, so that late results do not reach a stopped
    // activity.
    devicePresenter.dispose();
    positionHistoryPresenter.cancelRequest();
    groupPresenter.dispose();
    userPresenter.dispose();
    reportPresenter.cancelRequest();
  }

  @OnClick({R.id.view, R.id.download, R.id.email, R.id.eventFilter})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // View loads rows into the app as JSON, with both flags cleared.
      case R.id.view:
        hideFilterSheet();
        exportRequested = false;
        fileDownloadRequested = false;
        downloadReport("application/json");
        break;
      case R.id.download:

        hideFilterSheet();
        // Download exports through a URL. Without storage permission it stops before validating
        // the interval.
        exportRequested = true;
        fileDownloadRequested = false;

        if (!storagePermissionGranted) {
          showWarningMessage("File permission not granted");
          return;
        }
        // The export branch in downloadReport does not use the MIME type, so null is passed.
        downloadReport(null);
        break;
      case R.id.email:
        exportRequested = false;
        // Null url and file name make the Excel or PDF choice go through email confirmation
        // instead of a file download.
        showExcelOrPdfDialog(null, null);
        break;

      case R.id.eventFilter:
        toggleFilterSheet();
        break;
    }
  }

  @Override
  public void showPlaybackPositions(List<Position> positions) {
    // Only the first position is used. It is opened on the map screen together with its device,
    // looked up in devicesById.
    if (!EmptyUtils.isEmptyCollection(positions)) {
      final Position playBackPosition = positions.get(0);
      startActivityWithExtras(jsonParser.toJson(playBackPosition, Position.class), jsonParser.toJson(devicesById.get(playBackPosition.getDeviceId()), Device.class), ERTH_MapPerEventActivity.class, false);
    }
  }

  @Override
  public void showTripList(List<TripReport> trips) {

  }

  @Override
  public void onPlaybackEnd() {

  }

  @Override
  public void showTripReports(List<TripReport> trips) {
    Collections.sort(trips, new TripReportStartTimeComparator());
    showReportList(trips, R.layout.erth_list_item_trip_reports);
  }

  public void onEventListLoaded(List<Event> events) {
  }

  @Override
  public void showIgnitionReports(List<IgnitionDurationReport> ignitionDurationReports) {
    // Ignition and AC duration reports share one row layout but are sorted by different
    // comparators.
    Collections.sort(ignitionDurationReports, new IgnitionDurationComparator());
    showReportList(ignitionDurationReports, R.layout.erth_list_item_duration_reports);
  }

  @Override
  public void showError(String title, String subtitle) {
    showMessageDialog(title, subtitle);
  }

  @Override
  public void showDeviceFilter(List<Device> data) {
  }

  /**
   * The date picker's callback; same as onDateTimeIntervalSelected.
   */
  @Override
  public void onIntervalSelected(CustomDateTimeInterval selectedInterval) {
    onDateTimeIntervalSelected(selectedInterval);
  }

  // The report presenter picks one of these by the filters set; each shows the rows as a list.

  @Override
  public void showStopList(List<StopReport> reports) {
    showStopReports(reports);
  }

  @Override
  public void showStopSummary(List<StopReport> reports) {
    showStopReports(reports);
  }

  @Override
  public void showSummaryList(List<SummaryReport> reports) {
    showSummaryReports(reports);
  }

  @Override
  public void showSummaryDetails(List<SummaryReport> reports) {
    showSummaryReports(reports);
  }

  @Override
  public void showTripSummary(List<TripReport> reports) {
    showTripReports(reports);
  }

  @Override
  public void showAcDurationList(List<AcDurationReport> reports) {
    showAcDurationReports(reports);
  }

  @Override
  public void showAcDurationSummary(List<AcDurationReport> reports) {
    showAcDurationReports(reports);
  }

  @Override
  public void showEventList(List<Event> reports) {
    showEventReports(reports);
  }

  @Override
  public void showEventSummary(List<Event> reports) {
    showEventReports(reports);
  }

  @Override
  public void showIgnitionList(List<IgnitionDurationReport> reports) {
    showIgnitionReports(reports);
  }

  @Override
  public void showIgnitionSummary(List<IgnitionDurationReport> reports) {
    showIgnitionReports(reports);
  }

  @Override
  public void showPositionTrail(List<Position> reports) {
    // The three position callbacks forward to showRouteReports.
    showRouteReports(reports);
  }

  @Override
  public void showPositionList(List<Position> reports) {
    showRouteReports(reports);
  }

  @Override
  public void showPositionReports(List<Position> reports) {
    showRouteReports(reports);
  }

  @Override
  public void showEmpty() {
  }
}
