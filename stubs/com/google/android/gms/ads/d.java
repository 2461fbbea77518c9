// Stands in for the Ads SDK's ad request d and its builder d.a (long form AdRequest).
package com.google.android.gms.ads;

public class d {
    public static class a {
        public d a() {
            return new d();
        }
    }
}
