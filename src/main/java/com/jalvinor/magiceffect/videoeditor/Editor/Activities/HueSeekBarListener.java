/*
 * Seek bar listener for the image editing screen. Each progress change reads all four bars of the
 * activity, passes them to ColorFilterHelper.createFilter and applies the result to
 * galleryImageView. Tracking start and stop are no-ops.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.widget.SeekBar;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.ColorFilterHelper;

/**
 * Rebuilds the image colour filter on any bar change.
 */
class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Activity holding the bars and the image view the filter is set on.
     */
    final ImageEditingActivity activity;

    HueSeekBarListener(ImageEditingActivity imageEditingActivity) {
        activity = imageEditingActivity;
    }

    /**
     * fromUser is not checked, so progress set in code also updates the filter.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // All four bar values are read fresh each time, so the result does not depend on which bar
        // fired.
        activity.galleryImageView.setColorFilter(ColorFilterHelper.createFilter(activity.brightnessSeekBar.getProgress(), activity.contrastSeekBar.getProgress(), activity.saturationSeekBar.getProgress(), activity.hueSeekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
