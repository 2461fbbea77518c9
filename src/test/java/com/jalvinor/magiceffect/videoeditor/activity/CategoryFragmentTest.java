/*
 * Checks that MainActivity's category 1 page shows its first page of templates in a two-column
 * staggered grid and appends the next page when scrolled to the end. birthdayPage finds that
 * page's fragment once it has data. page reads the stub JSON the server serves for category 1, so
 * the expected names follow that data.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.jalvinor.magiceffect.videoeditor.AppTestSupport;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /**
     * Polls the fragment manager until a CategoryFragment with categoryId 1 has a non-empty
     * adapter. The one-element array lets the lambda hand the match back out; if several fragments
     * qualify, the last one seen wins.
     */
    static CategoryFragment birthdayPage(MainActivity activity) throws Exception {
        CategoryFragment[] found = new CategoryFragment[1];
        assertTrue(AppTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CategoryFragment && ((CategoryFragment) f).categoryId == 1 && ((CategoryFragment) f).adapter != null
                        && ((CategoryFragment) f).adapter.getItemCount() > 0) {
                    found[0] = (CategoryFragment) f;
                }
            }
            return found[0] != null;
        }, 10));
        return found[0];
    }

    /**
     * Reads page n of category 1 from the stub data; for example, n = 2 reads templates_1_2.json.
     */
    private static JSONArray page(int n) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/contentserver/data/templates_1_" + n + ".json"))));
    }

    @Test
    public void firstPageInTwoColumnsThenNextPageAtTheEnd() throws Exception {
        AppTestSupport.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment fragment = birthdayPage(activity);
        JSONArray page1 = page(1);
        JSONArray page2 = page(2);
        assertEquals(2, ((StaggeredGridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount());
        // The check uses at least, not equals, so it holds even if the list has already grown past
        // page 1.
        assertTrue(fragment.adapter.getItemCount() >= page1.length());
        for (int i = 0; i < page1.length(); i++) {
            assertEquals(page1.getJSONObject(i).getString("video_name"), fragment.templates.get(i).getVideoName());
        }

        // Scrolling to the last item fetches the next page. The total then equals both pages
        // together, with page 2's first entry right after page 1's last.
        fragment.recyclerView.scrollToPosition(fragment.adapter.getItemCount() - 1);
        assertTrue(AppTestSupport.waitFor(() -> fragment.adapter.getItemCount() == page1.length() + page2.length(), 10));
        assertEquals(page2.getJSONObject(0).getString("video_name"), fragment.templates.get(page1.length()).getVideoName());
    }
}
