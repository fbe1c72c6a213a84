package elderex.hindi.hindisaxshayari;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, outside the test suite: Robolectric is the app's host here, and this does the host's part.
 * It starts the server stand-in, launches Splash as the launcher does, answers the storage permission as
 * a user tapping Allow, runs the main looper until Splash opens the home screen, opens it and prints
 * what it shows. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Intent home = AppHost.startApp();
        AdPreferences prefs = new AdPreferences(RuntimeEnvironment.getApplication());
        System.out.println("Ad configuration from the server: ads_status=" + prefs.getAdsStatus()
                + ", more_app_id=" + prefs.getAdConfigValue(AdPreferences.moreAppIdKey));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        StringBuilder shown = new StringBuilder();
        collectText(main.getWindow().getDecorView(), shown);
        System.out.println("Home screen (" + main.getClass().getSimpleName() + "):" + shown);
    }

    private static void collectText(View view, StringBuilder shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            shown.append("\n  [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
