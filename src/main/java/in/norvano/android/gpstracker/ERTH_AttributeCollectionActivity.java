/*
 * Shows the computed attributes of the signed-in user in a RecyclerView over one list that this
 * activity owns. onCreate sets up the layout, hides the add button, fills presenter, user, Gson
 * and app states through AttributeCollectionComponentImpl, builds the adapter and then attaches
 * the view. Every onStart resets the presenter, hands it the user and loads again; every onStop
 * disposes it. The four list callbacks all land in showList, so whichever one the presenter calls,
 * the rows end up as exactly the latest data.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.millitrack.earthinfotech.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.NetworkModule;
import app.injection.AppComponent;
import app.injection.AttributeCollectionComponentImpl;
import app.mvp.view.AttributeView;
import in.norvano.android.gpstracker.adapters.AttributeQuickAdapter;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import presenter.AttributePresenter;

/**
 * Lists the computed attributes of the signed-in user.
 */
public class ERTH_AttributeCollectionActivity extends BaseActivity implements AttributeView {

    /**
     * Filled by AttributeCollectionComponentImpl in onCreate.
     */
    public AttributePresenter attributePresenter;

    public User user;

    /**
     * The app's Gson.
     */
    public Gson gson;

    public AppStates appStates;

    /**
     * Passed to the adapter in onCreate and only ever cleared and refilled, never replaced, so the
     * adapter and this activity keep working on the same instance.
     */
    private final List<Attribute> attributes = new ArrayList<>();

    private AttributeQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, "All Attributes", null, true);
        FloatingActionButton buttonAdd = findViewById(R.id.buttonAdd);
        // Attributes are only listed here, so the add button is hidden.
        buttonAdd.setVisibility(View.GONE);

        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        AttributeCollectionComponentImpl.builder()
                .appComponent(appComponent)
                .networkModule(new NetworkModule())
                .build()
                .inject(this);
        // Must follow inject, since inject is what fills the user field.
        sendUserUpdate(appComponent, user);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttributeQuickAdapter(attributes);
        recyclerView.setAdapter(adapter);
        // Attached after the adapter is set, because the callbacks redraw through it.
        attributePresenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reset, setUser and load run in this order on each start, so returning to the screen
        // reloads with the injected user from a clean presenter.
        attributePresenter.reset();
        attributePresenter.setUser(user);
        attributePresenter.load();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the load in onStart: each start begins presenter work and each stop disposes
        // it.
        attributePresenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen and reports the item as handled.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears, copies all of data and redraws every row; e.g. 5 old rows and 0 new attributes leave
     * an empty list.
     */
    private void showList(List<Attribute> data) {
        attributes.clear();
        attributes.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAttributes(List<Attribute> data) {
        showList(data);
    }

    @Override
    public void showAttributeValues(List<Attribute> data) {
        showList(data);
    }

    @Override
    public void showAttributeTypes(List<Attribute> data) {
        showList(data);
    }

    @Override
    public void showAttributeFilter(List<Attribute> data) {
        showList(data);
    }

    @Override
    public void showEmpty() {
        // Empties the rows directly, with no message shown.
        attributes.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPair(String detail, String url) {
        // Only the url argument is shown, as a message; the detail argument is passed over.
        showMessage(url);
    }
}
