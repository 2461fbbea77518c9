/*
 * Receives FFmpeg run callbacks for VideoCreatingActivity and drives its progress wave. onProgress
 * turns the time stamp in each output line into a percent of videoDuration. onSuccess sets
 * isSaving and dismisses the creating dialog, while onFailure only dismisses creatingDialog. The
 * onFinish that follows uses isSaving to decide whether to reset progress and load renderPath into
 * the video view.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;

import java.util.Scanner;
import java.util.regex.Pattern;

class FfmpegProgressHandler implements FFmpegExecuteResponseHandler {
    final VideoCreatingActivity activity;

    FfmpegProgressHandler(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Acts only when isSaving is set: it calls ffmpeg.killRunningProcesses(), resets progress
        // to 0% and points the video at renderPath.
        if (activity.isSaving) {
            activity.ffmpeg.killRunningProcesses();
            activity.progressWave.setProgressValue(0);
            activity.progressWave.setCenterTitle(String.valueOf(0) + "%");
            activity.videoView.pause();
            activity.videoView.setVideoPath(activity.renderPath);
        }
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onProgress(String message) {
        String currentTimeStr = "";
        Scanner reader = new Scanner(message);
        // Takes the first "time=" value in the line, for example "time=00:01:30.50"; "time=N/A"
        // gives none.
        Pattern pattern = Pattern.compile("(?<=time=)[\\d:.]+");
        // A horizon of 0 lets the scanner search the whole message, not just a prefix of it.
        String currentTime = reader.findWithinHorizon(pattern, 0);

        if (currentTime != null) {
            currentTimeStr = String.valueOf(currentTime);
            // Expects exactly three parts, hours, minutes and seconds, such as ["00", "01",
            // "30.50"].
            String[] splitTime = currentTimeStr.split(":");
            if (activity.videoDuration != 0) {
                // Converts to seconds: 0*3600 + 1*60 + 30.5 = 90.5.
                float currentFrameCount = (Integer.parseInt(splitTime[0]) * 3600) + (Integer.parseInt(splitTime[1]) * 60) + (Float.parseFloat(splitTime[2]));

                // Percentage against videoDuration: 90.5 / 181 * 100 = 50. The result is capped at
                // 100, and a videoDuration of 0 skips the update.
                currentFrameCount = currentFrameCount / activity.videoDuration;
                currentFrameCount = currentFrameCount * 100;
                if (!(currentFrameCount <= 100)) {
                    currentFrameCount = 100;
                }
                // The cast truncates, so 49.9 is shown as 49.
                activity.progressWave.setProgressValue((int) currentFrameCount);
                activity.progressWave.setCenterTitle(String.valueOf((int) currentFrameCount) + "%");
            }
        }
    }

    @Override
    public void onSuccess(String message) {
        // Set before the dialog is dismissed, so the onFinish the library calls after onSuccess
        // takes the saving path.
        activity.isSaving = true;
        activity.dismissCreatingDialog();
    }

    @Override
    public void onFailure(String message) {
        // A failure leaves isSaving as it was, so onFinish does not load renderPath on this path.
        activity.creatingDialog.dismiss();
    }
}
