/*
 * Stand-in replacement of the app's backend server (the real server can't be had): a small
 * in-memory server on a loopback port, seeded from backend/seed.json, answering the app's
 * Retrofit paths with the envelope the app's ResponseData reads ({"code":0,"message":..,"data":..}).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ReplacementServer {

    /**
     * Paths chosen here because the app's code names none; each belongs on the Retrofit
     * interface method named beside it.
     */
    public static final List<String> CHOSEN_PATHS = List.of(
            "GET  /v1/admin_app/check_update                          -> AppUpdateService.update() / checkUpdate() (no params; reads header \"version\")",
            "GET  /v1/notice/detail?id=                               -> NoticeService.notice(id)",
            "GET  /v1/message/unread_count                            -> UnreadCountService.unreadCount()",
            "POST /v1/message/template_report (form template_id, code) -> UnreadCountService.reportTemplate(templateId, code)");

    /** Header carrying the token login returned (the query parameter "token" is accepted too). */
    public static final String TOKEN_HEADER = "token";
    public static final int CODE_OK = 0;
    /** The app names no "logged out" code; this one answers a missing, unknown or revoked token. */
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_FORBIDDEN = 403;
    public static final int CODE_NOT_FOUND = 404;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_BAD_PARAM = 1000;
    public static final int CODE_LOGIN_FAILED = 1001;

    private static final int MAX_RECEIVED = 200;

    /** One endpoint: returns the "data" of the envelope, or a {@link Raw} sent as is. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Request r);
    }

    /** A failure answered as {"code":code,"message":message,"data":null}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent without the envelope. */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Raw json(JsonElement e) {
            return new Raw("application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** What a handler sees of one request: query and form fields merged in {@link #params}. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params;
        public final String body;
        public final Headers headers;
        private JsonObject user;
        private JsonObject json;

        Request(String method, String path, Map<String, List<String>> params, String body, Headers headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.headers = headers;
        }

        /** First value of a query/form field, or null. */
        public String param(String name) {
            List<String> v = params(name);
            return v.isEmpty() ? null : v.get(0);
        }

        /** Every value of a field; "x" also finds "x[]" and the other way round. */
        public List<String> params(String name) {
            List<String> v = params.get(name);
            if (v == null) v = params.get(name.endsWith("[]") ? name.substring(0, name.length() - 2) : name + "[]");
            return v == null ? List.of() : v;
        }

        public Integer intParam(String name) {
            return toInt(param(name));
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** The body read as a JSON object (empty when blank or not an object). */
        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** The signed-in user (null on open endpoints). */
        public JsonObject user() {
            return user;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject db;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Set<String> open = ConcurrentHashMap.newKeySet();
    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> user id
    private final Deque<String> received = new ArrayDeque<>();
    private final HttpServer http;

    private ReplacementServer(int port) throws IOException {
        db = loadSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        registerRoutes();
        http.start();
    }

    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last requests received, oldest first: "METHOD path {params}" plus " body=..." for a non-form body. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    /** Adds (or replaces) an endpoint; needsToken=false leaves it open to callers without a token. */
    public ReplacementServer route(String method, String path, boolean needsToken, Handler handler) {
        String key = method.toUpperCase(Locale.ROOT) + " " + path;
        routes.put(key, handler);
        if (needsToken) open.remove(key); else open.add(key);
        return this;
    }

    /** A live table of the in-memory data (seed.json's top-level array of that name, created if absent). */
    public List<JsonObject> table(String name) {
        synchronized (this) {
            if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray(name)) out.add(e.getAsJsonObject());
            return out;
        }
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- routing table

    private void registerRoutes() {
        // account, session, user
        route("POST", "/v1/auth/login", false, this::login);
        route("POST", "/v1/auth/logout", true, this::logout);
        route("GET", "/v1/captcha/config", false, r -> pub(obj("captcha")));
        route("GET", "/v1/admin/user/myself", true, r -> userInfo(r.user()));
        route("GET", "/v1/admin/user/list", true, this::userList);
        route("GET", "/v1/admin_app/user_menu", true, this::userMenu);
        route("POST", "/v1/admin/user/bind_ident", true, r -> bind(r, false));
        route("POST", "/v1/admin/user/bind_ident_lock", true, r -> bind(r, true));
        // app update, notices, messages (paths chosen here: CHOSEN_PATHS)
        route("GET", "/v1/admin_app/check_update", false, this::checkUpdate);
        route("GET", "/download/admin.apk", false,
                r -> new Raw("application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8)));
        route("GET", "/v1/notice/detail", true, this::noticeDetail);
        route("GET", "/v1/message/unread_count", true, this::unreadCount);
        route("POST", "/v1/message/template_report", true, this::templateReport);
        // common lookups
        route("GET", "/v1/common/config/list", true, r -> pub(obj("config")));
        route("GET", "/v1/common/region/list_with_cities", true, r -> with("list", pub(db.getAsJsonArray("regions"))));
        route("GET", "/v1/common/region/suggest", true, this::regionSuggest);
        route("GET", "/v1/common/cos/sts", true, this::cosSts);
        route("GET", "/v1/common/car_type/list", true, this::carTypeList);
        // suggest
        route("GET", "/v1/customer/project/suggest", true, this::projectSuggest);
        route("GET", "/v1/customer/line/suggest", true, this::lineSuggest);
        route("GET", "/v1/supply/carrier/suggest", true, this::carrierSuggest);
        route("GET", "/v1/supply/driver/suggest", true, this::driverSuggest);
        // task creation lookups
        route("GET", "/v1/task/packet/get_line_for_task_create", true, this::lineForTaskCreate);
        route("POST", "/v1/task/packet/get_recommend_transport_by_line_ids", true, this::recommendTransports);
        route("GET", "/v1/task/packet/get_other_acceptable_car_types", true, this::otherAcceptableCarTypes);
    }

    // ---------------------------------------------------------------- account, session, user

    private Object login(Request r) {
        String mobile = r.param("mobile"), password = r.param("password"), lessee = r.param("lessee_name");
        if (!has(mobile) || !has(password)) throw new ApiError(CODE_BAD_PARAM, "请输入手机号和密码");
        if (has(lessee) && !lessee.equals(s(db, "lessee_name"))) throw new ApiError(CODE_LOGIN_FAILED, "租户不存在");
        JsonObject u = first("users", x -> x.has("_password")
                && (mobile.equals(s(x, "phone")) || mobile.equals(s(x, "username"))));
        if (u == null || !password.equals(s(u, "_password"))) throw new ApiError(CODE_LOGIN_FAILED, "用户名或密码错误");
        if (!"1".equals(s(u, "status"))) throw new ApiError(CODE_LOGIN_FAILED, "账号已停用");
        // Device binding: 0 ok, 1 asks to bind this device, 2 bound to another device (may take it over),
        // 3 locked to another device (refused).
        String device = nz(r.header("imei")), bound = s(u, "_bind_ident");
        int status;
        String toast = null;
        if (bool(u, "_bind_lock") && has(bound) && !bound.equals(device)) {
            status = 3;
            toast = "账号已锁定在设备 " + bound + " 上，请联系管理员解绑";
        } else if (bool(u, "_require_bind")) {
            status = 1;
        } else if (has(bound) && !bound.equals(device)) {
            status = 2;
            toast = "设备 " + bound;
        } else {
            status = 0;
        }
        String token = "";
        if (status != 3) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(u, "id"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.add("user_id", u.get("id"));
        d.addProperty("user_name", s(u, "name"));
        d.addProperty("bind_status", status);
        d.addProperty("bind_ident", bound);
        d.addProperty("bind_toast", toast);
        return d;
    }

    private Object logout(Request r) {
        tokens.remove(tokenOf(r));
        return new JsonObject();
    }

    private Object bind(Request r, boolean lock) {
        String userId = r.param("user_id");
        if (!has(userId)) throw new ApiError(CODE_BAD_PARAM, "缺少 user_id");
        JsonObject u = first("users", x -> norm(userId).equals(s(x, "id")));
        if (u == null) throw new ApiError(CODE_NOT_FOUND, "用户不存在");
        if (!s(u, "id").equals(s(r.user(), "id"))) throw new ApiError(CODE_FORBIDDEN, "无权操作其他用户");
        u.addProperty("_bind_ident", nz(r.header("imei")));
        u.addProperty("_require_bind", false);
        if (lock) u.addProperty("_bind_lock", true);
        return new JsonObject();
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject d = new JsonObject();
        d.add("permission", u.has("permission") ? u.get("permission").deepCopy() : new JsonArray());
        d.add("roles", u.has("roles") ? u.get("roles").deepCopy() : new JsonArray());
        d.add("user", publicUser(u));
        JsonArray cities = new JsonArray();
        for (String adcode : strings(u, "_cities")) {
            JsonObject c = city(adcode);
            if (c != null) cities.add(c);
        }
        d.add("cities_display", cities);
        return d;
    }

    private Object userList(Request r) {
        String name = r.param("name");
        Set<String> types = new HashSet<>(r.params("type[]"));
        Set<String> status = r.params("status[]").stream().map(ReplacementServer::norm).collect(Collectors.toSet());
        String supportCity = r.param("region_support_city_adcode");
        Set<String> cities = r.params("city_adcodes[]").stream().map(ReplacementServer::norm).collect(Collectors.toSet());
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : table("users")) {
            List<String> userCities = strings(u, "_cities");
            if (has(name) && !contains(s(u, "name"), name) && !contains(s(u, "phone"), name)) continue;
            if (!types.isEmpty() && Collections.disjoint(types, strings(u, "roles"))) continue;
            if (!status.isEmpty() && !status.contains(s(u, "status"))) continue;
            if (has(supportCity) && !userCities.contains(norm(supportCity))) continue;
            if (!cities.isEmpty() && Collections.disjoint(cities, userCities)) continue;
            out.add(publicUser(u));
        }
        return listData(out, r);
    }

    private Object userMenu(Request r) {
        JsonElement allowed = r.user().get("_menus");
        boolean all = allowed != null && allowed.isJsonPrimitive() && "all".equals(allowed.getAsString());
        List<String> codes = all ? List.of() : strings(r.user(), "_menus");
        JsonArray menus = new JsonArray();
        for (JsonObject m : table("menus")) if (all || codes.contains(s(m, "code"))) menus.add(pub(m));
        return with("menu", menus);
    }

    private JsonObject publicUser(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("email", s(u, "email"));
        o.add("id", u.get("id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("password", "");
        o.addProperty("phone", s(u, "phone"));
        return o;
    }

    // ---------------------------------------------------------------- update, notices, messages

    private Object checkUpdate(Request r) {
        JsonObject v = obj("app_version");
        String sent = has(r.header("version")) ? r.header("version") : r.param("version");
        Long current = toLong(sent);
        int type = 1;
        if (current != null) {
            if (current < toLong(s(v, "min_version_code"))) type = 3;
            else if (current < toLong(s(v, "latest_version_code"))) type = 2;
        }
        JsonObject d = new JsonObject();
        d.addProperty("update_type", type);
        d.addProperty("desc", s(v, "desc"));
        d.addProperty("uri", s(v, "uri").replace("{base}", baseUrl()));
        return d;
    }

    private Object noticeDetail(Request r) {
        String id = r.param("id");
        if (!has(id)) throw new ApiError(CODE_BAD_PARAM, "缺少 id");
        JsonObject n = first("notices", x -> norm(id).equals(s(x, "id")));
        if (n == null) throw new ApiError(CODE_NOT_FOUND, "公告不存在");
        return pub(n);
    }

    private Object unreadCount(Request r) {
        String me = s(r.user(), "id");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String c : List.of("daily_operation", "system", "task_and_waybill")) counts.put(c, 0);
        int total = 0;
        for (JsonObject m : table("messages")) {
            if (m.has("user_id") && !me.equals(s(m, "user_id"))) continue;
            if ("1".equals(s(m, "is_read"))) continue;
            counts.merge(s(m, "category"), 1, Integer::sum);
            total++;
        }
        JsonObject d = new JsonObject();
        counts.forEach(d::addProperty);
        d.addProperty("unread_num", total);
        return d;
    }

    private Object templateReport(Request r) {
        String templateId = r.param("template_id");
        if (!has(templateId)) throw new ApiError(CODE_BAD_PARAM, "缺少 template_id");
        JsonObject rec = new JsonObject();
        rec.addProperty("template_id", norm(templateId));
        rec.addProperty("code", r.intParam("code"));
        rec.add("user_id", r.user().get("id"));
        rec.addProperty("time", System.currentTimeMillis());
        array("template_reports").add(rec);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- common lookups

    private Object regionSuggest(Request r) {
        String kw = has(r.param("region_name")) ? r.param("region_name") : r.param("keyword");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject g : table("regions")) {
            if (has(kw) && !contains(s(g, "region_name"), kw)) continue;
            JsonObject o = new JsonObject();
            o.add("region_id", g.get("id"));
            o.addProperty("region_name", s(g, "region_name"));
            out.add(o);
        }
        return listData(out, r);
    }

    private Object cosSts(Request r) {
        JsonObject cos = obj("cos");
        long expires = System.currentTimeMillis() / 1000 + toLong(s(cos, "expire_seconds"));
        JsonObject cred = new JsonObject();
        cred.addProperty("tmpSecretId", "AKID" + hex(16));
        cred.addProperty("tmpSecretKey", hex(20));
        cred.addProperty("sessionToken", hex(32));
        JsonObject d = new JsonObject();
        d.addProperty("bucket", s(cos, "bucket"));
        d.add("credentials", cred);
        d.addProperty("expiredTime", expires);
        d.addProperty("region", s(cos, "region"));
        JsonObject issued = cred.deepCopy();
        issued.addProperty("expiredTime", expires);
        array("_cos_sessions").add(issued);
        return Raw.json(d); // CosApi reads CosConfig itself, not wrapped in ResponseData
    }

    private Object carTypeList(Request r) {
        Integer id = r.intParam("car_type_id"), classify = r.intParam("classify");
        return listData(select("car_types", x ->
                (id == null || id <= 0 || String.valueOf(id).equals(s(x, "car_type_id")))
                        && (classify == null || String.valueOf(classify).equals(s(x, "_classify")))), r);
    }

    // ---------------------------------------------------------------- suggest

    private Object projectSuggest(Request r) {
        String name = r.param("project_name");
        Set<String> status = csv(r.param("project_status"));
        Integer type = r.intParam("overall_project_type");
        return listData(select("projects", x -> (!has(name) || contains(s(x, "project_name"), name))
                && (status.isEmpty() || status.contains(s(x, "project_status")))
                && (type == null || String.valueOf(type).equals(s(x, "overall_project_type")))), r);
    }

    private Object lineSuggest(Request r) {
        String name = r.param("line_name"), projectId = r.param("project_id");
        Set<String> status = csv(r.param("line_status"));
        Integer type = r.intParam("overall_project_type");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject l : table("lines")) {
            JsonObject p = first("projects", x -> s(x, "project_id").equals(s(l, "project_id")));
            if (has(name) && !contains(s(l, "line_name"), name)) continue;
            if (has(projectId) && !norm(projectId).equals(s(l, "project_id"))) continue;
            if (!status.isEmpty() && !status.contains(s(l, "line_status"))) continue;
            if (type != null && (p == null || !String.valueOf(type).equals(s(p, "overall_project_type")))) continue;
            JsonObject o = new JsonObject();
            for (String k : List.of("id", "project_id", "line_name", "line_status", "line_status_display",
                    "order_input_type", "order_input_type_display")) o.add(k, l.get(k));
            o.addProperty("project_name", p == null ? "" : s(p, "project_name"));
            out.add(o);
        }
        return listData(out, r);
    }

    private Object carrierSuggest(Request r) {
        String name = r.param("carrier_name");
        Integer source = r.intParam("source_type");
        return listData(select("carriers", x -> (!has(name) || contains(s(x, "carrier_name"), name))
                && (source == null || String.valueOf(source).equals(s(x, "source_type")))), r);
    }

    private Object driverSuggest(Request r) {
        String carrierId = r.param("carrier_id"), driverId = r.param("driver_id");
        String name = r.param("driver_name"), mobile = r.param("mobile");
        Integer type = r.intParam("driver_type");
        Set<String> cities = r.params("city_ids[]").stream().filter(ReplacementServer::has)
                .map(ReplacementServer::norm).collect(Collectors.toSet());
        return listData(select("drivers", x -> (!has(carrierId) || norm(carrierId).equals(s(x, "carrier_id")))
                && (!has(driverId) || s(x, "driver_id").startsWith(norm(driverId)))
                && (!has(name) || contains(s(x, "driver_name"), name))
                && (!has(mobile) || s(x, "mobile").contains(mobile.trim()))
                && (type == null || String.valueOf(type).equals(s(x, "driver_type")))
                && (cities.isEmpty() || cities.contains(s(x, "city_adcode")))), r);
    }

    // ---------------------------------------------------------------- task creation lookups

    private Object lineForTaskCreate(Request r) {
        String id = r.param("line_id");
        if (!has(id)) throw new ApiError(CODE_BAD_PARAM, "缺少 line_id");
        JsonObject l = first("lines", x -> norm(id).equals(s(x, "id")));
        if (l == null) throw new ApiError(CODE_NOT_FOUND, "线路不存在");
        return pub(l);
    }

    private Object recommendTransports(Request r) {
        JsonObject b = r.json();
        Set<String> lineIds = new HashSet<>(strings(b, "line_ids"));
        Set<String> business = new HashSet<>(strings(b, "business_types"));
        if (b.has("business_type") && !b.get("business_type").isJsonNull()) business.add(s(b, "business_type"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : table("recommend_transports")) {
            if (!lineIds.isEmpty() && !lineIds.contains(s(t, "line_id"))) continue;
            if (!business.isEmpty() && !business.contains(s(t, "business_type"))) continue;
            JsonObject o = new JsonObject();
            String driverId = s(t, "driver_id"), carrierId = s(t, "carrier_id");
            JsonObject driver = has(driverId) ? first("drivers", x -> driverId.equals(s(x, "driver_id"))) : null;
            JsonObject carrier = has(carrierId) ? first("carriers", x -> carrierId.equals(s(x, "carrier_id"))) : null;
            o.addProperty("carrier_id", carrier == null ? 0 : toLong(carrierId));
            o.addProperty("driver_id", driver == null ? 0 : toLong(driverId));
            o.add("driver_info", driver == null ? null : pick(driver, "car_num", "driver_name", "driver_type", "mobile", "supply_type"));
            o.add("carrier_info", carrier == null ? null : pick(carrier, "carrier_name", "carrier_operator_type",
                    "carrier_type", "contact_name", "contact_phone", "supply_type"));
            o.add("reason", t.get("reason"));
            o.addProperty("transport_type_display", s(t, "transport_type_display"));
            out.add(o);
        }
        JsonObject page = listData(out, r);
        page.addProperty("is_hide_other_assign", 0);
        return page;
    }

    private Object otherAcceptableCarTypes(Request r) {
        String id = r.param("car_type_id");
        if (!has(id)) throw new ApiError(CODE_BAD_PARAM, "缺少 car_type_id");
        JsonObject c = first("car_types", x -> norm(id).equals(s(x, "car_type_id")));
        List<String> others = c == null ? List.of() : strings(c, "_acceptable");
        return listData(select("car_types", x -> others.contains(s(x, "car_type_id"))), r);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath().replace(" ", "").replaceAll("/{2,}", "/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String contentType = nz(ex.getRequestHeaders().getFirst("Content-Type"));
            boolean form = contentType.contains("application/x-www-form-urlencoded");
            if (form) parseForm(body, params);
            record(method + " " + path + " " + params + (form || body.isEmpty() ? "" : " body=" + body));

            Request r = new Request(method, path, params, body, ex.getRequestHeaders());
            String key = method + " " + path;
            Handler h = routes.get(key);
            if (h == null) {
                send(ex, 404, envelope(CODE_NOT_FOUND, "接口不存在: " + key, null));
                return;
            }
            Object result;
            try {
                synchronized (this) {
                    if (!open.contains(key)) {
                        String uid = tokens.get(nz(tokenOf(r)));
                        r.user = uid == null ? null : first("users", x -> uid.equals(s(x, "id")));
                        if (r.user == null) throw new ApiError(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
                    }
                    result = h.handle(r);
                }
            } catch (ApiError e) {
                send(ex, 200, envelope(e.code, e.getMessage(), null));
                return;
            } catch (RuntimeException e) {
                send(ex, 200, envelope(CODE_SERVER_ERROR, "服务器内部错误: " + e, null));
                return;
            }
            if (result instanceof Raw) {
                send(ex, 200, (Raw) result);
            } else {
                send(ex, 200, envelope(CODE_OK, "success", result == null ? null : gson.toJsonTree(result)));
            }
        }
    }

    private Raw envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return new Raw("application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private void record(String line) {
        synchronized (received) {
            received.addLast(line);
            while (received.size() > MAX_RECEIVED) received.removeFirst();
        }
    }

    private static String tokenOf(Request r) {
        String t = r.header(TOKEN_HEADER);
        return has(t) ? t : r.param("token");
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/backend/seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/backend/seed.json"), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- data helpers

    private JsonObject obj(String name) {
        return db.has(name) && db.get(name).isJsonObject() ? db.getAsJsonObject(name) : new JsonObject();
    }

    private JsonArray array(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : table(table)) if (p.test(o)) return o;
        return null;
    }

    private List<JsonElement> select(String table, Predicate<JsonObject> p) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(pub(o));
        return out;
    }

    private JsonObject city(String adcode) {
        for (JsonObject g : table("regions"))
            for (JsonElement c : g.getAsJsonArray("cities"))
                if (adcode.equals(s(c.getAsJsonObject(), "city_adcode"))) return c.getAsJsonObject().deepCopy();
        return null;
    }

    /**
     * ListData {list, timestamp, pagination}: one page when the request names a page
     * (page/size, page_num/page_size or pageNum/pageSize, as query/form field or JSON body field).
     */
    private static JsonObject listData(List<JsonElement> items, Request r) {
        Integer page = pageParam(r, "page", "page_num", "pageNum"), size = pageParam(r, "size", "page_size", "pageSize");
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        if (page != null || size != null) {
            int p = page == null || page < 1 ? 1 : page, n = size == null || size < 1 ? 20 : size;
            items.stream().skip((long) (p - 1) * n).limit(n).forEach(list::add);
            JsonObject pg = new JsonObject();
            pg.addProperty("page", p);
            pg.addProperty("size", n);
            pg.addProperty("total", items.size());
            pg.addProperty("total_page", (items.size() + n - 1) / n);
            d.add("list", list);
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.add("pagination", pg);
        } else {
            items.forEach(list::add);
            d.add("list", list);
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return d;
    }

    private static Integer pageParam(Request r, String... names) {
        for (String n : names) {
            Integer v = r.intParam(n);
            if (v == null && "POST".equals(r.method) && r.json().has(n)) v = toInt(s(r.json(), n));
            if (v != null) return v;
        }
        return null;
    }

    /** A copy without server-side keys (those starting with '_'). */
    private static JsonElement pub(JsonElement e) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pub(x));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
            if (!en.getKey().startsWith("_")) o.add(en.getKey(), pub(en.getValue()));
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** A field as text ("" when absent or null); numbers without a trailing ".0". */
    private static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? norm(e.getAsString()) : e.toString();
    }

    /** An array field (or a single value) as texts. */
    private static List<String> strings(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return List.of();
        JsonElement e = o.get(key);
        if (!e.isJsonArray()) return e.isJsonPrimitive() ? List.of(norm(e.getAsString())) : List.of();
        List<String> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(norm(x.getAsString()));
        return out;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    private static Set<String> csv(String v) {
        if (!has(v)) return Set.of();
        return Arrays.stream(v.split(",")).map(String::trim).filter(x -> !x.isEmpty())
                .map(ReplacementServer::norm).collect(Collectors.toSet());
    }

    private static String norm(String v) {
        if (v == null) return "";
        v = v.trim();
        return v.matches("-?\\d+\\.0+") ? v.substring(0, v.indexOf('.')) : v;
    }

    private static boolean has(String v) {
        return v != null && !v.isBlank();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static boolean contains(String text, String keyword) {
        return text.toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT));
    }

    private static Integer toInt(String v) {
        Long l = toLong(v);
        return l == null ? null : l.intValue();
    }

    private static Long toLong(String v) {
        try {
            return has(v) ? Long.parseLong(norm(v)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
