/*
 * Confirms the typed text. When the field is not empty, it stores the opacity, renders the text
 * field to a bitmap for the caller, resets the field to its defaults and closes with RESULT_OK. An
 * empty field gets an error instead, and the screen stays open.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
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
        if (activity.editText.length() != 0) {
            AddTextActivity.fontSelected = true;
            // The progress is read before the seek bar is reset to 255 below; otherwise the chosen
            // opacity would be lost.
            EditorSettings.defaultAlpha = activity.opacitySeekBar.getProgress();
            // Hiding the cursor first keeps it out of the captured bitmap.
            activity.editText.setCursorVisible(false);
            // The capture must come before setText("") clears the field, or the bitmap would hold
            // no text.
            EditorSettings.overlayBitmap = AddTextActivity.captureView(activity.editText);
            activity.editText.setText("");
            activity.editText.clearFocus();
            activity.editText.setAlpha(255.0f);
            activity.opacitySeekBar.setProgress(255);
            activity.editText.setBackgroundColor(Color.TRANSPARENT);
            activity.editText.setTextColor(Color.BLACK);
            activity.editText.setHintTextColor(Color.BLACK);
            // The bitmap travels through the static EditorSettings.overlayBitmap, not a result
            // intent.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        activity.editText.setError("Please Enter Something !!");
    }
}
