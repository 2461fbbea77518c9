// Stands in for the Ads SDK's native ad b and its image b.b_2 (the mediation class y holds them).
package com.google.android.gms.ads.formats;

public abstract class b {
    public abstract static class b_2 {
    }
}
