package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xdnj.towerlock2.utils.AES;

/**
 * Stands in for the platform server behind BuildConfig.BASE_URL (".../mobile/"): a small HTTP server
 * on 127.0.0.1 that answers the envelope OkHttpHelper reads,
 * {"status":"1","errCode":"0","errMsg":"","data":...}. Sign-in checks its own users and hands out
 * their token; encrypted calls (form field requestData) are decrypted and their data encrypted with
 * the app's own utils.AES keyed by that user's token. Records come from every stubs/server/data/*.json
 * file; routes there map endpoints to generic list/get/add/update/delete over those records. Every
 * request received is kept (see {@link #requests()}). See stubs/server/README-data.md.
 */
public class PlatformServer {
    /** Form fields of the transport, not request values. */
    static final Set<String> META = new HashSet<>(Arrays.asList("loginUserAccount", "userLoginToken", "requestData", "picBase64"));

    /** Java route: gets the request, returns the answer's data or throws a Fault. */
    public interface Handler {
        Object handle(Received request, PlatformServer server) throws Fault;
    }

    /** An error answer: status "0" with errCode and errMsg (and data, null unless given). */
    public static class Fault extends Exception {
        final String errCode;
        final Object data;

        public Fault(String errCode, String errMsg) {
            this(errCode, errMsg, null);
        }

        public Fault(String errCode, String errMsg, Object data) {
            super(errMsg);
            this.errCode = errCode;
            this.data = data;
        }
    }

    /** One request as the server got it. */
    public static class Received {
        public final String method;
        /** Endpoint without base path and extra slashes, e.g. "userInfo/login". */
        public final String path;
        /** Form or query fields, URL-decoded. */
        public final Map<String, String> params;
        /** The request values: the decrypted requestData JSON, or the plain fields. */
        public final JsonObject values;
        public final boolean encrypted;
        /** The user the call came from (loginUserAccount, or account), null if unknown. */
        public final JsonObject user;

        Received(String method, String path, Map<String, String> params, JsonObject values, boolean encrypted, JsonObject user) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.values = values;
            this.encrypted = encrypted;
            this.user = user;
        }

        /** A request value as text, "" if absent. */
        public String value(String key) {
            JsonElement e = values.get(key);
            return e == null || e.isJsonNull() ? "" : text(e);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + values;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final List<JsonObject> users = new CopyOnWriteArrayList<>();
    final Map<String, JsonArray> collections = Collections.synchronizedMap(new LinkedHashMap<String, JsonArray>());
    final Map<String, JsonObject> routes = Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>());
    final Map<String, Handler> handlers = Collections.synchronizedMap(new HashMap<String, Handler>());
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    /** A server over the records of every *.json file in dataDir (merged in file-name order). */
    public PlatformServer(File dataDir) {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                load(f);
            }
        }
        handler("userInfo/login", PlatformServer::login);
        handler("userInfo/getUserInfo", (req, s) -> {
            JsonObject u = s.user(req.value("account"));
            if (u == null) throw new Fault("B-50100", "user does not exist");
            return u.has("userInfo") ? u.get("userInfo") : new JsonObject();
        });
        handler("userInfo/loginOut", (req, s) -> "success");
    }

    public PlatformServer() {
        this(new File(System.getProperty("standin.data", "stubs/server/data")));
    }

    private void load(File f) {
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: bad data file " + f + ": " + e, e);
        }
        if (root.has("users")) {
            for (JsonElement u : root.getAsJsonArray("users")) users.add(u.getAsJsonObject());
        }
        if (root.has("collections")) {
            for (Map.Entry<String, JsonElement> c : root.getAsJsonObject("collections").entrySet()) {
                JsonArray all = collections.get(c.getKey());
                if (all == null) collections.put(c.getKey(), all = new JsonArray());
                all.addAll(c.getValue().getAsJsonArray());
            }
        }
        if (root.has("routes")) {
            for (Map.Entry<String, JsonElement> r : root.getAsJsonObject("routes").entrySet()) {
                routes.put(normalise(r.getKey()), r.getValue().getAsJsonObject());
            }
        }
    }

    /** Starts on 127.0.0.1 at a free port. */
    public PlatformServer start() throws IOException {
        return start(0);
    }

    public PlatformServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** Routes the JVM's HTTP traffic (and so OkHttp's) to this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** Adds or replaces a Java route. */
    public void handler(String path, Handler h) {
        handlers.put(normalise(path), h);
    }

    /** Adds or replaces a data route (same form as in the data files). */
    public void route(String path, String routeJson) {
        routes.put(normalise(path), JsonParser.parseString(routeJson).getAsJsonObject());
    }

    /** The records of a collection (live; changed by add/update/delete). */
    public JsonArray collection(String name) {
        synchronized (collections) {
            JsonArray a = collections.get(name);
            if (a == null) collections.put(name, a = new JsonArray());
            return a;
        }
    }

    public JsonObject user(String account) {
        for (JsonObject u : users) {
            if (account != null && account.equals(text(u.get("account")))) return u;
        }
        return null;
    }

    /** Every request received, oldest first. */
    public List<Received> requests() {
        return new ArrayList<>(received);
    }

    /** The latest request to this endpoint, or null. */
    public Received last(String path) {
        String p = normalise(path);
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(p)) return received.get(i);
        }
        return null;
    }

    public void clearRequests() {
        received.clear();
    }

    /** "/mobile//userInfo/login" and "userInfo/login" both give "userInfo/login". */
    static String normalise(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.startsWith("egs/")) p = p.substring(4);
        if (p.startsWith("mobile/")) p = p.substring(7);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalise(ex.getRequestURI().getRawPath());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JsonObject envelope = new JsonObject();
            JsonObject route = routes.get(path);
            if (StartH5.serve(ex, route)) return; // H5 zip (start.json)
            boolean raw = route != null && route.has("raw") && route.get("raw").getAsBoolean();
            Object data;
            String key = null;
            boolean encrypted = params.containsKey("requestData");
            try {
                JsonObject values = new JsonObject();
                JsonObject user;
                if (encrypted) {
                    user = user(params.get("loginUserAccount"));
                    List<JsonObject> candidates = new ArrayList<>(users);
                    if (user != null) candidates.add(0, user);
                    String plain = null;
                    for (JsonObject u : candidates) {
                        try {
                            plain = AES.decrypt(params.get("requestData"), text(u.get("token")));
                            user = u;
                            break;
                        } catch (Exception ignored) {
                            // not this user's token
                        }
                    }
                    if (plain == null) {
                        received.add(new Received(ex.getRequestMethod(), path, params, values, true, null));
                        throw new Fault("S-10002", "illegal access");
                    }
                    key = text(user.get("token"));
                    JsonElement v = JsonParser.parseString(plain);
                    if (v.isJsonObject()) values = v.getAsJsonObject();
                    else values.add("value", v);
                } else {
                    for (Map.Entry<String, String> e : params.entrySet()) values.addProperty(e.getKey(), e.getValue());
                    user = user(params.containsKey("account") ? params.get("account") : params.get("loginUserAccount"));
                }
                Received req = new Received(ex.getRequestMethod(), path, params, values, encrypted, user);
                received.add(req);
                String loginToken = params.get("userLoginToken");
                if (encrypted && loginToken != null && user != null && user.has("userLoginToken")
                        && !loginToken.equals(text(user.get("userLoginToken")))) {
                    // Signed in elsewhere: errMsg "text,device,text,time" is what the app stores.
                    throw new Fault("9999", "logged in elsewhere," + textOr(user.get("lastDevice"), "another phone")
                            + ",at," + textOr(user.get("lastLoginTime"), "earlier"), "");
                }
                data = dispatch(req, route);
                envelope.addProperty("status", "1");
                envelope.addProperty("errCode", "0");
                envelope.addProperty("errMsg", "");
            } catch (Fault f) {
                envelope.addProperty("status", "0");
                envelope.addProperty("errCode", f.errCode);
                envelope.addProperty("errMsg", f.getMessage());
                data = f.data;
                raw = false;
            }
            if (data == NOT_FOUND) {
                send(ex, 404, "no route for " + path);
                return;
            }
            if (data instanceof byte[]) { // a kept picture (JobRoutes.picture)
                ex.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) data);
                }
                return;
            }
            String out;
            if (raw) {
                out = data instanceof String ? (String) data : gson.toJson(data);
            } else {
                JsonElement d = data == null ? JsonNull.INSTANCE : gson.toJsonTree(data);
                if (encrypted && key != null && data != null && !"".equals(data)) {
                    d = new JsonPrimitive(AES.encrypt(gson.toJson(d), key));
                }
                envelope.add("data", d);
                out = gson.toJson(envelope);
            }
            send(ex, 200, out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        }
    }

    static final Object NOT_FOUND = new Object();

    private void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- routes

    private Object dispatch(Received req, JsonObject route) throws Fault {
        Handler h = handlers.get(req.path);
        if (h != null) return h.handle(req, this);
        if (route == null) return NOT_FOUND;
        String op = textOr(route.get("op"), "fixed");
        switch (op) {
            case "fixed":
                return route.get("data");
            case "error":
                throw new Fault(textOr(route.get("errCode"), "S-10004"), textOr(route.get("errMsg"), "error"));
            case "java":
                return callJava(req, route);
            case "list":
                return list(req, route);
            case "get":
                return get(req, route);
            case "add":
                return add(req, route);
            case "update":
                return update(req, route);
            case "delete":
                return delete(req, route);
            default:
                throw new IllegalStateException("unknown op " + op + " for " + req.path);
        }
    }

    private Object callJava(Received req, JsonObject route) throws Fault {
        try {
            Method m = Class.forName(text(route.get("class"))).getMethod(text(route.get("method")), Received.class, PlatformServer.class);
            return m.invoke(null, req, this);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof Fault) throw (Fault) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JsonObject> matching(Received req, JsonObject route) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (collections) {
            for (JsonElement e : collection(text(route.get("collection")))) {
                if (matches(e.getAsJsonObject(), req, route)) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Names of the request values that select records, and the record field each one compares. */
    private Map<String, String> filterFields(Received req, JsonObject route) {
        Map<String, String> f = new LinkedHashMap<>();
        JsonElement spec = route.get("filter");
        if (spec != null && spec.isJsonArray()) {
            for (JsonElement n : spec.getAsJsonArray()) f.put(text(n), text(n));
        } else if (spec != null && spec.isJsonObject()) {
            for (Map.Entry<String, JsonElement> n : spec.getAsJsonObject().entrySet()) f.put(n.getKey(), text(n.getValue()));
        } else {
            Set<String> skip = new HashSet<>(META);
            for (String k : new String[]{"ignore"}) {
                if (route.has(k)) for (JsonElement n : route.getAsJsonArray(k)) skip.add(text(n));
            }
            if (route.has("search")) skip.addAll(route.getAsJsonObject("search").keySet());
            if (route.has("positive")) skip.addAll(route.getAsJsonObject("positive").keySet());
            if (route.has("page")) {
                for (Map.Entry<String, JsonElement> p : route.getAsJsonObject("page").entrySet()) skip.add(text(p.getValue()));
            }
            for (String k : req.values.keySet()) {
                if (!skip.contains(k)) f.put(k, k);
            }
        }
        return f;
    }

    private boolean matches(JsonObject rec, Received req, JsonObject route) {
        boolean explicit = route.has("filter");
        String wildcard = textOr(route.get("wildcard"), null);
        for (Map.Entry<String, String> f : filterFields(req, route).entrySet()) {
            String want = req.value(f.getKey());
            if (want.isEmpty() || want.equals(wildcard) || (!explicit && !rec.has(f.getValue()))) continue;
            if (!same(rec.get(f.getValue()), want)) return false;
        }
        if (route.has("positive")) {
            for (Map.Entry<String, JsonElement> p : route.getAsJsonObject("positive").entrySet()) {
                if (!"1".equals(req.value(p.getKey()))) continue;
                try {
                    if (Double.parseDouble(text(rec.get(text(p.getValue())))) <= 0) return false;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        if (route.has("search")) {
            for (Map.Entry<String, JsonElement> s : route.getAsJsonObject("search").entrySet()) {
                String q = req.value(s.getKey());
                if (q.isEmpty()) continue;
                boolean hit = false;
                for (JsonElement field : s.getValue().getAsJsonArray()) {
                    JsonElement v = rec.get(text(field));
                    if (v != null && !v.isJsonNull() && text(v).contains(q)) hit = true;
                }
                if (!hit) return false;
            }
        }
        return true;
    }

    static boolean same(JsonElement have, String want) {
        if (have == null || have.isJsonNull()) return false;
        String h = text(have);
        if (h.equals(want)) return true;
        try { // exact: long digit strings (device numbers) that differ in their last digits differ
            return new java.math.BigDecimal(h.trim()).compareTo(new java.math.BigDecimal(want.trim())) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Object shape(JsonObject route, JsonElement result, int total) {
        if (!route.has("wrap")) return result;
        JsonObject o = route.has("extra") ? route.getAsJsonObject("extra").deepCopy() : new JsonObject();
        o.add(text(route.get("wrap")), result);
        if (route.has("count")) o.addProperty(text(route.get("count")), total);
        return o;
    }

    private Object list(Received req, JsonObject route) {
        List<JsonObject> all = matching(req, route);
        int from = 0, to = all.size();
        if (route.has("page")) {
            JsonObject p = route.getAsJsonObject("page");
            String idx = req.value(textOr(p.get("index"), "pageNo"));
            String size = req.value(textOr(p.get("size"), "pageSize"));
            if (!idx.isEmpty() && !size.isEmpty()) {
                int first = p.has("first") ? p.get("first").getAsInt() : 1;
                int n = (int) Double.parseDouble(size);
                from = Math.min(all.size(), ((int) Double.parseDouble(idx) - first) * n);
                to = Math.min(all.size(), from + n);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : all.subList(Math.max(0, from), to)) out.add(r.deepCopy());
        return shape(route, out, all.size());
    }

    private Object get(Received req, JsonObject route) throws Fault {
        List<JsonObject> all = matching(req, route);
        if (all.isEmpty()) throw new Fault("B-40400", "record not found");
        return shape(route, all.get(0).deepCopy(), 1);
    }

    private JsonObject newValues(Received req) {
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, JsonElement> e : req.values.entrySet()) {
            if (!META.contains(e.getKey())) rec.add(e.getKey(), e.getValue().deepCopy());
        }
        return rec;
    }

    private Object add(Received req, JsonObject route) throws Fault {
        JsonObject rec = newValues(req);
        if (route.has("defaults")) {
            for (Map.Entry<String, JsonElement> d : route.getAsJsonObject("defaults").entrySet()) {
                if (!rec.has(d.getKey())) rec.add(d.getKey(), d.getValue().deepCopy());
            }
        }
        synchronized (collections) {
            JsonArray col = collection(text(route.get("collection")));
            if (route.has("unique")) {
                for (JsonElement e : col) {
                    boolean dup = true;
                    for (JsonElement u : route.getAsJsonArray("unique")) {
                        String k = text(u);
                        if (!rec.has(k) || !same(e.getAsJsonObject().get(k), text(rec.get(k)))) dup = false;
                    }
                    if (dup) throw new Fault("B-50118", "already exists");
                }
            }
            if (route.has("id")) {
                String idField = text(route.get("id"));
                if (!rec.has(idField) || text(rec.get(idField)).isEmpty()) {
                    rec.addProperty(idField, nextId(col, idField, ""));
                }
            }
            col.add(rec);
        }
        return route.has("reply") ? route.get("reply") : rec.deepCopy();
    }

    /** The next id of a collection: prefix + (the highest number after prefix in the field, or 0) + 1, e.g. R3003 gives R3004. */
    public static String nextId(JsonArray col, String field, String prefix) {
        long max = 0;
        for (JsonElement e : col) {
            String id = text(e.getAsJsonObject().get(field));
            if (!id.startsWith(prefix)) continue;
            try {
                max = Math.max(max, (long) Double.parseDouble(id.substring(prefix.length())));
            } catch (RuntimeException ignored) {
                // not numeric
            }
        }
        return prefix + (max + 1);
    }

    private List<JsonObject> byKey(Received req, JsonObject route) throws Fault {
        JsonElement k = route.has("key") ? route.get("key") : new JsonPrimitive("id");
        List<String> keys = new ArrayList<>();
        if (k.isJsonArray()) for (JsonElement e : k.getAsJsonArray()) keys.add(text(e));
        else keys.add(text(k));
        List<JsonObject> out = new ArrayList<>();
        for (String key : keys) {
            if (req.value(key).isEmpty()) throw new Fault("P-20000", "missing parameter " + key);
        }
        for (JsonElement e : collection(text(route.get("collection")))) {
            boolean all = true;
            for (String key : keys) all &= same(e.getAsJsonObject().get(key), req.value(key));
            if (all) out.add(e.getAsJsonObject());
        }
        if (out.isEmpty()) throw new Fault("B-40400", "record not found");
        return out;
    }

    private Object update(Received req, JsonObject route) throws Fault {
        synchronized (collections) {
            List<JsonObject> hits = byKey(req, route);
            JsonObject values = newValues(req);
            for (JsonObject rec : hits) {
                for (Map.Entry<String, JsonElement> e : values.entrySet()) rec.add(e.getKey(), e.getValue().deepCopy());
            }
            return route.has("reply") ? route.get("reply") : hits.get(0).deepCopy();
        }
    }

    private Object delete(Received req, JsonObject route) throws Fault {
        synchronized (collections) {
            List<JsonObject> hits = byKey(req, route);
            JsonArray col = collection(text(route.get("collection")));
            for (Iterator<JsonElement> it = col.iterator(); it.hasNext(); ) {
                if (hits.contains(it.next())) it.remove();
            }
            return route.has("reply") ? route.get("reply") : new JsonObject();
        }
    }

    // ---------------------------------------------------------------- sign-in

    /**
     * userInfo/login: account + messageData (the password), or, for the company switch, account (the
     * shared other account) + accountOnly (the company's account). Answers the user's record without
     * password and userInfo (LoginBean: token, userLoginToken, ...).
     */
    static Object login(Received req, PlatformServer s) throws Fault {
        String account = req.value("account");
        String only = req.value("accountOnly");
        JsonObject u = s.user(only.isEmpty() ? account : only);
        if (u == null || (!only.isEmpty() && !account.equals(text(u.get("otherAccount"))) && !account.equals(only))) {
            throw new Fault("B-50100", "user does not exist");
        }
        if (only.isEmpty() && u.has("password") && !text(u.get("password")).equals(req.value("messageData"))) {
            throw new Fault("B-50131", "wrong account or password");
        }
        u.addProperty("lastDevice", req.value("devicename"));
        u.addProperty("lastLoginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        JsonObject out = u.deepCopy();
        for (String k : new String[]{"password", "userInfo", "lastDevice", "lastLoginTime"}) out.remove(k);
        return out;
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            }
            return p.getAsString();
        }
        return e.toString();
    }

    static String textOr(JsonElement e, String dflt) {
        String t = text(e);
        return t.isEmpty() ? dflt : t;
    }

    /** Runs the server alone: PlatformServer [port]. */
    public static void main(String[] args) throws Exception {
        PlatformServer s = new PlatformServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
