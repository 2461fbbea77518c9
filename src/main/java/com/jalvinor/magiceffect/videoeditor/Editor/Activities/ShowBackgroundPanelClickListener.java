/*
 * Click handler for AddTextActivity's background button. It hides the soft keyboard, then shows
 * the background panel and hides the font, colour and opacity panels. The check is against GONE
 * only, so a panel left INVISIBLE counts as open.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.View;

class ShowBackgroundPanelClickListener implements View.OnClickListener {

    final AddTextActivity activity;

    ShowBackgroundPanelClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every tap, even when the panel is already open.
        AddTextActivity.hideKeyboard(activity);
        // Opens the background panel and hides the other three; nothing happens if it is already
        // open.
        if (activity.backgroundPanel.getVisibility() == View.GONE) {
            activity.backgroundPanel.setVisibility(View.VISIBLE);
            activity.fontPanel.setVisibility(View.GONE);
            activity.colorPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
        }
    }
}
