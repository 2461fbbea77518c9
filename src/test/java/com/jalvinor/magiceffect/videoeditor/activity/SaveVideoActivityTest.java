/*
 * Drives SaveVideoActivity on a copy of the stub preview video. The activity plays the path passed
 * in and shows the rating dialog after a delay unless already rated. It shares a copy of the video
 * through a content URI, opens a store page from one button, and finishes with RESULT_OK. start
 * sets the rated preference and rewrites the input file before each build, so the tests do not
 * depend on each other's leftovers.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffect.videoeditor.utils.SlideshowPrefs;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoActivityTest {

    /**
     * Copies the stub video to render.mp4 on external storage, replacing any earlier copy, and
     * sets pref_key_rate. It then builds the activity with that path under savedFilePathKey.
     */
    private static SaveVideoActivity start(boolean rated) throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "render.mp4");
        Files.copy(new File("stubs/contentserver/data/preview.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SlideshowPrefs.create(RuntimeEnvironment.getApplication()).putBoolean("pref_key_rate", rated);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveVideoActivity.class)
                .putExtra(IntentKeys.savedFilePathKey, video.getPath());
        return Robolectric.buildActivity(SaveVideoActivity.class, intent).setup().get();
    }

    @Test
    public void ratesSharesAndFinishes() throws Exception {
        SaveVideoActivity activity = start(false);
        String source = activity.getIntent().getStringExtra(IntentKeys.savedFilePathKey);
        assertEquals(source, shadowOf(activity.videoView).getVideoPath());
        // No dialog exists right after launch; idling the main looper through one second lets the
        // delayed rating dialog appear.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btnLater).performClick();
        assertFalse(rate.isShowing());

        // With the source renamed away, More must start nothing. Renaming it back restores the
        // input for the real share that follows.
        File kept = new File(source + ".kept");
        assertTrue(new File(source).renameTo(kept));
        activity.moreButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(kept.renameTo(new File(source)));
        activity.moreButton.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video is shared as a content URI under the app's file-provider authority, not as a
        // file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.jalvinor.magiceffectsvideoeditor.provider", uri.getAuthority());
        // outputPath is a copy placed in the saved folder, with the same bytes as the source, and
        // reading the shared URI gives those bytes too.
        File saved = new File(activity.outputPath);
        assertEquals(new File(AppFileUtils.getSavedPath(activity)), saved.getParentFile());
        byte[] video = Files.readAllBytes(new File(source).toPath());
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(video, in.readAllBytes());
        }

        // This button starts a VIEW intent on a market URI for a store page.
        activity.whatsappButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), store.getData());

        // Next finishes the activity and sets RESULT_OK.
        activity.nextButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noRateDialogOnceRated() throws Exception {
        // Once rated, the same one-second wait brings no dialog.
        start(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
