/*
 * Walks DownloadedVideoActivity through its saved-videos folder. An empty folder shows the
 * no-video view; with two copied mp4 files and a text file present, only the two videos are
 * listed. The row buttons then share, open and delete them. One test runs all the steps in order
 * because each step relies on the files and the list left by the one before.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideoActivityTest {

    @Test
    public void listsSharesDeletesAndOpensSavedVideos() throws Exception {
        // This first activity is built before any file exists, and it also supplies the
        // saved-folder path used below.
        ActivityController<DownloadedVideoActivity> empty = Robolectric.buildActivity(DownloadedVideoActivity.class).setup();
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.rv_no_video_view).getVisibility());
        assertEquals(View.GONE, empty.get().findViewById(R.id.rv_video_list).getVisibility());

        File saved = new File(AppFileUtils.getSavedPath(empty.get()));
        File first = new File(saved, "first.mp4");
        File second = new File(saved, "second.mp4");
        for (File f : new File[] {first, second}) {
            Files.copy(new File("stubs/contentserver/data/preview.mp4").toPath(), f.toPath());
        }
        // A 2048-byte file with a .txt name that must not appear in the list.
        Files.write(new File(saved, "notes.txt").toPath(), new byte[2048]);

        DownloadedVideoActivity activity = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_video_list);
        // Idles the main looper so the list lays out its rows before child counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        Set<String> listed = new HashSet<>(activity.videoPaths);
        // Compared as a set because the test does not fix the listing order.
        assertEquals(Set.of(first.getPath(), second.getPath()), listed);

        ShadowActivity shadow = shadowOf(activity);
        // The path of row 0, kept to check the share and, later, the deletion.
        String shown = activity.videoPaths.get(0);
        list.getChildAt(0).findViewById(R.id.dv_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share wraps a SEND intent in a chooser and carries a file URI of row 0's path.
        assertEquals(Uri.fromFile(new File(shown)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Tapping row 1 opens SaveVideoActivity for a result, passing that row's path under
        // savedFilePathKey.
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult played = shadow.getNextStartedActivityForResult();
        assertEquals(DownloadedVideoActivity.REQUEST_CODE, played.requestCode);
        assertEquals(SaveVideoActivity.class.getName(), played.intent.getComponent().getClassName());
        assertEquals(activity.videoPaths.get(1), played.intent.getStringExtra(IntentKeys.savedFilePathKey));

        list.getChildAt(0).findViewById(R.id.dv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming deletes row 0's file. Afterwards only the path opened earlier remains, both
        // in videoPaths and on screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(shown).exists());
        assertEquals(List.of(played.intent.getStringExtra(IntentKeys.savedFilePathKey)), activity.videoPaths);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
    }
}
