/* Stand-in for the Google Mobile Ads SDK (AdMob) under the names the app calls; not served: ads never fill. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.j;

/** Native ad loader: every load reports "no fill" to its listener. */
public class c_2 {
    static final int ERROR_CODE_NO_FILL = 3;

    private final b_2 listener;

    c_2(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        if (listener != null) {
            listener.g(ERROR_CODE_NO_FILL);
        }
    }

    /** Its builder. */
    public static class a_2 {
        private b_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 e(j.a_2 nativeAdListener) {
            return this;
        }

        public a_2 f(b_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 g(com.google.android.gms.ads.formats.c_2 options) {
            return this;
        }

        public c_2 a() {
            return new c_2(listener);
        }
    }
}
