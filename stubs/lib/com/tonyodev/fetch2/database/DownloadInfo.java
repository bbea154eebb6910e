/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.database.DownloadInfo), written from the
 * app's calls: the twenty columns its download table reads and writes.
 */
package com.tonyodev.fetch2.database;

import android.net.Uri;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One stored download, with every field settable.
 */
public class DownloadInfo implements Download {

    private int id;
    private String namespace = "";
    private String url = "";
    private String file = "";
    private int group;
    private Priority priority = Priority.NORMAL;
    private Map<String, String> headers = new LinkedHashMap<>();
    private long downloaded;
    private long total = -1L;
    private Status status = Status.NONE;
    private Error error = Error.NONE;
    private NetworkType networkType = NetworkType.ALL;
    private long created = System.currentTimeMillis();
    private String tag;
    private EnqueueAction enqueueAction = EnqueueAction.REPLACE_EXISTING;
    private long identifier;
    private boolean downloadOnEnqueue = true;
    private Extras extras = new Extras(Collections.<String, String>emptyMap());
    private int autoRetryMaxAttempts;
    private int autoRetryAttempts;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /** Bytes written so far. */
    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    /** Size of the file, or -1 while unknown. */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    /** Creation time in epoch millis. */
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public EnqueueAction getEnqueueAction() {
        return enqueueAction;
    }

    public void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }

    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    public boolean getDownloadOnEnqueue() {
        return downloadOnEnqueue;
    }

    public void setDownloadOnEnqueue(boolean downloadOnEnqueue) {
        this.downloadOnEnqueue = downloadOnEnqueue;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public int getAutoRetryMaxAttempts() {
        return autoRetryMaxAttempts;
    }

    public void setAutoRetryMaxAttempts(int autoRetryMaxAttempts) {
        this.autoRetryMaxAttempts = autoRetryMaxAttempts;
    }

    public int getAutoRetryAttempts() {
        return autoRetryAttempts;
    }

    public void setAutoRetryAttempts(int autoRetryAttempts) {
        this.autoRetryAttempts = autoRetryAttempts;
    }

    /**
     * 100 once every byte is written, -1 while the size is unknown, else the whole percent done.
     */
    @Override
    public int getProgress() {
        if (total < 1L) {
            return -1;
        }
        if (downloaded >= total) {
            return 100;
        }
        return (int) (downloaded * 100L / total);
    }

    /** A content or file URI given as the file is kept; a plain path becomes a file URI. */
    @Override
    public Uri getFileUri() {
        if (file.startsWith("content://") || file.startsWith("file://")) {
            return Uri.parse(file);
        }
        return Uri.fromFile(new File(file));
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status
                + ", downloaded=" + downloaded + ", total=" + total + ", error=" + error + ")";
    }
}
