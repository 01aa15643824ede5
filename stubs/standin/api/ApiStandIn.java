/*
 * Stand-in for the app's remote services (not the real ones): the REST API (IBelsatroApi under /api/),
 * the social API (ISocialApi under /social/) and the version file (IVersionApi under /version/), served by
 * com.sun.net.httpserver on this machine. Every answer is computed from the request and the data loaded
 * from standin/api/data/*.json (classpath) plus what earlier requests stored: OAuth tokens that expire,
 * users who register, confirm, log in, change and reset passwords, points, answers, votes, uploads.
 * Mail links (activation, password reset) go to an outbox: GET /mail?to=<email> or lastMail(email);
 * POST /version/versioninfo.json or setVersionInfo(...) sets the version file.
 * Images under /img/ are plain generated PNGs.
 * Alone: mvn -B -ntp compile exec:java -Dexec.mainClass=standin.api.ApiStandIn [-Dstandin.port=8089]
 * In-process: ApiStandIn.start(port) returns the base URL (port 0 picks a free port); tests get one
 * for the whole run from the surefire listener StartStandIn, which sets the app's api_host to it.
 */
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ApiStandIn {
    public static final int DEFAULT_PORT = 8089;
    /** Lifetime of new access tokens in seconds. */
    private static final int TOKEN_SECONDS = 3600;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject api, social, version;
    private static final Map<String, JsonObject> users = new HashMap<>();      // e-mail -> user
    private static final Map<String, String[]> tokens = new HashMap<>();       // access token -> {user or "", expiry ms}
    private static final Map<String, String> refreshTokens = new HashMap<>();  // refresh token -> user e-mail
    private static final Map<String, String> mails = new HashMap<>();          // e-mail -> last link sent
    private static final Map<String, String> links = new HashMap<>();          // link token -> e-mail
    private static final Map<String, JsonObject> devices = new HashMap<>();    // push id -> subscription
    private static final List<JsonObject> answers = new ArrayList<>(), votes = new ArrayList<>(), reports = new ArrayList<>();
    private static final Map<Integer, byte[]> uploads = new HashMap<>();
    private static final List<String> oewaHits = new ArrayList<>();                // tracker hits, path?query
    private static int nextId = 1000;

    private ApiStandIn() {
    }

    public static void main(String[] args) {
        System.out.println("API stand-in at " + start(Integer.getInteger("standin.port", DEFAULT_PORT)));
    }

    /** Starts once per class loader, loading the data afresh; returns http://localhost:port/. */
    public static synchronized String start(int port) {
        if (server != null) return baseUrl;
        try {
            api = load("api.json");
            social = load("social.json");
            version = load("versioninfo.json");
            for (JsonElement u : api.getAsJsonArray("users")) users.put(str(u, "email"), u.getAsJsonObject());
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", ApiStandIn::handle);
            server.start();
            return baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in does not start", e);
        }
    }

    /** Stops this class loader's stand-in, as a lost network would; start answers again, with the tokens it gave. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /**
     * Sets what /version/versioninfo.json answers (null leaves a value out). Like lastMail, it goes
     * over HTTP to the stand-in at api_host, which may run under another class loader (tests).
     */
    public static void setVersionInfo(Integer warn, Integer error, Integer lastSupportedSdk) throws Exception {
        JsonObject v = new JsonObject();
        v.addProperty("warn_version", warn);
        v.addProperty("error_version", error);
        v.addProperty("last_supported_sdk", lastSupportedSdk);
        call("version/versioninfo.json", GSON.toJson(v));
    }

    /** The OEWA tracker hits received so far, each as path?query. */
    public static List<String> oewaHits() throws Exception {
        List<String> hits = new ArrayList<>();
        for (JsonElement h : new JsonParser().parse(call("oewa-hits", null)).getAsJsonArray()) hits.add(h.getAsString());
        return hits;
    }

    /** The last link mailed to this address (activation or password reset), or null. */
    public static String lastMail(String email) throws Exception {
        JsonElement link = new JsonParser().parse(call("mail?to=" + URLEncoder.encode(email, "UTF-8"), null));
        return link.isJsonNull() ? null : link.getAsString();
    }

    private static String call(String path, String postJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api_host", baseUrl) + path).openConnection();
        if (postJson != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(postJson.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).toString();
        }
    }

    private static JsonObject load(String name) throws Exception {
        try (InputStreamReader r = new InputStreamReader(ApiStandIn.class.getResourceAsStream("data/" + name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- request handling

    private static final class Req {
        HttpExchange ex;
        String method, path;
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        JsonObject json;
        String user; // e-mail of the logged-in user the token or session belongs to, else null
    }

    private static synchronized void handle(HttpExchange ex) {
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            form(r.p, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) form(r.p, new String(body, StandardCharsets.UTF_8));
            else if (type.startsWith("application/json")) r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            else if (type.startsWith("multipart/form-data")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
            Object[] res = r.path.startsWith("/api/") ? api(r, r.path.substring(5))
                    : r.path.startsWith("/social/") ? social(r, r.path.substring(8))
                    : r.path.equals("/version/versioninfo.json") ? new Object[]{200, r.json == null ? version : (version = r.json)}
                    : r.path.equals("/mail") ? new Object[]{200, mails.get(r.p.get("to"))}
                    : r.path.startsWith("/oewa/") && oewaHits.add(ex.getRequestURI().getRawPath() + "?" + ex.getRequestURI().getRawQuery()) ? new Object[]{200, ""}
                    : r.path.equals("/oewa-hits") ? new Object[]{200, oewaHits}
                    : r.path.matches("/(agb|imprint|licenses|loyalty)") ? new Object[]{200, page(r)}
                    : r.path.startsWith("/img/") ? null : new Object[]{404, envelope(null, 1030, "no such path")};
            if (res != null && res[1] instanceof String && ((String) res[1]).startsWith("<")) {
                send(ex, 200, "text/html; charset=utf-8", ((String) res[1]).getBytes(StandardCharsets.UTF_8));
            } else if (res == null || res[1] instanceof byte[]) {
                send(ex, 200, res == null ? "image/png" : "image/jpeg", res == null ? png(r.path) : (byte[]) res[1]);
            } else {
                String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                send(ex, (Integer) res[0], "application/json; charset=utf-8",
                        GSON.toJson(res[1]).replace("{host}", host).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json", GSON.toJson(envelope(null, 1030, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void form(Map<String, String> into, String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body; text parts go to p, every part's bytes to parts. */
    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (head < 0 || n < 0) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            r.parts.put(name, bytes);
            r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** The legal pages, and the loyalty page with the points of the user whose token it gets. */
    private static String page(Req r) {
        String name = r.path.substring(1), body;
        if (name.equals("loyalty")) {
            String[] tok = token(r.p.get("token"));
            JsonObject user = tok == null || tok[0].isEmpty() ? null : users.get(tok[0]);
            body = user == null ? "Bitte melde dich an." : str(user, "username") + ": " + user.get("points").getAsInt() + " Herzen";
        } else {
            body = api.getAsJsonObject("pages").get(name).getAsString();
        }
        return "<html><body><h1>" + name + "</h1><p>" + body + "</p></body></html>";
    }

    /** Resolves an access token to its owner: null if unknown or expired. */
    private static String[] token(String t) {
        String[] tok = t == null ? null : tokens.get(t);
        return tok == null || Long.parseLong(tok[1]) < System.currentTimeMillis() ? null : tok;
    }

    // ---------------------------------------------------------------- REST API (BelsatroAbstractResponse)

    private static JsonObject envelope(JsonElement data, int code, String message) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        JsonObject meta = new JsonObject();
        meta.addProperty("timestamp", System.currentTimeMillis() / 1000);
        o.add("meta", meta);
        JsonArray errors = new JsonArray();
        if (code != 0) {
            JsonObject e = new JsonObject();
            e.addProperty("code", code);
            e.addProperty("message", message);
            errors.add(e);
        }
        o.add("errors", errors);
        return o;
    }

    private static Object[] ok(JsonElement data) {
        return new Object[]{200, envelope(data, 0, null)};
    }

    private static Object[] err(int status, int code, String message) {
        return new Object[]{status, envelope(null, code, message)};
    }

    /** One page (p from 1) of a list, with pagination. */
    private static Object[] page(Req r, String path, JsonArray all) {
        int size = api.get("pageSize").getAsInt(), p = Math.max(1, parseInt(r.p.get("p"), 1));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonArray items = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) items.add(all.get(i));
        JsonObject o = envelope(items, 0, null), pg = new JsonObject();
        pg.addProperty("totalPages", pages);
        pg.addProperty("hasMore", p < pages);
        if (p > 1) pg.addProperty("prevUrl", "{host}api/" + path + "?p=" + (p - 1));
        if (p < pages) pg.addProperty("nextUrl", "{host}api/" + path + "?p=" + (p + 1));
        o.add("pagination", pg);
        return new Object[]{200, o};
    }

    private static Object[] api(Req r, String path) throws Exception {
        // mail links, opened in a browser
        if (path.equals("register/confirm") || path.equals("reset-password/confirm")) {
            JsonObject u = users.get(links.remove(String.valueOf(r.p.get("token"))));
            if (u == null) return err(404, 1034, "link unknown or used");
            if (path.startsWith("register")) u.addProperty("active", true);
            else if (r.p.get("password") == null || r.p.get("password").length() < 6) return err(400, 1034, "new password too short");
            else u.addProperty("password", r.p.get("password"));
            return ok(profile(u));
        }
        // Token requests are taken with any HTTP method and need no bearer token, whereas RFC 6749
        // has clients send token requests by POST.
        if (path.equals("authenticate")) return authenticate(r);
        String[] tok = token(bearer(r.ex));
        // This 401 carries no WWW-Authenticate header, which RFC 6750 requires when a request's
        // access token is missing or invalid.
        if (tok == null) return err(401, 1030, "access token missing, unknown or expired");
        r.user = tok[0].isEmpty() ? null : tok[0];
        JsonObject user = users.get(r.user);
        switch (r.method + " " + path) {
            case "GET category":
                return ok(api.get("categories"));
            case "GET theme": {
                JsonArray out = new JsonArray();
                for (JsonElement t : api.getAsJsonArray("themes"))
                    if ((r.p.get("api_category_id") == null || r.p.get("api_category_id").equals(str(t, "apiCategoryId")))
                            && (r.p.get("theme_id") == null || r.p.get("theme_id").equals(str(t, "id")))) out.add(t);
                return out.size() == 0 && r.p.get("theme_id") != null ? err(404, 1034, "unknown theme") : ok(out);
            }
            case "GET recipe": {
                if (r.p.get("id") != null) {
                    JsonObject recipe = byId(api.getAsJsonArray("recipes"), "id", r.p.get("id"));
                    if (recipe == null) return err(404, 1034, "unknown recipe");
                    JsonArray one = new JsonArray();
                    one.add(recipe);
                    return ok(one);
                }
                JsonArray out = new JsonArray();
                JsonObject theme = r.p.get("theme_id") == null ? null : byId(api.getAsJsonArray("themes"), "id", r.p.get("theme_id"));
                if (r.p.get("theme_id") != null && theme == null) return err(404, 1034, "unknown theme");
                String q = norm(r.p.get("query"));
                for (JsonElement e : api.getAsJsonArray("recipes")) {
                    if (theme != null && !theme.getAsJsonArray("recipeIds").contains(e.getAsJsonObject().get("id"))) continue;
                    boolean hit = q.isEmpty() || norm(str(e, "title")).contains(q);
                    for (JsonElement i : e.getAsJsonObject().getAsJsonArray("ingredients")) hit |= norm(str(i, "name")).contains(q);
                    if (hit) out.add(e);
                }
                return page(r, "recipe", out);
            }
            case "GET autosuggest": {
                String q = norm(r.p.get("query"));
                JsonArray titles = new JsonArray();
                for (JsonElement e : api.getAsJsonArray("recipes"))
                    for (String word : norm(str(e, "title")).split("[^a-z0-9]+"))
                        if (!q.isEmpty() && word.startsWith(q) && !titles.contains(e.getAsJsonObject().get("title"))) titles.add(e.getAsJsonObject().get("title"));
                JsonObject suggest = new JsonObject();
                suggest.add("recipes", titles);
                JsonArray out = new JsonArray();
                out.add(suggest);
                return ok(out);
            }
            case "GET today": {
                JsonArray out = new JsonArray();
                for (JsonElement e : api.getAsJsonArray("today")) {
                    JsonObject entry = new JsonObject(), ref = e.getAsJsonObject();
                    if (ref.has("recipe")) entry.add("recipe", byId(api.getAsJsonArray("recipes"), "id", str(ref, "recipe")));
                    if (ref.has("theme")) entry.add("theme", byId(api.getAsJsonArray("themes"), "id", str(ref, "theme")));
                    if (ref.has("article")) entry.add("article", byId(api.getAsJsonArray("articles"), "id", str(ref, "article")));
                    if (ref.has("gallery")) entry.add("gallery", byId(api.getAsJsonArray("galleries"), "id", str(ref, "gallery")));
                    if (ref.has("headline")) entry.add("headline", ref.get("headline"));
                    if (ref.has("activity")) {
                        JsonObject a = byId(social.getAsJsonArray("activities"), "activity_id", str(ref, "activity")), s = new JsonObject();
                        s.add("activity_id", a.get("activity_id"));
                        s.addProperty("type", a.get("category").getAsInt() == 1 ? "choice" : "voting");
                        s.add("title", a.get("title"));
                        JsonObject img = new JsonObject();
                        img.add("standardUrl", a.get("url"));
                        img.add("thumbUrl", a.get("url_small"));
                        s.add("image", img);
                        entry.add("activity", s);
                    }
                    out.add(entry);
                }
                return page(r, "today", out);
            }
            case "GET article": {
                JsonObject a = byId(api.getAsJsonArray("articles"), "id", String.valueOf(r.p.get("id")));
                return a == null ? err(404, 1034, "unknown article") : ok(a);
            }
            case "POST register/facebook": {
                // no Facebook here: a token stands for one user, registered and active on first use
                String fb = r.p.get("facebook_token");
                if (fb == null || fb.isEmpty()) return err(400, 1034, "facebook_token needed");
                String email = "fb-" + hash(fb).substring(0, 12) + "@facebook.invalid";
                if (!users.containsKey(email)) {
                    JsonObject u = new JsonObject();
                    u.addProperty("email", email);
                    u.addProperty("username", email.substring(0, 15));
                    u.addProperty("password", UUID.randomUUID().toString());
                    u.addProperty("gender", 0);
                    u.addProperty("active", true);
                    u.addProperty("points", 0);
                    users.put(email, u);
                }
                return ok(issue(email, true));
            }
            case "POST register": {
                String email = r.p.get("email"), name = r.p.get("username"), pw = r.p.get("password");
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}") || name == null || name.isEmpty() || pw == null || pw.length() < 6)
                    return err(400, 1034, "email, username and a password of 6 or more characters are needed");
                if (users.containsKey(email)) return err(400, 1021, "email already registered");
                for (JsonObject u : users.values()) if (name.equalsIgnoreCase(str(u, "username"))) return err(400, 1033, "username taken");
                JsonObject u = new JsonObject();
                u.addProperty("email", email);
                u.addProperty("username", name);
                u.addProperty("password", pw);
                u.addProperty("gender", parseInt(r.p.get("gender"), 0));
                u.addProperty("active", false);
                u.addProperty("points", 0);
                users.put(email, u);
                mail(email, "register/confirm?token=");
                return ok(new JsonArray());
            }
            case "POST register/resend-activation":
            case "POST reset-password/request": {
                JsonObject u = users.get(r.p.get("email"));
                if (u == null) return err(404, 1034, "email not registered");
                boolean activation = path.startsWith("register");
                if (activation && u.get("active").getAsBoolean()) return err(400, 1034, "account already active");
                mail(r.p.get("email"), activation ? "register/confirm?token=" : "reset-password/confirm?token=");
                return ok(new JsonArray());
            }
            case "POST device/notifications/subscribe": {
                if (r.p.get("id") == null || r.p.get("device") == null) return err(400, 1034, "device and id needed");
                JsonObject d = new JsonObject();
                d.addProperty("device", r.p.get("device"));
                d.addProperty("testdevice", r.p.get("testdevice"));
                d.addProperty("user", r.user);
                devices.put(r.p.get("id"), d);
                return ok(new JsonArray());
            }
            case "POST device/notifications/unsubscribe":
                return devices.remove(String.valueOf(r.p.get("id"))) == null ? err(404, 1034, "id not subscribed") : ok(new JsonArray());
        }
        // the rest needs a logged-in user
        if (user == null) return err(403, 1030, "login needed");
        switch (r.method + " " + path) {
            case "GET user/logout": {
                tokens.values().removeIf(t -> t[0].equals(r.user));
                refreshTokens.values().removeIf(r.user::equals);
                return ok(issue("", false));
            }
            case "GET user/profile":
                return ok(profile(user));
            case "PATCH user/profile": {
                String pw = r.p.get("password");
                if (!str(user, "password").equals(r.p.get("current_password"))) return err(400, 1035, "current password wrong");
                if (pw == null || pw.length() < 6) return err(400, 1034, "new password too short");
                user.addProperty("password", pw);
                return ok(profile(user));
            }
            case "POST user/action": {
                JsonElement add = api.getAsJsonObject("actionPoints").get(String.valueOf(r.p.get("user_action")));
                if (add == null) return err(400, 1034, "unknown user action");
                user.addProperty("points", user.get("points").getAsInt() + add.getAsInt());
                return ok(points(user, add.getAsInt()));
            }
            case "GET user/action":
                return ok(points(user, 0));
        }
        return err(404, 1030, "no such endpoint: " + r.method + " " + path);
    }

    private static Object[] authenticate(Req r) {
        String grant = String.valueOf(r.p.get("grant_type"));
        switch (grant) {
            case "client_credentials":
                // Any caller gets an app token, because no client id or secret is checked, though
                // RFC 6749 has the client authenticate for the client_credentials grant.
                return ok(issue("", false));
            case "password": {
                JsonObject u = users.get(r.p.get("username"));
                if (u == null || !str(u, "password").equals(r.p.get("password"))) return err(400, 1031, "wrong email or password");
                if (!u.get("active").getAsBoolean()) return err(400, 1032, "account not activated");
                return ok(issue(r.p.get("username"), true));
            }
            case "refresh_token": {
                String email = refreshTokens.remove(String.valueOf(r.p.get("refresh_token")));
                return email == null ? err(400, 1030, "refresh token unknown") : ok(issue(email, true));
            }
            default:
                // The error is a numeric code inside the envelope, not the error field with
                // unsupported_grant_type that RFC 6749 defines for token errors.
                return err(400, 1030, "unsupported grant_type " + grant);
        }
    }

    /** A new access token for the user ("" = the app itself) and, for users, a new refresh token. */
    private static JsonObject issue(String email, boolean refresh) {
        String access = UUID.randomUUID().toString();
        tokens.put(access, new String[]{email, Long.toString(System.currentTimeMillis() + TOKEN_SECONDS * 1000L)});
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", TOKEN_SECONDS);
        if (refresh) {
            String rt = UUID.randomUUID().toString();
            refreshTokens.put(rt, email);
            o.addProperty("refresh_token", rt);
        }
        return o;
    }

    private static void mail(String email, String link) {
        String t = UUID.randomUUID().toString();
        links.put(t, email);
        mails.put(email, baseUrl + "api/" + link + t);
    }

    private static JsonObject profile(JsonObject u) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("id_hash", hash("id:" + str(u, "email")));
        p.addProperty("user_email_hash", hash(str(u, "email")));
        p.add("email", u.get("email"));
        p.add("username", u.get("username"));
        p.add("gender", u.get("gender"));
        p.add("user_firstname", u.get("firstname"));
        p.add("user_surname", u.get("surname"));
        p.add("action_points", u.get("points"));
        return p;
    }

    private static JsonObject points(JsonObject u, int added) {
        JsonObject p = new JsonObject();
        p.add("points", u.get("points"));
        p.addProperty("actionPoints", added);
        return p;
    }

    // ---------------------------------------------------------------- social API (SocialAbstractResponse)

    private static Object[] soc(boolean success, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.add("data", data);
        return new Object[]{200, o};
    }

    private static Object[] social(Req r, String path) throws Exception {
        String session = r.p.get("session");
        if (session == null && r.json != null && r.json.has("session") && !r.json.get("session").isJsonNull()) session = str(r.json, "session");
        if (session == null) session = r.ex.getRequestHeaders().getFirst("API-SESSION");
        String[] tok = token(session);
        r.user = tok == null || tok[0].isEmpty() ? null : tok[0];
        String[] seg = path.split("/");
        if (r.method.equals("GET") && seg[0].equals("SocialFeed")) {
            JsonArray all = social.getAsJsonArray("socialFeed");
            return soc(true, slice(r, all));
        }
        if (r.method.equals("GET") && seg[0].equals("Activity")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : social.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (r.p.get("category") != null && !r.p.get("category").equals(str(a, "category"))) continue;
                if (r.p.get("activity_id") != null && !r.p.get("activity_id").equals(str(a, "activity_id"))) continue;
                out.add(activity(a, r.user));
            }
            return soc(true, slice(r, out));
        }
        if (r.method.equals("GET") && seg[0].equals("VotingImage") && seg.length == 2) {
            byte[] img = uploads.get(parseInt(seg[1].replace(".jpg", ""), -1));
            return img == null ? soc(false, null) : new Object[]{200, img};
        }
        if (r.user == null) return soc(false, null); // everything else needs a logged-in session
        JsonObject user = users.get(r.user);
        switch (r.method + " " + seg[0]) {
            case "GET Choice": {
                JsonObject c = byId(social.getAsJsonArray("choices"), "choice_id", seg[1]);
                return c == null ? soc(false, null) : soc(true, choice(c, r.user));
            }
            case "POST ChoiceAnswer": {
                JsonObject c = byId(social.getAsJsonArray("choices"), "choice_id", str(r.json, "choice_id"));
                JsonArray given = r.json.getAsJsonArray("answer_list"), qs = c == null ? null : c.getAsJsonArray("question_list");
                if (c == null || given == null || given.size() != qs.size() || answerOf(c, r.user) != null) return soc(false, null);
                int right = 0;
                for (int i = 0; i < qs.size(); i++) {
                    JsonArray as = qs.get(i).getAsJsonObject().getAsJsonArray("answers");
                    boolean correct = given.get(i).getAsJsonArray().size() > 0;
                    for (JsonElement g : given.get(i).getAsJsonArray()) {
                        int idx = g.getAsInt();
                        if (idx < 0 || idx >= as.size()) return soc(false, null);
                        JsonObject a = as.get(idx).getAsJsonObject();
                        a.addProperty("count", a.has("count") ? a.get("count").getAsInt() + 1 : 1);
                        correct &= !a.has("right") || a.get("right").getAsBoolean();
                    }
                    if (correct) right++;
                }
                boolean all = right == qs.size();
                int pts = c.get("type").getAsInt() == 1 ? right * c.get("pointsPerRight").getAsInt() : c.get("pointsPerRight").getAsInt();
                user.addProperty("points", user.get("points").getAsInt() + pts);
                JsonObject stored = new JsonObject(), out = new JsonObject(), eval = new JsonObject();
                stored.addProperty("choice_answer_id", "ca" + (++nextId));
                stored.add("choice_id", c.get("choice_id"));
                stored.addProperty("user", r.user);
                stored.add("answer_list", given);
                answers.add(stored);
                out.add("choice_answer_id", stored.get("choice_answer_id"));
                out.add("choice_id", c.get("choice_id"));
                out.addProperty("app_user_id", Math.abs(r.user.hashCode()));
                out.addProperty("right", all);
                out.addProperty("points", pts);
                eval.addProperty("title", right + " / " + qs.size());
                eval.addProperty("detail", all ? "Alles richtig!" : right + " von " + qs.size() + " Antworten richtig.");
                out.add("evaluation", eval);
                return soc(true, out);
            }
            case "GET Voting": {
                JsonObject v = byId(social.getAsJsonArray("votings"), "voting_id", seg[1]);
                return v == null ? soc(false, null) : soc(true, voting(v, r.user));
            }
            case "POST Vote": {
                int image = r.json.get("image_id").getAsInt();
                if (imageById(image) == null) return soc(false, null);
                for (JsonObject v : votes) if (v.get("image_id").getAsInt() == image && str(v, "user").equals(r.user)) return soc(false, null);
                JsonObject v = new JsonObject();
                v.addProperty("image_id", image);
                v.addProperty("vote_id", ++nextId);
                v.addProperty("session", session);
                v.addProperty("timestamp", OffsetDateTime.now().toString());
                v.addProperty("user", r.user);
                votes.add(v);
                JsonObject out = copy(v);
                out.remove("user");
                return soc(true, out);
            }
            case "DELETE Vote":
                return soc(votes.removeIf(v -> str(v, "vote_id").equals(seg[1]) && str(v, "user").equals(r.user)), new JsonObject());
            case "POST Report": {
                if (r.json.get("image_id") == null || imageById(r.json.get("image_id").getAsInt()) == null) return soc(false, null);
                JsonObject rep = copy(r.json);
                rep.addProperty("user", r.user);
                reports.add(rep);
                return soc(true, new JsonObject());
            }
            case "POST VotingImage": {
                JsonObject v = byId(social.getAsJsonArray("votings"), "voting_id", String.valueOf(r.p.get("voting_id")));
                byte[] file = r.parts.get("file");
                if (v == null || file == null || file.length == 0) return soc(false, null);
                int id = ++nextId;
                uploads.put(id, file);
                JsonObject img = new JsonObject();
                img.addProperty("voting_image_id", id);
                img.addProperty("image_id", id);
                img.add("voting_id", v.get("voting_id"));
                for (String k : new String[]{"url", "url_high", "url_low", "url_small"}) img.addProperty(k, "{host}social/VotingImage/" + id + ".jpg");
                img.addProperty("name", r.p.get("name"));
                img.addProperty("user", r.user);
                v.getAsJsonArray("images").add(img);
                return soc(true, votingImage(img, r.user));
            }
        }
        return soc(false, null);
    }

    /** _offset counts the entries to skip, _limit those to answer; _order by a field, DESC or ASC. */
    private static JsonArray slice(Req r, JsonArray all) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        String order = r.p.get("_order");
        if (order != null) {
            String[] o = order.trim().split("\\s+");
            list.sort((a, b) -> String.valueOf(str(a, o[0])).compareTo(String.valueOf(str(b, o[0]))) * (o.length > 1 && o[1].equalsIgnoreCase("DESC") ? -1 : 1));
        }
        int limit = parseInt(r.p.get("_limit"), list.size()), from = parseInt(r.p.get("_offset"), 0);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(list.size(), from + limit); i++) out.add(list.get(i));
        return out;
    }

    private static JsonObject activity(JsonObject a, String user) {
        JsonObject o = copy(a);
        OffsetDateTime now = OffsetDateTime.now(), start = OffsetDateTime.parse(str(a, "start_datetime")), stop = OffsetDateTime.parse(str(a, "stop_datetime"));
        boolean open = now.isAfter(start) && now.isBefore(stop);
        o.addProperty("open", open);
        o.addProperty("closed", !open);
        o.addProperty("daysLeft", open ? (int) java.time.Duration.between(now, stop).toDays() : 0);
        boolean answered = false;
        if (user != null && a.get("category").getAsInt() == 1) answered = answerOf(byId(social.getAsJsonArray("choices"), "choice_id", str(a, "activity_id")), user) != null;
        if (user != null && a.get("category").getAsInt() != 1)
            for (JsonElement i : byId(social.getAsJsonArray("votings"), "voting_id", str(a, "activity_id")).getAsJsonArray("images"))
                answered |= user.equals(str(i, "user"));
        o.addProperty("answered", answered);
        return o;
    }

    private static JsonObject answerOf(JsonObject choice, String user) {
        for (JsonObject a : answers) if (choice != null && str(a, "choice_id").equals(str(choice, "choice_id")) && str(a, "user").equals(user)) return a;
        return null;
    }

    /** A choice as the user sees it: own answers, and the right answers only once answered or over. */
    private static JsonObject choice(JsonObject c, String user) {
        JsonObject o = copy(c), mine = answerOf(c, user);
        JsonObject act = byId(social.getAsJsonArray("activities"), "activity_id", str(c, "choice_id"));
        boolean over = act != null && OffsetDateTime.parse(str(act, "stop_datetime")).isBefore(OffsetDateTime.now());
        o.addProperty("answered", mine != null);
        if (mine != null) o.add("answers_list", mine.get("answer_list"));
        if (mine == null && !over)
            for (JsonElement q : o.getAsJsonArray("question_list"))
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) a.getAsJsonObject().remove("right");
        o.remove("pointsPerRight");
        return o;
    }

    private static JsonObject voting(JsonObject v, String user) {
        JsonObject o = copy(v);
        JsonArray images = new JsonArray();
        for (JsonElement i : v.getAsJsonArray("images")) images.add(votingImage(i.getAsJsonObject(), user));
        o.add("images", images);
        JsonObject act = byId(social.getAsJsonArray("activities"), "activity_id", str(v, "voting_id"));
        if (act != null) o = merge(activity(act, user), o);
        return o;
    }

    private static JsonObject votingImage(JsonObject i, String user) {
        JsonObject o = copy(i);
        o.remove("user");
        int count = 0;
        for (JsonObject v : votes) {
            if (v.get("image_id").getAsInt() != i.get("image_id").getAsInt()) continue;
            count++;
            if (str(v, "user").equals(user)) o.add("vote_id", v.get("vote_id"));
        }
        o.addProperty("votes", count);
        o.addProperty("voted", o.has("vote_id"));
        return o;
    }

    private static JsonObject imageById(int id) {
        for (JsonElement v : social.getAsJsonArray("votings"))
            for (JsonElement i : v.getAsJsonObject().getAsJsonArray("images")) if (i.getAsJsonObject().get("image_id").getAsInt() == id) return i.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static JsonObject merge(JsonObject base, JsonObject over) {
        for (Map.Entry<String, JsonElement> e : over.entrySet()) base.add(e.getKey(), e.getValue());
        return base;
    }

    private static JsonObject byId(JsonArray list, String key, String id) {
        for (JsonElement e : list) if (String.valueOf(id).equals(str(e, key))) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    /** Lower case with umlauts spelled out, as the app sends its autosuggest queries. */
    private static String norm(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.GERMAN).replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("ß", "ss");
    }

    /**
     * Only the exact prefix "Bearer " is read; HTTP scheme names are case-insensitive under RFC
     * 7235, so a header such as "bearer abc" counts as no token here.
     */
    private static String bearer(HttpExchange ex) {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        return a != null && a.startsWith("Bearer ") ? a.substring(7) : null;
    }

    private static String hash(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    /** A 320x200 PNG in a colour taken from the path. */
    private static byte[] png(String path) throws Exception {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, (x / 40 + y / 40) % 2 == 0 ? rgb : rgb & 0xe0e0e0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
