// Stands in for the download manager library: downloads each added request to its file on worker
// threads.
package com.coolerfall.download;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import unnamed.DownloadStatusListener;

public class DownloadManager {
    private final Handler mainHandler;
    private final OkHttpDownloader downloader;
    private final ExecutorService workers;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Set<Integer> cancelled = ConcurrentHashMap.newKeySet();

    private DownloadManager(Builder builder) {
        mainHandler = new Handler(builder.context.getMainLooper());
        downloader = builder.downloader;
        workers = Executors.newFixedThreadPool(builder.threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        });
    }

    public int add(DownloadRequest request) {
        int id = nextId.getAndIncrement();
        workers.execute(() -> download(id, request));
        return id;
    }

    /**
     * Stops the download: its file is deleted and onCompleted is not called.
     */
    public void cancel(int id) {
        cancelled.add(id);
    }

    private void download(int id, DownloadRequest request) {
        Thread.currentThread().setPriority(request.priority.threadPriority);
        DownloadStatusListener listener = request.callback;
        mainHandler.post(() -> listener.onStart(id));
        File file = new File(request.destinationFilePath);
        int code = -1;
        String message = null;
        for (int attempt = 0; attempt <= request.retryTime; attempt++) {
            if (attempt > 0) {
                SystemClock.sleep(request.retryIntervalMs);
            }
            try (Response response = downloader.execute(request.url)) {
                code = response.code();
                if (!response.isSuccessful()) {
                    message = response.message();
                    break;
                }
                long total = response.body().contentLength();
                mainHandler.post(() -> listener.onConnected(id, total));
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    long lastProgress = 0;
                    int read;
                    while (!cancelled.contains(id) && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastProgress >= request.progressIntervalMs) {
                            lastProgress = now;
                            long bytes = done;
                            mainHandler.post(() -> listener.onProgress(id, bytes, total));
                        }
                    }
                }
                mainHandler.post(() -> {
                    if (cancelled.contains(id)) {
                        file.delete();
                    } else {
                        listener.onCompleted(id, request.destinationFilePath);
                    }
                });
                return;
            } catch (IOException e) {
                code = -1;
                message = e.toString();
            }
        }
        file.delete();
        int statusCode = code;
        String errorMessage = message;
        mainHandler.post(() -> listener.onFailed(id, statusCode, errorMessage));
    }

    public static class Builder {
        private Context context;
        private OkHttpDownloader downloader;
        private int threadPoolSize = 1;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder downloader(OkHttpDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
