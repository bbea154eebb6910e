/*
 * Shows all drivers in a searchable list and creates or edits a driver through a two-field dialog.
 * onCreate injects the list and edit presenters and registers this activity as their view, and
 * onStart resets and reloads the list every time the screen starts. Tapping a driver opens the
 * dialog, whose submit button copies the trimmed inputs into that same Driver object and picks
 * save or update by its id. Results come back in three forms: a whole list that rebuilds the
 * adapter, a single driver that is appended, or an updated driver that replaces its older entry.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.adapters.DriverQuickAdapter;
import in.norvano.android.gpstracker.holders.DialogMultiTextViewHolder;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.DriverCollectionComponent;

import app.di.DriverEditModule;
import app.di.DriverListModule;
import app.di.NetworkModule;

import presenter.DriverEditPresenter;
import presenter.DriverListPresenter;

import app.mvp.view.DriverListView;
import app.mvp.view.DriverView;

public class ERTH_DriverCollectionActivity extends BaseActivity
    implements DriverListView, DriverView {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.searchView) MaterialSearchView searchView;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @Inject
  public DriverListPresenter driverPresenter;
  @Inject
  public DriverEditPresenter driverSavePresenter;


  @Inject public Gson converter;
  @Inject public AppStates appStates;
  @Inject public User user;

  DriverQuickAdapter adapter;
  /**
   * Holds the inputs of the most recently opened dialog. Each showDriverDialog replaces it, and
   * saveDriver reads the name and identifier from it.
   */
  DialogMultiTextViewHolder dialogHolder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.erth_activity_collection_with_search);
    ButterKnife.bind(this);
    setupToolbar(toolbar, "All Drivers", null, Boolean.TRUE);

    AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
    DriverCollectionComponent.builder()
            .appComponent(appComponent)
            .userModule(new DriverListModule())
            .stateModule(new DriverEditModule())
            .networkModule(new NetworkModule())
            .build()
            .inject(this);
    sendUserUpdate(appComponent,user);
    setupPresenters();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.erth_refresh_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Runs on every start, so the drivers are fetched again whenever the activity returns to the
   * foreground; reset is called before each load.
   */
  @Override protected void onStart() {
    super.onStart();
    driverPresenter.reset();
    driverPresenter.setUser(user);
    driverPresenter.loadDrivers();
  }

  @Override protected void onStop() {
    super.onStop();
    driverPresenter.dispose();
    driverSavePresenter.dispose();
  }

  /**
   * Home finishes the activity. Every other item, including those from the refresh menu, goes to
   * the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  private void setupPresenters() {
    driverPresenter.setView(this);
    driverSavePresenter.setView(this);
  }

  private void showDriverDialog(Driver driver) {

      View dialogView = getLayoutInflater().inflate(R.layout.erth_dialog_double_txt_submit, null);
      dialogHolder = new DialogMultiTextViewHolder(dialogView);
      final androidx.appcompat.app.AlertDialog saveDialog =
          new androidx.appcompat.app.AlertDialog.Builder(this).create();
    saveDialog.setView(dialogView);

      setTextViewValue(dialogHolder.getFirstLabel(),"Driver Name");
      setTextViewValue(dialogHolder.getSecondLabel(),"Driver Identifier");

      setEditTextValue(dialogHolder.getFirstInput(), driver.getName());
      setEditTextValue(dialogHolder.getSecondInput(), driver.getUniqueId());

      // An id of 0 is treated as a driver that is not yet stored. saveDriver applies the same test
      // to choose between save and update.
      if (driver.getId() == 0) {
          setTextViewValue(dialogHolder.getSubmitText(), "Create Driver");
      } else {
          setTextViewValue(dialogHolder.getSubmitText(), "Update Driver");
      }
      dialogHolder.getSubmitButton().setOnClickListener((view) -> onSaveClicked(driver, saveDialog, view));
      saveDialog.show();
  }
  /**
   * The dialog is dismissed only after saveDriver has read its inputs through dialogHolder.
   */
  private void onSaveClicked(Driver driver, androidx.appcompat.app.AlertDialog saveDialog, View view) {
    saveDriver(driver);
    saveDialog.dismiss();
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Uses the adapter field rather than the listener argument to fetch the driver for the tapped
    // row.
    showDriverDialog(this.adapter.getItem(position));
  }

  @Override public void hideProgress() {
    hideProgressDialog();
  }

    @Override public void showDriverFilter(List<Driver> driver) {
        setupAdapter(driver);
    }

  @Override public void showDrivers(List<Driver> drivers) {
    setupAdapter(drivers);
  }

  /**
   * Removes the first driver with the same id, then appends the new version, so an updated driver
   * moves to the end of the list. If no id matches, the driver is simply appended, and the edited
   * list is passed back through setNewData.
   */
  @Override public void showDriverUpdate(Driver driver) {
    List<Driver> drivers = adapter.getData();
    for (ListIterator<Driver> iterator = drivers.listIterator(); iterator.hasNext();) {
      Driver d = iterator.next();
      if (d.getId() == driver.getId()) {
        iterator.remove();
        break;
      }
    }
    drivers.add(driver);
    adapter.setNewData(drivers);
  }

  /**
   * Appends without rebuilding, so it needs an adapter created by an earlier setupAdapter call.
   */
  @Override public void showDriver(Driver driver) {
    adapter.addData(driver);
  }

  @Override public void showDriverList(List<Driver> drivers) {
    setupAdapter(drivers);
  }

  @Override public void showPair(String pairName, String message) {
    showErrorDialog(pairName, message);
  }

  @Override public void showEmpty() {
    progressDialog.show();
  }

  @Override public void showError(String title, String message) {
    showMessageDialog(title, message);
  }

  @Override public void showDriverSearch(List<Driver> drivers) {
    setupAdapter(drivers);
  }

  /**
   * A new adapter is created on every call, so search, filter and list results each replace what
   * is shown.
   */
  private void setupAdapter(List<Driver> drivers) {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new DriverQuickAdapter(drivers);
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this::onItemClick);
  }

  /**
   * Overwrites the name and unique id of the Driver taken from the list with the trimmed dialog
   * text before the presenter call. The listed object is therefore changed locally whatever the
   * request's outcome.
   */
  private void saveDriver(Driver driver) {
    driver.setName(getTrimmedText(dialogHolder.getFirstInput()));
    driver.setUniqueId(getTrimmedText(dialogHolder.getSecondInput()));
        driverSavePresenter.setDriver(driver);
        if (driver.getId() == 0) {
            driverSavePresenter.save();
        } else {
            driverSavePresenter.update();
        }
  }
}
