/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.fetch.FetchModulesBuilder), written from
 * the app's calls.
 */
package com.tonyodev.fetch2.fetch;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared pieces of Fetch: the handler that runs callbacks on the main thread.
 */
public final class FetchModulesBuilder {

    public static final FetchModulesBuilder INSTANCE = new FetchModulesBuilder();

    private final Handler mainUIHandler = new Handler(Looper.getMainLooper());

    private FetchModulesBuilder() {
    }

    public Handler getMainUIHandler() {
        return mainUIHandler;
    }
}
