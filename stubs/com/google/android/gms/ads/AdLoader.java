// Stands in for the Ads SDK's AdLoader, the long form of c.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader extends c {
    AdLoader(b listener) {
        super(listener);
    }

    public void loadAd(d request) {
        a(request);
    }

    public static class Builder extends c.a {
        public Builder(Context context, String adUnitId) {
            super(context, adUnitId);
        }

        public void withNativeAdOptions(com.google.android.gms.ads.formats.c options) {
            a(options);
        }

        public void withAdListener(AdListener listener) {
            a(listener);
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
