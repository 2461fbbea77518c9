package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.EditorSettings;

class ConfirmTextClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ConfirmTextClickListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @SuppressLint({"Range"})
    @Override
    public void onClick(View view) {
        // Empty text is refused with an inline error, and the activity stays open.
        if (activity.editText.length() != 0) {
            AddTextActivity.fontSelected = true;
            EditorSettings.defaultAlpha = activity.opacitySeekBar.getProgress();
            // The cursor is hidden first so it does not show up in the captured bitmap.
            activity.editText.setCursorVisible(false);
            // The snapshot must be taken before the reset below, or it would capture a blank,
            // unstyled view.
            EditorSettings.overlayBitmap = AddTextActivity.captureView(activity.editText);
            activity.editText.setText("");
            activity.editText.clearFocus();
            activity.editText.setAlpha(255.0f);
            activity.opacitySeekBar.setProgress(255);
            activity.editText.setBackgroundColor(0);
            activity.editText.setTextColor(-16777216);
            activity.editText.setHintTextColor(-16777216);
            // -1 is RESULT_OK; the bitmap travels through the static EditorSettings.overlayBitmap,
            // not a result intent.
            activity.setResult(-1);
            activity.finish();
            return;
        }
        activity.editText.setError("Please Enter Something !!");
    }
}
