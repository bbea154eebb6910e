/*
 * Shared helpers for the app's screens: SweetAlert dialogs, Picasso image loading, Gson decoding
 * of the "data" and "ex_data" intent extras, EditText parsing, action-bar setup, date-range
 * picking and time-zone listing. onCreate builds one non-cancelable progress dialog, which
 * hideProgressDialog and updateProgress later act on. showMessageDialog and showDialogOfType share
 * messageDialog and dismiss the previous dialog before making the next. Both picker methods start
 * the range picker under CUSTOM_REQUEST_CODE, and a subclass passes its activity result to
 * handleDateTimeRangeResult to get a CustomDateTimeInterval back. getTimeZones fills a cached list
 * once and records the device zone's position for getSelectedTimeZoneIndex.
 */
package in.norvano.android.gpstracker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.aditya.filebrowser.BasicFileBrowser;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.millitrack.earthinfotech.gpstracker.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.tonyodev.fetch2.Download;
import com.vlonjatg.progressactivity.ProgressRelativeLayout;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.apache.commons.io.FilenameUtils;

import in.norvano.android.gpstracker.mvp.model.CustomDateTimeInterval;
import in.norvano.android.gpstracker.mvp.model.TimeZoneAttribute;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.ViewModelState;
import in.norvano.android.gpstracker.utils.AppPreferences;
import in.norvano.android.gpstracker.utils.DateIntervalSpinnerHelper;
import in.norvano.android.gpstracker.utils.EmptyUtils;

import app.injection.AppComponent;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import com.skedgo.datetimerangepicker.DateTimeRangePickerActivity;

/**
 * Builds on BaseSnackbarActivity, whose inherited showInfoMessage, showWarningMessage,
 * showErrorMessage, startActivityWithData, startActivityWithExtras and startActivityOptionalFinish
 * these helpers call. Many methods near the end only forward to another helper under a second
 * name.
 */
public class BaseActivity extends BaseSnackbarActivity {
    /**
     * Null until onCreate builds it. It is public so subclasses can show it, and it is reused for
     * the activity's whole life rather than rebuilt per task.
     */
    public SweetAlertDialog progressDialog;
    /**
     * Holds the last dialog from showMessageDialog or showDialogOfType, so hideMessageDialog can
     * close it. Dialogs from the other show methods are never stored here.
     */
    public SweetAlertDialog messageDialog;
    /**
     * Position of the device's default zone in timeZones. It stays 0 until getTimeZones runs, and
     * it also stays 0 when no ID matches.
     */
    private int selectedTimeZoneIndex;
    /**
     * Null until the first getTimeZones call, then reused by every later call.
     */
    List<TimeZoneAttribute> timeZones;
    /**
     * Strong references to loadBackground targets whose loads are still pending. Each target
     * removes itself when its load succeeds or fails.
     */
    private final List<Target> backgroundTargets = new ArrayList<>();

    /**
     * Scales by densityDpi / 160, and the int cast truncates. For example, 8 dp at 480 dpi gives 8
     * * 3 = 24 px, and 1.5 dp at 240 dpi gives 2.25, which becomes 2.
     */
    public int dpToPx(float dp){
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        return (int)(dp * (displayMetrics.densityDpi / 160f));
    }

    /**
     * Same formula as dpToPx for callers that hold only a Context. For example, 10 dp at 320 dpi
     * gives 20 px.
     */
    public static int dpToPixels(final Context context, final float dp) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f));
    }

    /**
     * Only builds the path string: the app-specific external Downloads folder plus "/GPS-Tracker".
     * No directory is created here.
     */
    public static String getTrackerDirectory(BaseActivity context) {
        String trackerDirectory =
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/GPS-Tracker";
        return trackerDirectory;
    }
    /**
     * Gets string resource by name.
     *
     * @param context    Context of the application
     * @param stringName Name of the string resource
     * @return string with stringName name, or stringName itself when no such resource exists
     */
    public static String getStringResourceByName(Context context, String stringName) {
        try {
            // getIdentifier returns 0 when no string resource has that name, and getString(0) then
            // throws the NotFoundException that the catch turns into the plain name.
            int resId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
            return context.getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            return stringName;
        }
    }

    private void initialize() {
    }

    /**
     * The buttons and callbacks are crossed over. positiveText and positiveCallback go on the
     * confirm button. negativeText and negativeCallback go on the neutral button.
     * neutralButtonText and neutralCallback go on the cancel button. Keep this mapping when
     * changing callers.
     */
    public void showDialogWithThreeButtons(String title, String message, String positiveText,
                                           String negativeText, String neutralButtonText,
                                           SweetAlertDialog.OnSweetClickListener positiveCallback,
                                           SweetAlertDialog.OnSweetClickListener negativeCallback, SweetAlertDialog.OnSweetClickListener neutralCallback){
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(neutralButtonText)
                .setConfirmText(positiveText)
                .setNeutralText(negativeText)
                .showCancelButton(true)
                .setConfirmClickListener(positiveCallback)
                .setNeutralClickListener(negativeCallback)
                .setCancelClickListener(neutralCallback)
                .show();
    }

    /**
     * Goes through showDialogOfType, so it replaces and dismisses any dialog held in
     * messageDialog.
     */
    public void showErrorDialog(String title, String message) {
        showDialogOfType(title, message, SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * @param date calendar to convert
     * @return date-time with the calendar's time and time zone
     */
    public DateTime toDateTimeValue(Calendar date) {
        // The zone is matched by its ID. Joda's forID throws IllegalArgumentException for an ID it
        // does not know, so the calendar's zone must be one Joda recognises.
        DateTimeZone zone = DateTimeZone.forID(date.getTimeZone().getID());
        return new DateTime(date.getTimeInMillis(), zone);
    }

    public void showAlertDialog(String title, String message,
                                SweetAlertDialog.OnSweetClickListener callback) {
        // This dialog is not kept in messageDialog, so hideMessageDialog cannot close it.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText("OK")
                .setConfirmClickListener(callback)
                .show();
    }

    /**
     * Other request codes and results that are not RESULT_OK are ignored silently, so the callback
     * runs at most once per result.
     */
    public void handleDateTimeRangeResult(int requestCode, int resultCode, Intent data, DateTimeIntervalCallback callback) {
        if (requestCode == DateIntervalSpinnerHelper.CUSTOM_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if(data!=null){
                    // A missing extra reads as 0, which is the epoch instant, rather than failing.
                    long start = data.getLongExtra("startTimeInMillis",0);
                    long end = data.getLongExtra("endTimeInMillis",0);
                    String timezone = data.getStringExtra("timeZone");
                    // Both ends use the one zone ID from the result. TimeZone.getTimeZone falls
                    // back to GMT for an ID it does not recognise.
                    DateTime s = new DateTime(start, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timezone)));
                    DateTime e = new DateTime(end, DateTimeZone.forTimeZone(TimeZone.getTimeZone(timezone)));
                    CustomDateTimeInterval time = new CustomDateTimeInterval(s, e);
                    time.setTimezone(timezone);
                    callback.onIntervalSelected(time);
                }else{
                    Log.e("Time", "not come");
                }
            }
        }
    }

    public interface DateTimeIntervalCallback {
        void onIntervalSelected(CustomDateTimeInterval interval);
    }

    /**
     * Scrolling with positive dy hides the button and negative dy shows it again. A dy of 0 leaves
     * it as it is.
     */
    public void updateFabVisibility(FloatingActionButton fab, int dy) {
        if (dy > 0) {
            fab.hide();
        } else if (dy < 0) {
            fab.show();
        }
    }

    /**
     * Finds the fragment by the simple class name of f, the tag addFragment uses. It therefore
     * removes whatever fragment of that class was added under that tag, which need not be the
     * instance passed in.
     */
    public <T extends androidx.fragment.app.DialogFragment> void removeFragment(final T f) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) return;
        if(f!=null){
            final androidx.fragment.app.DialogFragment fr = (androidx.fragment.app.DialogFragment) fragmentManager.findFragmentByTag(f.getClass().getSimpleName());
            // commit() is asynchronous, so the fragment is removed on a later pass of the main
            // thread, not before this method returns.
            if (fr != null) getSupportFragmentManager().beginTransaction().remove(fr).commit();
        }
    }

    public void showMessageDialog(String title, String message) {
        // Closing the previous dialog first keeps at most one stored message dialog on screen. The
        // field is overwritten on the next line.
        hideMessageDialog();
        messageDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(message);
        messageDialog.show();
    }

    protected void hideProgressDialog() {
        // A dialog is not dismissed while the activity is finishing. Both isShowing checks also
        // make a repeat call harmless.
        if (!isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * type is one of the SweetAlertDialog type constants, such as ERROR_TYPE, which
     * showErrorDialog passes.
     */
    public void showDialogOfType(String title, String message, int type) {
        hideMessageDialog();
        messageDialog = new SweetAlertDialog(this, type)
                .setTitleText(title)
                .setContentText(message);
        messageDialog.show();
    }

    protected void hideMessageDialog() {
        if (!isFinishing()) {
            if (messageDialog != null && messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
        }
    }
    public void showConfirmDialog(String title, String message,
                                  SweetAlertDialog.OnSweetClickListener callback) {
        // Has a single OK button and no cancel button. The callback decides whether the dialog
        // closes.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText("OK")
                .setConfirmClickListener(callback)
                .show();
    }

    public int getColorCompat(int id) {
        return getResources().getColor(id);
    }

    /**
     * Decodes the "data" extra with Gson and returns null when the extra is absent. The overload
     * below takes a Type for generic targets such as lists.
     */
    public <T> T getIntentDataAs(Gson gson, Class<T> cls) {
        String data = getIntentData();
        if (data != null) return gson.fromJson(data, cls);
        return null;
    }

    public <T> T getIntentDataAs(Gson gson, Type cls) {
        String data = getIntentData();
        if (data != null) return gson.fromJson(data, cls);
        return null;
    }


    /**
     * Both getIntentDataAs overloads read the "data" key.
     */
    public String getIntentData() {
        return getIntent().getStringExtra("data");
    }

    /**
     * Only meaningful after getTimeZones has run. Before that it returns 0.
     */
    public int getSelectedTimeZoneIndex() {
        return selectedTimeZoneIndex;
    }

    /**
     * An empty or all-space field gives 0. Any other non-numeric text throws NumberFormatException
     * from Double.parseDouble.
     */
    public double getDoubleValue(EditText editText) {
        String value = getTrimmedText(editText);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public void onComplete() {
        // Clears the stored app state and user before returning to login, closing this screen.
        AppPreferences.saveAppStates(null);
        AppPreferences.saveUser(null);
        startActivityOptionalFinish(ERTH_LoginActivity.class, true);
    }

    public void showMessage(String message) {
        showInfoMessage(message);
    }

    public void showError(String title, String message) {
        showErrorDialog(title, message);
    }

    /**
     * Same as getIntentDataAs, but reads the "ex_data" extra.
     */
    public <T> T getExtraDataAs(Gson gson, Class<T> cls) {
        String data = getExtraData();
        if (data != null) return gson.fromJson(data, cls);
        return null;
    }

    public <T> T getExtraDataAs(Gson gson, Type cls) {
        String data = getExtraData();
        if (data != null) return gson.fromJson(data, cls);
        return null;
    }


    /**
     * Both getExtraDataAs overloads read the "ex_data" key.
     */
    public String getExtraData() {
        return getIntent().getStringExtra("ex_data");
    }

    /**
     * For example, " 42 " gives 42 and "" gives 0, while "4.2" or a value beyond int range throws
     * NumberFormatException.
     */
    public int getIntValue(EditText editText) {
        String value = getTrimmedText(editText);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * TypeToken.getParameterized builds List<clazz>, so Gson creates elements of clazz instead of
     * generic maps. A null data returns null rather than an empty list.
     */
    public <T> List<T> parseList(Gson gson, Class<T> clazz, String data) {
        Type parameterizedType = TypeToken.getParameterized(List.class, clazz).getType();
        if (data != null) return gson.fromJson(data, parameterizedType);
        return null;
    }

    public long getLongValue(EditText editText) {
        String value = getTrimmedText(editText);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    /**
     * Returns 0 when no raw resource has that name.
     */
    public int getRawResourceId(String s) {
        return getResources().getIdentifier(s, "raw", getPackageName());
    }

    public long getLongValueOrZero(EditText editText) {
        String value = getTrimmedText(editText);
        // Unlike getLongValue, a lone "-" also reads as 0, for example while a negative number is
        // still being typed.
        if (value.isEmpty() || value.equals("-")) return 0;
        return Long.parseLong(value);
    }

    public String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The stream is closed by readStream. The result is null if reading throws an IOException.
     */
    public String readRawResource(int res) {
        return readStream(getResources().openRawResource(res));
    }

    public String readRawResourceByName(String name) {
        // An unknown name yields identifier 0, and openRawResource then throws
        // Resources.NotFoundException, which is not caught here.
        return readStream(getResources().openRawResource(getResources().getIdentifier(name, "raw", getPackageName())));
    }

    /**
     * Instance form of getStringResourceByName. A name with no string resource is returned
     * unchanged.
     */
    public String resolveStringResource(String value) {
        try {
            return getResources().getString(getResources().getIdentifier(value, "string", getPackageName()));
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    // Builds the list once and remembers the position of the device's default zone.
    public List<TimeZoneAttribute> getTimeZones() {
        // The list is built only on the first call. Later calls return the same list and leave
        // selectedTimeZoneIndex untouched.
        if (timeZones != null) return timeZones;
        timeZones = new ArrayList<>();
        DateTimeZone defaultTZ = DateTimeZone.forTimeZone(TimeZone.getDefault());
        Set<String> set = DateTimeZone.getAvailableIDs();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("ZZ");
        for (String s : set) {
            // The index is taken before the add, so it equals the position the matching entry is
            // about to take.
            if (defaultTZ.getID().equals(s)) {
                selectedTimeZoneIndex = timeZones.size();
            }

            formatter.withZone(DateTimeZone.forID(s)).print(0L);
            // The display name is taken at the current instant, so it can differ between standard
            // and daylight time depending on when the list is built.
            String zoneName = DateTimeZone.forID(s).getName(DateTimeUtils.currentTimeMillis());

            TimeZoneAttribute value = new TimeZoneAttribute();

            // The label joins the ID and the name, for example "Europe/Paris, Central European
            // Time". The bare ID is kept as the value.
            value.setShowName(s + ", " + zoneName);
            value.setValue(s);

            timeZones.add(value);
        }
        return timeZones;
    }

    /**
     * ERROR shows the error screen with a Try Again button wired to onRetry. SUCCESS shows the
     * content and LOADING shows the spinner. Any other state leaves the layout as it is.
     */
    public void showViewState(ProgressRelativeLayout relativeLayout, RetryCallback onRetry, ViewModelState state) {
        switch (state) {
            case ERROR:
                relativeLayout.showError(R.drawable.ic_error_orange_24dp,
                        "No Connection",
                        "We could not establish a connection with our servers or internet not available. Please try again after some time.",
                        "Try Again",
                        v -> onRetryClicked(onRetry, v));
                break;
            case SUCCESS:
                relativeLayout.showContent();
                break;
            case LOADING:
                relativeLayout.showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * The clicked view is ignored, and only the callback's onRetry runs.
     */
    private static void onRetryClicked(RetryCallback onRetry, View v) {
        onRetry.onRetry();
    }

    /**
     * Sizes the buffer from available(), fills it with one read call, and decodes it with the
     * platform default charset. The result is null on IOException, and the finally block closes
     * the stream in every case.
     */
    public String readStream(InputStream is) {
        try {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            return new String(buffer);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Passes, in order: the default zone, midnight two months back, the last millisecond of today
     * (midnight tomorrow minus 1 ms), timeInMin, and midnight tomorrow. When timeInMin is null it
     * defaults to midnight two days back.
     */
    protected void openDateTimeRangePicker(DateTime timeInMin) {
        DateTime today = new DateTime();
        DateTime todayAsString = today.minusMonths(2).withTimeAtStartOfDay();
        if (timeInMin == null)
            timeInMin = today.minusDays(2).withTimeAtStartOfDay();

        Intent intent = DateTimeRangePickerActivity.Companion.newIntent(this, TimeZone.getDefault(),
                todayAsString.getMillis(),
                today.plusDays(1).withTimeAtStartOfDay().minusMillis(1).getMillis(),
                timeInMin.getMillis(),
                today.plusDays(1).withTimeAtStartOfDay().getMillis());
        startActivityForResult(intent, DateIntervalSpinnerHelper.CUSTOM_REQUEST_CODE);
    }

    /**
     * Passes, in order: midnight today, the last millisecond of tomorrow (midnight in two days
     * minus 1 ms), midnight today again, and midnight two months ahead.
     */
    protected void openDefaultDateTimeRangePicker() {
        DateTime today = new DateTime().withTimeAtStartOfDay();

        Intent intent = DateTimeRangePickerActivity.Companion.newIntent(this, TimeZone.getDefault(),
                today.getMillis(),
                today.plusDays(2).withTimeAtStartOfDay().minusMillis(1).getMillis(),
                today.getMillis(),
                today.plusMonths(2).withTimeAtStartOfDay().getMillis());
        startActivityForResult(intent, DateIntervalSpinnerHelper.CUSTOM_REQUEST_CODE);
    }

    public void openFileBrowser() {
        // The browser opens at the tracker folder from getTrackerDirectory.
        Intent intent = new Intent(this.getApplicationContext(), BasicFileBrowser.class);
        intent.putExtra("INITIAL_DIRECTORY", BaseActivity.getTrackerDirectory(this));
        startActivity(intent);
    }

    /**
     * Adds a "dc" parameter set to the current time, so each open requests a new URL. It joins
     * with "&" when the URL already has "?", so "a?x=1" becomes "a?x=1&dc=<millis>" and "a"
     * becomes "a?dc=<millis>".
     */
    public void openWebView(String title, String url) {
        new com.thefinestartist.finestwebview.FinestWebView.Builder(this)
                .titleDefault(title)
                .showUrl(false)
                .showSwipeRefreshLayout(false)
                .showIconBack(false)
                .showIconForward(false)
                .updateTitleFromHtml(false)
                .titleColorRes(R.color.finestWhite)
                .iconDefaultColorRes(R.color.finestWhite)
                .progressBarColorRes(R.color.finestWhite)
                .statusBarColorRes(R.color.colorPrimaryDark)
                .dividerHeight(0)
                .gradientDivider(false)
                .webViewJavaScriptEnabled(true)
                .webViewBuiltInZoomControls(true)
                .menuSelector(R.drawable.selector_light_theme)
                .menuTextGravity(Gravity.CENTER)
                .menuTextPaddingLeftRes(R.dimen.defaultMenuTextPaddingLeft)
                .setCustomAnimations(R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down)
                .show(url + (url.contains("?") ? "&" : "?") + "dc=" + System.currentTimeMillis());
    }

    public void loadImage(Picasso picasso, String url, ImageView v) {
        // Fixed 512 by 512 target size.
        loadImageWithSize(picasso, url, v, 512, 512);
    }

    public void loadImageWithSize(Picasso picasso, String url, ImageView v, int width, int heigth) {
        // A blank url falls back to the app icon, loaded through the Picasso.get() singleton
        // instead of the instance passed in. onlyScaleDown means images smaller than the size are
        // not enlarged.
        RequestCreator request = EmptyUtils.isNotBlank(url) ? picasso.load(url) : Picasso.get().load(R.drawable.app_icon_foreground);
        request
                .resize(width, heigth)
                .centerCrop()
                .onlyScaleDown()
                .into(v);
    }

    public void loadUserProfileImage(Picasso picasso, User user, CircularImageView v) {
        // The stored link is relative. It is appended to a fixed server base address, and the app
        // icon is used when the link is blank.
        String url = user.getString("profile.image.link");
        RequestCreator request = EmptyUtils.isNotBlank(url) ? picasso.load("http://server6.example/api/" + url) : Picasso.get().load(R.drawable.app_icon_foreground);
        request
                .resize(512, 512)
                .centerCrop()
                .onlyScaleDown()
                .into(v);
    }

    protected void updateProgress(float progress) {
        // Has no effect unless the progress dialog exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.getProgressHelper().setProgress(progress);
        }
    }

    public void sendStringUpdate(AppComponent applicationComponent, String action) {
        // Forwards the string to the preferences object held by the component. The same holds for
        // sendUserUpdate with a user.
        applicationComponent.getPreferences().sendString(action);
    }

    public void sendUserUpdate(AppComponent applicationComponent, User user) {
        applicationComponent.getPreferences().sendUser(user);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        // The progress dialog is created here, so progressDialog is null before onCreate.
        // setCancelable(false) stops the back key from dismissing it.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        progressDialog.setTitleText("Please wait...");
        progressDialog.setCancelable(false);
    }

    /**
     * Goes through the errors in order and shows each non-EditText error as a message. At the
     * first EditText error it sets the field's error, focuses it, asks for the keyboard and stops.
     * At most one field is flagged, and later errors are not shown.
     */
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages;
            if (view instanceof EditText) {
                EditText et = (EditText) view;
                et.setError(message);
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
            showMessage(message);
        }
    }

    public void setDoubleText(EditText etVal, double val, String def) {
        // Zero counts as unset and shows def, for example 0.0 gives def. Other values use Java's
        // double text, so 3 shows as "3.0".
        if (val != 0) etVal.setText(val + "");
        else etVal.setText(def);
    }

    public void setIntText(EditText etVal, int val, String def) {
        // Zero shows def, and any other value shows its decimal text, for example 7 gives "7".
        if (val != 0) etVal.setText(val + "");
        else etVal.setText(def);
    }

    public <T> void setEditTextValue(EditText etVal, T val) {
        // Null clears the field. Any other value shows its toString text.
        if (val != null) etVal.setText(val + "");
        else etVal.setText("");
    }

    public <T> void setTextViewValue(TextView etVal, T val) {
        if (val != null) etVal.setText(val + "");
        else etVal.setText("");
    }

    /**
     * Assumes an action bar exists once the toolbar is set. upEnable must not be null, since it is
     * unboxed, and false leaves the up button setting unchanged.
     */
    public void setupToolbar(Toolbar toolbar, String title, String subTitle, Boolean upEnable) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subTitle);
        if (upEnable) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void setActionBarTitleAndSubtitle(String title, String subTitle, Boolean upEnable) {
        // Unlike setupToolbar, this does nothing when there is no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setSubtitle(subTitle);
            if (upEnable) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setActionBarSubtitle(String subTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subTitle);
        }
    }

    public void dialPhoneNumber(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public <T extends androidx.fragment.app.DialogFragment> void addFragment(final T f) {
        // The fragment is tagged with its simple class name, which is what removeFragment searches
        // for.
        getSupportFragmentManager().beginTransaction().add(f, f.getClass().getSimpleName()).commit();
    }



    /**
     * For a non-blank url, the background is set from Picasso's callbacks: the placeholder on
     * prepare and on failure, and a BitmapDrawable on success. Both sizes must be positive for
     * resize.
     */
    public void loadBackground(Picasso picasso, String url, View v, int width, int height) {

        RequestCreator request = null;
        Target target = null;

        if (EmptyUtils.isNotBlank(url)) {
            request = picasso.load((url))
                    .resize(width, height)
                    .centerCrop()
                    .onlyScaleDown();

            // Picasso holds targets weakly, so this anonymous target is kept in backgroundTargets
            // until the load finishes.
            target = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    v.setBackground(placeHolderDrawable);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable placeHolderDrawable) {
                    backgroundTargets.remove(this);
                    v.setBackground(placeHolderDrawable);
                }

                @Override
                public void onBitmapLoaded(Bitmap loadedImage, Picasso.LoadedFrom loadedFrom) {
                    backgroundTargets.remove(this);
                    v.setBackground(new BitmapDrawable(getResources(), loadedImage));
                }
            };
            // Kept in the list only for a real load. The target removes itself in onBitmapLoaded
            // or onBitmapFailed.
            backgroundTargets.add(target);
        } else {
            request = Picasso.get().load((String) null)
                    .resize(width, height)
                    .centerCrop()
                    .onlyScaleDown();

            // For a blank url the target ignores every callback and is not stored, so the view's
            // background is left as it was.
            target = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap loadedImage, Picasso.LoadedFrom loadedFrom) {
                }
            };
        }
        request.into(target);
    }

    public interface RetryCallback{
        void onRetry();
    }

    /**
     * Shows a dialog whose "Cancel" button cancels it and whose confirm button is handled by the callback.
     */
    public void showCancelableDialog(String title, String message, String positiveText, SweetAlertDialog.OnSweetClickListener callback){
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText("Cancel")
                .setConfirmText(positiveText)
                .showCancelButton(true)
                .setConfirmClickListener(callback)
                .setCancelClickListener(SweetAlertDialog::cancel)
                .show();
    }
    public void openDownloadedFile(Download download) {
        // The MIME type comes from the file extension. An extension the map does not know yields a
        // null type.
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        File file = new File(download.getFileUri().getPath());
        String extension = FilenameUtils.getExtension(file.getName());
        String mimeType = myMime.getMimeTypeFromExtension(extension);
        // FileProvider turns the path into a content URI under the app's provider authority.
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths that
        // provider is configured for.
        Uri photoURI = FileProvider.getUriForFile(this,
                "com.millitrack.earthinfotech.gpstracker.provider",
                file);
        newIntent.setDataAndType(photoURI, mimeType);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lists every app that can view the type. When no activity can take the
        // intent, an error message is shown instead of a crash.
        try {
            startActivity(Intent.createChooser(newIntent, "Choose an application to open with:"));
        } catch (ActivityNotFoundException e) {
            showErrorMessage(getString(R.string.erth_no_app_to_handle));
        }
    }

    public void showDialogWithTwoButtons(String title, String message,
                                         String positiveText,String negativeText,
                                         SweetAlertDialog.OnSweetClickListener callback, SweetAlertDialog.OnSweetClickListener negativecallback){
        // negativeText and negativecallback go on the cancel button, next to the confirm button.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setCancelText(negativeText)
                .setConfirmText(positiveText)
                .showCancelButton(true)
                .setConfirmClickListener(callback)
                .setCancelClickListener(negativecallback)
                .show();
    }


    /** Shows a warning toast; same as showWarningMessage. */
    public void showWarning(String msg) {
        showWarningMessage(msg);
    }

    /** Shows an info toast; same as showInfoMessage. */
    public void showInfo(String msg) {
        showInfoMessage(msg);
    }

    /** Hides the view and frees its space. */
    public void makeViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Starts cls with the JSON of data as "data" and of extra as "ex_data"; same as startActivityWithData. */
    public <T, V> void openActivity(Gson gson, T data, V extra, Class<?> cls, boolean finish) {
        startActivityWithData(gson, data, extra, cls, finish);
    }

    /** Starts cls with data and extra as its extras; same as startActivityWithData. */
    public <T, V> void openScreen(Gson gson, T data, V extra, Class<?> cls, boolean finish) {
        startActivityWithData(gson, data, extra, cls, finish);
    }

    /** Starts cls with data and extra as its extras; same as startActivityWithData. */
    public <T, V> void navigateTo(Gson gson, T data, V extra, Class<?> cls, boolean finish) {
        startActivityWithData(gson, data, extra, cls, finish);
    }

    /** Puts the text into the field; same as setEditTextValue. */
    public void setFieldText(EditText field, String text) {
        setEditTextValue(field, text);
    }

    /** Puts the number into the field; same as setEditTextValue. */
    public void setFieldText(EditText field, int value) {
        setEditTextValue(field, value);
    }

    /** Shows an info toast; same as showInfoMessage. */
    public void showToast(String msg) {
        showInfoMessage(msg);
    }

    /** Shows every view of the list. */
    public void showViews(List<View> views) {
        for (View view : views) view.setVisibility(View.VISIBLE);
    }

    /** Hides every view of the list and frees its space. */
    public void hideViews(List<View> views) {
        for (View view : views) view.setVisibility(View.GONE);
    }

    /** Sets the toggle on when the value is true, off when it is false or null. */
    public void setToggleState(com.nightonke.jellytogglebutton.JellyToggleButton toggle, Boolean value) {
        toggle.setChecked(Boolean.TRUE.equals(value));
    }

    /** Shows a titled message in a dialog; same as showErrorDialog. */
    public void showPair(String title, String message) {
        showErrorDialog(title, message);
    }

    /** Closes the progress dialog; same as hideProgressDialog. */
    public void hideProgress() {
        hideProgressDialog();
    }

    /** Starts cls with data and extra as its extras; same as startActivityWithData. */
    public <T, V> void startActivityWithObject(Gson gson, T data, V extra, Class<?> cls, boolean finish) {
        startActivityWithData(gson, data, extra, cls, finish);
    }

    /** Starts cls with JSON strings as its extras; same as startActivityWithExtras. */
    public void startActivityWithJson(String data, String extra, Class<?> cls, boolean finish) {
        startActivityWithExtras(data, extra, cls, finish);
    }

    /** The field's text without surrounding spaces; same as getTrimmedText. */
    public String getTextValue(EditText editText) {
        return getTrimmedText(editText);
    }

    /** The field's number, 0 when empty; same as getDoubleValue. */
    public double parseDoubleField(EditText editText) {
        return getDoubleValue(editText);
    }

    /** Shows an info toast; same as showInfoMessage. */
    public void showToastMessage(String msg) {
        showInfoMessage(msg);
    }

    /** Tells that a list has nothing to show; same as showInfoMessage. */
    public void showEmptyMessage(String msg) {
        showInfoMessage(msg);
    }

    /** The string resource of that name, or the name itself; same as resolveStringResource. */
    public String localize(String name) {
        return resolveStringResource(name);
    }
}
