/*
 * Base activity that downloads one file at a time with the Fetch library and reports progress in a
 * modal dialog. A subclass calls initFetch to build the Fetch instance and ask for storage
 * permission, then startDownload to queue a request. The listener callbacks funnel into
 * handleDownloadUpdate, which ignores any download whose id differs from downloadRequest. It
 * updates the dialog title and shows a retry message on error. A matching completion closes the
 * dialog and goes to onDownloadComplete. onResume registers the listener and onDestroy removes it,
 * so fetch must exist before the first onResume.
 */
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.HttpUrlConnectionDownloader;

public abstract class FetchDownloadActivity extends FragmentHostActivity
        implements FetchListener {
    protected SweetAlertDialog progressDialog2;
    protected Fetch fetch;
    protected boolean storagePermissionGranted;
    protected Request downloadRequest;

    /**
     * From API 23 the permission is asked at runtime, and the answer arrives in
     * onRequestPermissionsResult under request code 100. Older versions grant it at install, so
     * the flag is set at once.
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

    /**
     * Success callback of enqueue: stores the Request that Fetch hands back as the one later
     * events are matched against.
     */
    private void setDownloadRequest(Request request) {
        downloadRequest = request;
    }

    private void showDownloadError(Error error) {
        dismissProgressDialog();
        showDownloadFailure(error);
    }

    private void resumeDownloadProgress(Download download) {
        if (download != null) {
            updateProgress(download.getProgress());
        }
    }

    /**
     * Only DOWNLOADING, COMPLETED, QUEUED and ADDED change the title; other statuses leave it as
     * is. Example: DOWNLOADING with progress 42 shows "Downloading 42%".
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
        progressDialog2 = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog2.getProgressHelper().setBarColor(ContextCompat.getColor(FetchDownloadActivity.this, R.color.colorAccent));
        progressDialog2.setTitleText(
                "Please wait..."
        );
        progressDialog2.setCancelable(false);
        progressDialog2.show();
    }

    /**
     * One concurrent download, a sequential HttpURLConnection downloader and no automatic retry on
     * network return. A RuntimeException while building is swallowed, and the permission request
     * is then skipped.
     */
    protected void initFetch() {
        try {
            final FetchConfiguration fetchConfig =
                    new FetchConfiguration.Builder(this)
                            .setDownloadConcurrentLimit(1)
                            .enableLogging(false)
                            .enableRetryOnNetworkGain(false)
                            .setHttpDownloader(new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL))
                            .build();

            fetch = Fetch.Impl.getInstance(fetchConfig);
            requestStoragePermission();
        } catch (RuntimeException re) {
        }
    }

    /**
     * The server's error body, after stripExceptionSuffix, replaces error.toString() only when it
     * is still non-blank. Otherwise the library's error text is shown.
     */
    private void showDownloadFailure(Error error) {

        String errorMsg = error.toString();
        if (EmptyUtils.isNotEmptyObject(error.getHttpResponse())) {
            String responseError = error.getHttpResponse().getErrorResponse();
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

                    @Override
                    public void onStop() {
                        // Retries the current request by its id, so downloadRequest must still be
                        // set when this runs.
                        fetch.retry(downloadRequest.getId());
                    }

                    @Override
                    public void onError() {

                    }
                }, TimingConstants.shortIntervalMillis);
    }

    /**
     * The speed and ETA arguments are not used here. If downloadRequest is still null, the
     * resulting NullPointerException is caught, so events that arrive before a request exists do
     * nothing.
     */
    private void handleDownloadUpdate(Download download, long downloadedBytesPerSecond,
                                      long etaInMilliSeconds, Error error) {
        try {
            if (downloadRequest.getId() == download.getId()) {
                updateStatusMessage(download.getStatus(), download.getProgress());

                // The error argument only acts as a flag. The message shown is always taken from
                // download.getError().
                if (error != null) {
                    dismissProgressDialog();
                    showDownloadFailure(download.getError());
                }
            }
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public void onAdded(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void onCancelled(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    protected void dismissProgressDialog() {
        if (!isFinishing() && progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    protected abstract void onDownloadComplete(Download download);

    protected void startDownload(String url, String scratchFileName, String acceptType,
                                 User user) {

        // The name is appended straight onto the tracker directory, so it must carry its own
        // leading slash, as buildFilePath produces.
        String downloadingFilePath = getTrackerDirectory(this) + scratchFileName;

        downloadRequest = new Request(url, downloadingFilePath);

        downloadRequest.addHeader("Accept", acceptType);

        // The auth header is added only when a user is given; without one the request goes out
        // unauthenticated.
        if (user != null)
            downloadRequest.addHeader("x-auth-token", user.getToken());
        // The dialog is shown before enqueue so that the first status callbacks have a title to
        // update.
        showProgressDialog();
        fetch.retry(0);
        fetch.enqueue(downloadRequest, this::setDownloadRequest, this::showDownloadError);
    }

    @Override
    public void onResumed(Download download) {
        updateStatusMessage(download.getStatus(), download.getProgress());
        handleDownloadUpdate(download, 0, 0, null);
    }

    protected String buildFilePath(String fileType, String extension) {
        // Example: ("report", "pdf") gives "/report-" followed by the generated report name and
        // ".pdf".
        return "/" + fileType + "-" + ReportFormats.generateReportFileName() + "." + extension;
    }

    @Override
    public void onDeleted(Download download) {
    }

    protected void updateProgressMessage(String message) {
        if (progressDialog2 != null && progressDialog2.isShowing())
            progressDialog2.setTitleText(message);
    }

    @Override
    public void onStarted(Download download, List<? extends DownloadBlock> list, int totalBlocks) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        handleDownloadUpdate(download, etaInMilliSeconds, downloadedBytesPerSecond, null);
    }

    @Override
    public void onError(Download download, Error error, Throwable throwable) {
        handleDownloadUpdate(download, 0, 0, download.getError());
    }

    /**
     * Completion is filtered by request id, so only the download this screen started is handed to
     * the subclass.
     */
    @Override
    public void onCompleted(Download download) {
        if (downloadRequest == null || downloadRequest.getId() != download.getId()) {
            return;
        }
        dismissProgressDialog();
        onDownloadComplete(download);
    }

    @Override
    public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks) {

    }

    @Override
    public void onPaused(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result is checked. A result for any other request code also takes
        // the else branch and shows the message.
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
        // The listener is added again on each resume, and the current request's progress is read
        // back, since events may have been missed while the screen was away. The callback can
        // receive null, which resumeDownloadProgress ignores.
        fetch.addListener(this);

        if (downloadRequest != null) {
            fetch.getDownload(
                    downloadRequest.getId(),
                    download -> resumeDownloadProgress(download)
            );
        }
    }

    @Override
    public void onQueued(Download download, boolean b) {
        updateStatusMessage(download.getStatus(), download.getProgress());
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    public void onRemoved(Download download) {
        handleDownloadUpdate(download, 0, 0, null);
    }

    @Override
    protected void onDestroy() {
        // Guarded because initFetch may have failed and left fetch null.
        if (fetch != null) {
            fetch.removeListener(this);
        }
        super.onDestroy();
    }
}
