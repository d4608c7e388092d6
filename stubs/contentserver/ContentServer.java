// Stand-in for the app's content server (its backend, not to be had here). JDK only.
// Serves the files of a data folder (stubs/data: apiv4/app.txt, cats.txt, categories/<cat>.txt,
// channels/<slug>.txt, streams/...), with "{host}" in them replaced by this server's own address;
// answers apiv4/search.php?query= with the channels whose titles contain the query, apiv4/token.php
// with a token computed from its slug (padded as the channel's type asks), and remote-config with an
// api_url of its own address.
// Start: java stubs/contentserver/ContentServer.java [port] [data folder]
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ContentServer {
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern TITLE = Pattern.compile("\"title\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern SLUG = Pattern.compile("\"slug\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*(\\d+)");

    private final HttpServer server;
    private final Path data;

    public ContentServer(int port, Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's requests go to, e.g. "http://127.0.0.1:8385/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/remote-config")) {
                send(exchange, 200, "{\"api_url\":\"" + host + "\"}", "application/json");
            } else if (path.equals("/apiv4/search.php")) {
                send(exchange, 200, search(query.getOrDefault("query", ""), host), "application/json");
            } else if (path.equals("/apiv4/token.php")) {
                String slug = query.getOrDefault("slug", "");
                send(exchange, 200, "{\"token\":\"" + padded("?token=" + sha256(slug), channelType(slug)) + "\"}", "application/json");
            } else {
                Path file = data.resolve(path.substring(1)).normalize();
                if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "Not found", "text/plain");
                } else {
                    String type = file.toString().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "text/plain";
                    send(exchange, 200, Files.readString(file).replace("{host}", host), type);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The channels of every category whose title contains the query, each slug once. */
    private String search(String term, String host) throws IOException {
        Map<String, String> found = new LinkedHashMap<>();
        String needle = term.trim().toLowerCase(Locale.ROOT);
        Path categories = data.resolve("apiv4/categories");
        if (!needle.isEmpty() && Files.isDirectory(categories)) {
            try (Stream<Path> files = Files.list(categories).sorted()) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Matcher object = OBJECT.matcher(Files.readString(file).replace("{host}", host));
                    while (object.find()) {
                        Matcher title = TITLE.matcher(object.group());
                        Matcher slug = SLUG.matcher(object.group());
                        if (title.find() && slug.find() && title.group(1).toLowerCase(Locale.ROOT).contains(needle)) {
                            found.putIfAbsent(slug.group(1), object.group());
                        }
                    }
                }
            }
        }
        return "[" + String.join(",", found.values()) + "]";
    }

    /** The type in the channel's file under apiv4/channels, or 0 when there is none. */
    private int channelType(String slug) throws IOException {
        Path file = data.resolve("apiv4/channels").resolve(slug + ".txt").normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) return 0;
        Matcher type = TYPE.matcher(Files.readString(file));
        return type.find() ? Integer.parseInt(type.group(1)) : 0;
    }

    /**
     * The token as a channel of this type reads it: the app reverses the value, drops the character
     * at each of these places and reverses the rest back, so a filler goes in at each place.
     */
    private static String padded(String token, int type) {
        int[] places = type == 1 ? new int[] {10, 22, 34, 46, 58} : type == 2 || type == 3 ? new int[] {33, 42, 51, 58} : new int[0];
        StringBuilder reversed = new StringBuilder(token).reverse();
        for (int place : places) reversed.insert(place, '-');
        return reversed.reverse().toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8385;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        ContentServer server = new ContentServer(port, data).start();
        System.out.println("Content server on " + server.url() + " serving " + data.toAbsolutePath());
    }
}
