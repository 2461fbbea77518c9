// Stands in for the Ads SDK's video controller m and its lifecycle callbacks m.a.
package com.google.android.gms.ads;

public class m {
    public abstract static class a {
        public void a() {
        }
    }
}
