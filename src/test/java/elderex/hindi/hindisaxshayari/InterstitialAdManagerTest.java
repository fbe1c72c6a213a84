/*
 * Checks how the interstitial manager counts while no ad can load. The continuation runs on every
 * call, and the stored count grows only when it is odd: 0 stays 0, and after a manual step to 1,
 * showAd makes it 2.
 */
package elderex.hindi.hindisaxshayari;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Test
    public void onlyOddCountsAreCountedWhileNoAdIsReady() {
        AdPreferences prefs = new AdPreferences(RuntimeEnvironment.getApplication());
        // The shared instance; init runs against the test application, where no ad is loaded by
        // the time showAd runs.
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        AtomicInteger goneOn = new AtomicInteger();

        // With the count at 0 (even), the continuation runs and the count is left alone.
        manager.showAd(goneOn::incrementAndGet);
        assertEquals(1, goneOn.get());
        assertEquals(0, prefs.getInterstitialAdCount());

        // Makes the count odd, so the next showAd takes the counting path.
        prefs.incrementInterstitialCount();
        manager.showAd(goneOn::incrementAndGet);
        assertEquals(2, goneOn.get());
        // 1 became 2: the call added one and still continued, since no ad was loaded.
        assertEquals(2, prefs.getInterstitialAdCount());
    }
}
