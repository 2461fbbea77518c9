/*
 * Places a loaded native ad into a dialog owned by SaveVideoActivity. It stores the ad on the
 * activity, hides the loading text, and shows the ad in the dialog's placeholder frame using the
 * small unified layout.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalvinor.magiceffect.videoeditor.utils.NativeAdBinder;
import com.jalvinor.magiceffectsvideoeditor.R;

class SaveNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final SaveVideoActivity activity;
    final Dialog dialog;

    SaveNativeAdLoadedListener(SaveVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The activity holds only one ad. The previous one is destroyed before the reference is
        // replaced.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        // The dialog's layout must contain fl_adplaceholder and tvLoadAds. Otherwise these lookups
        // return null and the callback throws.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
        dialog.findViewById(R.id.tvLoadAds).setVisibility(View.GONE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
        // NativeAdBinder binds the ad's content into the view before the view is added to the
        // frame.
        NativeAdBinder.populateNativeAdView(unifiedNativeAd, adView);
        // Clearing the frame first keeps exactly one ad view in it if this callback fires again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

}
