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
        long progress = (bytesDownloaded * 100) / totalBytes;
        new StringBuilder().append(" ").append(progress);
        int percentage_progress = (int) progress;
        // Passes the previous percent, kept in selectedPosition, and the new one. selectedPosition
        // then holds the latest percent.
        this.videoPlayer.downloadProgressBar.animateProgress(0, this.videoPlayer.selectedPosition, percentage_progress);
        this.videoPlayer.selectedPosition = percentage_progress;
    }

    @Override
    public void onConnected(int downloadId, long totalBytes) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCompleted(int i, String filePath) {
        try {
            // The toast is shown before extraction, so it appears even if unzipping fails.
            Toast.makeText(VideoDownloadListener.this.videoPlayer, "Downloaded successfully", Toast.LENGTH_SHORT).show();
            StringBuilder sb = new StringBuilder();
            sb.append(AppFileUtils.getExternalRootPath(VideoDownloadListener.this.videoPlayer));
            try {
                if (true) {
                    ZipUtils.extractZip(new File(filePath), new File(sb.toString()));
                } else {
                    throw new IOException();
                }
            } catch (IOException e) {
                // Extraction failures are only printed. The player still pauses, asks for an image
                // and closes the dialog.
                e.printStackTrace();
            }
            VideoDownloadListener.this.videoPlayer.videoView.pause();
            VideoDownloadListener.this.videoPlayer.requestSelectImage(false);
            VideoDownloadListener.this.videoPlayer.dismissDownloadDialog();
        } catch (Error e2) {
        }
    }
}
