/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads.formats;

/** A native ad. */
public abstract class j {
    /** Told when a native ad has loaded. */
    public interface a_2 {
        void d(j nativeAd);
    }
}
