/*
 * Shows the vendor logo, banner and splash images for the user passed in the launching intent, and
 * lets each one be replaced. onCreate binds views, injects dependencies, reads that user and asks
 * UserEditPresenter for its vendor details. The reply arrives through showVendorDetails, which
 * loads the three images with Picasso or closes the screen when the details are empty. Tapping an
 * edit icon records the image type and opens an image picker, and a successful pick in
 * onActivityResult is uploaded as a multipart file under that recorded type. Many of the
 * overridden view callbacks have empty bodies.
 */
package in.norvano.android.gpstracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.millitrack.earthinfotech.gpstracker.R;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.VendorWhiteRequest;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.FileRequestBody;

import java.io.File;

import javax.inject.Inject;

import app.injection.AppComponent;
import app.injection.MultiActivityComponent;
import app.di.ProfileModule;
import app.di.NetworkModule;
import app.mvp.view.UserView;
import presenter.UserEditPresenter;

import com.google.gson.Gson;

import okhttp3.MultipartBody;

import com.github.dhaval2404.imagepicker.ImagePicker;

public class ERTH_VendorProfileActivity extends BaseActivity implements UserView {

    @BindView(R.id.logoImage)
    CircularImageView logoImage;
    @BindView(R.id.editLogoImage)
    ImageView editLogoImage;
    @BindView(R.id.splashScreenImage)
    CircularImageView splashScreenImage;
    @BindView(R.id.editSplashImage)
    ImageView editSplashImage;
    @BindView(R.id.bannerImage)
    CircularImageView bannerImage;
    @BindView(R.id.editBannerImage)
    ImageView editBannerImage;
    @Inject
    public User profileUser;
    @Inject
    public Gson session;
    @Inject
    public UserEditPresenter vendorPresenter;
    /**
     * Remembers which image the user chose to replace, between the tap that opens the picker and
     * the result that triggers the upload; it stays null until an edit icon is tapped.
     */
    private VENDOR_IMAGE_TYPE selectedImageType;
    @Inject
    public AppStates appStates;
    @Inject()
    public Picasso picasso;

    /**
     * The user read from the launching intent; its id keys both the vendor details request and
     * every upload.
     */
    private User currentUser;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any successful result reaching this activity is treated
        // as a picked image and uploaded.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            ImagePicker.Companion result = ImagePicker.Companion;
            uploadImage(uri, result.getFile(data), result.getFilePath(data));
        } else if (resultCode == 64) { // picker reported an error
            showErrorMessage(ImagePicker.Companion.getError(data));
        } else {
            showMessage("Task Cancelled");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erth_vendor_profile);
        // Views are bound before injection and before any presenter call, so callbacks like
        // showVendorDetails can touch the image fields.
        ButterKnife.bind(this);
        AppComponent appComponent = ((ERTH_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection must finish here, because profileUser, session and vendorPresenter are used in
        // the lines below and picasso is used in the callbacks.
        MultiActivityComponent.builder().appComponent(appComponent).profileModule(new ProfileModule()).networkModule(new NetworkModule()).build().injectVendorProfile(this);
        sendUserUpdate(appComponent, profileUser);

        // currentUser has to be set before requestVendorDetails, which reads its id.
        currentUser = getIntentDataAs(session, User.class);
        requestVendorDetails();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the request started in requestVendorDetails, which runs only from onCreate, so a
        // stop and restart does not ask again.
        vendorPresenter.dispose();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showUserCreated(User user) {

    }

    @Override
    public void showPair(String input1, String input2) {
        showErrorDialog(input1, input2);
    }

    @Override
    public void showError(String message, String response) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showEmpty() {
        progressDialog.show();
    }

    @Override
    public void showUserDetails(User user) {

    }

    @Override
    public void showUserUpdate(User user) {

    }

    @Override
    public void showUserDeleted(User user) {

    }

    @Override
    public void showUserId(long id) {

    }

    @Override
    public void showUserName(String name) {

    }

    @Override
    public void showVendorDetails(VendorPublicDetails details) {
        // An empty reply closes the screen after a message, since there would be no images to show
        // or replace.
        if (EmptyUtils.isEmptyObject(details)) {
            showMessage("Vendors details not found!");
            finish();
            return;
        }
        loadVendorImages(details);
    }

    public void loadVendorImages(VendorPublicDetails details) {
        // user logo
        loadImage(picasso, details.getLogo(), logoImage);
        // user banner image
        loadImage(picasso, details.getBanner(), bannerImage);
        // splash screen
        loadImage(picasso, details.getSplash(), splashScreenImage);
    }

    /**
     * Only back and the three edit icons act; taps on logoImage, splashScreenImage or bannerImage
     * reach the default branch and return without opening the picker.
     */
    @OnClick({R.id.back, R.id.logoImage, R.id.editLogoImage,
            R.id.splashScreenImage, R.id.editSplashImage,
            R.id.bannerImage, R.id.editBannerImage})
    public void onViewClicked(View view) {
        VENDOR_IMAGE_TYPE imageType = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.editLogoImage:
                imageType = VENDOR_IMAGE_TYPE.LOGO;
                break;
            case R.id.editSplashImage:
                imageType = VENDOR_IMAGE_TYPE.SPLASH;
                break;
            case R.id.editBannerImage:
                imageType = VENDOR_IMAGE_TYPE.BANNER;
                break;
            default:
                return;
        }
        selectedImageType = imageType;
        openImagePicker();
    }

    /**
     * The picker crops and compresses the chosen image and offers gallery items of any image MIME
     * type; its result comes back through onActivityResult.
     */
    private void openImagePicker() {
        ImagePicker
                .Companion
                .with(this)
                .crop()
                .compress(512)
                .galleryMimeTypes(new String[]{"image/*"})
                .start();
    }

    private void requestVendorDetails() {
        // The view is attached first so the presenter's reply to the request below is delivered to
        // this activity's callbacks.
        vendorPresenter.attachView(this);

        VendorWhiteRequest user = new VendorWhiteRequest();
        user.setUserId(currentUser.getId());

        vendorPresenter.requestVendorWhite(user);
    }

    private void uploadImage(Uri providerUri, File file, String filePath) {

        // FileRequestBody reports upload progress as a percentage, which rewrites the progress
        // dialog title, for example to "Uploading picture 40% ...".
        FileRequestBody requestBody = new FileRequestBody(file, "image", new FileRequestBody.ProgressListener() {

            @Override
            public void onProgress(int percentage) {
                progressDialog.setTitleText("Uploading picture " + percentage + "% ...");
            }
        });
        MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The title starts at 0% because no progress callback has fired yet, and the dialog cannot
        // be cancelled while the upload runs.
        progressDialog.setTitleText("Uploading picture 0% ...");
        progressDialog.setCancelable(false);
        // selectedImageType tells the presenter which of the three vendor images this file
        // replaces.
        vendorPresenter.uploadVendorImage(selectedImageType, currentUser.getId(), uploadFile);
    }
}
