package in.norvano.android.gpstracker;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import api.ErrorHandlingCallback;

import com.millitrack.earthinfotech.gpstracker.R;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.EmptyUtils;
import in.norvano.android.gpstracker.utils.LifecycleCallback;
import in.norvano.android.gpstracker.utils.ReportFormats;
import in.norvano.android.gpstracker.utils.TimingConstants;

import java.util.List;

import n9.a_2;
import n9.j_2;

/**
 * Base activity that runs one download at a time through the Fetch library, shows a blocking
 * progress dialog, and hands the finished download to the subclass. It registers itself as the
 * listener for every download event.
 */
public abstract class FetchDownloadActivity extends FragmentHostActivity
        implements n9.h_2 {
    protected j1.k_2 progressDialog2;
    protected a_2 fetch;
    protected boolean storagePermissionGranted;
    protected Request downloadRequest;

    /**
     * Request code 100 must match the check in onRequestPermissionsResult. Below Android M the
     * permission is granted at install time, so the flag is set directly.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 100
            );
        } else {
            storagePermissionGranted = true;
        }
    }

    private void setDownloadRequest(Request request) {
        downloadRequest = request;
    }

    private void showDownloadError(Error error) {
        dismissProgressDialog();
        showDownloadFailure(error);
    }

    private void resumeDownloadProgress(Download download) {
        if (download != null) {
            updateProgress(download.y0());
        }
    }

    /**
     * Only DOWNLOADING, COMPLETED, QUEUED and ADDED change the dialog text. Any other status
     * leaves the last message in place.
     */
    private void updateStatusMessage(Status status, int progress) {
        switch (status) {
            case DOWNLOADING:
            case COMPLETED: {
                // -1 means the progress is not known yet
                if (progress != -1) {
                    updateProgressMessage("Downloading " + progress + "%");
                } else {
                    updateProgressMessage("Downloading");
                }
                break;
            }

            case QUEUED:
            case ADDED: {
                updateProgressMessage("Downloading");
                break;
            }
        }
    }

    private void showProgressDialog() {
        progressDialog2 = new j1.k_2(this, 5);
        progressDialog2.m().a(ContextCompat.d(FetchDownloadActivity.this, R.color.colorAccent));
        progressDialog2.G(
                "Please wait..."
        );
        progressDialog2.setCancelable(false);
        progressDialog2.show();
    }

    /**
     * The config allows one concurrent download with a sequential downloader. A RuntimeException
     * here is swallowed, which leaves fetch null, so any later call on fetch such as in onResume
     * will throw.
     */
    protected void initFetch() {
        try {
            final n9.b_2 fetchConfig =
                    new n9.b_2.a_2(this)
                            .d(1)
                            .b(false)
                            .c(false)
                            .e(new j_2(Downloader.FileDownloaderType.SEQUENTIAL))
                            .a();

            fetch = a_2.a.a(fetchConfig);
            requestStoragePermission();
        } catch (RuntimeException re) {
        }
    }

    /**
     * Prefers the server's error text, minus any exception suffix, over Error.toString(). It falls
     * back to toString() when there is no response or the stripped text is blank.
     */
    private void showDownloadFailure(Error error) {

        String errorMsg = error.toString();
        if (EmptyUtils.isNotEmptyObject(error.a())) {
            String responseError = error.a().e();
            if (EmptyUtils.isNotBlank(responseError)) {
                responseError = ErrorHandlingCallback.stripExceptionSuffix(responseError);
            }
            if (EmptyUtils.isNotBlank(responseError)) {
                errorMsg = responseError;
            }
        }

        showActionMessage(
                "Download Fail: " + errorMsg,
                "Retry",
                null,
                "Cancel",
                false,
                0,
                new LifecycleCallback() {
                    @Override
                    public void onStart() {
                    }

                    // Retry only resubmits the id of the current downloadRequest. If
                    // downloadRequest is null at that point, this throws.
                    @Override
                    public void onStop() {
                        fetch.m(downloadRequest.getId());
                    }

                    @Override
                    public void onError() {

                    }
                }, TimingConstants.shortIntervalMillis);
    }

    /**
     * Events for other downloads are ignored by comparing ids. A null downloadRequest or download
     * ends up in the NullPointerException catch and is silently dropped, for example when an event
     * arrives before startDownload has run.
     */
    private void handleDownloadUpdate(Download download, long downloadedBytesPerSecond,
                                      long etaInMilliSeconds, Error error) {
        try {
            if (downloadRequest.getId() == download.getId()) {
                updateStatusMessage(download.h(), download.y0());

                // The error argument only acts as a flag. The message shown is always taken from
                // download.K1().
                if (error != null) {
                    dismissProgressDialog();
                    showDownloadFailure(download.K1());
                }
            }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void A0(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void P(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    /**
     * Dismissing after the activity is finishing could fail because the dialog's window is being
     * torn down, so that case is skipped.
     */
    protected void dismissProgressDialog() {
        if (!isFinishing() && progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    protected abstract void onDownloadComplete(Download download);

    /**
     * scratchFileName is appended to the tracker directory as given, so it must carry its own
     * leading separator, as buildFilePath provides.
     */
    protected void startDownload(String url, String scratchFileName, String acceptType,
                                 User user) {

        String downloadingFilePath = getTrackerDirectory(this) + scratchFileName;

        downloadRequest = new Request(url, downloadingFilePath);

        downloadRequest.a("Accept", acceptType);

        if (user != null)
            downloadRequest.a("x-auth-token", user.getToken());
        // The dialog is shown before enqueueing, so the enqueue error callback always has a dialog
        // to dismiss.
        showProgressDialog();
        fetch.m(0);
        // On success the stored request is replaced with the one the library returns. That keeps
        // the id used by the event filter in step with the library.
        fetch.j(downloadRequest, this::setDownloadRequest, this::showDownloadError);
    }

    @Override
    public void V0(Download download) {
        updateStatusMessage(download.h(), download.y0());
        handleDownloadUpdate(download, 0, 0, null);
    }

    /**
     * For example, ("report", "pdf") gives "/report-<generated name>.pdf".
     */
    protected String buildFilePath(String fileType, String extension) {
        return "/" + fileType + "-" + ReportFormats.generateReportFileName() + "." + extension;
    }

    @Override
    public void Z1(Download download) {
    }

    protected void updateProgressMessage(String message) {
        if (progressDialog2 != null && progressDialog2.isShowing())
            progressDialog2.G(message);
    }

    @Override
    public void b(Download download, List<? extends DownloadBlock> list, int totalBlocks) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void c(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        handleDownloadUpdate(download, etaInMilliSeconds, downloadedBytesPerSecond, null);
    }

    @Override
    public void d(Download download, Error error, Throwable throwable) {
        // Passes the download's own error so that handleDownloadUpdate sees a non-null value and
        // shows the failure.
        handleDownloadUpdate(download, 0, 0, download.K1());
    }

    /**
     * Completion is not filtered by request id, so any download finishing on this listener is
     * handed to the subclass.
     */
    @Override
    public void d2(Download download) {
        dismissProgressDialog();
        onDownloadComplete(download);
    }

    @Override
    public void e(Download download, DownloadBlock downloadBlock, int totalBlocks) {

    }

    @Override
    public void f1(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first result is checked, since exactly one permission is requested. An empty
        // result, for example after an interrupted request, counts as denied.
        if (requestCode == 100 && grantResults.length > 0 && (grantResults[0] ==
                PackageManager.PERMISSION_GRANTED)) {
            storagePermissionGranted = true;
        } else {
            storagePermissionGranted = false;
            showMessage("Storage Read/Write permission not given!");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is re-added on every resume. When a request is already active, its current
        // progress is fetched so the dialog text catches up on events missed while paused.
        fetch.k(this);

        if (downloadRequest != null) {
            fetch.l(
                    downloadRequest.getId(),
                    download -> resumeDownloadProgress(download)
            );
        }
    }

    @Override
    public void p2(Download download, boolean b) {
        updateStatusMessage(download.h(), download.y0());
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void u1(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }
}
