/*
 * Handles a loaded native ad for DownloadedVideoActivity. It stores the ad on the activity, hides
 * the loading text, inflates the small ad layout, fills it with NativeAdBinder and places it in
 * the placeholder frame.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalvinor.magiceffect.videoeditor.utils.NativeAdBinder;
import com.jalvinor.magiceffectsvideoeditor.R;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final DownloadedVideoActivity activity;

    NativeAdLoadedListener(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Any previous ad is destroyed before the field is replaced, so the field only
        // ever holds the latest ad.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        activity.findViewById(R.id.tvLoadAds).setVisibility(View.GONE);
        // The view is inflated with a null parent, so it gets its layout parameters from the frame
        // when it is added below.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
        NativeAdBinder.populateNativeAdView(nativeAd, unifiedNativeAdView);
        // Clearing the frame first keeps only one ad view in it when a newer ad arrives.
        frameLayout.removeAllViews();
        frameLayout.addView(unifiedNativeAdView);
    }
}
