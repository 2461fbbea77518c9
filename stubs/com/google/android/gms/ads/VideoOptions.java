// Stands in for the Ads SDK's VideoOptions, the long form of n.
package com.google.android.gms.ads;

public final class VideoOptions extends n {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
