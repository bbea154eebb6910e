/*
 * Shows a branded start screen briefly, then hands over to the dashboard. onCreate binds the views
 * and builds a MultiActivityComponent on top of the application's AppComponent, which fills the
 * Picasso, presenter and user fields. It then sends the current user through sendUserUpdate and
 * attaches this activity as the presenter's view. Next it chooses a vendor splash image or logo
 * when vendor details are present and animates the progress bar. After splashDelayMillis it starts
 * ERTH_DashboardActivity and finishes itself; the presenter is disposed in onStop.
 */
package in.norvano.android.gpstracker;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.millitrack.earthinfotech.gpstracker.R;
import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import javax.inject.Inject;

import com.google.gson.Gson;

import app.injection.AppComponent;
import app.injection.MultiActivityComponent;

import app.di.NetworkModule;
import app.di.ProfileModule;

import presenter.UserEditPresenter;

import app.mvp.view.UserView;

public class ERTH_SplashActivity extends BaseActivity implements UserView {
    /**
     * onCreate reads this to choose between the splash image and the logo; when it is null the
     * layout's own card visibility is kept.
     */
    VendorPublicDetails vendorDetails;
    @Inject
    public Picasso picasso;
    @Inject
    public AppStates appStates;

    @Inject
    public UserEditPresenter presenter;

    @Inject
    public Gson component;

    @BindView(R.id.logoCardView)
    CardView logoCardView;
    @BindView(R.id.splashScreenImageCardView)
    CardView splashScreenImageCardView;

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.splashScreenImage)
    ImageView splashScreenImage;
    @BindView(R.id.splashProgress)
    ProgressBar splashProgress;

    @Inject
    public User currentUser;
    /**
     * Delay before the dashboard opens, counted from the moment onCreate posts the hand-over task.
     */
    int splashDelayMillis = 500;
    /**
     * Equal to splashDelayMillis, so the bar reaches its target at about the time the hand-over
     * runs.
     */
    int progressDurationMillis = 500;


    private void attachPresenter() {
        this.presenter.attachView(this);
    }

    private void animateSplashProgress() {
        // Animates the bar's "progress" property, looked up by name, from its current value up to
        // 25.
        ObjectAnimator animation = ObjectAnimator.ofInt(splashProgress, "progress",25);
        animation.setDuration(progressDurationMillis); // 0.5 second
        animation.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_splash);
        ButterKnife.bind(this);
        // The application must already have built its AppComponent, which is the parent of the
        // per-screen component that fills the @Inject fields.
        AppComponent singletonComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        MultiActivityComponent.builder()
                .appComponent(singletonComponent)
                .profileModule(new ProfileModule())
                .networkModule(new NetworkModule())
                .build()
                .injectSplash(this);

        // Must come after injection because currentUser is an injected field and is still null
        // before it.
        sendUserUpdate(singletonComponent, currentUser);

        // Runs after injection so the presenter exists; it is paired with dispose in onStop.
        attachPresenter();

        if(vendorDetails != null){
            // The splash image takes priority over the logo. With a splash value only the splash
            // card shows; with only a logo the logo card shows; with neither, the logo card shows
            // with no image loaded.
            if(vendorDetails.getSplash() != null){
                splashScreenImageCardView.setVisibility(View.VISIBLE);
                logoCardView.setVisibility(View.GONE);
                // 512 and 1024 are passed as the target size to loadImageWithSize.
                loadImageWithSize(picasso,vendorDetails.getSplash(), splashScreenImage,512,1024);
            }else if (vendorDetails.getLogo() != null){
                splashScreenImageCardView.setVisibility(View.GONE);
                logoCardView.setVisibility(View.VISIBLE);
                loadImage(picasso,vendorDetails.getLogo(), logo);
            } else {
                splashScreenImageCardView.setVisibility(View.GONE);
                logoCardView.setVisibility(View.VISIBLE);
            }
        }

        animateSplashProgress();

        // The hand-over is posted on the main looper so the next screen starts on the UI thread.
        // finish() removes the splash, so Back from the dashboard does not return here.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(ERTH_SplashActivity.this, ERTH_DashboardActivity.class);
                ERTH_SplashActivity.this.startActivity(mainIntent);
                ERTH_SplashActivity.this.finish();
            }
        }, splashDelayMillis);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.dispose();
    }

    /**
     * These UserView callbacks are empty, so results the presenter delivers while the splash is up
     * leave the screen unchanged.
     */
    @Override
    public void showUserDetails(User user) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showVendorDetails(VendorPublicDetails vendor) {

    }

    @Override
    public void showUserName(String userName) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showUserUpdate(User user) {

    }

    @Override
    public void showError(String message, String error) {

    }

    @Override
    public void showUserId(long id) {

    }

    @Override
    public void showPair(String message, String info) {

    }

    @Override
    public void showUserCreated(User user) {

    }

    @Override
    public void showUserDeleted(User user) {

    }
}
