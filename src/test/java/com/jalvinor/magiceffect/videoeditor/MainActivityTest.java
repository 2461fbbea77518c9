package com.jalvinor.magiceffect.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvinor.magiceffect.videoeditor.activity.MainActivity;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static TextView tabText(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTextView);
    }

    @Test
    public void oneTabPerServerCategoryAndSelectionRestyles() throws Exception {
        AppTestSupport.server();
        JSONArray categories = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/contentserver/data/categories.json")))).getJSONArray("data");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertTrue(AppTestSupport.waitFor(() -> tabs.getTabCount() > 0 && tabs.getTabAt(0).getCustomView() != null, 10));
        assertEquals(categories.length(), tabs.getTabCount());
        for (int i = 0; i < categories.length(); i++) {
            assertEquals(categories.getJSONObject(i).getString("name"), tabText(tabs, i).getText().toString());
        }

        int primary = activity.getResources().getColor(R.color.colorPrimary);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(primary, tabText(tabs, 1).getCurrentTextColor());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(primary, tabText(tabs, 0).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.white), tabText(tabs, 1).getCurrentTextColor());
    }
}
