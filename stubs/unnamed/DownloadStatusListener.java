// Stands in for the download manager library's status callback (all calls arrive on the main thread).
package unnamed;

public abstract class DownloadStatusListener {
    public abstract void onStart(int downloadId);

    public abstract void onFailed(int downloadId, int statusCode, String errorMessage);

    public abstract void onProgress(int downloadId, long bytesDownloaded, long totalBytes);

    public abstract void onConnected(int downloadId, long totalBytes);

    public abstract void onCompleted(int downloadId, String filePath);
}
