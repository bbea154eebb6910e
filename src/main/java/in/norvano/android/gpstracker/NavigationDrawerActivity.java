/*
 * Base activity that sets up a toolbar with a navigation drawer and routes drawer menu picks.
 * onCreate calls initDependencies, inflates layoutResId, binds views with ButterKnife, wires the
 * drawer toggle and caches the header views. bindNavHeader later fills that header from user state
 * or vendor details and hides menu items by user flags. A back press closes an open drawer first;
 * otherwise a second press within two seconds finishes the activity.
 */
package in.norvano.android.gpstracker;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.millitrack.earthinfotech.gpstracker.R;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserDevicesState;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.utils.UserPermissions;

import java.util.Date;

public abstract class NavigationDrawerActivity extends FetchDownloadActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    CircularImageView userImage;

    TextView numberText;

    TextView nameText;

    TextView expirationText;

    LinearLayout bannerLayout;

    protected int layoutResId;

    /**
     * Time of the last back press in milliseconds. It starts at 0, so 0 + 2000 is far below the
     * current time and the first press always shows the hint.
     */
    private long lastBackPressTime;

    // A second back press within two seconds closes the activity.
    private void handleBackPress() {
        // Example: a press at t=10000 stores 10000. A press at 11500 passes (12000 > 11500) and
        // closes; a press at 12500 would show the hint again instead.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            closeActivity();
        } else {
            showMessage("Press again to exit.");
        }

        // Updated after every press, including the one that closes, so each hint restarts the
        // two-second window.
        lastBackPressTime = System.currentTimeMillis();
    }

    private void closeActivity() {
        finish();
    }

    protected abstract void callUs();

    protected abstract void openReport();

    protected abstract void openNotifications();

    protected abstract void logout();

    protected abstract void initDependencies();

    /**
     * Each case either starts an activity without finishing this one or calls a subclass hook. The
     * drawer then closes for any id, unknown ones included, and true reports the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_map:
                startActivityOptionalFinish(ERTH_MapAllDevicesActivity.class, false);
                break;
            case R.id.nav_report:
                openReport();
                break;
            case R.id.nav_downloads:
                openFileBrowser();
                break;
            case R.id.nav_notifications:
                openNotifications();
                break;
            case R.id.nav_geofences:
                startActivityOptionalFinish(ERTH_GeofenceCollectionActivity.class, false);
                break;
            case R.id.nav_settings:
                startActivityOptionalFinish(ERTH_SettingsActivity.class, false);
                break;
            case R.id.nav_terms_conditions:

                // The title comes from resources and the URL from AppConstants; openWebView
                // receives both.
                String termsAndCondition = getString(R.string.erth_prompt_terms_conditions);
                String termsUrl = AppConstants.getTermsAndConditionsUrl();
                openWebView(termsAndCondition, termsUrl);
                break;
            case R.id.nav_privacy_policy:

                String privacy = getString(R.string.erth_prompt_privacy_policy);
                String privacyUrl = AppConstants.getPrivacyPolicyUrl();
                openWebView(privacy, privacyUrl);
                break;
            case R.id.nav_logout:
                logout();
                break;
            case R.id.nav_call_us:
                callUs();
                break;
            default:
                break;
        }

        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Called when the drawer closes and on resume, so the highlight returns to home after any
     * other item was picked.
     */
    public void selectHomeItem() {
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Must be called before onCreate reaches setContentView, which inflates whatever id this
     * holds.
     */
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * currentUser must be non-null because it is dereferenced without a check. The header views
     * are looked up in onCreate, so this must run after onCreate. The user-state image (getLl)
     * wins over the vendor logo; if neither exists, the image is left unchanged.
     */
    public void bindNavHeader(Picasso picasso, UserDevicesState userState, User currentUser, VendorPublicDetails vendorPublicDetails) {
        String userImageUrl = "";

        if (userState != null && userState.getLl() != null) {
            userImageUrl = userState.getLl();
            loadImage(picasso, userImageUrl, userImage);
        } else if (vendorPublicDetails != null && vendorPublicDetails.getLogo() != null) {
            userImageUrl = vendorPublicDetails.getLogo();
            loadImage(picasso, userImageUrl, userImage);
        }

        if (userState != null && userState.getBl() != null) {
            // The banner follows the same order: the user-state banner first, then the vendor
            // banner, loaded at 560×320. If neither exists, the background is not touched.
            loadBackground(picasso, userState.getBl(), bannerLayout, 560, 320);
        } else if (vendorPublicDetails != null && vendorPublicDetails.getBanner() != null) {
            loadBackground(picasso, vendorPublicDetails.getBanner(), bannerLayout, 560, 320);
        }


        nameText.setText(currentUser.getName());
        numberText.setText(currentUser.getPhone());

        // Without an expiration time, the text is not set and keeps whatever it showed before.
        if (currentUser.getExpirationTime() != null)
            expirationText.setText("Valid upto: " + DateFormat.getMediumDateFormat(getApplicationContext()).format(new Date(currentUser.getExpirationTime().getMillis())));

        Menu navMenu = navigationView.getMenu();

        // Either flag hides reports, downloads and geofences. Otherwise all three are made
        // visible, so calling this again with a different user restores them.
        if (currentUser.getBoolean("ui.trackingOnly") || currentUser.getBoolean("ui.disableReport")) {
            navMenu.findItem(R.id.nav_report).setVisible(false);
            navMenu.findItem(R.id.nav_downloads).setVisible(false);
            navMenu.findItem(R.id.nav_geofences).setVisible(false);
        } else {
            navMenu.findItem(R.id.nav_report).setVisible(true);
            navMenu.findItem(R.id.nav_downloads).setVisible(true);
            navMenu.findItem(R.id.nav_geofences).setVisible(true);
        }

        // Runs after the flag block so privileged users always lose reports and geofences, even
        // when the branch above showed them. Downloads are left as set above.
        if(UserPermissions.isPrivileged(currentUser)) {
            navMenu.findItem(R.id.nav_report).setVisible(false);
            navMenu.findItem(R.id.nav_geofences).setVisible(false);
        }


    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it and does not count toward the two-press
        // exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            handleBackPress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initDependencies runs before setContentView, so a subclass can set layoutResId there.
        initDependencies();

        setContentView(layoutResId);

        // Binding must come before setSupportActionBar, because toolbar is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.erth_navigation_drawer_open, R.string.erth_navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                selectHomeItem();
            }
        };

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // The header views are not bound by ButterKnife, so they are looked up by hand in the
        // first header view. bindNavHeader depends on these fields.
        View hView = navigationView.getHeaderView(0);
        numberText = (TextView) hView.findViewById(R.id.myNumber);
        nameText = (TextView) hView.findViewById(R.id.myName);
        userImage = (CircularImageView) hView.findViewById(R.id.navUserImage);
        expirationText = (TextView) hView.findViewById(R.id.txtExpirationTime);
        bannerLayout = (LinearLayout) hView.findViewById(R.id.navBanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectHomeItem();
    }
}
