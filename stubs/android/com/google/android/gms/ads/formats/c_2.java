/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads.formats;

/** Native ad options. */
public class c_2 {
    /** Its builder. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
