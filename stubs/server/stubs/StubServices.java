// Stand-in for the maker's two services, which can't be had here: the ad-settings service
// (/service/ads_service.php) and the app service (/service/app_service.php). Both take a POST with
// the form field app_name and answer from a store of apps, one folder per app in DATA_DIR:
// ads.json (that app's ad settings) and app.json (its update, notice and promo fields). The images
// that the promo names are served from DATA_DIR/images. "${stub}" in a reply becomes this
// server's address. Run alone: java stubs/server/stubs/StubServices.java PORT DATA_DIR
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServices {
    private final HttpServer server;
    private final Path data;
    /** The path of every request, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public StubServices(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/service/ads_service.php", exchange -> service(exchange, "ads.json"));
        server.createContext("/service/app_service.php", exchange -> service(exchange, "app.json"));
        server.createContext("/images/", this::image);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void service(HttpExchange exchange, String file) throws IOException {
        requests.add(exchange.getRequestURI().getPath());
        String app = appName(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Path entry = app == null ? null : data.resolve(app).resolve(file);
        if (entry == null || !Files.isRegularFile(entry)) {
            if (file.equals("ads.json")) {
                reply(exchange, 404, "text/plain", "no such app".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, "application/json", "{\"success\":0}".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String stored = Files.readString(entry).trim().replace("${stub}", url());
        String body = file.equals("ads.json")
                ? "{\"adsIdsList\":[" + stored + "]}"
                : "{\"success\":1," + stored.substring(1);
        reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The app_name field of a form body, or null when it is missing or not a plain name. */
    private static String appName(String form) {
        for (String pair : form.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2 && field[0].equals("app_name")) {
                String name = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
                return name.matches("\\w+") ? name : null;
            }
        }
        return null;
    }

    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String name = path.substring("/images/".length());
        Path file = data.resolve("images").resolve(name);
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(file)) {
            reply(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServices stub = new StubServices(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Stub services on " + stub.url() + ", serving " + args[1]);
    }
}
