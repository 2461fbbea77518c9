/*
 * Maps the opacity seek bar onto the text field's view alpha while it moves; the start and stop
 * callbacks do nothing.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AddTextActivity activity;

    AlphaSeekBarListener(AddTextActivity addTextActivity) {
        activity = addTextActivity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by 255 turns progress 0..255 into 0..1; for example, 128 gives about 0.50.
        activity.editText.setAlpha((float) progress / 255.0f);
    }
}
