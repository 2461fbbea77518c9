/*
 * Animation that changes a progress bar's value between two numbers over its duration instead of
 * transforming the view.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;
    private float startProgress;
    private float endProgress;

    public ProgressAnimation(ProgressBar progressBar, float startProgress, float endProgress) {
        super();
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear mix by interpolated time: start 20 and end 80 at 0.5 give 50; the int cast
        // truncates, so 10.9 sets 10.
        float value = startProgress + (endProgress - startProgress) * interpolatedTime;
        progressBar.setProgress((int) value);
    }
}
