package elderex.hindi.hindisaxshayari;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.function.Supplier;

import stubserver.ShayariServer;

/**
 * The host's part for the launcher and the tests: the server stand-in, reached through the JVM's
 * http.proxyHost/http.proxyPort setting, and a wait that runs the main looper while the network
 * answers.
 */
final class AppHost {
    private static ShayariServer server;

    private AppHost() {
    }

    static synchronized void startServer() {
        if (server == null) {
            try {
                server = ShayariServer.start(Integer.getInteger("http.proxyPort"), Path.of("stubs/server/data.tsv"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The next activity intent that the activity started for the given screen, or null. */
    static Intent nextStarted(Activity activity, Class<? extends Activity> screen) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the main looper until the probe gives a value other than null or false. */
    static <T> T waitFor(Supplier<T> probe) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
