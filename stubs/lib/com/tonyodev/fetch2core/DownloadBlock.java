/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2core.DownloadBlock), written from the app's
 * calls. The app only names the type in FetchListener callbacks, so it has no members here.
 */
package com.tonyodev.fetch2core;

/**
 * One byte range of a download. The stand-in downloads each file in one piece, so it hands its
 * listeners an empty block list.
 */
public interface DownloadBlock {
}
