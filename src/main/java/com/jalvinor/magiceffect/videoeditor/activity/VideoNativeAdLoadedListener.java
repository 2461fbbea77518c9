/*
 * Shows a newly loaded native ad inside VideoCreatingActivity's creating dialog. The ad is stored
 * in activity.nativeAd, the dialog's tvLoadAds text is hidden, and an ad_unified view is inflated,
 * filled by NativeAdBinder and swapped into the dialog's fl_adplaceholder frame.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalvinor.magiceffect.videoeditor.utils.NativeAdBinder;
import com.jalvinor.magiceffectsvideoeditor.R;

class VideoNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final VideoCreatingActivity activity;

    VideoNativeAdLoadedListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The previous ad is destroyed before it is replaced, so only one is held.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        // Both views are looked up in creatingDialog, so that dialog's content must be set when
        // the ad arrives; otherwise the lookups return null.
        FrameLayout frameLayout = (FrameLayout) activity.creatingDialog.findViewById(R.id.fl_adplaceholder);
        activity.creatingDialog.findViewById(R.id.tvLoadAds).setVisibility(View.GONE);

        // Inflated with no parent; the frame supplies the layout parameters when the view is
        // added.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        NativeAdBinder.populateNativeAdView(nativeAd, adView);
        // Clearing the frame first keeps repeated loads from stacking ad views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
