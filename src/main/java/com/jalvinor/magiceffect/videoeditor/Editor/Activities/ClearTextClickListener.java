package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final AddTextActivity activity;

    ClearTextClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onClick(View view) {
        // Resets text, opacity, background and black text colour to defaults, then finishes with
        // RESULT_CANCELED, so no overlay is produced.
        activity.editText.setText("");
        activity.editText.clearFocus();
        activity.editText.setAlpha(255.0f);
        activity.opacitySeekBar.setProgress(255);
        activity.editText.setBackgroundColor(Color.TRANSPARENT);
        activity.editText.setTextColor(Color.BLACK);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
