/*
 * Click handler for AddTextActivity's opacity button. It hides the keyboard, then makes the
 * opacity panel the only one shown among the four. A panel set INVISIBLE rather than GONE is
 * treated as open.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.View;

class ShowOpacityPanelClickListener implements View.OnClickListener {

    final AddTextActivity activity;

    ShowOpacityPanelClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard on every tap, including a repeat tap on an open panel.
        AddTextActivity.hideKeyboard(activity);
        // Opens the opacity panel and hides the other three; a repeat tap does nothing.
        if (activity.opacityPanel.getVisibility() == View.GONE) {
            activity.opacityPanel.setVisibility(View.VISIBLE);
            activity.fontPanel.setVisibility(View.GONE);
            activity.colorPanel.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
        }
    }
}
