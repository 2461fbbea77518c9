// Stands in for the Ads SDK's UnifiedNativeAd, the long form of j.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd extends j {
    public interface OnUnifiedNativeAdLoadedListener extends j.a {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);

        @Override
        default void a(j ad) {
            onUnifiedNativeAdLoaded((UnifiedNativeAd) ad);
        }
    }
}
