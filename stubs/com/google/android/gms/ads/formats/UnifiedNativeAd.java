// Stands in for the Ads SDK's UnifiedNativeAd and its loaded listener; loads never fill, so no
// instance ever exists.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
