/* Stand-in for the Audience Network SDK (com.facebook.ads), which is not served: ads never fill. */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
