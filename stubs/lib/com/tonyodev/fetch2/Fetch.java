/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.Fetch), written from the app's calls.
 */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

/**
 * A download manager: enqueued requests are downloaded in the background, at most the configured
 * number at once, and every change is reported to the listeners on the main thread. Its methods
 * are called on the main thread.
 */
public interface Fetch {

    /**
     * Queues the request. success gets the request once it is queued; error gets the reason it
     * was refused (a download with the same id is already queued or running).
     */
    Fetch enqueue(Request request, Func<Request> success, Func<Error> error);

    /** Starts a failed or cancelled download again; other ids are left alone. */
    Fetch retry(int id);

    /** Stops a queued or running download; it keeps the bytes written so far. */
    Fetch cancel(int id);

    /** Hands the download with this id, or null, to func on the main thread. */
    Fetch getDownload(int id, Func2<Download> func);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    /** Stops every download and releases the instance; later calls throw IllegalStateException. */
    void close();

    /**
     * Creates instances.
     */
    final class Impl {

        private static volatile FetchConfiguration defaultConfiguration;

        private Impl() {
        }

        /** A new instance with its own downloads, set up by configuration. */
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }

        /**
         * Keeps the configuration of the process-wide default instance (the app sets it at start
         * and creates its own instances with getInstance).
         */
        public static void setDefaultInstanceConfiguration(FetchConfiguration configuration) {
            defaultConfiguration = configuration;
        }
    }
}
