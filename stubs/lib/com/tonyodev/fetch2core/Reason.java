/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Reason), written from the app's calls.
 */
package com.tonyodev.fetch2core;

/**
 * Why a group of downloads changed. The app tests for DOWNLOAD_BLOCK_UPDATED, which a group store
 * does not forward to its observers.
 */
public enum Reason {
    NOT_SPECIFIED,
    DOWNLOAD_BLOCK_UPDATED
}
