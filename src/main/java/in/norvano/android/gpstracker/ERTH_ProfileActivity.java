/*
 * Displays the signed-in user's profile from the injected User and lets the user replace the
 * picture. onViewClicked launches the image picker with crop and compression. onActivityResult
 * wraps the chosen file in a request body that reports upload progress and hands it to
 * UserEditPresenter. showUserCreated then takes the updated User, stores it and redraws the
 * screen. The presenter is attached in onCreate and disposed in onStop. Only the created-user,
 * empty and pair callbacks act; the other UserView callbacks do nothing.
 */
package in.norvano.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.millitrack.earthinfotech.gpstracker.R;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.FileRequestBody;

import java.io.File;

import com.google.gson.Gson;

import app.di.NetworkModule;
import app.di.ProfileModule;
import app.injection.AppComponent;
import app.injection.MultiActivityComponent;
import app.mvp.view.UserView;
import okhttp3.MultipartBody;
import presenter.UserEditPresenter;

/**
 * The signed-in user's own profile: name, account expiry, phone and e-mail, and the profile
 * picture, which the picture or its edit icon replaces through the image picker and an upload.
 */
public class ERTH_ProfileActivity extends BaseActivity implements UserView {

    CircularImageView profileImage;
    ImageView editProfileImage;
    TextView myName;
    TextView accountExpiryTime;
    TextView callUser;
    TextView txtMail;

    /*
     * Fields injected by MultiActivityComponent
     */
    public UserEditPresenter presenter;
    public Picasso picasso;
    /**
     * Replaced by showUserCreated after an upload, so later reads see the new picture.
     */
    public User user;
    public AppStates appStates;
    public Gson repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_activity_profile);
        ButterKnife.bind(this);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection comes before sendUserUpdate and showProfile, which read user and picasso.
        MultiActivityComponent.builder().appComponent(appComponent).profileModule(new ProfileModule()).networkModule(new NetworkModule()).build().injectProfile(this);
        sendUserUpdate(appComponent, user);
        presenter.attachView(this);
        // Shows the injected user at once; no request is made for it.
        showProfile(user);
    }

    private void showProfile(User profile) {
        myName.setText(profile.getName());
        // A missing expiry shows a dash; otherwise the date is written as day, short month name
        // and four-digit year.
        accountExpiryTime.setText(profile.getExpirationTime() == null ? "-"
                : profile.getExpirationTime().toString("dd MMM yyyy"));
        callUser.setText(profile.getPhone());
        txtMail.setText(profile.getEmail());
        // picasso loads the user's picture into profileImage.
        loadUserProfileImage(picasso, profile, profileImage);
    }

    /**
     * Back closes the screen; the picture and its edit icon open the image picker.
     */
    public void onViewClicked(View view) {
        // Any view other than back opens the picker.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Crops, then compresses the image to at most 512 KB, with the gallery limited to image
        // types; the result returns in onActivityResult.
        ImagePicker.Companion.with(this).crop().compress(512).galleryMimeTypes(new String[]{"image/*"}).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means a file was picked; an error result shows the picker's message, and a
        // cancel does nothing.
        if (resultCode == Activity.RESULT_OK) {
            File file = ImagePicker.Companion.getFile(data);
            // The callback rewrites the dialog title with each percentage as the upload proceeds.
            FileRequestBody body = new FileRequestBody(file, "image",
                    percentage -> progressDialog.setTitleText("Uploading picture " + percentage + "% ..."));
            // The title is reset to 0% before sending, so no value from an earlier upload shows.
            progressDialog.setTitleText("Uploading picture 0% ...");
            // Sent as a multipart part named file that carries the picked file's name; the answer
            // comes back in showUserCreated.
            presenter.loadUserFromRef(MultipartBody.Part.createFormData("file", file.getName(), body));
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            showErrorMessage(ImagePicker.Companion.getError(data));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposed on every stop, the counterpart of attachView in onCreate.
        presenter.dispose();
    }

    /**
     * The uploaded picture comes back on the updated user.
     */
    @Override
    public void showUserCreated(User updated) {
        // Stored so that the field matches what is shown.
        user = updated;
        showProfile(updated);
    }

    @Override
    public void showEmpty() {
        // Shows the dialog whose title the upload progress writes into.
        progressDialog.show();
    }

    @Override
    public void showPair(String title, String message) {
        // Errors from the presenter arrive as a title and a message.
        showErrorDialog(title, message);
    }

    @Override
    public void showUserDetails(User data) {
    }

    @Override
    public void showVendorDetails(VendorPublicDetails data) {
    }

    @Override
    public void showUserName(String data) {
    }

    @Override
    public void showUserUpdate(User data) {
    }

    @Override
    public void showUserId(long data) {
    }

    @Override
    public void showUserDeleted(User data) {
    }
}
