/* Stand-in for the Google Mobile Ads SDK (AdMob), which is not served: ads never fill. */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
