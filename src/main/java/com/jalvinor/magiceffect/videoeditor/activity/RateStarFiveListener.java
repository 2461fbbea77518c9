/*
 * Handles a touch on the fifth star by filling all five stars. It sets both flags in ratingState,
 * which it shares with the other star listeners and RateSubmitClickListener. Submit reads those
 * flags to decide between the store listing and a thank-you toast.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalvinor.magiceffectsvideoeditor.R;

class RateStarFiveListener implements View.OnTouchListener {
    final FirstActivity activity;
    final ImageView star1;
    final ImageView star2;
    final ImageView star3;
    final ImageView star4;
    final ImageView star5;
    final boolean[] ratingState;

    RateStarFiveListener(FirstActivity activity,
                         ImageView star1, ImageView star2, ImageView star3,
                         ImageView star4, ImageView star5, boolean[] ratingState) {
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ratingState = ratingState;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.star1.setImageResource(R.drawable.star_fill);
        this.star2.setImageResource(R.drawable.star_fill);
        this.star3.setImageResource(R.drawable.star_fill);
        this.star4.setImageResource(R.drawable.star_fill);
        this.star5.setImageResource(R.drawable.star_fill);
        // [0] true marks a high rating, which makes RateSubmitClickListener open the store
        // listing; [1] true marks that some star was chosen, which lets submit go ahead.
        this.ratingState[0] = true;
        this.ratingState[1] = true;
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the stars are redrawn.
        return false;
    }
}
