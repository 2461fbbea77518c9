/*
 * Callback that, when a native ad loads, swaps it in as the activity's current ad and displays it
 * in the dialog's placeholder.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalvinor.magiceffect.videoeditor.utils.NativeAdBinder;
import com.jalvinor.magiceffectsvideoeditor.R;

class FirstActivityNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    FirstActivityNativeAdLoader(FirstActivity firstActivity, Dialog dialog) {
        this.activity = firstActivity;
        this.dialog = dialog;
    }

    final FirstActivity activity;
    final Dialog dialog;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        if (this.activity.nativeAd != null)
            this.activity.nativeAd.destroy();
        // The activity keeps the newest ad; the previous one was destroyed just above.
        this.activity.nativeAd = ad;
        FrameLayout flAdplaceholder = (FrameLayout) this.dialog.findViewById(R.id.fl_adplaceholder);
        // The loading label is hidden before the ad view is added.
        this.dialog.findViewById(R.id.tvLoadAds).setVisibility(View.GONE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
        NativeAdBinder.populateNativeAdView(ad, adView);
        // Removing old children first means the placeholder holds only this ad view.
        flAdplaceholder.removeAllViews();
        flAdplaceholder.addView(adView);
    }
}
