// Stands in for the Ads SDK's MobileAds: nothing to start, as no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
