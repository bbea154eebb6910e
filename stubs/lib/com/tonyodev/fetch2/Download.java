/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.Download), written from the app's calls.
 */
package com.tonyodev.fetch2;

import android.net.Uri;

/**
 * Read-only view of one download.
 */
public interface Download {

    /** Same id as the Request it came from. */
    int getId();

    /** Percent done, 0 to 100, or -1 while the size is unknown. */
    int getProgress();

    Status getStatus();

    /** Error.NONE unless the download failed. */
    Error getError();

    /** The target file. */
    Uri getFileUri();
}
