// Stands in for the Ads SDK's ad loader c and its builder c.a (long form AdLoader): loads never
// fill, so native-ad listeners and options are taken and not kept; the ad listener hears of the failure.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.j;

public class c {
    private final b listener;

    c(b listener) {
        this.listener = listener;
    }

    public void a(d request) {
        b.noFill(() -> listener);
    }

    public static class a {
        b listener;

        public a(Context context, String adUnitId) {
        }

        public void a(j.a onLoaded) {
        }

        public void a(com.google.android.gms.ads.formats.c options) {
        }

        public void a(b listener) {
            this.listener = listener;
        }

        public c a() {
            return new c(listener);
        }
    }
}
