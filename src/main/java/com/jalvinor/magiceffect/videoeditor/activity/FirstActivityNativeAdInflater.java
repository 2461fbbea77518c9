/*
 * Receives a loaded native ad for a dialog and shows it there. The ad is stored on the activity,
 * and any earlier ad is destroyed first.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalvinor.magiceffect.videoeditor.utils.NativeAdBinder;
import com.jalvinor.magiceffectsvideoeditor.R;

class FirstActivityNativeAdInflater implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    FirstActivityNativeAdInflater(FirstActivity firstActivity, Dialog dialog) {
        this.activity = firstActivity;
        this.dialog = dialog;
    }

    final FirstActivity activity;
    final Dialog dialog;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout adContainer;
        UnifiedNativeAdView adView;
        // Destroys the ad that is about to be replaced before storing the new one.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        adContainer = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
        // Hides the loading text once an ad is ready.
        dialog.findViewById(R.id.tvLoadAds).setVisibility(View.GONE);
        adView = (UnifiedNativeAdView)
                activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
        NativeAdBinder.populateNativeAdView(nativeAd, adView);
        // Clearing the container first leaves only one ad view, even if more than one ad loads.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
