/*
 * Stand-in for the app's own server (http://203.0.113.10/static_store/): answers the four service paths
 * from the plain data file beside it (data.tsv) and serves a placeholder image under the image prefix.
 * Needs only the JDK. Runs by itself: java stubs/server/ShayariServer.java <port> [data file]
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort, so requests arrive as absolute URIs.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShayariServer {
    static final String SERVICE = "/static_store/service/";
    static final String IMAGES = "/static_store/images/";

    private final Map<String, String> ads = new LinkedHashMap<>();
    private final Map<String, String> prefixes = new HashMap<>();
    private final Map<String, List<String[]>> records = new HashMap<>();
    private final HttpServer server;

    private ShayariServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\t");
            switch (fields[0]) {
                case "ads" -> ads.put(fields[1], fields[2]);
                case "prefix" -> prefixes.put(fields[1], fields[2]);
                default -> records.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1 at the given port with the records of the data file. */
    public static ShayariServer start(int port, Path data) throws IOException {
        ShayariServer stub = new ShayariServer(port, data);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data.tsv");
        start(Integer.parseInt(args[0]), data);
        System.out.println("Server stand-in on 127.0.0.1:" + args[0]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String body = null;
        if (path.equals(SERVICE + "ads")) {
            body = "{\"status\":\"1\",\"message\":\"success\",\"ads\":" + object(ads) + "}";
        } else if (path.equals(SERVICE + "category")) {
            body = answer("IMAGE_URL", prefixes.get("IMAGE_URL"), rows("category", null, null,
                    "category_id", "name", "photo", "create_on"));
        } else if (path.equals(SERVICE + "shayri_by_id") && exchange.getRequestMethod().equals("POST")) {
            body = answer(null, null, rows("shayri", 2, form.get("category_id"), "id", "category_id", "text"));
        } else if (path.equals(SERVICE + "more_app_by_id") && exchange.getRequestMethod().equals("POST")) {
            body = answer("APP_IMAGE", prefixes.get("APP_IMAGE"), rows("app", 1, form.get("app_id"),
                    null, "application_name", "application_link", "icon"));
        } else if (path.startsWith(IMAGES)) {
            send(exchange, 200, "image/png", placeholderImage());
            return;
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The records of a kind as JSON objects, keeping those whose field at keyIndex equals key (all when
     * keyIndex is null). The names go with the fields after the kind; a null name leaves its field out.
     */
    private String rows(String kind, Integer keyIndex, String key, String... names) {
        List<String> objects = new ArrayList<>();
        for (String[] fields : records.getOrDefault(kind, List.of())) {
            if (keyIndex != null && !fields[keyIndex].equals(key)) {
                continue;
            }
            Map<String, String> object = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null) {
                    object.put(names[i], fields[i + 1]);
                }
            }
            objects.add(object(object));
        }
        return "[" + String.join(",", objects) + "]";
    }

    private static String answer(String prefixName, String prefix, String data) {
        String head = "{\"status\":\"1\",\"message\":\"success\",";
        if (prefixName != null) {
            head += quote(prefixName) + ":" + quote(prefix) + ",";
        }
        return head + "\"data\":" + data + "}";
    }

    private static String object(Map<String, String> fields) {
        List<String> members = new ArrayList<>();
        fields.forEach((name, value) -> members.add(quote(name) + ":" + quote(value)));
        return "{" + String.join(",", members) + "}";
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"' -> out.append("\\\"");
                case '\\' -> out.append("\\\\");
                case '\n' -> out.append("\\n");
                case '\t' -> out.append("\\t");
                default -> out.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return out.append('"').toString();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A plain grey square. */
    private static byte[] placeholderImage() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, 0xB0BEC5);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
