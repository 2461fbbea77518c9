/*
 * Handles the rating dialog's submit button, reading the same two-flag array that the five star
 * listeners were given. With ratingFlags[1] set, it records in the prefs that rating is done and
 * closes the dialog. It then opens this app's store page if ratingFlags[0] is set, or shows a
 * thank-you toast if not, and ends by closing the app's screens. With ratingFlags[1] unset it only
 * shows a prompt toast, and the dialog stays open.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ReviewSubmitListener implements View.OnClickListener {

    final SaveVideoActivity activity;
    final boolean[] ratingFlags;
    final Dialog dialog;

    ReviewSubmitListener(SaveVideoActivity saveVideoActivity, boolean[] ratingFlags, Dialog dialog) {
        this.activity = saveVideoActivity;
        this.ratingFlags = ratingFlags;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        if (this.ratingFlags[1]) {
            // RateDialogRunnable checks this key, so a true value stops it from calling
            // showRateDialog again.
            this.activity.prefs.putBoolean("pref_key_rate", true);
            this.dialog.dismiss();
            if (this.ratingFlags[0]) {
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getApplicationContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Reached when no activity handles the https store page; the same package id
                    // is then asked for through the market scheme.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getApplicationContext().getPackageName())));
                }
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Thank You!", Toast.LENGTH_SHORT).show();
            }
            // The app's screens close after either branch; the toast outlives them.
            this.activity.finishAffinity();
        }else {
            Toast.makeText(this.activity.getApplicationContext(), "Please Select Your Review Star", Toast.LENGTH_SHORT).show();
        }
    }
}
