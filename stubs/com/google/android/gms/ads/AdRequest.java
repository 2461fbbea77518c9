// Stands in for the Ads SDK's AdRequest, the long form of d.
package com.google.android.gms.ads;

public final class AdRequest extends d {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
