/*
 * Tests the path from tapping the first birthday template in MainActivity to VideoPlayerAct's
 * Create button, against the local test server. Without storage permission, Create only shows a
 * toast. With permission, cancelling the dialog leaves no archive and no next screen, while
 * letting it run downloads the archive, unpacks it into "party" and opens SelectImageActivity. A
 * second player then re-unpacks the archive already on disk. `nextScreen` consumes each started
 * intent, so every check sees only the newest navigation.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.jalvinor.magiceffect.videoeditor.AppTestSupport;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActTest {

    private static String nextScreen(VideoPlayerAct player) {
        Intent next = shadowOf(player).getNextStartedActivity();
        // Returns null when nothing was started, which the denied and cancelled cases assert.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void createDownloadsAndUnpacksOnceThenUsesTheArchiveOnDisk() throws Exception {
        AppTestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment grid = CategoryFragmentTest.birthdayPage(main);
        assertTrue(AppTestSupport.waitFor(() -> grid.recyclerView.findViewHolderForAdapterPosition(0) != null, 10));
        grid.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent tapped = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerAct.class.getName(), tapped.getComponent().getClassName());

        VideoPlayerAct player = Robolectric.buildActivity(VideoPlayerAct.class, tapped).setup().get();
        assertEquals(3, VideoPlayerAct.durationSeconds);
        player.findViewById(R.id.btn_create).performClick();
        assertEquals(player.getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(player));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File root = new File(Environment.getExternalStorageDirectory(), player.getString(R.string.root_directory));
        File archive = new File(root, grid.templates.get(0).getFileName());
        player.findViewById(R.id.btn_create).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.bt_cancel).performClick();
        assertFalse(cancelled.isShowing());
        // The condition is always false, so this only lets time pass; a cancelled download that
        // kept running would have written the archive by the check below.
        AppTestSupport.waitFor(() -> false, 2);
        assertNull(nextScreen(player));
        assertFalse(archive.exists());

        player.findViewById(R.id.btn_create).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.isShowing());
        assertTrue(download.findViewById(R.id.rh_progress_bar) != null);
        // Peek does not consume the intent, so `nextScreen` on the next line still finds it.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null, 20));
        assertEquals(SelectImageActivity.class.getName(), nextScreen(player));
        assertFalse(download.isShowing());
        // A late progress callback with a zero total, sent after the download finished and the
        // dialog closed, must not throw; the test has no assertion beyond that.
        new VideoDownloadListener(player).onProgress(player.downloadTaskId, 512, 0);
        File unpacked = new File(root, "party");
        assertTrue(new File(unpacked, "python.json").isFile());
        assertTrue(new File(unpacked, "background_video.mp4").isFile());

        // archive kept: a second Create unpacks it again without downloading
        assertTrue(new File(unpacked, "python.json").delete());
        // A fixed modification time acts as a marker: if the second Create downloaded the archive
        // again, the rewrite would change it.
        assertTrue(archive.setLastModified(1000000000000L));
        // The permissions granted earlier belong to the application, so the new player can create
        // without granting them again.
        VideoPlayerAct again = Robolectric.buildActivity(VideoPlayerAct.class, tapped).setup().get();
        again.findViewById(R.id.btn_create).performClick();
        assertEquals(SelectImageActivity.class.getName(), nextScreen(again));
        assertTrue(new File(unpacked, "python.json").isFile());
        assertEquals(1000000000000L, archive.lastModified());
    }
}
