// Stands in for the Ads SDK's InterstitialAd, the long form of i.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends i {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        a(adUnitId);
    }

    public void loadAd(d request) {
        a(request);
    }
}
