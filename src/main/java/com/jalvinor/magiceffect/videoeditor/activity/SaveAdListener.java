/*
 * Ad listener for SaveVideoActivity. Its failure callback does nothing, so a failed load leaves
 * the view unchanged.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.android.gms.ads.AdListener;

class SaveAdListener extends AdListener {

    final SaveVideoActivity activity;

    SaveAdListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

}
