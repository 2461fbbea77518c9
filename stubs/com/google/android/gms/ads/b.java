// Stands in for the Ads SDK's ad listener b (long form AdListener): a() = closed, a(int) = failed to load.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class b {
    public void a() {
    }

    public void a(int errorCode) {
    }

    static void noFill(Supplier<b> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().a(3);
            }
        });
    }
}
