/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads;

/** Ad request. */
public class d_2 {
    /** Its builder. */
    public static class a_2 {
        public d_2 d() {
            return new d_2();
        }
    }
}
