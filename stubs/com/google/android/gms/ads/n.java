// Stands in for the Ads SDK's video options n and their builder n.a (long form VideoOptions).
package com.google.android.gms.ads;

public class n {
    public static class a {
        public n a() {
            return new n();
        }
    }
}
