/*
 * Registers the headline, body, call-to-action and icon views with a UnifiedNativeAdView, then
 * hands it the ad. The asset views are registered before setNativeAd so the ad binds to them, and
 * each view is looked up only inside adView.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jalvinor.magiceffectsvideoeditor.R;

/**
 * Binds a loaded native ad to the asset views of an ad layout (ad_headline, ad_body,
 * ad_call_to_action, ad_app_icon).
 */
public class NativeAdBinder {

    public static void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setNativeAd(ad);
    }
}
