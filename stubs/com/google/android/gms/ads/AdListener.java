// Stands in for the Ads SDK's AdListener, the long form of b.
package com.google.android.gms.ads;

public abstract class AdListener extends b {
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
