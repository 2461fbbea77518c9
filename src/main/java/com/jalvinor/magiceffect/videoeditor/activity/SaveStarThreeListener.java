/*
 * Touch handler for the third of five rating stars in SaveVideoActivity. It fills stars one to
 * three, empties stars four and five, and records the choice in a two-element flag array. The
 * array is shared by reference with whoever passed it in.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalvinor.magiceffectsvideoeditor.R;

class SaveStarThreeListener implements android.view.View.OnTouchListener {

    final SaveVideoActivity activity;
    final ImageView star1;
    final ImageView star2;
    final ImageView star3;
    final ImageView star4;
    final ImageView star5;
    final boolean[] ratings;

    SaveStarThreeListener(SaveVideoActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, boolean[] ratings) {
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ratings = ratings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.star1.setImageResource(R.drawable.star_fill);
        this.star2.setImageResource(R.drawable.star_fill);
        this.star3.setImageResource(R.drawable.star_fill);
        this.star4.setImageResource(R.drawable.star_empty);
        this.star5.setImageResource(R.drawable.star_empty);
        // Three stars gives {false, true}, the same flags as stars one and two. Only the images
        // tell these choices apart.
        ratings[0] = false;
        ratings[1] = true;
        // The event is not consumed, so repeated events from one gesture simply set the same state
        // again.
        return false;
    }

}
