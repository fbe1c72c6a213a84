/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads;

import java.util.List;

/** Request configuration. */
public class o {
    /** Its builder. */
    public static class a_2 {
        public a_2 b(List<String> testDeviceIds) {
            return this;
        }

        public o a() {
            return new o();
        }
    }
}
