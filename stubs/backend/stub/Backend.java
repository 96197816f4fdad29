/*
 * Stand-in for the app's backend, which is not here: a com.sun.net.httpserver on 127.0.0.1 that
 * answers by path with the files under stubs/backend/data ("{base}" in them becomes its own
 * address): the host data, the more-apps list, the text list of each category, the images. The
 * more-apps service's fixed address reaches it only through the JVM's http proxy setting, which
 * start() checks. It also stands in for the store page, whose https address it takes over.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Backend {

    public static final int PORT = Integer.getInteger("backend.port", 8765);
    public static final String BASE = "http://127.0.0.1:" + PORT;
    private static final Path DATA = Path.of("stubs/backend/data");

    /** The store page's HTML; while null the store answers 404. */
    public static volatile String storePage;
    /** The paths asked for, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Proxy proxy = ProxySelector.getDefault().select(URI.create("http://203.0.113.10/")).get(0);
        InetSocketAddress address = (InetSocketAddress) proxy.address();
        if (address == null || !address.getHostString().equals("127.0.0.1") || address.getPort() != PORT) {
            throw new IllegalStateException("run with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + PORT);
        }
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL(BASE + url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier start in this JVM.
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", Backend::answer);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        exchange.getRequestBody().readAllBytes();
        Path file = DATA.resolve(path.substring(1));
        byte[] body = null;
        if (path.startsWith("/store/")) {
            body = storePage == null ? null : storePage.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        } else if (path.endsWith(".png") && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else if (Files.isRegularFile(file)) {
            body = Files.readString(file).replace("{base}", BASE).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
