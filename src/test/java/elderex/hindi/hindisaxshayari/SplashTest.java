/*
 * Robolectric tests of the splash screen's start-up: the storage permission request, the fetch of
 * the ad configuration from the test server, and the move to MainActivity. Before each test,
 * AppHost starts the server. Each test then launches the splash and answers the permission prompt
 * through AppHost. Granting stores the server's ad settings in AdPreferences; refusing toasts and
 * finishes; a server error opens the error dialog, whose retry fetches again.
 */
package elderex.hindi.hindisaxshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void startServer() {
        AppHost.startServer();
    }

    @Test
    public void allowedStorageStoresTheServersAdConfigurationAndOpensHome() {
        Splash splash = AppHost.launchSplash();
        // The first permission requested must be WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        AppHost.answerStorage(splash, true);

        assertNotNull(AppHost.waitFor(() -> AppHost.nextStarted(MainActivity.class)));
        assertTrue(splash.isFinishing());
        AdPreferences prefs = new AdPreferences(splash);
        // The ad status and the two config values are the ones the test server returns.
        assertEquals(1, prefs.getAdsStatus());
        assertEquals("stub-fb-interstitial", prefs.getAdConfigValue(AdPreferences.fbInterstitialKey));
        assertEquals("7", prefs.getAdConfigValue(AdPreferences.moreAppIdKey));
    }

    @Test
    public void refusedStorageToastsAndFinishes() {
        Splash splash = AppHost.launchSplash();

        AppHost.answerStorage(splash, false);

        assertEquals("Please give to allow to use app functionality !!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverErrorShowsTheErrorDialogAndRetryFetchesAgain() throws Exception {
        Splash splash = AppHost.launchSplash();
        Dialog dialog;
        // Every answer is a 500 only until the block closes, so the retry below meets the server's
        // normal answers again and reaches MainActivity.
        try (AutoCloseable failing = AppHost.answerAll(500, "Internal error")) {
            AppHost.answerStorage(splash, true);
            dialog = AppHost.waitFor(ShadowDialog::getLatestDialog);
        }
        assertEquals("Server Error !", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());

        dialog.findViewById(R.id.btn_retry).performClick();

        assertNotNull(AppHost.waitFor(() -> AppHost.nextStarted(MainActivity.class)));
    }
}
