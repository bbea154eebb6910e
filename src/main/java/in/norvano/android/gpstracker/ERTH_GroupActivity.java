/*
 * Screen for entering or editing a group's name. onCreate inflates and binds the views, injects
 * its dependencies through a Dagger component, decodes the group and a list of groups from the
 * intent with Gson, fills the name field and spinner, and attaches the presenter. The update
 * button runs Saripaar validation; on success the trimmed name goes into the group, which is
 * handed to the presenter before create is called. The presenter answers through the GroupView
 * callbacks, and onStop disposes it.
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

import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import app.injection.AppComponent;
import app.injection.GroupComponent;
import app.di.GroupEditModule;
import app.di.NetworkModule;
import app.mvp.view.GroupView;
import presenter.GroupEditPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ERTH_GroupActivity extends BaseActivity implements GroupView, Validator.ValidationListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtGroupName)
    @NotEmpty
    EditText txtGroupName;
    @BindView(R.id.spinnerGroup)
    MaterialSpinner spinnerGroup;

    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    Validator validator;

    @Inject
    public AppStates appStates;

    /**
     * Replaced in onCreate by the group decoded from the intent, or by a new empty Group when none
     * arrives.
     */
    Group group = new Group();
    List<Group> groups;
    HashMap<Long, String> groupNamesById;
    List<String> groupNames;

    @Inject
    public User user;
    @Inject
    public Gson storage;
    @Inject
    public GroupEditPresenter presenter;

    private void attachPresenter() {
        presenter.setView(this);
    }

    private void onSaveClicked(View view) {
        validator.validate();
    }

    /**
     * Always writes the name field, then stops when no group list arrived, leaving the spinner
     * unfilled. Otherwise the spinner lists names in the order of groups; a repeated id keeps only
     * its last name in the map, while both names stay in the list.
     */
    private void populateFields() {
        super.setEditTextValue(txtGroupName, group.getName());

        if (groups == null || groups.isEmpty()) {
            return;
        }
        // -- Groups

        groupNamesById = new HashMap<>();
        groupNames = new ArrayList<>();

        for (Group g : groups) {
            groupNamesById.put(g.getId(), g.getName());
            groupNames.add(g.getName());
        }

        spinnerGroup.setItems(groupNames);
    }

    @Override
    public void showGroup(Group group) {

    }

    @Override
    public void showGroupUpdate(Group group) {

    }

    @Override
    public void showError(String title, String description) {
        showMessageDialog(title, description);
    }

    @Override
    public void showPair(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showEmpty() {
        // Shows the progress dialog inherited from BaseActivity; hideProgress closes it.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showGroupDelete(Group group) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_group_add);
        ButterKnife.bind(this);
        setupToolbar(this.toolbar, "Group", null, true);
        // Injection has to happen here, before user and storage are read below; the component
        // fills appStates, user, storage and presenter.
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        GroupComponent.builder()
                .appComponent(appComponent)
                .groupEditModule(new GroupEditModule())
                .networkModule(new NetworkModule())
                .build()
                .injectGroupActivity(this);
        this.sendUserUpdate(appComponent, user);

        group = this.getIntentDataAs(this.storage, Group.class);
        // The anonymous TypeToken subclass keeps the generic ArrayList<Group> type that erasure
        // would drop, so Gson can build Group objects.
        Type listType = new TypeToken<ArrayList<Group>>() {
        }.getType();
        groups = this.getExtraDataAs(this.storage, listType);

        if (group == null) {
            group = new Group();
        }

        validator = new Validator(this);
        validator.setValidationListener(this);
        // Tapping only starts validation; the save happens in onValidationSucceeded.
        btnUpdate.setOnClickListener(view -> onSaveClicked(view));
        populateFields();
        attachPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.dispose();
    }

    @Override
    public void onValidationSucceeded() {
        // The name is trimmed, so "  Team A " is saved as "Team A".
        group.setName(txtGroupName.getText().toString().trim());

        // The presenter must hold the group before create runs.
        presenter.setGroup(group);
        presenter.create();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Leaves display of the failed rules to BaseActivity.
        super.onValidationFailed(errors);
    }
}
