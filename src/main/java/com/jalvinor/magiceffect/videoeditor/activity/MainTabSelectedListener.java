/*
 * Restyles the custom tab views as the selection moves. The newly selected tab gets the primary
 * text color and the selected background, and the previous tab goes back to white text on the
 * plain background that createTabView set. Each tab must carry a custom view containing
 * tabTextView; otherwise getCustomView returns null and these callbacks throw.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.jalvinor.magiceffectsvideoeditor.R;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        textView.setBackgroundResource(R.drawable.tabshapeone);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView2 = (TextView) tab.getCustomView().findViewById(R.id.tabTextView);
        textView2.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        textView2.setBackgroundResource(R.drawable.tabselectshapeone);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
