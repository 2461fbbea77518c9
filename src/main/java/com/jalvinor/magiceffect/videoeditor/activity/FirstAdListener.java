/*
 * Ad listener for the rating dialog's native ad. A failed load is ignored, so the dialog keeps
 * whatever it already shows.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

class FirstAdListener extends AdListener {

    final FirstActivity activity;

    FirstAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
