/*
 * Tracks one download for the video player screen: it updates the player's progress bar, then on
 * completion extracts the file and moves the player on. Start, failure and connection events do
 * nothing here.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

import unnamed.DownloadStatusListener;

class VideoDownloadListener extends DownloadStatusListener {

    VideoDownloadListener(VideoPlayerAct videoPlayActivity) {
        this.videoPlayer = videoPlayActivity;
    }
    final VideoPlayerAct videoPlayer;

    @Override
    public void onStart(int downloadId) {
    }

    @Override
    public void onFailed(int downloadId, int statusCode, String errorMessage) {
    }

    @Override
    public void onProgress(int downloadId, long bytesDownloaded, long totalBytes) {
        // Integer percent, for example 512 of 2048 bytes gives 25. An unknown total (0 or less)
        // leaves the bar as it is.
        if (totalBytes <= 0) {
            return;
        }
        // The multiplication runs in long, so large byte counts do not overflow before dividing.
        int percent = (int) ((bytesDownloaded * 100) / totalBytes);
        // Passes the previous percent, kept in downloadPercent, and the new one. downloadPercent
        // then holds the latest percent.
        this.videoPlayer.downloadProgressBar.animateProgress(0, this.videoPlayer.downloadPercent, percent);
        this.videoPlayer.downloadPercent = percent;
    }

    @Override
    public void onConnected(int downloadId, long totalBytes) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCompleted(int downloadId, String filePath) {
        try {
            Toast.makeText(this.videoPlayer, "Downloaded successfully", Toast.LENGTH_SHORT).show();
            try {
                // Treats the downloaded file as a zip and extracts it into the app's external
                // root. An IOException is only printed, and the steps below still run.
                ZipUtils.extractZip(new File(filePath), new File(AppFileUtils.getExternalRootPath(this.videoPlayer)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Pauses playback, asks to select an image with false, then closes the download
            // dialog, in that order.
            this.videoPlayer.videoView.pause();
            this.videoPlayer.requestSelectImage(false);
            this.videoPlayer.dismissDownloadDialog();
        } catch (Error e2) {
        }
    }
}
