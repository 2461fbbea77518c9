/*
 * Submits the rating dialog using the two flags that the star listeners write into ratingState.
 * Index [1] says whether a star was chosen and index [0] whether the rating is high. Once a star
 * is chosen, the "pref_key_rate" flag is stored and the dialog is dismissed. A high rating then
 * opens the app's store page, and a low one shows a thank-you toast.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateSubmitClickListener implements View.OnClickListener {
    final FirstActivity activity;
    final boolean[] ratingState;
    final Dialog dialog;

    RateSubmitClickListener(FirstActivity activity, boolean[] ratingState, Dialog dialog) {
        this.activity = activity;
        this.ratingState = ratingState;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // [1] becomes true once any star listener has run; until then submit only shows the
        // reminder toast at the end.
        if (this.ratingState[1]) {
            this.activity.prefs.putBoolean("pref_key_rate", true);
            this.dialog.dismiss();
            if (this.ratingState[0]) {
                Intent intent;
                // The web address is tried first; if no activity can handle it, the catch retries
                // with a market: URI for the same package name.
                try {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getApplicationContext().getPackageName()));
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getApplicationContext().getPackageName())));
                }
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Thank You!", Toast.LENGTH_SHORT).show();
            }
            // The app's screens close after either rating path; the toast outlives them.
            this.activity.finishAffinity();
            return;
        }
        // Reached only when no star was chosen; the dialog stays open for another try.
        Toast.makeText(this.activity.getApplicationContext(), "Please Select Your Review Star", Toast.LENGTH_SHORT).show();
    }
}
