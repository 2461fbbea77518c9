// Stands in for the download manager library's download request and its builder.
package com.coolerfall.download;

import java.util.concurrent.TimeUnit;

import unnamed.DownloadStatusListener;

public class DownloadRequest {
    final String url;
    final int retryTime;
    final long retryIntervalMs;
    final long progressIntervalMs;
    final Priority priority;
    final String destinationFilePath;
    final DownloadStatusListener callback;

    private DownloadRequest(Builder builder) {
        url = builder.url;
        retryTime = builder.retryTime;
        retryIntervalMs = builder.retryIntervalMs;
        progressIntervalMs = builder.progressIntervalMs;
        priority = builder.priority;
        destinationFilePath = builder.destinationFilePath;
        callback = builder.callback;
    }

    public static class Builder {
        private String url;
        private int retryTime;
        private long retryIntervalMs;
        private long progressIntervalMs;
        private Priority priority = Priority.HIGH;
        private String destinationFilePath;
        private DownloadStatusListener callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder retryTime(int retryTime) {
            this.retryTime = retryTime;
            return this;
        }

        public Builder retryInterval(long interval, TimeUnit unit) {
            retryIntervalMs = unit.toMillis(interval);
            return this;
        }

        public Builder progressInterval(long interval, TimeUnit unit) {
            progressIntervalMs = unit.toMillis(interval);
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        // Allowed network types on a device; every network is allowed here.
        public Builder allowedNetworkTypes(int networkTypes) {
            return this;
        }

        public Builder destinationFilePath(String destinationFilePath) {
            this.destinationFilePath = destinationFilePath;
            return this;
        }

        public Builder downloadCallback(DownloadStatusListener callback) {
            this.callback = callback;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
