/*
 * Rebuilds the preview's colour filter on every change of a seek bar. The filter comes from the
 * four bar values that ColorFilterHelper.createFilter combines, and it is set on the activity's
 * galleryImageView. Touch start and stop do nothing.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Activities;

import android.widget.SeekBar;

import com.jalvinor.magiceffect.videoeditor.Editor.Utilities.ColorFilterHelper;

/**
 * Recomputes the colour filter from brightness, contrast, saturation and hue.
 */
class ContrastSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Source of the bars and the target image view; package-visible fields are read directly.
     */
    final ImageEditingActivity activity;

    ContrastSeekBarListener(ImageEditingActivity imageEditingActivity) {
        activity = imageEditingActivity;
    }

    /**
     * Runs for setProgress calls made in code as well as for drags, since fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads every bar rather than only the changed one, so the filter always reflects all four
        // settings together.
        activity.galleryImageView.setColorFilter(ColorFilterHelper.createFilter(activity.brightnessSeekBar.getProgress(), activity.contrastSeekBar.getProgress(), activity.saturationSeekBar.getProgress(), activity.hueSeekBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
