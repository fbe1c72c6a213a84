package elderex.hindi.hindisaxshayari;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShayariServer;

/**
 * The host's part for the launcher and the tests: the server stand-in, reached through the JVM's
 * http.proxyHost/http.proxyPort setting, the launch of Splash, and a wait that runs the main looper
 * while the network answers.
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

    /** Launches Splash as the launcher does. */
    static Splash launchSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Splash.class);
        return Robolectric.buildActivity(Splash.class, launch).setup().get();
    }

    /** Answers Splash's storage request as a user tapping Allow (true) or Deny (false). */
    static void answerStorage(Splash splash, boolean allow) {
        if (allow) {
            shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        splash.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Starts the app up to the home screen on the server stand-in; gives the intent Splash opened it with. */
    static Intent startApp() {
        startServer();
        Splash splash = launchSplash();
        answerStorage(splash, true);
        return waitFor(() -> nextStarted(MainActivity.class));
    }

    /** The next started activity intent for the given screen, or null. */
    static Intent nextStarted(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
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

    /** Measures and lays out a view as a 1080 x 1920 screen would. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Points the service setting at a server that answers every request with the given status and
     * body, until closed.
     */
    static AutoCloseable answerAll(int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        other.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
        return () -> {
            System.setProperty("http.proxyPort", port);
            other.stop(0);
        };
    }
}
