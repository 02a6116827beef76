package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's server (not available here): a small working replacement that answers every
 * jiaoyou_app/... request the app makes, doing the work in memory (Store) from the requests. It
 * listens on System property backend.address (default 127.0.0.77), ports 80 and 8445 (http) and 443
 * (https, key from the PKCS12 file named by backend.keystore, password "changeit"); the test JVM's
 * hosts file points every host name the app uses there.
 * Answers are the envelope {status, message, data, data1} with HTTP 200; status 200 is success, any
 * other carries the message the app shows. Requests other than login, registration, codes, uploads
 * and the public settings need the Lock-Token that login handed out (401 otherwise). Other paths serve
 * stored files (uploads, gift images, nv.png), the captcha image and the agreement page (Media).
 */
public final class LocalBackend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PREFIX = "/jiaoyou_app/";
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Set<String> PUBLIC = new HashSet<>();
    private static Map<String, Object> state;
    private static boolean started;

    static {
        Account.routes();
        Wallet.routes();
        Social.routes();
    }

    private LocalBackend() {
    }

    interface Handler {
        Reply handle(Req r, Store st);
    }

    /** Registers a route that needs a login. */
    static void on(String path, Handler h) {
        ROUTES.put(path, h);
    }

    /** Registers a route answered without a login. */
    static void open(String path, Handler h) {
        ROUTES.put(path, h);
        PUBLIC.add(path);
    }

    // ---- entry points

    /**
     * Starts the servers once per JVM (daemon threads). A Robolectric sandbox loads its own copy of
     * this class: every copy hands over to the one the system class loader holds, so there is one
     * server and one state.
     */
    public static synchronized void start() {
        Class<?> owner = owner();
        if (owner != LocalBackend.class) {
            call(owner, "start");
            return;
        }
        if (started) {
            return;
        }
        try {
            InetAddress ip = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.77"));
            List<HttpServer> servers = new ArrayList<>();
            servers.add(HttpServer.create(new InetSocketAddress(ip, 80), 0));
            servers.add(HttpServer.create(new InetSocketAddress(ip, 8445), 0));
            HttpsServer https = https(ip);
            if (https != null) {
                servers.add(https);
            }
            ExecutorService pool = Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "local-backend");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer s : servers) {
                s.createContext("/", LocalBackend::exchange);
                s.setExecutor(pool);
            }
            state();
            // Started from a daemon thread, the servers' dispatcher threads are daemons as well.
            Thread starter = new Thread(() -> servers.forEach(HttpServer::start), "local-backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
            System.out.println("[backend] listening on " + ip.getHostAddress() + " ports 80, 8445" + (https != null ? ", 443 (https)" : ""));
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("local backend cannot start: " + e, e);
        }
    }

    /** The server's state (members, posts, settings...), the same object in every class loader. */
    public static Store store() {
        return new Store(state());
    }

    /** The last SMS code "sent" to this phone, as the console printed it; null if none. */
    public static String lastCode(String phone) {
        Store st = store();
        synchronized (st.root) {
            return st.lastCode(phone);
        }
    }

    /** The state's root map; public so other class loaders' copies can reach it. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> state() {
        Class<?> owner = owner();
        if (owner != LocalBackend.class) {
            return (Map<String, Object>) call(owner, "state");
        }
        if (state == null) {
            state = Store.seed();
        }
        return state;
    }

    private static Class<?> owner() {
        try {
            return Class.forName(LocalBackend.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return LocalBackend.class;
        }
    }

    private static Object call(Class<?> owner, String method) {
        try {
            return owner.getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("local backend: " + e.getCause(), e);
        }
    }

    private static HttpsServer https(InetAddress ip) throws IOException {
        String keystore = System.getProperty("backend.keystore");
        if (keystore == null || !new File(keystore).isFile()) {
            System.out.println("[backend] no key store (backend.keystore=" + keystore + "): https is off");
            return null;
        }
        try (InputStream in = new FileInputStream(keystore)) {
            char[] password = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, password);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            return server;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("key store " + keystore + ": " + e, e);
        }
    }

    // ---- HTTP

    private static void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX)) {
                api(ex, path.substring(PREFIX.length()));
            } else {
                Media.serve(ex, path, store());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain;charset=UTF-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String route) throws IOException {
        Req r = parse(ex);
        Store st = store();
        Handler h = ROUTES.get(route);
        Reply reply;
        synchronized (st.root) {
            try {
                if (h == null) {
                    throw new Fail(404, "接口不存在：" + route);
                }
                r.me = st.memberByToken(ex.getRequestHeaders().getFirst("Lock-Token"));
                if (r.me == null && !PUBLIC.contains(route)) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                reply = h.handle(r, st);
            } catch (Fail f) {
                reply = new Reply(f.status, f.getMessage(), null, null);
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", reply.status);
        body.put("message", reply.message);
        body.put("data", reply.data);
        body.put("data1", reply.data1);
        send(ex, h == null ? 404 : 200, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query string, then the body: a JSON object, a multipart form (files and fields) or a form. */
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    r.params.put(e.getKey(), value(e.getValue()));
                }
            } else {
                form(text, r.params);
            }
        }
        return r;
    }

    /** JSON values as the handlers read them: text, or maps for nested objects; null stays null. */
    private static Object value(JsonElement e) {
        if (e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), value(x.getValue())));
            return m;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void form(String text, Map<String, Object> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String file = attribute(head, "filename");
            String name = attribute(head, "name");
            if (file != null) {
                r.files.add(new Object[]{file.isEmpty() ? "file" : file, content});
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int n = Math.max(0, from); n <= data.length - part.length; n++) {
            for (int k = 0; k < part.length; k++) {
                if (data[n + k] != part[k]) {
                    continue outer;
                }
            }
            return n;
        }
        return -1;
    }

    // ---- requests and answers

    /** One request: its fields (query, JSON or form), uploaded files {name, bytes}, and the caller. */
    static final class Req {
        final Map<String, Object> params = new LinkedHashMap<>();
        final List<Object[]> files = new ArrayList<>();
        Map<String, Object> me;

        boolean has(String k) {
            return params.get(k) != null;
        }

        /** The field as trimmed text; "" when absent (the literal "null" counts as absent). */
        String str(String k) {
            Object v = params.get(k);
            String s = v == null ? "" : String.valueOf(v).trim();
            return s.equals("null") ? "" : s;
        }

        String need(String k, String message) {
            String v = str(k);
            if (v.isEmpty()) {
                throw fail(message);
            }
            return v;
        }

        int num(String k, String message) {
            try {
                return Integer.parseInt(need(k, message));
            } catch (NumberFormatException e) {
                throw fail(message);
            }
        }

        int num(String k, int fallback) {
            try {
                return str(k).isEmpty() ? fallback : Integer.parseInt(str(k));
            } catch (NumberFormatException e) {
                throw fail("参数格式错误：" + k);
            }
        }

        Map<String, Object> nested(String k) {
            Object v = params.get(k);
            return v instanceof Map ? Store.m(v) : new LinkedHashMap<>();
        }

        /** The caller, who must be the member named in field k (when the field is sent). */
        Map<String, Object> self(String k) {
            String v = str(k);
            if (!v.isEmpty() && !v.equals(Store.s(me, "id"))) {
                throw fail("无权操作他人的账号");
            }
            return me;
        }

        /** The member whose id is in field k. */
        Map<String, Object> member(Store st, String k) {
            Map<String, Object> m;
            try {
                m = st.member(Integer.parseInt(str(k)));
            } catch (NumberFormatException e) {
                m = null;
            }
            if (m == null) {
                throw fail("用户不存在");
            }
            return m;
        }
    }

    static final class Reply {
        final int status;
        final String message;
        final Object data;
        final Object data1;

        Reply(int status, String message, Object data, Object data1) {
            this.status = status;
            this.message = message;
            this.data = data;
            this.data1 = data1;
        }
    }

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Fail fail(String message) {
        return new Fail(500, message);
    }

    static Reply ok(String message) {
        return new Reply(200, message, null, null);
    }

    static Reply ok(String message, Object data) {
        return new Reply(200, message, data, null);
    }

    static Reply ok(String message, Object data, Object data1) {
        return new Reply(200, message, data, data1);
    }

    /** Page pageNum (from 1) of pageSize rows, with data1 {pages}. */
    static Reply page(Req r, List<?> rows) {
        int size = Math.max(1, r.num("pageSize", 10));
        int from = (Math.max(1, r.num("pageNum", 1)) - 1) * size;
        List<?> slice = from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        return ok("查询成功", slice, Store.map("pages", (rows.size() + size - 1) / size));
    }
}
