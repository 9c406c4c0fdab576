/*
 * Stand-in for the app's backend (gateway.example, market.example, shop.example, and the pictures of
 * images.example, market.example, gateway.example and files.example).
 *
 * An HTTP server on 127.0.0.1:80 that answers the app's requests from an in-memory store loaded
 * from stubs/server/data.json (see Store). The app's URLs stay unchanged: tests and runs pass
 * -Djdk.net.hosts.file=stubs/hosts, which maps those host names to 127.0.0.1.
 *
 *   StubServer.start()   start once (idempotent), loading the store
 *   StubServer.reset()   reload the store from data.json (between tests)
 *   StubServer.stop()    stop the server
 *   StubServer.lastCode(phone)   the last SMS code issued for a phone (also printed to the log)
 *   GET /__stub/requests         the request lines served since the last reset, one a line
 *   standalone:          java -cp <test classpath> stubserver.StubServer   (data file: -Dstub.data=...)
 *
 * Routes are matched on the end of the request path, segment by segment ({name} matches one
 * segment), so a route works under whichever base URL the app puts in front of it. A route may
 * name a host, for paths two hosts share. Parameters come from the query string, form bodies and
 * JSON bodies alike. Replies use the app's envelope {"code":1,"msg":..,"message":..,"data":..}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    public static final int PORT = 80;

    /** Answers one request with the whole reply body (usually built with ok/fail). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One parsed request: params merge query, form or JSON body, and {vars} of the route. */
    public static class Req {
        public String method;
        public String host;
        public String path;
        /** The tokenId header, if the app sent one. */
        public String token;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json;

        public String get(String name) {
            return params.get(name);
        }
    }

    private static class Route {
        final String host;
        final String[] segments;
        final Handler handler;

        Route(String host, String pattern, Handler handler) {
            this.host = host;
            this.segments = split(pattern);
            this.handler = handler;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static StubServer instance;
    /** True when port 80 is held by a StubServer of another class loader (e.g. another Robolectric sandbox). */
    private static boolean remote;

    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private com.sun.net.httpserver.HttpsServer https;

    private StubServer(Store store) {
        this.store = store;
        route("__stub/reset", req -> {
            store.load();
            return ok(null);
        });
        route("__stub/code/{phone}", req -> ok(store.smsCodes.get(req.get("phone"))));
        route("__stub/requests", req -> ok(String.join("\n", store.requestLines)));
        LoginApi.register(this);
        AccountApi.register(this);
        WalletApi.register(this);
        TimetableApi.register(this);
        MarketApi.register(this);
        SocialApi.register(this);
        QrApi.register(this);
        CommerceApi.register(this);
        MarkingApi.register(this);
        ResourceApi.register(this);
        // Pictures the data names on the other hosts (market covers and banners, the channel cover, pupils'
        // avatars, answer-sheet photos, moments' pictures): as images.example, a picture for each one the store
        // holds, by its path or its file name; other names are left to the host's other routes.
        for (String host : new String[] {"market.example", "gateway.example", "files.example"}) {
            route(host, "{name}", req -> picture(store, req.path));
        }
    }

    /** A PNG for the default avatar or a picture path the store's data names (whole path, or file name without extension), else null. */
    static byte[] picture(Store store, String path) throws IOException {
        String p = decode(path.replaceFirst("^/+", ""));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^/]+)\\.(png|jpe?g|gif)$", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(p);
        if (!m.find()) {
            return null;
        }
        String data = GSON.toJson(store.data), stem = m.group(1);
        // The server's own default avatar, and each picture the data names.
        boolean held = SocialApi.DEFAULT_AVATAR.endsWith("/" + p) || data.contains(p + "\"") || data.contains("\"" + stem + "\"")
                || data.contains(":" + stem + ",") || data.contains(":" + stem + "}");
        if (!held) {
            return null;
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xA9BCD0));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static synchronized StubServer start() {
        if (instance != null || remote) {
            return instance;
        }
        StubServer server = new StubServer(new Store(dataFile()));
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            server.serveTls();
            remote = true;
            log("port " + PORT + " already served; reset() and lastCode() go over HTTP");
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.http.createContext("/", server::serve);
        server.http.start();
        server.serveTls();
        instance = server;
        log("listening on 127.0.0.1:" + PORT + ", data " + server.store.file);
        return server;
    }

    /**
     * The app calls miniapp.example and gateway.example's wallet (APPFINAL.BASE_URL) over https, so a TLS listener
     * on 127.0.0.1:443 hands their requests to the same routes. Its certificate for those names is made once for
     * each set of names with the JDK's keytool, and the JVM trusts it through javax.net.ssl.trustStore (the
     * stand-ins serve every host the app reaches). Nothing is bound when the port is taken (another server of
     * this tree answers there, with the same certificate).
     */
    private void serveTls() {
        try {
            // One certificate per tree (target/stub-tls), so a test run also trusts a server started on its own.
            java.nio.file.Path dir = java.nio.file.Files.createDirectories(java.nio.file.Paths.get("target", "stub-tls").toAbsolutePath());
            String[] names = {"miniapp.example", "gateway.example"};
            java.nio.file.Path keys = dir.resolve("keys-" + String.join("+", names) + ".jks");
            String pass = "stubtls";
            if (!java.nio.file.Files.exists(keys)) {
                java.nio.file.Path made = dir.resolve("keys-" + ProcessHandle.current().pid() + ".jks");
                Process keytool = new ProcessBuilder(java.nio.file.Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-dname", "CN=" + names[0], "-ext", "SAN=dns:" + String.join(",dns:", names),
                        "-validity", "3650", "-storetype", "JKS", "-keystore", made.toString(), "-storepass", pass, "-keypass", pass)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) {
                    throw new IllegalStateException("keytool failed");
                }
                try {
                    java.nio.file.Files.move(made, keys, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
                } catch (java.nio.file.FileAlreadyExistsException e) {
                    java.nio.file.Files.delete(made);
                }
            }
            java.security.KeyStore keyStore = java.security.KeyStore.getInstance("JKS", "SUN");
            try (java.io.InputStream in = java.nio.file.Files.newInputStream(keys)) {
                keyStore.load(in, pass.toCharArray());
            }
            java.security.KeyStore trustStore = java.security.KeyStore.getInstance("JKS", "SUN");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("miniapp", keyStore.getCertificate("stub"));
            java.nio.file.Path trust = dir.resolve("trust-" + ProcessHandle.current().pid() + ".jks");
            try (java.io.OutputStream out = java.nio.file.Files.newOutputStream(trust)) {
                trustStore.store(out, pass.toCharArray());
            }
            trust.toFile().deleteOnExit();
            System.setProperty("javax.net.ssl.trustStore", trust.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", pass);
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keyStore, pass.toCharArray());
            // The first provider's TLS. The JDK's own sets up its curves at its first engine, which fails once
            // Robolectric has put Conscrypt first: an engine made now sets them up before.
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            tls.createSSLEngine();
            com.sun.net.httpserver.HttpsServer server = com.sun.net.httpserver.HttpsServer.create(new java.net.InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
            server.createContext("/", this::serve);
            server.start();
            https = server;
        } catch (java.net.BindException e) {
            log("port 443 already served");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized void reset() {
        if (remote) {
            call("POST", "/__stub/reset");
        } else {
            start().store.load();
        }
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            if (instance.https != null) {
                instance.https.stop(0);
            }
            instance = null;
        }
    }

    /** The last SMS code issued for this phone, or null. */
    public static synchronized String lastCode(String phone) {
        if (remote) {
            JsonElement data = JsonParser.parseString(call("GET", "/__stub/code/" + phone)).getAsJsonObject().get("data");
            return data.isJsonNull() ? null : data.getAsString();
        }
        return start().store.smsCodes.get(phone);
    }

    public static void main(String[] args) {
        start();
    }

    static Path dataFile() {
        return Paths.get(System.getProperty("stub.data", "stubs/server/data.json")).toAbsolutePath();
    }

    /** Adds a route for any host. */
    public void route(String pattern, Handler handler) {
        route(null, pattern, handler);
    }

    /** Adds a route for one host only (for paths two hosts share). */
    public void route(String host, String pattern, Handler handler) {
        routes.add(new Route(host, pattern, handler));
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        return reply(1, "成功", data);
    }

    public static JsonObject fail(int code, String msg) {
        return reply(code, msg, null);
    }

    public static JsonObject reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** A refusal that goes out as an HTTP error status, for callers that take a refusal only as a failed call. */
    public static class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static void log(String line) {
        System.out.println("[stub] " + line);
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            req.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            req.path = ex.getRequestURI().getRawPath();
            req.token = ex.getRequestHeaders().getFirst("tokenId");
            synchronized (store) {
                store.requestLines.add(req.method + " " + (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + req.host + ex.getRequestURI());
            }
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            readBody(ex, req);
            // A handler that returns null leaves the request to the next best route.
            body = null;
            for (Route route : matches(req)) {
                synchronized (store) {
                    body = route.handler.handle(req);
                }
                if (body != null) {
                    break;
                }
            }
            if (body == null) {
                status = 404;
                // Plain text, not a reply: the app shows a reply's message, and this one is for the log only.
                body = "no stub for " + req.path;
            }
        } catch (Refusal r) {
            status = r.status;
            body = fail(0, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e);
        }
        log(req.method + " " + req.host + req.path + " " + req.params + " -> " + status);
        boolean image = body instanceof byte[];
        // A String reply is a page (HTML a WebView loads).
        boolean page = body instanceof String;
        byte[] bytes = image ? (byte[]) body : page ? ((String) body).getBytes(StandardCharsets.UTF_8) : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image ? "image/png" : page ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Matching routes, best first (see match); each one's {vars} are put into req as it is tried. */
    private List<Route> matches(Req req) {
        List<Route> found = new ArrayList<>();
        List<Route> rest = new ArrayList<>(routes);
        Map<String, String> params = new LinkedHashMap<>(req.params);
        Route best;
        while ((best = match(req, rest)) != null) {
            found.add(best);
            rest.remove(best);
        }
        req.params.clear();
        req.params.putAll(params);
        return new java.util.AbstractList<Route>() {
            public Route get(int i) {
                req.params.clear();
                req.params.putAll(params);
                match(req, java.util.Collections.singletonList(found.get(i)));
                return found.get(i);
            }

            public int size() {
                return found.size();
            }
        };
    }

    /** Best route: host-specific before any-host, then the most segments, then the fewest {vars}. */
    private Route match(Req req, List<Route> routes) {
        String[] path = split(req.path);
        Route best = null;
        Map<String, String> bestVars = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (r.host != null && !r.host.equalsIgnoreCase(req.host) || r.segments.length > path.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            int offset = path.length - r.segments.length;
            int literal = 0;
            boolean matches = true;
            for (int i = 0; i < r.segments.length && matches; i++) {
                String seg = r.segments[i];
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    vars.put(seg.substring(1, seg.length() - 1), decode(path[offset + i]));
                } else {
                    literal++;
                    matches = seg.equals(path[offset + i]);
                }
            }
            int score = (r.host != null ? 1_000_000 : 0) + r.segments.length * 1000 + literal;
            if (matches && score > bestScore) {
                best = r;
                bestVars = vars;
                bestScore = score;
            }
        }
        if (best != null) {
            req.params.putAll(bestVars);
        }
        return best;
    }

    private static void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            req.json = JsonParser.parseString(text);
            if (req.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : req.json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (!type.contains("multipart")) {
            parseForm(text, req.params);
        } else {
            java.util.regex.Matcher part = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(text);
            while (part.find()) {
                req.params.put(part.group(1), part.group(2) == null ? "" : part.group(2));
            }
            parseMultipartFields(text, req.params);
        }
    }

    /** The text fields of a multipart body (FileUpload.post); file parts are left out. */
    private static void parseMultipartFields(String text, Map<String, String> into) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "Content-Disposition: form-data; name=\"([^\"]*)\"\r\n(?:[A-Za-z-]+: [^\r]*\r\n)*\r\n(.*?)\r\n--",
                java.util.regex.Pattern.DOTALL).matcher(text);
        while (m.find()) {
            into.put(m.group(1), m.group(2));
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String[] split(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** Control call to a StubServer of another class loader. */
    private static String call(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + path).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
