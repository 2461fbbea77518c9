// Stands in for the Ads SDK's native ad options c and their builder c.a (long form NativeAdOptions);
// the options are not kept, as no native ad ever fills.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.n;

public class c {
    public static class a {
        public void a(n videoOptions) {
        }

        public c a() {
            return new c();
        }
    }
}
