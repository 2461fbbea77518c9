/*
 * Touch handler for the fifth rating star. On any touch event it shows all five star images as
 * filled and sets the first two entries of the boolean array passed in. The array is shared with
 * the caller, so whoever holds it sees these writes, and nothing here ever resets them.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalvinor.magiceffectsvideoeditor.R;

/**
 * Touch handler for the fifth star. It fills all five stars and sets both rating flags, so a later
 * submit is accepted and opens the store page.
 */
class SaveStarFiveListener implements View.OnTouchListener {

    final SaveVideoActivity activity;
    final ImageView star1;
    final ImageView star2;
    final ImageView star3;
    final ImageView star4;
    final ImageView star5;
    /**
     * Must hold at least two entries, or the writes below throw; only indexes 0 and 1 are written.
     */
    final boolean[] starSelected;

    SaveStarFiveListener(SaveVideoActivity saveVideoActivity, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, boolean[] starSelected) {
        this.activity = saveVideoActivity;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
        this.starSelected = starSelected;
    }

    /**
     * Returns false, so the touch is not consumed. It runs for each touch event, and later events
     * only repeat the same writes.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // All five stars are set, so whatever rating the stars showed before is fully replaced.
        this.star1.setImageResource(R.drawable.star_fill);
        this.star2.setImageResource(R.drawable.star_fill);
        this.star3.setImageResource(R.drawable.star_fill);
        this.star4.setImageResource(R.drawable.star_fill);
        this.star5.setImageResource(R.drawable.star_fill);
        this.starSelected[0] = true;
        this.starSelected[1] = true;
        return false;
    }
}
