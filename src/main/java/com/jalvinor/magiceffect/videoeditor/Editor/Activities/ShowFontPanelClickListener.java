/*
 * Click handler for the font button of AddTextActivity. It hides the soft keyboard, then shows the
 * font panel and hides the colour, background and opacity panels. Only GONE counts as closed.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.View;

class ShowFontPanelClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowFontPanelClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is dismissed on every tap, whether or not the panel changes.
        AddTextActivity.hideKeyboard(activity);
        // Only one of the four panels shows at a time; tapping the button of the panel already
        // open does nothing.
        if (activity.fontPanel.getVisibility() == View.GONE) {
            activity.fontPanel.setVisibility(View.VISIBLE);
            activity.colorPanel.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
        }
    }
}
