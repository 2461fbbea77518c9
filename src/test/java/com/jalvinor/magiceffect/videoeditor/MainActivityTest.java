/*
 * Checks that MainActivity builds one tab per category served by the local content server and that
 * selecting a tab recolours its label. It also checks that permission results reload the tabs
 * under a progress dialog, and that an empty category list yields no tabs. Expected names come
 * from the same stub JSON the server serves, so the assertions follow that data. Tests point the
 * categories fetch elsewhere by writing index 0 of AppConfig.endpointUrls before the activity is
 * built.
 */
package com.jalvinor.magiceffect.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvinor.magiceffect.videoeditor.activity.MainActivity;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;
import com.jalvinor.magiceffectsvideoeditor.R;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each tab holds a custom view whose label is tabTextView. Before the custom view exists this
     * call would hit null, which is why the tests wait for getCustomView first.
     */
    private static TextView tabText(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTextView);
    }

    @Test
    public void oneTabPerServerCategoryAndSelectionRestyles() throws Exception {
        AppTestSupport.server();
        JSONArray categories = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/contentserver/data/categories.json")))).getJSONArray("data");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs appear only after the category fetch returns, so the test waits for the first tab
        // and its custom view.
        assertTrue(AppTestSupport.waitFor(() -> tabs.getTabCount() > 0 && tabs.getTabAt(0).getCustomView() != null, 10));
        assertEquals(categories.length(), tabs.getTabCount());
        for (int i = 0; i < categories.length(); i++) {
            assertEquals(categories.getJSONObject(i).getString("name"), tabText(tabs, i).getText().toString());
        }

        // The selected label takes colorPrimary and the others white. Child 0 of the TabLayout
        // holds the tab views, so clicking its children 1 and then 0 selects those tabs.
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(primary, tabText(tabs, 1).getCurrentTextColor());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(primary, tabText(tabs, 0).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.white), tabText(tabs, 1).getCurrentTextColor());
    }

    @Test
    public void grantedPermissionsLoadTabsUnderAProgressDialogAndDeniedOnesAreNotAskedForever() throws Exception {
        ContentServer server = AppTestSupport.server();
        // Categories point at a path the stub data lacks, so the first load brings no tabs; the
        // test only waits for its progress dialog to close.
        AppConfig.endpointUrls.set(0, server.url() + "/unknown");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertTrue(AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10));
        AppConfig.endpointUrls.set(0, server.url() + "/categories");
        // With the real path restored, a result granting both permissions (0 each) reloads the
        // tabs. The progress dialog shows at once, and all dialogs are closed by the time the tabs
        // appear.
        activity.onRequestPermissionsResult(123, MainActivity.storagePermissions, new int[]{0, 0});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppTestSupport.waitFor(() -> tabs.getTabCount() > 0 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 10));

        // Two denials (-1 each) must not lead to a new permission request.
        activity.onRequestPermissionsResult(123, MainActivity.storagePermissions, new int[]{-1, -1});
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void anEmptyCategoryListBuildsNoTab() throws Exception {
        AppTestSupport.server();
        File data = Files.createTempDirectory("empty").toFile();
        // A categories file with an empty data array, served by a second server of its own.
        Files.write(new File(data, "categories.json").toPath(), "{\"data\": []}".getBytes());
        ContentServer empty = ContentServer.start(data);
        AppConfig.endpointUrls.set(0, empty.url() + "/categories");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager adapter being set shows the fetch was handled; only then does a tab count of
        // zero mean anything.
        assertTrue(AppTestSupport.waitFor(() -> pager.getAdapter() != null, 10));
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        empty.stop();
    }
}
