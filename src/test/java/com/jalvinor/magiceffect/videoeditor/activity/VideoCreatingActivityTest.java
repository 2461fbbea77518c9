/*
 * Robolectric tests that drive VideoCreatingActivity through rendering, reordering, saving,
 * replacing an image and leaving. `start()` sets the static folder name and duration, writes the
 * watermark and launches the activity with image paths. The first test waits for a real render and
 * checks the output with the host's ffmpeg and ffprobe by sampling pixel colours, then drives the
 * image strip, the save and the replace flows. The second test swaps in a recording FFmpeg to
 * check the exact argument order, then feeds progress lines to FfmpegProgressHandler and measures
 * the wave by its drawn pixels. Template folders and gallery images come from
 * SelectImageActivityTest's helpers.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import static com.jalvinor.magiceffect.videoeditor.activity.SelectImageActivityTest.holder;
import static com.jalvinor.magiceffect.videoeditor.activity.SelectImageActivityTest.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.jalvinor.magiceffect.videoeditor.AppTestSupport;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import me.itangqi.waveloadingview.WaveLoadingView;


@RunWith(RobolectricTestRunner.class)
public class VideoCreatingActivityTest {

    /**
     * The static folder name and duration and the watermark PNG are put in place before the
     * activity is built, because `setup()` runs the whole create-to-resume sequence at once. With
     * no image arguments, an empty list is wrapped; commandOrderAndProgress relies on that.
     */
    private static VideoCreatingActivity start(String... images) throws Exception {
        AppFileUtils.parentFolderName = "party";
        VideoPlayerAct.durationSeconds = 3;
        Bitmap watermark = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.watermark);
        // Writes to the root of external storage; commandOrderAndProgress expects exactly this
        // path as the fourth ffmpeg input.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "watermark.png"))) {
            watermark.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCreatingActivity.class)
                .putExtra(IntentKeys.imageArrayKey, Parcels.wrap(new ArrayList<>(Arrays.asList(images))));
        return Robolectric.buildActivity(VideoCreatingActivity.class, intent).setup().get();
    }

    /**
     * One channel must be above 180 and the other two below 80, which leaves room for JPEG and
     * H.264 colour drift: (230, 20, 30) gives "red", while (150, 150, 150) gives "other".
     */
    private static String colour(int r, int g, int b) {
        return r > 180 && g < 80 && b < 80 ? "red" : g > 180 && r < 80 && b < 80 ? "green" : b > 180 && r < 80 && g < 80 ? "blue" : "other";
    }

    /** The colour of the rendered frame at 2.5 s, once both images have faded in. */
    private static String colourAt(String video, int x, int y) throws Exception {
        // Seeks to 2.5 s, decodes one frame, crops a 2x2 block at (x, y) and writes it as raw
        // rgb24 to stdout, giving 2*2*3 = 12 bytes. Needs an ffmpeg executable on the host's PATH;
        // if it fails, the output is empty and the index on `rgb[0]` throws.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "2.5", "-i", video, "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y + ",format=rgb24", "-f", "rawvideo", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        p.waitFor();
        // Only the first pixel is read; `& 255` turns signed bytes into 0..255, so byte -64
        // becomes 192.
        return colour(rgb[0] & 255, rgb[1] & 255, rgb[2] & 255);
    }

    private static double duration(String video) throws Exception {
        // Prints the container duration as a bare number, such as "3.000000", which `parseDouble`
        // reads after trimming the newline.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return Double.parseDouble(out);
    }

    private static String stripColour(RecyclerView strip, int position) {
        // The cast needs the `sel_image` view to hold a BitmapDrawable; any other drawable type
        // throws ClassCastException. The centre pixel is sampled so that edges and borders don't
        // count.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) holder(strip, position).itemView.findViewById(R.id.sel_image)).getDrawable()).getBitmap();
        int c = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return colour(Color.red(c), Color.green(c), Color.blue(c));
    }

    /** Drags the first strip item by its handle past the second. */
    private static void dragFirstToSecond(RecyclerView strip) {
        View item = holder(strip, 0).itemView;
        View handle = item.findViewById(R.id.sel_drag);
        // A zero-height handle would put the ACTION_DOWN point outside it, and the drag would
        // never start.
        assertTrue("the drag handle is squeezed out of the strip", handle.getHeight() > 0);
        // Touch coordinates are in the strip's space, so the item's offset in the strip is added
        // to the handle's offset in the item.
        float x = item.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = item.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 0.3 item widths each, 10 ms apart, reach 1.5 widths, which carries the
        // item past the middle of the second one; the UP lands at the same point.
        for (int i = 1; i <= 5; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * item.getWidth() * 0.3f, y, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + item.getWidth() * 1.5f, y, 0));
    }

    @Test
    public void rendersReordersReplacesAndSaves() throws Exception {
        File root = SelectImageActivityTest.prepareTemplate();
        File red = new File(root, "party/img_0.jpg");
        File blue = new File(root, "party/img_1.jpg");
        // The names `img_0.jpg` and `img_1.jpg` in the party folder are the inputs the template
        // command reads. Red is 192x108 (16:9) and blue is a 108x108 square.
        writeJpeg(red, 192, 108, Color.RED);
        writeJpeg(blue, 108, 108, Color.BLUE);
        // A green gallery image that the replace step later picks as the first item of the
        // "Camera" folder.
        SelectImageActivityTest.addImage("Camera", "green.jpg", 320, 240, Color.GREEN, 300);
        VideoCreatingActivity activity = start(red.getPath(), blue.getPath());

        // The first render is done once the video view has been handed `renderPath`; by then the
        // creating dialog must already be dismissed.
        assertTrue(AppTestSupport.waitFor(() -> activity.renderPath.equals(shadowOf(activity.videoView).getVideoPath()), 60));
        assertFalse(activity.creatingDialog.isShowing());
        // The shadow video view never fires preparation by itself, so the stored listener is
        // called directly (with a null player) to start playback.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        // Expects 3 s within 0.2, matching the `durationSeconds` that `start()` set.
        assertEquals(3.0, duration(activity.renderPath), 0.2);
        // At y = 90, the sample at x = 100 falls on the first image and the sample at x = 260 on
        // the second, so the pair shows the order of the images in the rendered frame.
        assertEquals("red", colourAt(activity.renderPath, 100, 90));
        assertEquals("blue", colourAt(activity.renderPath, 260, 90));

        dragFirstToSecond(activity.imageList);
        // Idling the main looper for a second lets the posted reorder work run; the swapped strip
        // then shows the creating dialog for a new render.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("blue", stripColour(activity.imageList, 0));
        assertEquals("red", stripColour(activity.imageList, 1));
        assertTrue(activity.creatingDialog.isShowing());
        assertTrue(AppTestSupport.waitFor(() -> !activity.creatingDialog.isShowing(), 60));

        // Copies the render into `currentVideoPath` so that the file exists; the assertion after
        // the click then checks that saving leaves that file in place.
        File preview = new File(activity.currentVideoPath);
        preview.getParentFile().mkdirs();
        Files.copy(new File(activity.renderPath).toPath(), preview.toPath(), StandardCopyOption.REPLACE_EXISTING);
        activity.nextButton.performClick();
        assertTrue("the first save deleted the template's own video", preview.isFile());
        // Saving opens SaveVideoActivity for result with request code 1002. The saved file must
        // sit in the saved folder with the same length as the render, and its swapped colours show
        // it came from the reordered render.
        ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, save.requestCode);
        assertEquals(SaveVideoActivity.class.getName(), save.intent.getComponent().getClassName());
        File saved = new File(save.intent.getStringExtra(IntentKeys.savedFilePathKey));
        assertEquals(new File(AppFileUtils.getSavedPath(activity)), saved.getParentFile());
        assertEquals(new File(activity.renderPath).length(), saved.length());
        assertEquals("blue", colourAt(saved.getPath(), 100, 90));
        assertEquals("red", colourAt(saved.getPath(), 260, 90));

        // Replace on the first strip item opens the picker in single-image mode with 16:9 aspect
        // extras.
        holder(activity.imageList, 0).itemView.findViewById(R.id.sel_replace).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoCreatingActivity.REQUEST_SELECT_IMAGE, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra(IntentKeys.selectingOneImageKey, false));
        assertEquals(16, pick.intent.getIntExtra("ASPECT_X", 0));
        assertEquals(9, pick.intent.getIntExtra("ASPECT_Y", 0));
        // The picker is built from the very intent that was captured. It taps its first gallery
        // item (the green image) and is fed a crop result under request code 69. The result intent
        // it finishes with is handed back to the activity as the pick result.
        SelectImageActivity select = Robolectric.buildActivity(SelectImageActivity.class, pick.intent).setup().get();
        holder(select.imageListView, 0).itemView.performClick();
        select.onActivityResult(69, Activity.RESULT_OK, SelectImageActivityTest.crop(select));
        assertTrue(select.isFinishing());
        activity.onActivityResult(VideoCreatingActivity.REQUEST_SELECT_IMAGE, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // Waits until `isSaving` becomes true, then samples the render: green has taken the first
        // slot and red stays second.
        assertTrue(AppTestSupport.waitFor(() -> activity.isSaving, 60));
        assertEquals("green", colourAt(activity.renderPath, 100, 90));
        assertEquals("red", colourAt(activity.renderPath, 260, 90));

        // The first back press only shows the confirm dialog; Cancel dismisses it and keeps the
        // activity, and a second back press followed by Yes finishes it.
        activity.onBackPressed();
        assertTrue(activity.goBackDialog.isShowing());
        activity.goBackDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(activity.goBackDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.goBackDialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    private static int filledPercent(WaveLoadingView wave) {
        // The wave is drawn into a 100x100 bitmap, so the number of matching rows equals the fill
        // percentage: half filled gives 50.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        wave.layout(0, 0, 100, 100);
        wave.draw(new Canvas(bitmap));
        int rows = 0;
        for (int y = 0; y < 100; y++) {
            // Only column 1 is tested, and only an exact match with rgb(64, 160, 255) counts, so
            // anti-aliased or blended rows are not counted.
            rows += bitmap.getPixel(1, y) == Color.rgb(64, 160, 255) ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void commandOrderAndProgress() throws Exception {
        File root = SelectImageActivityTest.prepareTemplate();
        // No image paths are passed; the activity still ends up with two image entries, and the
        // test waits for them before building the command.
        VideoCreatingActivity activity = start();
        assertTrue(AppTestSupport.waitFor(() -> activity.imageInfos.size() == 2, 10));
        List<String> args = new ArrayList<>();
        // The replacement only records argv and never calls the handler, so nothing renders and no
        // callbacks fire.
        activity.ffmpeg = new FFmpeg() {
            @Override
            public void execute(String[] argv, FFmpegExecuteResponseHandler handler) {
                args.addAll(Arrays.asList(argv));
            }
        };
        activity.buildAndRunCommand();

        String dir = root.getAbsolutePath() + "/party/";
        // Index 18 follows "-filter_complex" (four inputs of 5, 6, 2 and 2 arguments, plus "-y").
        // The filter is taken from the recording so the whole list can be compared and its content
        // checked on its own.
        String filter = args.get(18);
        // Each image is looped for 3 s. The inputs come in the order image 0, image 1, background
        // video, watermark. The output is 25 fps, yuv420p, x264 ultrafast, cut at 3 s with
        // faststart and the audio stream copied.
        assertEquals(Arrays.asList("-y", "-loop", "1", "-t", "3", "-i", dir + "img_0.jpg", "-loop", "1", "-t", "3", "-i", dir + "img_1.jpg",
                "-i", dir + "background_video.mp4", "-i", Environment.getExternalStorageDirectory() + "/watermark.png",
                "-filter_complex", filter, "-map", "[v]", "-r", "25", "-pix_fmt", "yuv420p", "-c:v", "libx264", "-preset", "ultrafast",
                "-t", "3", "-movflags", "+faststart", "-c:a", "copy", "-flags", "+global_header", activity.renderPath), args);
        // The filter must fade in from 0 over 1 s and end with the watermark overlay 4 px from the
        // bottom-right corner, labelled [v] to match "-map [v]"; the failure message prints the
        // filter.
        assertTrue(filter, filter.contains("fade=in:st=0:d=1") && filter.endsWith("overlay=W-w-4:H-h-4[v]") && !filter.contains("{"));

        FfmpegProgressHandler progress = new FfmpegProgressHandler(activity);
        activity.videoDuration = 3;
        // 1.5 s of a 3 s video fills 50 rows.
        progress.onProgress("frame=   38 fps=0.0 q=-1.0 size=       0kB time=00:00:01.50 bitrate=N/A speed=2.9x");
        assertEquals(50, filledPercent(activity.progressWave));
        // With a zero duration, the update is dropped and the fill stays at 50 rather than
        // dividing by zero.
        activity.videoDuration = 0;
        progress.onProgress("time=00:00:00.30");
        assertEquals(50, filledPercent(activity.progressWave));
        activity.videoDuration = 3;
        // 4 s of 3 s is clamped to 100, and a later "time=N/A" line leaves it at 100.
        progress.onProgress("time=00:00:04.00");
        assertEquals(100, filledPercent(activity.progressWave));
        progress.onProgress("frame=    0 fps=0.0 q=0.0 size=       0kB time=N/A bitrate=N/A speed=N/A");
        assertEquals(100, filledPercent(activity.progressWave));

        // An FFmpeg that reports a command already running must leave the creating dialog hidden
        // after `buildAndRunCommand` returns.
        activity.ffmpeg = new FFmpeg() {
            @Override
            public void execute(String[] argv, FFmpegExecuteResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
                throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
            }
        };
        activity.buildAndRunCommand();
        assertFalse(activity.creatingDialog.isShowing());
    }
}
