package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.graphics.Color;
import android.view.View;

import com.jalvinor.magiceffectsvideoeditor.R;

class ToggleShadowClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ToggleShadowClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onClick(View view) {
        AddTextActivity.hideKeyboard(this.activity);
        // With the shadow off, a tap adds a black shadow of radius 3 at offset
        // (-1, 1) and shows the filled icon.
        if (activity.shadowOff) {
            activity.editText.setShadowLayer(3.0f, -1.0f, 1.0f, Color.BLACK);
            activity.shadowIcon.setImageResource(R.drawable.ic_shadow_fill);
            activity.shadowOff = false;
            return;
        }
        activity.shadowIcon.setImageResource(R.drawable.ic_shadow);
        // A radius of 0 removes the shadow layer.
        activity.editText.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        activity.shadowOff = true;
    }
}
