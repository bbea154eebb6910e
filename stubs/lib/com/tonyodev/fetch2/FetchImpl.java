/*
 * Stand-in for the Fetch2 library (the Fetch implementation behind Fetch.Impl.getInstance),
 * written from the app's calls.
 */
package com.tonyodev.fetch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run on a pool of downloadConcurrentLimit threads. All download state is kept and
 * changed on the main thread only: a worker posts what happened and the main thread applies it
 * and tells the listeners, so listeners always see a consistent download.
 */
final class FetchImpl implements Fetch {

    private static final String TAG = "Fetch";
    /** Least time between two progress reports of one download. */
    private static final long PROGRESS_INTERVAL_MILLIS = 500L;

    private final FetchConfiguration configuration;
    private final Downloader downloader;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<FetchListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, DownloadInfo> downloads = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new HashMap<>();
    private ConnectivityManager.NetworkCallback networkCallback;
    private volatile boolean closed;

    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.downloader = configuration.httpDownloader;
        this.executor = Executors.newFixedThreadPool(configuration.downloadConcurrentLimit);
        if (configuration.retryOnNetworkGain) {
            watchNetwork(configuration.appContext);
        }
    }

    @Override
    public Fetch enqueue(final Request request, final Func<Request> success, final Func<Error> error) {
        checkOpen();
        DownloadInfo existing = downloads.get(request.getId());
        if (existing != null && isActive(existing.getStatus())) {
            log("refused " + request.getUrl() + ": already queued");
            if (error != null) {
                mainHandler.post(() -> error.call(Error.REQUEST_ALREADY_EXIST));
            }
            return this;
        }
        final DownloadInfo info = new DownloadInfo();
        info.setId(request.getId());
        info.setUrl(request.getUrl());
        info.setFile(request.getFile());
        info.setHeaders(new LinkedHashMap<>(request.getHeaders()));
        info.setStatus(Status.ADDED);
        downloads.put(info.getId(), info);
        log("enqueued " + info);
        if (success != null) {
            mainHandler.post(() -> success.call(request));
        }
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                listener.onAdded(info);
            }
        });
        start(info);
        return this;
    }

    @Override
    public Fetch retry(int id) {
        checkOpen();
        DownloadInfo info = downloads.get(id);
        if (info != null && (info.getStatus() == Status.FAILED || info.getStatus() == Status.CANCELLED)) {
            log("retrying " + info);
            start(info);
        }
        return this;
    }

    @Override
    public Fetch cancel(int id) {
        checkOpen();
        final DownloadInfo info = downloads.get(id);
        if (info == null || !isActive(info.getStatus())) {
            return this;
        }
        Task task = tasks.remove(id);
        if (task != null) {
            task.stopped = true;
        }
        info.setStatus(Status.CANCELLED);
        log("cancelled " + info);
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                listener.onCancelled(info);
            }
        });
        return this;
    }

    @Override
    public Fetch getDownload(int id, final Func2<Download> func) {
        checkOpen();
        final DownloadInfo info = downloads.get(id);
        mainHandler.post(() -> func.call(info));
        return this;
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        checkOpen();
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        checkOpen();
        listeners.remove(listener);
        return this;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        for (Task task : tasks.values()) {
            task.stopped = true;
        }
        tasks.clear();
        listeners.clear();
        executor.shutdownNow();
        if (networkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager) configuration.appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                manager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException ignored) {
                // Already unregistered.
            }
            networkCallback = null;
        }
        try {
            downloader.close();
        } catch (IOException e) {
            log("closing the downloader failed: " + e);
        }
        log("closed");
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Fetch instance has been closed");
        }
    }

    private static boolean isActive(Status status) {
        return status == Status.ADDED || status == Status.QUEUED || status == Status.DOWNLOADING;
    }

    /** Queues a worker for info; called on the main thread. */
    private void start(final DownloadInfo info) {
        info.setStatus(Status.QUEUED);
        info.setError(Error.NONE);
        info.setDownloaded(0L);
        final Task task = new Task(info.getId(), info.getUrl(),
                new LinkedHashMap<>(info.getHeaders()), new File(info.getFile()));
        tasks.put(info.getId(), task);
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                listener.onQueued(info, false);
            }
        });
        executor.execute(task);
    }

    /** Applies a worker's news to its download, unless the download moved on since. */
    private void onMain(final Task task, final Runnable change) {
        mainHandler.post(() -> {
            if (!closed && tasks.get(task.id) == task) {
                change.run();
            }
        });
    }

    private void watchNetwork(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(() -> retryConnectionFailures());
            }
        };
        try {
            manager.registerDefaultNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            // Without ACCESS_NETWORK_STATE the network cannot be watched; downloads are not retried.
            networkCallback = null;
            log("cannot watch the network: " + e);
        }
    }

    private void retryConnectionFailures() {
        if (closed) {
            return;
        }
        for (DownloadInfo info : new ArrayList<>(downloads.values())) {
            if (info.getStatus() == Status.FAILED && info.getError().equals(Error.CONNECTION_ERROR)) {
                log("network is back, retrying " + info);
                start(info);
            }
        }
    }

    private void log(String message) {
        if (configuration.loggingEnabled) {
            Log.d(TAG, message);
        }
    }

    /**
     * Downloads one file on a worker thread. It reads only its own copy of the request and
     * reports back through onMain.
     */
    private final class Task implements Runnable {

        final int id;
        final String url;
        final Map<String, String> headers;
        final File file;
        volatile boolean stopped;
        private long lastReport;
        private long startedAt;

        Task(int id, String url, Map<String, String> headers, File file) {
            this.id = id;
            this.url = url;
            this.headers = headers;
            this.file = file;
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            startedAt = System.currentTimeMillis();
            onMain(this, () -> {
                DownloadInfo info = downloads.get(id);
                info.setStatus(Status.DOWNLOADING);
                for (FetchListener listener : listeners) {
                    listener.onStarted(info, Collections.<DownloadBlock>emptyList(), 1);
                }
            });
            try {
                final Downloader.Response response = downloader.execute(url, headers, file,
                        this::onBytesWritten);
                if (stopped) {
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(Error.REQUEST_NOT_SUCCESSFUL.withHttpResponse(response), null);
                    return;
                }
                final long length = file.length();
                onMain(this, () -> {
                    tasks.remove(id);
                    DownloadInfo info = downloads.get(id);
                    info.setDownloaded(length);
                    info.setTotal(length);
                    info.setStatus(Status.COMPLETED);
                    log("completed " + info);
                    for (FetchListener listener : listeners) {
                        listener.onCompleted(info);
                    }
                });
            } catch (HttpUrlConnectionDownloader.FileWriteException e) {
                fail(Error.FILE_NOT_CREATED, e);
            } catch (IOException e) {
                fail(Error.CONNECTION_ERROR, e);
            } catch (RuntimeException e) {
                fail(Error.UNKNOWN, e);
            }
        }

        private boolean onBytesWritten(final long downloaded, final long total) {
            if (stopped) {
                return false;
            }
            long now = System.currentTimeMillis();
            if (now - lastReport >= PROGRESS_INTERVAL_MILLIS || (total > 0 && downloaded >= total)) {
                lastReport = now;
                long elapsed = Math.max(1L, now - startedAt);
                final long bytesPerSecond = downloaded * 1000L / elapsed;
                final long eta = total > 0 && bytesPerSecond > 0
                        ? (total - downloaded) * 1000L / bytesPerSecond : -1L;
                onMain(this, () -> {
                    DownloadInfo info = downloads.get(id);
                    info.setDownloaded(downloaded);
                    info.setTotal(total);
                    for (FetchListener listener : listeners) {
                        listener.onProgress(info, eta, bytesPerSecond);
                    }
                });
            }
            return !stopped;
        }

        private void fail(final Error error, final Throwable throwable) {
            onMain(this, () -> {
                tasks.remove(id);
                DownloadInfo info = downloads.get(id);
                info.setStatus(Status.FAILED);
                info.setError(error);
                log("failed " + info + (throwable == null ? "" : ": " + throwable));
                for (FetchListener listener : listeners) {
                    listener.onError(info, error, throwable);
                }
            });
        }
    }
}
