/*
 * Drives the app's launcher screen under Robolectric against the local content server from
 * AppTestSupport. The tests cover three cases: the remote endpoint list arriving and the Start and
 * My Album buttons opening their screens; the back key showing a rating dialog until the rated
 * preference is set, and an exit dialog after that; and an offline launch that shows a
 * connectivity dialog and will not navigate. The static AppConfig.endpointUrls list is cleared
 * before a launch wherever a test checks its size or emptiness, so only this launch's fetch
 * counts.
 */
package com.jalvinor.magiceffect.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvinor.magiceffect.videoeditor.activity.DownloadedVideoActivity;
import com.jalvinor.magiceffect.videoeditor.activity.MainActivity;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;
import com.jalvinor.magiceffect.videoeditor.utils.SlideshowPrefs;
import com.jalvinor.magiceffectsvideoeditor.R;

import contentserver.ContentServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @SuppressWarnings("unchecked")
    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void remoteConfigArrivesThenStartAndMyAlbumOpenTheirScreens() throws Exception {
        ContentServer server = AppTestSupport.server();
        AppConfig.endpointUrls.clear();
        Activity home = launch();
        // The endpoint list fills in asynchronously, so the test polls until both URLs are
        // present. The clear above keeps a list left from an earlier test from passing this check
        // at once.
        assertTrue(AppTestSupport.waitFor(() -> AppConfig.endpointUrls.size() == 2, 10));
        // Both URLs must point at this test's server, in this order: categories, then templates.
        assertEquals(Arrays.asList(server.url() + "/categories", server.url() + "/templates"), AppConfig.endpointUrls);

        home.findViewById(R.id.ivStart).performClick();
        // getNextStartedActivity takes the queued intent off the queue, so the next check sees
        // only the My Album click.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ivMyalbum).performClick();
        assertEquals(DownloadedVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsRateDialogUntilRatedThenExitDialog() throws Exception {
        AppTestSupport.server();
        Activity home = launch();
        // With no rated flag stored, back shows the rating dialog instead of leaving.
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Submitting with no star chosen only shows a toast and keeps the dialog open.
        rate.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Your Review Star", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());

        ImageView[] stars = {rate.findViewById(R.id.ivStar1), rate.findViewById(R.id.ivStar2), rate.findViewById(R.id.ivStar3),
                rate.findViewById(R.id.ivStar4), rate.findViewById(R.id.ivStar5)};
        long now = SystemClock.uptimeMillis();
        // A touch down on the fourth star (index 3) fills stars 1 to 4 and leaves star 5 empty, as
        // the loop checks through each drawable's resource id.
        stars[3].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int i = 0; i < 5; i++) {
            assertEquals(i <= 3 ? R.drawable.star_fill : R.drawable.star_empty, shadowOf(stars[i].getDrawable()).getCreatedFromResId());
        }
        rate.dismiss();

        // Once pref_key_rate is true, back shows the exit dialog instead. Its btnSubmit reads
        // Exit, and Later closes it without finishing the activity.
        SlideshowPrefs.create(home).putBoolean("pref_key_rate", true);
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((Button) exit.findViewById(R.id.btnSubmit)).getText().toString());
        exit.findViewById(R.id.btnLater).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineHomeAsksForConnectionAndStartStaysPut() throws Exception {
        AppTestSupport.server();
        AppConfig.endpointUrls.clear();
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see itself as offline from launch on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Check your Internet connectivity!!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Drops any intent queued during launch, so the null check below concerns only the Start
        // click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ivStart).performClick();
        assertEquals("Please check your internet connection...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // This short wait must fail: while offline, the endpoint list stays empty.
        assertFalse(AppTestSupport.waitFor(() -> !AppConfig.endpointUrls.isEmpty(), 1));
    }
}
