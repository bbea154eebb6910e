/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.FetchGroupObserver), written from the
 * app's calls.
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Reason;

import java.util.List;

/**
 * Told when the downloads of a group change.
 */
public interface FetchGroupObserver {

    /** The group's downloads after a change. */
    void onChanged(List<? extends Download> data, Reason reason);

    /** The group's downloads after triggerDownload changed. */
    void onChanged(List<? extends Download> data, Download triggerDownload, Reason reason);
}
