/*
 * Applies a colour filter to the editing screen's image whenever a bar's progress changes. The
 * filter comes from ColorFilterHelper.createFilter, fed with the brightness, contrast, saturation
 * and hue bars of the held activity. Nothing happens on touch start or stop.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.widget.SeekBar;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.ColorFilterHelper;

/**
 * Applies a new colour filter built from all four bars.
 */
class SaturationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Activity whose bars and galleryImageView each change reads and writes.
     */
    final ImageEditingActivity activity;

    SaturationSeekBarListener(ImageEditingActivity imageEditingActivity) {
        activity = imageEditingActivity;
    }

    /**
     * Also fires when progress is set in code, because fromUser is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The changed bar and its value are ignored; the filter is always built from all four
        // current progress values.
        activity.galleryImageView.setColorFilter(ColorFilterHelper.createFilter(activity.brightnessSeekBar.getProgress(), activity.contrastSeekBar.getProgress(), activity.saturationSeekBar.getProgress(), activity.hueSeekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
