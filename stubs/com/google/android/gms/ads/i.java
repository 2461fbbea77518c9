// Stands in for the Ads SDK's interstitial ad i (long form InterstitialAd): never loaded, so b() is
// false and c() (show) has nothing to show; a load reports no fill to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    private b listener;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d request) {
        b.noFill(() -> listener);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
