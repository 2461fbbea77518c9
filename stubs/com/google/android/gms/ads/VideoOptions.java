// Stands in for the Ads SDK's VideoOptions and its Builder.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
