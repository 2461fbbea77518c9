// Stands in for the Ads SDK's NativeAdOptions, the long form of c.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.n;

public final class NativeAdOptions {
    public static class Builder extends c.a {
        public void setVideoOptions(n videoOptions) {
            a(videoOptions);
        }

        public c build() {
            return a();
        }
    }
}
