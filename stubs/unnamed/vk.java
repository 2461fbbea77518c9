// Stands in for the download manager library: downloads each queued request to its file on worker threads.
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class vk {
    private final Handler mainHandler;
    private final Dk downloader;
    private final ExecutorService workers;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Set<Integer> cancelled = ConcurrentHashMap.newKeySet();

    private vk(a builder) {
        mainHandler = new Handler(builder.context.getMainLooper());
        downloader = builder.downloader;
        workers = Executors.newFixedThreadPool(builder.threads, runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        });
    }

    public int a(xk request) {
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

    private void download(int id, xk request) {
        Thread.currentThread().setPriority(request.priority.threadPriority);
        DownloadStatusListener listener = request.listener;
        mainHandler.post(() -> listener.onStart(id));
        File file = new File(request.destinationPath);
        int code = -1;
        String message = null;
        for (int attempt = 0; attempt <= request.retries; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = downloader.open(request.url, request.connectTimeoutMs, request.readTimeoutMs);
                code = connection.getResponseCode();
                if (code / 100 != 2) {
                    message = connection.getResponseMessage();
                    break;
                }
                long total = connection.getContentLengthLong();
                mainHandler.post(() -> listener.onConnected(id, total));
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int read;
                    while (!cancelled.contains(id) && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = total > 0 ? (int) (done * 100 / total) : -1;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            long bytes = done;
                            mainHandler.post(() -> listener.onProgress(id, bytes, total));
                        }
                    }
                }
                mainHandler.post(() -> {
                    if (cancelled.contains(id)) {
                        file.delete();
                    } else {
                        listener.onCompleted(id, request.destinationPath);
                    }
                });
                return;
            } catch (IOException e) {
                code = -1;
                message = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        file.delete();
        int statusCode = code;
        String errorMessage = message;
        mainHandler.post(() -> listener.onFailed(id, statusCode, errorMessage));
    }

    public static class a {
        private Context context;
        private Dk downloader;
        private int threads = 1;

        public a a(Context context) {
            this.context = context;
            return this;
        }

        public a a(Dk downloader) {
            this.downloader = downloader;
            return this;
        }

        public a a(int threads) {
            this.threads = threads;
            return this;
        }

        public vk a() {
            return new vk(this);
        }
    }
}
