/*
 * Lets the user edit a device's fuel reading table and its key, then sends the result through the
 * presenter. onCreate builds the views, runs injection, reads the device and a static-or-regular
 * flag from the intent data, and fills the list from the saved attribute or with blank rows. The
 * update button runs the validator, and on success the adapter's rows are written into the chosen
 * list and passed to updateFuelAttribute. Presenter results come back through the LiveShareView
 * methods, and a confirm dialog ends the screen.
 */
package in.norvano.android.gpstracker;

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

import in.norvano.android.gpstracker.adapters.DeviceReadingAdapter;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceEvent;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReading;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.OBJECT_OPERATION;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.DeviceFuelVolumeComparator;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import app.injection.AppComponent;
import app.injection.DeviceFuelComponent;
import app.di.NetworkModule;
import app.mvp.view.LiveShareView;
import presenter.DevicePresenter;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class ERTH_DeviceFuelCalculationActivity extends BaseActivity  implements Validator.ValidationListener,  LiveShareView
{
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtFuelKey) @NotEmpty
    EditText txtFuelKey;
    public Gson intentExtras;
    public DevicePresenter presenter;
    public User user;
    public AppStates appStates;
    DeviceReadingAdapter readingAdapter;
    Device device;
    DeviceFuelReadingsAttribute fuelAttribute;
    Validator validator;
    /**
     * Chooses which of the attribute's two lists is shown and saved; it stays null until onCreate
     * reads the intent, where a missing value becomes false.
     */
    Boolean isStaticReadings =null;

    /**
     * Appends rows at the end, each a zero-valued reading; for example, 4 rows on an empty list
     * fill positions 0 to 3. It needs readingAdapter, which initRecyclerView creates.
     */
    private void addBlankRows(int rows)
    {
        for(int i=0;i<rows;i++)
        {
            readingAdapter.addData(readingAdapter.getData().size(), new DeviceFuelReading(0d,0d));
        }
    }


    private void attachPresenter()
    {
        presenter.attachView(this);
    }

    /**
     * Saving goes through validation, so an empty fuel key never reaches the presenter; the
     * outcome arrives in onValidationFailed or onValidationSucceeded.
     */
    private void onUpdateClicked(View view)
    {
        validator.validate();
    }

    private void removeReading(int position)
    {
        readingAdapter.remove(position);
    }

    private void dismissAndFinish(SweetAlertDialog dialog)
    {
        dialog.dismiss();
        finish();
    }

    
    private void initRecyclerView()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(this)
        {
            @Override
            public boolean canScrollVertically()
            {
                return false;
            }
        });
        // The row-remove callback hands back the adapter position, which removeReading deletes
        // directly.
        readingAdapter =new DeviceReadingAdapter((position)-> removeReading(position));
        readingAdapter.openLoadAnimation();
        recyclerView.setAdapter(readingAdapter);
    }

    @Override
    public void showDeviceInfo(Device device) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showDeviceSettings(Device device) {

    }

    @Override
    public void showDeviceTrack(Device device) {
        // Keeps the returned device so a later save uses it, and hands a DeviceEvent tagged EDIT
        // to EventBus.getDefault().post.
        this.device = device;
        EventBus.getDefault().post(new DeviceEvent(OBJECT_OPERATION.EDIT,device));
    }

    @Override
    public void showDeviceStatusUpdate(Device device) {

    }

    @Override
    public void showEmpty() {
        progressDialog.show();
    }

    @Override
    public void showError(String title, String message) {
        showErrorDialog(title,message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_fuel_calculations);
        ButterKnife.bind(this);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Must come before sendUserUpdate and the intent reads, because intentExtras, presenter
        // and user are never assigned in this class.
        DeviceFuelComponent.builder().setAppComponent(appComponent).setAppModule(new NetworkModule()).build().inject(this);
        sendUserUpdate(appComponent, user);

        device = getIntentDataAs(intentExtras, Device.class);
        // The same intent data yields both the Device and an optional Boolean; a missing flag is
        // treated as regular readings.
        isStaticReadings = getExtraDataAs(intentExtras, Boolean.class);

        if(isStaticReadings==null)
        {
            isStaticReadings = false;
        }

        setupToolbar(toolbar, isStaticReadings ? "Static Fuel Readings" : "Fuel Readings", null, true);


        // Checks this activity's annotated fields, here the @NotEmpty fuel key, and reports the
        // result back to this activity.
        validator  = new Validator(this);
        validator.setValidationListener(this);
        btnUpdate.setOnClickListener((v)->{onUpdateClicked(v);});

        attachPresenter();
        // Must run before any addBlankRows or addData call below, since it creates readingAdapter.
        initRecyclerView();

        fuelAttribute =device.getDeviceFuelReadingAttributeModel(intentExtras);

        // Without saved readings the list starts with four empty rows
        if(EmptyUtils.isEmptyObject(fuelAttribute))
        {
            fuelAttribute = new DeviceFuelReadingsAttribute();
            addBlankRows(4);

        }
        else
        {
            List<DeviceFuelReading> readings = null;

                // Only the list for the current mode is loaded; the other list stays as it is in
                // the attribute.
                if(isStaticReadings)
                {
                    readings =fuelAttribute.getStaticReadings();
                }
                else
                {
                    readings = fuelAttribute.getReadings();
                }



            // The key is shown even when the selected list turns out to be empty.
            txtFuelKey.setText(fuelAttribute.getKey());

                if(EmptyUtils.isEmptyCollection(readings))
                {
                    addBlankRows(4);
                }
                else
                {
                    // Sorts the list in place with DeviceFuelVolumeComparator before the adapter
                    // shows it.
                    Collections.sort(readings,new DeviceFuelVolumeComparator());
                    readingAdapter.addData(readings);
                }


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.erth_menu_fuel_calculations, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add)
        {
            addBlankRows(1);
            return true;
        }
        else if(id== android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases the presenter's work whenever the screen stops; attachView is called only in
        // onCreate.
        presenter.dispose();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors)
    {
        super.onValidationFailed(errors);
    }

    @Override
    public void onValidationSucceeded()
    {
        // Only the current mode's list is replaced with the adapter's rows; the other list keeps
        // what was loaded.
        fuelAttribute.setKey(getTrimmedText(txtFuelKey));
        if(isStaticReadings)
        {
            fuelAttribute.setStaticReadings(readingAdapter.getData());
        }
        else
        {
            fuelAttribute.setReadings(readingAdapter.getData());
        }

        // Empty lists are stored as null. For example, saving in static mode with every row
        // removed sets staticReadings to null, and an empty regular list is cleared the same way.
        if(fuelAttribute.getReadings() !=null && fuelAttribute.getReadings().isEmpty())
        {
            fuelAttribute.setReadings(null);
        }

        if(fuelAttribute.getStaticReadings() !=null && fuelAttribute.getStaticReadings().isEmpty())
        {
            fuelAttribute.setStaticReadings(null);
        }

        // Sends the device kept from onCreate or from the latest showDeviceTrack call, together
        // with the edited attribute.
        presenter.updateFuelAttribute(device, fuelAttribute);
    }

    @Override
    public void showLiveShare(LiveLocationShareResponse response) {

    }

    @Override
    public void showPair(String title, String message) {
        // Closing the confirmation dismisses it and then finishes the activity.
        showAlertDialog(title,message,(dialog)-> dismissAndFinish(dialog));
    }
}
