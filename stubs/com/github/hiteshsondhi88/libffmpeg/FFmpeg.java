// Stands in for the FFmpeg Android wrapper library: runs the machine's ffmpeg binary from PATH.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpeg {
    private static FFmpeg instance;
    private boolean running;
    private Process process;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            boolean runnable;
            try {
                // This stub only checks that ffmpeg on PATH runs, and reports a failure through
                // onFailure without ever throwing; the library installs its own bundled binary and
                // throws FFmpegNotSupportedException when the CPU is not supported.
                Process check = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
                check.getInputStream().transferTo(OutputStream.nullOutputStream());
                runnable = check.waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                runnable = false;
            }
            mainHandler.post(runnable ? handler::onSuccess : handler::onFailure);
            mainHandler.post(handler::onFinish);
        });
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void execute(String[] args, FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        // This stub puts -y and -nostdin in front of the arguments, so existing outputs are
        // overwritten without asking; the library passes the given arguments to its binary
        // unchanged.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin"));
        command.addAll(Arrays.asList(args));
        running = true;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(handler::onStart);
        Thread task = new Thread(() -> run(command, handler, mainHandler));
        task.setDaemon(true);
        task.start();
    }

    public synchronized void killRunningProcesses() {
        if (process != null) {
            process.destroy();
        }
    }

    private void run(List<String> command, FFmpegExecuteResponseHandler handler, Handler mainHandler) {
        StringBuilder output = new StringBuilder();
        boolean success = false;
        try {
            Process started = new ProcessBuilder(command).redirectErrorStream(true).start();
            synchronized (this) {
                process = started;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    String progress = line;
                    mainHandler.post(() -> handler.onProgress(progress));
                }
            }
            success = started.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            output.append(e);
        }
        synchronized (this) {
            process = null;
            running = false;
        }
        String text = output.toString();
        if (success) {
            mainHandler.post(() -> handler.onSuccess(text));
        } else {
            mainHandler.post(() -> handler.onFailure(text));
        }
        mainHandler.post(handler::onFinish);
    }
}
