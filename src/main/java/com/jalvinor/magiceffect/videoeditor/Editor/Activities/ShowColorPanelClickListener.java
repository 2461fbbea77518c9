/*
 * Click handler for AddTextActivity's colour button. It hides the keyboard on every tap. If the
 * colour panel is GONE, it shows that panel with its grid and hides the font, background and
 * opacity panels. A panel left INVISIBLE rather than GONE counts as open.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.view.View;

class ShowColorPanelClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowColorPanelClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onClick(View view) {
        // Runs before the visibility check, so even a repeat tap closes the keyboard.
        AddTextActivity.hideKeyboard(activity);
        // Acts only when this panel is hidden, so a repeat tap leaves the layout as it is.
        if (activity.colorPanel.getVisibility() == View.GONE) {
            // The grid is set GONE and then VISIBLE in one pass, so it always ends up visible.
            activity.colorGrid.setVisibility(View.GONE);
            activity.colorGrid.setVisibility(View.VISIBLE);
            activity.colorPanel.setVisibility(View.VISIBLE);
            activity.fontPanel.setVisibility(View.GONE);
            activity.backgroundPanel.setVisibility(View.GONE);
            activity.opacityPanel.setVisibility(View.GONE);
        }
    }
}
