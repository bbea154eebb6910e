/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.FetchGroup), written from the app's calls.
 * The app only uses it as the type of its group store, so it has no members here.
 */
package com.tonyodev.fetch2;

/**
 * The downloads of one group.
 */
public interface FetchGroup {
}
