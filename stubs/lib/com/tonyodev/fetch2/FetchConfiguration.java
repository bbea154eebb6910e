/*
 * Stand-in for the Fetch2 library (com.tonyodev.fetch2.FetchConfiguration), written from the
 * app's calls.
 */
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

/**
 * Settings of a Fetch instance. Built with FetchConfiguration.Builder.
 */
public class FetchConfiguration {

    final Context appContext;
    final int downloadConcurrentLimit;
    final boolean loggingEnabled;
    final boolean retryOnNetworkGain;
    final Downloader httpDownloader;

    private FetchConfiguration(Builder builder) {
        this.appContext = builder.appContext;
        this.downloadConcurrentLimit = builder.downloadConcurrentLimit;
        this.loggingEnabled = builder.loggingEnabled;
        this.retryOnNetworkGain = builder.retryOnNetworkGain;
        this.httpDownloader = builder.httpDownloader;
    }

    /**
     * Defaults: one download at a time, no logging, no retry when the network returns, and a
     * sequential HttpUrlConnectionDownloader.
     */
    public static class Builder {

        private final Context appContext;
        private int downloadConcurrentLimit = 1;
        private boolean loggingEnabled;
        private boolean retryOnNetworkGain;
        private Downloader httpDownloader;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }

        /** How many downloads run at once; at least one. */
        public Builder setDownloadConcurrentLimit(int limit) {
            if (limit < 1) {
                throw new IllegalArgumentException("Concurrent limit cannot be less than 1");
            }
            this.downloadConcurrentLimit = limit;
            return this;
        }

        public Builder enableLogging(boolean enabled) {
            this.loggingEnabled = enabled;
            return this;
        }

        /** Whether downloads that lost the connection start again when a network is available. */
        public Builder enableRetryOnNetworkGain(boolean enabled) {
            this.retryOnNetworkGain = enabled;
            return this;
        }

        public Builder setHttpDownloader(Downloader downloader) {
            this.httpDownloader = downloader;
            return this;
        }

        public FetchConfiguration build() {
            if (httpDownloader == null) {
                httpDownloader = new HttpUrlConnectionDownloader(Downloader.FileDownloaderType.SEQUENTIAL);
            }
            return new FetchConfiguration(this);
        }
    }
}
