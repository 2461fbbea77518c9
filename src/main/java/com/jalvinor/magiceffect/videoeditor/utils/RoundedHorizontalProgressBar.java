/*
 * Horizontal progress bar that picks one of two layered drawables, rounded or plain, and recolors
 * its background and progress layers. Colors and the rounded flag come from XML attributes when
 * the view is inflated, or stay gray, blue and rounded with the code-only constructor. Each
 * constructor builds the drawable after the parent constructor returns, and animateProgress drives
 * the value through ProgressAnimation.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ProgressBar;

import com.jalvinor.magiceffectsvideoeditor.R;

public class RoundedHorizontalProgressBar extends ProgressBar {

    private int backgroundColor = Color.GRAY;
    private int progressColor = Color.BLUE;
    private boolean rounded = true;

    public RoundedHorizontalProgressBar(Context context) {
        super(context);
        this.initDrawable();
    }

    /**
     * Called only by the one-argument constructor, so it always sees the field defaults.
     */
    private void initDrawable() {

        LayerDrawable layerDrawable;
        if (rounded) {
            layerDrawable = (LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.rounded_progress_bar_horizontal, null);
        } else {
            layerDrawable = (LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_bar_horizontal, null);
        }
        setProgressDrawable(layerDrawable);

        setColors(backgroundColor, progressColor);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Read attributes
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundedHorizontalProgress);
        // Indexes are positions in R.styleable.RoundedHorizontalProgress; reordering that array
        // changes which value each read returns.
        backgroundColor = arr.getColor(0, Color.GRAY);
        progressColor = arr.getColor(2, Color.BLUE);
        rounded = arr.getBoolean(1, true);
        arr.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init(context, attrs);

    }

    /**
     * readAttributes must run first because rounded decides which drawable is loaded, and
     * setColors checks it again. Field initializers run before this method is called, so they do
     * not overwrite the values it reads.
     */
    private void init(Context context, AttributeSet attrs) {
        this.readAttributes(context, attrs);
        LayerDrawable layerDrawable;
        if (rounded) {
            layerDrawable = (LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.rounded_progress_bar_horizontal, null);
        } else {
            layerDrawable = (LayerDrawable) ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress_bar_horizontal, null);
        }
        setProgressDrawable(layerDrawable);
        setColors(backgroundColor, progressColor);

    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);

    }

    /**
     * Expects a layered drawable with a GradientDrawable background layer; the progress layer must
     * be a ScaleDrawable wrapping a GradientDrawable when rounded, or a ClipDrawable otherwise, or
     * a cast throws ClassCastException. The rounded branch sets the progress color directly, while
     * the plain branch multiplies the layer's own colors by it. The passed colors are not stored
     * in the fields.
     */
    public void setColors(int backgroundColor, int progressColor) {
        LayerDrawable layerDrawable = (LayerDrawable) this.getProgressDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        gradientDrawable.setColor(backgroundColor);

        if (rounded) {
            ScaleDrawable progressDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
            GradientDrawable gradientProgressDrawable = (GradientDrawable) progressDrawable.getDrawable();
            gradientProgressDrawable.setColor(progressColor);
            setProgressDrawable(layerDrawable);
        } else {
            ClipDrawable progressDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
            progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
            setProgressDrawable(layerDrawable);
        }
    }

    /**
     * time is the duration in milliseconds, and from and to are progress values; the animation
     * starts on this view at once.
     */
    public void animateProgress(int time, int from, int to) {
        Animation progressAnimation = new ProgressAnimation(this, from, to);
        progressAnimation.setDuration(time);
        startAnimation(progressAnimation);
    }
}
