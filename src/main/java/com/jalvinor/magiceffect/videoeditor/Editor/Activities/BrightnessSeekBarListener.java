/*
 * Keeps the image editing screen's colour filter in step with its seek bars. On each progress
 * change it reads the brightness, contrast, saturation and hue bars from the activity, builds a
 * filter with ColorFilterHelper.createFilter and sets it on galleryImageView. Touch start and stop
 * are ignored.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.widget.SeekBar;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.ColorFilterHelper;

/**
 * Rebuilds the colour filter whenever a bar moves.
 */
class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Screen whose four bars and image view are read on every change.
     */
    final ImageEditingActivity activity;

    BrightnessSeekBarListener(ImageEditingActivity imageEditingActivity) {
        activity = imageEditingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores which bar moved and reads all four bars, so this listener fits any of them.
        activity.galleryImageView.setColorFilter(ColorFilterHelper.createFilter(activity.brightnessSeekBar.getProgress(), activity.contrastSeekBar.getProgress(), activity.saturationSeekBar.getProgress(), activity.hueSeekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
