// Stands in for the app's remote content server (categories, template pages, template files, the MagicVideoData node).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the files of a data folder on a free loopback port. JSON answers get "{base}" replaced by
 * the server's address and "{size:NAME}" by the byte count of the data file NAME. POST /categories
 * (form field app_id) answers categories.json; POST /templates (category_id, page_id) answers
 * templates_CATEGORY_PAGE.json, or an empty list past the last page.
 */
public class ContentServer {
    private static final Pattern SIZE = Pattern.compile("\\{size:([^}]+)\\}");
    private final File dataFolder;
    private final HttpServer server;

    private ContentServer(File dataFolder) throws IOException {
        this.dataFolder = dataFolder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static ContentServer start(File dataFolder) throws IOException {
        return new ContentServer(dataFolder);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("POST")) {
                Map<String, String> form = readForm(exchange);
                if (path.equals("/categories") && form.containsKey("app_id")) {
                    sendJson(exchange, find("categories.json"));
                } else if (path.equals("/templates") && form.containsKey("category_id") && form.containsKey("page_id")) {
                    File page = find("templates_" + form.get("category_id") + "_" + form.get("page_id") + ".json");
                    sendJson(exchange, page);
                } else {
                    send(exchange, 400, "text/plain", "missing form fields".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            File file = find(path);
            if (file == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (file.getName().endsWith(".json")) {
                sendJson(exchange, file);
            } else {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            }
        }
    }

    /**
     * A file of the data folder, or null when missing or outside it.
     */
    private File find(String name) throws IOException {
        File file = new File(dataFolder, name).getCanonicalFile();
        return file.isFile() && file.getPath().startsWith(dataFolder.getPath() + File.separator) ? file : null;
    }

    private void sendJson(HttpExchange exchange, File file) throws IOException {
        String text = file == null ? "[]" : Files.readString(file.toPath()).replace("{base}", url());
        Matcher m = SIZE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            File sized = find(m.group(1));
            m.appendReplacement(sb, String.valueOf(sized == null ? 0 : sized.length()));
        }
        m.appendTail(sb);
        send(exchange, 200, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
