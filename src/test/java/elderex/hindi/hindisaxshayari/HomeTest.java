/*
 * Drives the home screen after a full start through Splash and the local test server, with a fresh
 * home for each test from openHome. Tile clicks are checked by the next started intent. The
 * more-apps list is read by reflection on a private field and awaited while its request completes.
 * Toasts, dialogs and the back-press window are checked through Robolectric shadows and the main
 * looper's clock. The last test stores another ads status and builds a second home to see which
 * banner the categories screen gets.
 */
package elderex.hindi.hindisaxshayari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elderex.hindi.hindisaxshayari.OnlineCata.OnlineCata;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home;

    @Before
    public void openHome() {
        // Built from the intent Splash started it with, so the screen sees the same extras as in a
        // real launch.
        home = Robolectric.buildActivity(MainActivity.class, AppHost.startApp()).setup().get();
    }

    @Test
    public void tilesOpenCategoriesFavouritesAndTheShareChooser() {
        home.findViewById(R.id.shadow1).performClick();
        assertNotNull(AppHost.nextStarted(OnlineCata.class));

        home.findViewById(R.id.shadow2).performClick();
        assertNotNull(AppHost.nextStarted(favorite.class));

        home.findViewById(R.id.shadow8).performClick();
        // The share tile starts a chooser, so the share intent is read from its EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=elderex.hindi.hindisaxshayari"));
    }

    @Test
    public void moreAppsAreThoseOfTheConfiguredAppId() throws Exception {
        Field field = MainActivity.class.getDeclaredField("apps");
        field.setAccessible(true);
        // The probe below reads this same list object, so it sees rows as the screen adds them to
        // it.
        List<?> apps = (List<?>) field.get(home);

        AppHost.waitFor(() -> !apps.isEmpty());

        // The server's data gives two apps for the configured more_app_id.
        assertEquals(2, apps.size());
    }

    @Test
    public void rateWithoutAMarketAppToasts() {
        // With activity checking on, starting an intent that no installed app handles throws,
        // which drives the rate tile into its no-market path.
        shadowOf(home.getApplication()).checkActivities(true);

        home.findViewById(R.id.shadow7).performClick();

        // The leading space is part of the expected toast text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // 2.1 s of looper time passes, more than the two-second window, so the first press expires
        // and the second press only starts a new window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());

        // This third press falls within the second's window, so the screen finishes.
        home.onBackPressed();

        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogCancelStaysAndConfirmLeaves() {
        home.findViewById(R.id.shadow9).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button handlers run through the looper, so idling lets the dismiss or finish
        // happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.shadow9).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(home.isFinishing());
    }

    @Test
    public void adsNeverFillSoSlotsStayHiddenAndEveryGateGoesOnAtOnce() {
        // No ad fills here, so the native slot stays GONE.
        assertEquals(View.GONE, home.findViewById(R.id.relative_native).getVisibility());

        // Stored before the second home is built, so that home reads status 0 when it is created;
        // the first home is not affected.
        new AdPreferences(home).setAdsStatus(0);
        MainActivity admobHome = Robolectric.buildActivity(MainActivity.class).setup().get();
        admobHome.findViewById(R.id.shadow1).performClick();
        Intent categories = AppHost.nextStarted(OnlineCata.class);
        // The tile still opens categories at once, because with no ad ready the gate continues
        // immediately.
        assertNotNull(categories);
        assertEquals(View.GONE, admobHome.findViewById(R.id.my_template).getVisibility());

        OnlineCata screen = Robolectric.buildActivity(OnlineCata.class, categories).setup().get();
        ViewGroup banner = screen.findViewById(R.id.banner_container);
        // Under status 0 the categories screen puts a PublisherAdView first in its banner
        // container.
        assertTrue(banner.getChildAt(0) instanceof PublisherAdView);
    }
}
