// Stands in for the Ads SDK's unified native ad j (long form UnifiedNativeAd) and its loaded
// listener j.a; loads never fill, so no instance ever exists.
package com.google.android.gms.ads.formats;

public abstract class j {
    public abstract void a();

    public interface a {
        void a(j ad);
    }
}
