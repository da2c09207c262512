package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend servers (upc-api, oml-api, baseservice-api, aiservernew-api):
 * one HTTP server on the loopback address answering every path the app sends, computed from
 * in-memory state that is loaded fresh from seed.json on each start.
 * Retrofit callers get the envelope {code, msg, status, data}; the citycourse Net callers get
 * {errno, msg, data}; paths both use carry both.
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int RETROFIT = 0, NET = 1, BOTH = 2;

    interface Api {
        Object call(Req r) throws Exception;
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final int form;
        final boolean open;
        final Api api;

        Route(String method, Pattern path, int form, boolean open, Api api) {
            this.method = method;
            this.path = path;
            this.form = form;
            this.open = open;
            this.api = api;
        }
    }

    private static StubServer last;

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final String base;
    final State state;

    /** Starts a fresh instance (stopping the one a previous call started); port 0 = a free port. */
    public static synchronized String start(int port) throws IOException {
        stop();
        last = launch(port);
        return last.base;
    }

    public static synchronized void stop() {
        if (last != null) last.shutdown();
        last = null;
    }

    /** A new, independent instance with its own fresh state. */
    public static StubServer launch(int port) throws IOException {
        return new StubServer(port, true);
    }

    /** {@code daemon}: whether the server's threads let the JVM exit (true in-process, false for main). */
    private StubServer(int port, boolean daemon) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        base = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        state = new State(base);
        ShellRoutes.register(this);
        CourseRoutes.register(this);
        JobRoutes.register(this);
        CityRoutes.register(this);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(daemon);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        // the dispatcher thread inherits the daemon flag of the thread that starts the server
        Thread starter = new Thread(http::start);
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return base;
    }

    public void shutdown() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, false);
        System.out.println("Stub server: " + s.base);
        for (JsonObject u : s.state.users) {
            System.out.println("  " + State.s(u, "account") + " / " + State.s(u, "password") + "  "
                    + State.s(u, "admintypename") + " (admintype " + State.i(u, "admintype") + ")");
        }
    }

    // ---- registration -------------------------------------------------------------------------

    /** Retrofit call: envelope {code, msg, status, data}, ticket checked. */
    void post(String path, Api api) {
        add("POST", path, RETROFIT, false, api);
    }

    void get(String path, Api api) {
        add("GET", path, RETROFIT, false, api);
    }

    /** Net call (any method): envelope {errno, msg, data}, ticket checked. */
    void net(String path, Api api) {
        add("*", path, NET, false, api);
    }

    void add(String method, String path, int form, boolean open, Api api) {
        String regex = Pattern.quote(path).replaceAll("\\{[a-zA-Z]+\\}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(regex), form, open, api));
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int form = RETROFIT;
        Object body;
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && ShellRoutes.serveFile(this, ex, path)) return;
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                m = r.path.matcher(path);
                if (m.matches() && ("*".equals(r.method) || r.method.equals(ex.getRequestMethod()))) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                send(ex, 404, GSON.toJson(envelope(RETROFIT, 404, "接口不存在：" + path, null)), "application/json; charset=utf-8");
                return;
            }
            form = route.form;
            Req r = new Req(ex, m);
            if (!route.open) {
                r.ticket = ex.getRequestHeaders().getFirst("ticket");
                r.user = state.userByTicket(r.ticket);
                if (r.user == null) throw new Fail(403, "登录已失效，请重新登录");
            }
            body = envelope(form, 200, "success", route.api.call(r));
        } catch (Fail f) {
            body = envelope(form, f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            body = envelope(form, 500, "服务器异常：" + e, null);
        }
        send(ex, 200, GSON.toJson(body), "application/json; charset=utf-8");
    }

    static Map<String, Object> envelope(int form, int code, String msg, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        if (form != NET) {
            env.put("code", code);
            env.put("status", code == 200 ? "0" : "1");
        }
        if (form != RETROFIT) env.put("errno", code == 200 ? 0 : code);
        env.put("msg", msg);
        env.put("data", data);
        return env;
    }

    static void send(HttpExchange ex, int status, Object content, String type) throws IOException {
        byte[] bytes = content instanceof byte[] ? (byte[]) content : String.valueOf(content).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- request ------------------------------------------------------------------------------

    static final class Part {
        String name, filename, type;
        byte[] data;
    }

    /** One request: JSON/form body, query, path arguments, uploaded parts and the ticket's user. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        final JsonObject body = new JsonObject();
        final List<String> args = new ArrayList<>();
        final List<Part> parts = new ArrayList<>();
        JsonObject user;
        String ticket;

        Req(HttpExchange ex, Matcher m) throws IOException {
            for (int g = 1; g <= m.groupCount(); g++) args.add(decode(m.group(g)));
            parseForm(ex.getRequestURI().getRawQuery(), query);
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(raw, type);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseForm(new String(raw, StandardCharsets.UTF_8), form);
                for (Map.Entry<String, String> e : form.entrySet()) body.addProperty(e.getKey(), e.getValue());
            } else if (raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) body.add(f.getKey(), f.getValue());
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) into.put(decode(pair), "");
                else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }

        private void parseMultipart(byte[] raw, String type) {
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!bm.find()) return;
            byte[] sep = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                start += 2;
                int next = indexOf(raw, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                Part p = new Part();
                for (String line : new String(raw, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition")) {
                        p.name = attr(line, "name");
                        p.filename = attr(line, "filename");
                    } else if (lower.startsWith("content-type")) {
                        p.type = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                p.data = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                if (p.filename != null) parts.add(p);
                else if (p.name != null) body.addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String line, String name) {
            Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** The first of the names present in the body or the query. */
        JsonElement el(String... names) {
            for (String n : names) {
                JsonElement e = body.get(n);
                if (e != null && !e.isJsonNull()) return e;
                if (query.containsKey(n)) return new JsonPrimitive(query.get(n));
            }
            return null;
        }

        String s(String... names) {
            JsonElement e = el(names);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        }

        Integer in(String... names) {
            String v = s(names);
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int i(int def, String... names) {
            Integer v = in(names);
            return v == null ? def : v;
        }

        boolean b(boolean def, String... names) {
            String v = s(names);
            return v == null ? def : "true".equals(v) || "1".equals(v);
        }

        JsonObject o(String... names) {
            JsonElement e = el(names);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        JsonArray a(String... names) {
            JsonElement e = el(names);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        }

        /** A JSON array of values (strings or numbers), or a comma list in a string; null if absent. */
        List<String> strs(String... names) {
            JsonElement e = el(names);
            if (e == null) return null;
            List<String> out = new ArrayList<>();
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
            } else if (e.isJsonPrimitive()) {
                for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            }
            return out;
        }

        List<Integer> ints(String... names) {
            List<String> v = strs(names);
            if (v == null) return null;
            List<Integer> out = new ArrayList<>();
            for (String x : v) {
                try {
                    out.add((int) Double.parseDouble(x));
                } catch (NumberFormatException ignored) {
                }
            }
            return out;
        }

        int adminId() {
            return State.i(user, "adminId");
        }
    }
}
