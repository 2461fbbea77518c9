/*
 * Feeds a JSON array page to VideoListResponseListener and checks how the listener appends
 * templates to a fragment that already holds one. The page mixes six template objects with a bare
 * number. A local videos folder holding `t2.mp4` lets the test check which templates are marked as
 * local.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.TemplateAdapter;
import unnamed.VideoTemplate;

@RunWith(RobolectricTestRunner.class)
public class VideoListResponseListenerTest {

    @Test
    public void pageIsAppendedWithAdSlotsBaseNamesAndLocalVideos() throws Exception {
        // `t2.mp4` matches the second template's `video_name` plus ".mp4", so only that template
        // should come out as local.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "videos");
        folder.mkdirs();
        new File(folder, "t2.mp4").createNewFile();
        CategoryFragment fragment = new CategoryFragment();
        fragment.templates = new ArrayList<>();
        VideoTemplate earlier = new VideoTemplate();
        fragment.templates.add(earlier);
        fragment.adapter = new TemplateAdapter(RuntimeEnvironment.getApplication(), fragment.templates);

        // Builds six objects with a bare 42 after the second; the trailing comma is then
        // overwritten with ']' so the array stays valid JSON.
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 6; i++) {
            page.append("{\"folder_name\":\"f").append(i).append("\",\"video_name\":\"t").append(i)
                    .append("\",\"file_name\":\"clip").append(i).append(".v2.zip\"},");
            if (i == 2) {
                page.append("42,");
            }
        }
        page.setCharAt(page.length() - 1, ']');
        new VideoListResponseListener(fragment, new StringBuilder(folder.getPath())).onResponse(page.toString());

        // 1 existing + 6 objects = 7, so the non-object 42 adds no entry.
        assertEquals(7, fragment.templates.size());
        assertSame(earlier, fragment.templates.get(0));
        for (int i = 1; i <= 6; i++) {
            VideoTemplate t = fragment.templates.get(i);
            assertEquals("t" + i, t.getVideoName());
            // Only the fourth new template gets `showAd`; the existing first template is checked
            // at the end to stay false.
            assertEquals(i == 4, t.showAd);
            assertEquals(i == 2, t.localVideo);
            // Only the final ".zip" of file_name becomes ".mp4" under folder_name, so
            // "clip1.v2.zip" gives `f1/clip1.v2.mp4`.
            assertTrue(t.getOutputPath().endsWith(File.separator + "f" + i + File.separator + "clip" + i + ".v2.mp4"));
        }
        // `baseName` ends up as the last template's file name without ".zip".
        assertEquals("clip6.v2", fragment.baseName);
        assertFalse(earlier.showAd);
    }
}
