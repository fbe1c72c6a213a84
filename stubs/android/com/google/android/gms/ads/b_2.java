/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads;

/** Ad listener. */
public abstract class b_2 {
    /** The load failed with the given error code. */
    public void g(int errorCode) {
    }

    public void onAdClosed() {
    }
}
