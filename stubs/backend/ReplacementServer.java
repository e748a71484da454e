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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
        shiftMonitorDays();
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

    /** The endpoint now answering this method and path, or null (to put it back after a test replaced it). */
    public Handler handler(String method, String path) {
        return routes.get(method.toUpperCase(Locale.ROOT) + " " + path);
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
        // The update download serves a few bytes of text under the APK content type rather than an
        // Android package, so installing the update from it fails; a real release file would
        // install.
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
        // task packets: charge rules, create, driver list, copy, recommend by packet, relay check
        route("GET", "/v1/task/packet/get_charge_rules", true, r -> chargeRules(r, false));
        route("POST", "/v1/task/packet/get_charge_rules_for_packet_create", true, r -> chargeRules(r, true));
        route("POST", "/v1/task/packet/get_charge_rules_new", true, r -> chargeRules(r, true));
        route("POST", "/v1/task/packet/create", true, this::createTaskPacket);
        route("POST", "/v1/task/packet/get_task_info", true, this::taskInfo);
        route("GET", "/v1/task/packet/get_packet_detail", true, this::taskPacketDetail);
        route("GET", "/v1/task/packet/get_recommend_transport_by_packet", true, this::recommendByPacket);
        route("GET", "/v1/supply/driver/list", true, this::driverList);
        route("GET", "/v1/dispatch/waybill/check_relay_waybill", true, this::checkRelayWaybill);
        // sub-task packets (feeder/main line/customer task/feeder B/handover2): one table, one set of handlers
        for (String p : List.of("feeder", "ct_task", "feeder_b", "handover2")) {
            List<String> kinds = p.equals("feeder") ? List.of("feeder", "main_line") : List.of(p);
            route("GET", "/v1/" + p + "/get_packet_detail", true, r -> packetDetail(r, kinds));
            route("GET", "/v1/" + p + "/get_task_points", true, r -> taskPoints(r, kinds));
            route("POST", "/v1/" + p + "/batch_update_packet_project_line", true, r -> updatePacketLine(r, kinds));
            route("POST", "/v1/" + p + "/assign_driver", true, r -> operate(r, kinds, "assign"));
            if (p.equals("feeder_b")) continue;
            route("POST", "/v1/" + p + "/reassign_driver", true, r -> operate(r, kinds, "reassign"));
            route("POST", "/v1/" + p + "/recall", true, r -> operate(r, kinds, "recall"));
            if (p.equals("feeder")) route("GET", "/v1/feeder/get_batch_recallable_tasks", true, r -> recallable(r, kinds, true));
            else route("GET", "/v1/" + p + "/get_recallable_tasks", true, r -> recallable(r, kinds, false));
        }
        route("POST", "/v1/main_line/assign_driver", true, r -> operate(r, List.of("main_line"), "assign"));
        route("POST", "/v1/main_line/reassign_driver", true, r -> operate(r, List.of("main_line"), "reassign"));
        // handover (external tasks) and customer orders
        route("GET", "/v1/handover/list", true, this::handoverList);
        route("GET", "/v1/handover/detail", true, this::handoverDetail);
        route("GET", "/v1/handover/assign_info", true, this::handoverAssignInfo);
        route("GET", "/v1/handover/waybill_list", true, this::waybillList);
        route("GET", "/v1/handover/recommend_drivers", true, r -> recommendDrivers(r, false));
        route("GET", "/v1/handover/search_drivers", true, r -> recommendDrivers(r, true));
        route("POST", "/v1/handover/update_handover", true, r -> assignHandover(r, "id", "1", "any"));
        route("POST", "/v1/handover/update_waybill", true, r -> assignHandover(r, "id", "2", "any"));
        route("POST", "/v1/handover/create_task", true, r -> assignHandover(r, "task_id", "1", "new"));
        route("POST", "/v1/handover/confirm_task", true, r -> assignHandover(r, "task_id", "1,2", "merge"));
        route("POST", "/v1/handover/submit_task", true, r -> assignHandover(r, "task_id", "1,2", "merge"));
        route("GET", "/v1/customer/order/product_list", true, r -> listData(select("products", x -> true), r));
        route("POST", "/v1/customer/order/compute_price", true, r -> with("final_price", priceOf(r.json())));
        route("POST", "/v1/customer/order/create", true, this::createOrder);
        route("GET", "/v1/customer/order/detail", true, this::orderDetail);
        route("POST", "/v1/customer/order/confirm", true, this::confirmOrder);
        // CustomerAssignDriverActivity assigns a task in status 2 and reassigns any other
        route("POST", "/v1/customer/order/assign_driver", true, r -> assignHandover(r, "id", "2", "any"));
        route("POST", "/v1/customer/order/reassign_driver", true, r -> assignHandover(r, "id", "1", "any"));
        route("GET", "/v1/customer/address_book/list", true, r -> listData(select("address_book", x ->
                like(r, "unload_contact_name_like", x, "unload_contact_name")
                        && like(r, "unload_contact_phone_like", x, "unload_contact_phone")), r));
        // pickup/delivery monitor
        route("GET", "/v1/delivery/monitor/overall", true, this::monitorOverall);
        route("GET", "/v1/delivery/monitor/flight_list", true, r -> monitorGroups(r, "flight_no"));
        route("GET", "/v1/delivery/monitor/driver_list", true, r -> monitorGroups(r, "driver_id"));
        route("GET", "/v1/delivery/monitor/order_list", true, r -> listData(monitorOrders(r).stream()
                .map(ReplacementServer::pub).collect(Collectors.toList()), r));
        // my messages
        route("GET", "/v1/message/list", true, this::messageList);
        route("GET", "/v1/message/detail", true, this::messageDetail);
        route("POST", "/v1/message/read", true, this::messageRead);
        // location fixes ReportTask uploads (the location host is this server through "location_address")
        route("POST", "/api/location/driver/batch_upload", true, this::batchUpload);
        // clues, bidding, approvals
        route("GET", "/v1/customer/clue/suggest", true, this::clueSuggest);
        route("GET", "/v1/customer/clue/detail", true, r -> clueDetail(found("clues", "id", need(r, "id"), "线索不存在")));
        route("POST", "/v1/customer/clue/create", true, this::createClue);
        route("POST", "/v1/customer/clue/addRecord", true, r -> clueRecord(r, false));
        route("POST", "/v1/customer/clue/addDetailRecord", true, r -> clueRecord(r, true));
        route("POST", "/v1/customer/clue/update_settlement_info", true, this::updateSettlement);
        route("GET", "/v1/customer/clue/check_settlement_info", true, this::checkSettlement);
        route("POST", "/v1/customer/bidding/create", true, this::createBidding);
        route("GET", "/v1/customer/bidding/detail", true, r -> biddingOut(found("biddings", "id", need(r, "id"), "报价不存在")));
        route("GET", "/v1/customer/bidding/relate_suggest", true, this::relateSuggest);
        route("GET", "/v1/customer/bidding_line/list", true, this::biddingLineList);
        route("GET", "/v1/customer/bidding_line/suggest", true, this::biddingLineSuggest);
        route("POST", "/v1/customer/bidding_line/check_line_name", true, this::checkLineName);
        route("POST", "/v1/customer/bidding_line/save", true, r -> saveBiddingLine(r, r.json(), null));
        route("POST", "/v1/customer/bidding_line/batch_save", true, r -> batchBiddingLines(r, null));
        route("POST", "/v1/customer/bidding_line/batch_submit", true, r -> batchBiddingLines(r, 20));
        for (String[] t : BIDDING_LINE_MOVES) route("POST", "/v1/customer/bidding_line/" + t[0], true, r -> moveBiddingLine(r, t));
        route("GET", "/v1/customer/approve_flow_cycles_new/get_flow_list", true, this::flowList);
        route("POST", "/v1/customer/approve_flow_cycles_new/add_comments", true, this::addComment);
        // waybill exceptions, geocoding
        route("GET", "/v1/delivery/waybill/exception/newdetail", true, r -> exceptionOut(found("exceptions", "id", need(r, "exception_id"), "异常不存在")));
        route("POST", "/v1/delivery/waybill/exception/update", true, this::updateException);
        route("POST", "/v1/delivery/waybill/exception/close_by_creator", true, this::closeException);
        route("POST", "/v1/geography/address/add_info_by_address", true, this::addAddress);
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
            if (isRead(m, me)) continue;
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
        // These temporary credentials are random hex strings that no token service issued, so any
        // storage request signed with them is refused; credentials from a real token service would
        // be accepted.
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
                && (source == null || source == 0 || String.valueOf(source).equals(s(x, "source_type")))), r);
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
        JsonObject o = pub(l).getAsJsonObject();
        // the app reads work_start as HH:mm:ss and running_end as yyyy-MM-dd HH:mm:ss (seed holds HH:mm, yyyy-MM-dd)
        if (s(o, "work_start").length() == 5) o.addProperty("work_start", s(o, "work_start") + ":00");
        if (s(o, "running_end").length() == 10) o.addProperty("running_end", s(o, "running_end") + " 23:59:59");
        return o;
    }

    private Object recommendTransports(Request r) {
        JsonObject b = r.json();
        Set<String> lineIds = new HashSet<>(strings(b, "line_ids"));
        Set<String> business = new HashSet<>(strings(b, "business_types"));
        if (b.has("business_type") && !b.get("business_type").isJsonNull()) business.add(s(b, "business_type"));
        return transports(lineIds, business, r);
    }

    /** RecommendTransport {list, is_hide_other_assign} for lines (and business types, when named). */
    private JsonObject transports(Set<String> lineIds, Set<String> business, Request r) {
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

    // ---------------------------------------------------------------- task packets

    private Object chargeRules(Request r, boolean forCreate) {
        String lineId = arg(r, "line_id"), driverId = arg(r, "driver_id"), carrierId = arg(r, "carrier_id");
        if (!has(lineId) && has(arg(r, "ct_task_id"))) {
            JsonObject t = found("ct_tasks", "id", arg(r, "ct_task_id"), "子任务不存在");
            lineId = s(find("packets", "id", s(t, "packet_id")), "line_id");
        }
        found("lines", "id", need(lineId, "line_id"), "线路不存在");
        JsonObject best = null;
        int score = -1;
        for (JsonObject c : table("charge_rules")) {
            String cd = s(c, "driver_id"), cc = s(c, "carrier_id");
            if (!lineId.equals(s(c, "line_id")) || (has(cd) && !cd.equals(driverId)) || (has(cc) && !cc.equals(carrierId))) continue;
            int sc = (has(cd) ? 2 : 0) + (has(cc) ? 1 : 0);
            if (sc > score) { best = c; score = sc; }
        }
        JsonObject o = best == null ? new JsonObject() : pub(best).getAsJsonObject();
        for (String k : List.of("line_id", "driver_id", "carrier_id", forCreate ? "recommend_price" : "all_branch_standard_price",
                forCreate ? "recommend_price_display" : "")) o.remove(k);
        for (String k : List.of("is_contract", "is_auto_accept_dispatch")) if (!o.has(k)) o.addProperty(k, 0);
        for (String k : List.of("base_line_cost_rules", "extra_line_cost_rules", "same_project_discounts", "diff_project_discounts"))
            if (!o.has(k)) o.add(k, new JsonArray());
        // the rules hold for the days asked, else (a screen that asks before a sub-task is chosen) for the line's sub-task days
        if (forCreate && r.json().has("work_begin_dates")) {
            JsonArray days = arr(r.json(), "work_begin_dates").deepCopy();
            String line = lineId;
            if (days.size() == 0)
                table("ct_tasks").stream().filter(t -> line.equals(s(find("packets", "id", s(t, "packet_id")), "line_id")) && has(s(t, "work_begin_time")))
                        .map(t -> s(t, "work_begin_time").substring(0, 10)).distinct().sorted().forEach(days::add);
            for (String k : List.of("base_line_cost_rules", "extra_line_cost_rules"))
                for (JsonElement e : o.getAsJsonArray(k)) e.getAsJsonObject().add("work_begin_dates", days.deepCopy());
        }
        return o;
    }

    private Object createTaskPacket(Request r) {
        JsonObject b = r.json();
        JsonArray infos = arr(b, "packet_line_info"), selected = arr(b, "selected_transport");
        if (infos.size() == 0) throw new ApiError(CODE_BAD_PARAM, "缺少 packet_line_info");
        // one task per line entry and chosen transport (a carrier's post-hire drivers come one entry each)
        List<JsonObject> chosen = selected.size() > 0 ? selected.asList().stream().map(JsonElement::getAsJsonObject)
                .collect(Collectors.toList()) : List.of(new JsonObject());
        JsonArray tasks = new JsonArray();
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            found("lines", "id", need(s(info, "line_id"), "line_id"), "线路不存在");
            for (JsonObject c : chosen) {
                JsonObject t = pick(info, "line_id", "work_begin_time", "base_price", "driver_temp_price_id", "ct_task_id");
                for (String k : List.of("driver_id", "carrier_id")) if (has(id(c, k))) t.addProperty(k, toLong(id(c, k)));
                t.addProperty("status", t.has("driver_id") || t.has("carrier_id") ? 20 : 10);
                tasks.add(t);
            }
        }
        JsonObject pk = pick(b, "match_end_time", "need_driver_count", "is_emergency_transport", "packet_car_type_ids");
        pk.addProperty("packet_type", 1);
        pk.addProperty("packet_status", 10);
        pk.add("creater_id", r.user().get("id"));
        pk.addProperty("created_at", now());
        pk.addProperty("updated_at", now());
        pk.add("tasks", tasks);
        insert("task_packets", "id", 6001, pk);
        for (int i = 0; i < tasks.size(); i++) tasks.get(i).getAsJsonObject().addProperty("id", toLong(s(pk, "id")) * 100 + i + 1);
        return with("id", pk.get("id"));
    }

    private Object taskPacketDetail(Request r) {
        JsonObject pk = found("task_packets", "id", need(r, "id"), "任务包不存在");
        JsonArray tasks = arr(pk, "tasks"), out = new JsonArray();
        JsonObject info = pick(pk, "id", "packet_type", "packet_status", "match_end_time", "creater_id", "created_at", "updated_at");
        info.addProperty("packet_status_display", display("task", "status", s(pk, "packet_status")));
        info.addProperty("task_count", tasks.size());
        info.addProperty("is_del", 0);
        // packet_car_type_ids is the object the app sends ({"1":{},"3":{"2":[23]}}): its keys are the car types
        JsonElement sent = JsonParser.parseString(has(s(pk, "packet_car_type_ids")) ? s(pk, "packet_car_type_ids") : "{}");
        List<String> carTypes = sent.isJsonObject() ? new ArrayList<>(sent.getAsJsonObject().keySet()) : List.of();
        for (int i = 0; i < tasks.size(); i++) {
            JsonObject t = tasks.get(i).getAsJsonObject(), line = find("lines", "id", s(t, "line_id"));
            JsonObject p = find("projects", "project_id", s(line, "project_id")), d = find("drivers", "driver_id", s(t, "driver_id"));
            JsonObject base = pick(t, "id", "line_id", "status", "base_price", "driver_id", "carrier_id", "work_begin_time");
            base.add("packet_id", pk.get("id"));
            base.addProperty("task_seq", i + 1);
            base.addProperty("line_name", s(line, "line_name"));
            base.addProperty("project_id", s(line, "project_id"));
            base.addProperty("project_name", s(p, "project_name"));
            base.add("project_locate_city_adcode", p == null ? null : p.get("locate_city_adcode"));
            base.add("overall_project_type", p == null ? null : p.get("overall_project_type"));
            base.addProperty("cargo_type_display", s(p, "project_cargo_types"));
            base.addProperty("car_num", s(d, "car_num"));
            base.addProperty("created_at", s(pk, "created_at"));
            JsonArray points = new JsonArray();
            for (JsonElement e : arr(line, "dis_points")) {
                JsonObject pt = e.getAsJsonObject().deepCopy();
                pt.add("task_id", t.get("id"));
                points.add(pt);
            }
            JsonObject req = new JsonObject();
            req.add("task_id", t.get("id"));
            JsonObject ids = new JsonObject();
            JsonArray names = new JsonArray();
            for (String c : carTypes) {
                String name = s(find("car_types", "car_type_id", c), "car_type_name");
                ids.addProperty(c, name);
                names.add(name);
            }
            req.addProperty("car_type_ids", ids.toString());
            req.add("car_type_ids_display", names);
            req.addProperty("city_ids", s(p, "locate_city_adcode"));
            JsonObject ti = with("base_info", base);
            ti.add("dis_points", points);
            ti.add("requirement", req);
            out.add(ti);
        }
        JsonObject d = with("packet_info", info);
        d.add("task_info", out);
        return d;
    }

    private Object taskInfo(Request r) {
        String lineId = s(r.json(), "line_id");
        List<JsonElement> out = new ArrayList<>();
        for (String no : strings(r.json(), "third_task_nos")) {
            JsonObject t = find("ct_tasks", "third_task_no", no), o = new JsonObject();
            String taskId = s(t, "id");
            boolean mismatch = t != null && has(lineId) && !lineId.equals(s(find("packets", "id", s(t, "packet_id")), "line_id"));
            boolean built = t != null && table("task_packets").stream().anyMatch(pk -> arr(pk, "tasks").asList().stream()
                    .anyMatch(x -> taskId.equals(s(x.getAsJsonObject(), "ct_task_id"))));
            o.addProperty("third_task_no", no);
            o.addProperty("ct_task_id", taskId);
            o.addProperty("is_line_code_not_match", mismatch);
            o.addProperty("msg", t == null ? "子任务号不存在" : built ? "该子任务已创建任务" : "");
            o.addProperty("tips", mismatch ? "子任务所属线路与所选线路不一致" : null);
            out.add(o);
        }
        return listData(out, r);
    }

    private Object recommendByPacket(Request r) {
        JsonObject t = find("ct_tasks", "id", r.param("ct_task_id"));
        JsonObject p = found("packets", "id", t != null ? s(t, "packet_id") : need(r, "ct_packet_id"), "任务包不存在");
        return transports(Set.of(s(p, "line_id")), Set.of(), r);
    }

    private Object driverList(Request r) {
        Set<String> lines = vals(r, "line_ids[]"), cities = vals(r, "city_ids[]");
        String kw = r.param("driver_name_or_mobile"), business = r.param("business_type");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject d : table("drivers")) {
            if (!eq(r, "carrier_id", d, "carrier_id") || !like(r, "car_num", d, "car_num")) continue;
            if (has(kw) && !contains(s(d, "driver_name"), kw) && !s(d, "mobile").contains(kw.trim())) continue;
            if ((!lines.isEmpty() && Collections.disjoint(lines, strings(d, "_line_ids"))) || (!cities.isEmpty() && !cities.contains(s(d, "city_adcode")))) continue;
            if (has(business) && !strings(d, "_business_types").contains(norm(business))) continue;
            String id = s(d, "driver_id");
            boolean busy = table("ct_tasks").stream().anyMatch(t -> id.equals(s(t, "driver_id")) && Set.of("20", "30").contains(s(t, "status")));
            JsonObject o = pick(d, "driver_name", "mobile", "car_num", "carrier_id", "status", "info_verify_status", "train_status");
            o.add("id", d.get("driver_id"));
            o.addProperty("car_type_name", s(find("car_types", "car_type_id", s(d, "car_type_id")), "car_type_name"));
            o.addProperty("has_bound_car_status", has(s(d, "car_num")) ? 1 : 0);
            o.addProperty("do_accept", busy ? 0 : 1);
            o.addProperty("do_accept_msg", busy ? "司机有未完成的任务" : "");
            out.add(o);
        }
        return listData(out, r);
    }

    private Object checkRelayWaybill(Request r) {
        Set<String> ids = vals(r, "waybill_ids[]"), categories = vals(r, "categories[]");
        JsonArray out = new JsonArray();
        for (JsonObject x : table("relay_waybills"))
            if (ids.contains(s(x, "waybill_id")) && (categories.isEmpty() || categories.contains(s(x, "category")))) out.add(pub(x));
        return with("waybill_infos", out);
    }

    // ---------------------------------------------------------------- sub-task packets (table packets + ct_tasks)

    private JsonObject packetOf(String id, List<String> kinds) {
        JsonObject p = find("packets", "id", id);
        if (p == null || !kinds.contains(s(p, "_kind"))) throw new ApiError(CODE_NOT_FOUND, "任务包不存在: " + nz(id));
        return p;
    }

    private List<JsonObject> tasksOf(JsonObject packet) {
        String id = s(packet, "id");
        return table("ct_tasks").stream().filter(t -> id.equals(s(t, "packet_id"))).collect(Collectors.toList());
    }

    private Object packetDetail(Request r, List<String> kinds) {
        JsonObject p = packetOf(need(r, "id"), kinds), proj = find("projects", "project_id", s(p, "project_id"));
        List<JsonObject> tasks = tasksOf(p);
        Set<String> st = tasks.stream().map(t -> s(t, "status")).collect(Collectors.toSet());
        String status = st.contains("10") ? "10" : st.contains("20") ? "20" : st.contains("30") ? "30" : st.contains("40") ? "40" : st.contains("100") ? "100" : null;
        JsonObject o = pick(p, "id", "source", "third_packet_no", "dept_code", "project_id", "line_id", "time_cost");
        o.addProperty("status", toInt(status));
        o.addProperty("city_name", cityName(s(proj, "locate_city_adcode")));
        o.addProperty("project_name", s(proj, "project_name"));
        o.add("project_city_adcode", proj == null ? null : proj.get("locate_city_adcode"));
        o.addProperty("line_name", s(find("lines", "id", s(p, "line_id")), "line_name"));
        JsonArray list = new JsonArray();
        tasks.forEach(t -> list.add(subTask(t)));
        o.add("tasks", list);
        o.add("dispatch_records", arr(p, "dispatch_records").deepCopy());
        o.addProperty("is_allowed_assign", st.contains("10"));
        return o;
    }

    private JsonObject subTask(JsonObject t) {
        String status = s(t, "status");
        JsonObject o = pick(t, "id", "third_task_no", "status", "line_code", "conveyance_name", "invalid_date", "grd_line_id", "grd_state",
                "work_begin_time", "start_time", "last_assign_time", "car_type_id", "loading_address", "remark", "waybill_id", "assign_tips");
        o.addProperty("status_display", display("task", "status", status));
        o.addProperty("car_type_name", s(find("car_types", "car_type_id", s(t, "car_type_id")), "car_type_name"));
        o.addProperty("driver_info", driverInfo(s(t, "driver_id"), s(t, "carrier_id")));
        o.addProperty("is_allowed_assign", "10".equals(status));
        o.addProperty("is_allowed_reassign", "20".equals(status));
        o.addProperty("is_allowed_recall", "20".equals(status));
        return o;
    }

    private Object taskPoints(Request r, List<String> kinds) {
        JsonObject t = found("ct_tasks", "id", need(r, "id"), "子任务不存在");
        packetOf(s(t, "packet_id"), kinds);
        return listData(arr(t, "points").asList().stream().map(ReplacementServer::pub).collect(Collectors.toList()), r);
    }

    private Object recallable(Request r, List<String> kinds, boolean batch) {
        Set<String> ids = batch ? vals(r, "ct_packet_ids[]") : Set.of(need(r, "ct_packet_id"));
        if (ids.isEmpty()) throw new ApiError(CODE_BAD_PARAM, "缺少 ct_packet_ids[]");
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) for (JsonObject t : tasksOf(packetOf(id, kinds))) if ("20".equals(s(t, "status"))) out.add(subTask(t));
        return listData(out, r);
    }

    /** assign / reassign / recall sub-tasks (ct_task_ids, else every fitting task of ct_packet_id). */
    private Object operate(Request r, List<String> kinds, String op) {
        JsonObject b = r.json();
        String want = op.equals("assign") ? "10" : "20", label = Map.of("assign", "指派", "reassign", "改派", "recall", "撤回").get(op);
        List<JsonObject> tasks = new ArrayList<>();
        for (String id : strings(b, "ct_task_ids")) tasks.add(found("ct_tasks", "id", id, "子任务不存在: " + id));
        if (tasks.isEmpty()) tasksOf(packetOf(need(r, "ct_packet_id"), kinds)).stream().filter(t -> want.equals(s(t, "status"))).forEach(tasks::add);
        if (tasks.isEmpty()) throw new ApiError(CODE_BAD_PARAM, "没有可" + label + "的子任务");
        for (JsonObject t : tasks) {
            packetOf(s(t, "packet_id"), kinds);
            if (!want.equals(s(t, "status")))
                throw new ApiError(CODE_BAD_PARAM, "子任务 " + s(t, "third_task_no") + " 当前为" + display("task", "status", s(t, "status")) + "，不能" + label);
        }
        String driverId = "", carrierId = "";
        if (!op.equals("recall")) {
            JsonArray sel = arr(b, "selected_transports");
            JsonObject tr = sel.size() > 0 ? sel.get(0).getAsJsonObject() : new JsonObject();
            driverId = id(tr, "driver_id");
            carrierId = id(tr, "carrier_id");
            if (!has(driverId) && !has(carrierId)) throw new ApiError(CODE_BAD_PARAM, "请选择运力");
            if (has(driverId)) carrierId = has(carrierId) ? carrierId : s(found("drivers", "driver_id", driverId, "司机不存在"), "carrier_id");
            found("carriers", "carrier_id", carrierId, "承运商不存在");
        }
        for (JsonObject t : tasks) {
            JsonObject p = find("packets", "id", s(t, "packet_id"));
            JsonObject w = find("waybills", "waybill_id", s(t, "waybill_id"));
            if (op.equals("recall")) {
                dispatchRecord(p, t, 3, label, r);
                for (String k : List.of("driver_id", "carrier_id", "waybill_id")) t.remove(k);
                t.addProperty("status", 10);
                if (w != null) w.addProperty("status", 40);
                continue;
            }
            t.addProperty("status", 20);
            if (has(driverId)) t.addProperty("driver_id", toLong(driverId)); else t.remove("driver_id");
            t.addProperty("carrier_id", toLong(carrierId));
            t.addProperty("last_assign_time", now());
            // the assign screens send the time alone (HH:mm:00): it replaces the time of the task's own date
            String time = s(b, "work_begin_time").replaceFirst("(\\d{2}:\\d{2}):\\d{2}$", "$1"), day = s(t, "work_begin_time");
            if (has(time)) t.addProperty("work_begin_time", time.length() == 5 && day.length() >= 10 ? day.substring(0, 10) + " " + time : time);
            if (b.has("acceptable_car_types")) t.add("_acceptable_car_types", b.get("acceptable_car_types"));
            for (String k : List.of("temp_prices", "base_price")) if (b.has(k)) t.add("_" + k, b.get(k).deepCopy());
            if (w == null) w = newWaybill(s(p, "project_id"), s(p, "line_id"), s(t, "work_begin_time"));
            w.addProperty("driver_id", toLong(driverId));
            w.addProperty("carrier_id", toLong(carrierId));
            t.add("waybill_id", w.get("waybill_id"));
            dispatchRecord(p, t, op.equals("assign") ? 1 : 2, label, r);
        }
        return new JsonObject();
    }

    private void dispatchRecord(JsonObject packet, JsonObject t, int type, String label, Request r) {
        JsonObject d = find("drivers", "driver_id", s(t, "driver_id")), rec = new JsonObject();
        rec.addProperty("driver_name", s(d, "driver_name"));
        rec.addProperty("driver_mobile", s(d, "mobile"));
        rec.addProperty("car_num", s(d, "car_num"));
        rec.addProperty("car_type_name", s(find("car_types", "car_type_id", s(d, "car_type_id")), "car_type_name"));
        rec.addProperty("carrier_name", s(find("carriers", "carrier_id", s(t, "carrier_id")), "carrier_name"));
        rec.addProperty("operation_type", type);
        rec.addProperty("operation_type_display", label);
        rec.addProperty("operator_name", s(r.user(), "name"));
        rec.addProperty("operation_time", now());
        rec.addProperty("operation_comment", label + "子任务 " + s(t, "third_task_no"));
        rec.addProperty("third_task_no_display", s(t, "third_task_no"));
        if (!packet.has("dispatch_records")) packet.add("dispatch_records", new JsonArray());
        packet.getAsJsonArray("dispatch_records").add(rec);
    }

    private Object updatePacketLine(Request r, List<String> kinds) {
        String projectId = need(r, "project_id"), lineId = need(r, "line_id");
        JsonObject line = found("lines", "id", lineId, "线路不存在");
        if (!projectId.equals(s(line, "project_id"))) throw new ApiError(CODE_BAD_PARAM, "线路不属于所选项目");
        List<JsonObject> packets = strings(r.json(), "ct_packet_ids").stream().map(id -> packetOf(id, kinds)).collect(Collectors.toList());
        if (packets.isEmpty()) throw new ApiError(CODE_BAD_PARAM, "缺少 ct_packet_ids");
        for (JsonObject p : packets)
            if (tasksOf(p).stream().anyMatch(t -> !Set.of("10", "100").contains(s(t, "status"))))
                throw new ApiError(CODE_BAD_PARAM, "任务包 " + s(p, "third_packet_no") + " 已有子任务在执行，不能修改线路");
        for (JsonObject p : packets) {
            p.addProperty("project_id", toLong(projectId));
            p.addProperty("line_id", toLong(lineId));
            // the sub-tasks carry the packet's line too (shown in their rows, sent again by the assign screens)
            for (JsonObject t : tasksOf(p)) {
                t.addProperty("line_code", s(line, "line_code"));
                t.addProperty("grd_line_id", "G" + lineId);
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- handover tasks, waybills, customer orders

    private JsonObject handoverOut(JsonObject h) {
        JsonObject o = pub(h).getAsJsonObject(), d = find("drivers", "driver_id", s(h, "driver_id"));
        for (String k : List.of("points", "cargos", "assign_records")) o.remove(k);
        o.addProperty("status_display", disp("handover_task_status", s(h, "status")));
        o.addProperty("driver_name", s(d, "driver_name"));
        o.addProperty("driver_mobile", s(d, "mobile"));
        if (!has(s(h, "car_num"))) o.addProperty("car_num", s(d, "car_num"));
        o.addProperty("project_name", s(find("projects", "project_id", s(h, "project_id")), "project_name"));
        o.addProperty("line_name", s(find("lines", "id", s(h, "line_id")), "line_name"));
        return o;
    }

    private Object handoverList(Request r) {
        String batch = has(r.param("id")) ? s(found("handovers", "id", r.param("id"), "任务不存在"), "batch_no") : null;
        return listData(table("handovers").stream().filter(x -> (batch == null || batch.equals(s(x, "batch_no")))
                && between(r, "start_time", "end_time", s(x, "receive_time"))
                && eq(r, "start_city_id", x, "start_city_id") && eq(r, "end_city_id", x, "end_city_id")
                && eq(r, "project_id", x, "project_id") && eq(r, "line_id", x, "line_id") && eq(r, "status", x, "status")
                && eq(r, "carrier_id", x, "carrier_id") && eq(r, "driver_id", x, "driver_id") && like(r, "car_num", x, "car_num")
                && eq(r, "car_type", x, "car_type") && eq(r, "waybill_id", x, "waybill_id") && like(r, "remark", x, "remarks"))
                .map(this::handoverOut).collect(Collectors.toList()), r);
    }

    private Object handoverDetail(Request r) {
        JsonObject h = found("handovers", "id", need(r, "id"), "任务不存在"), out = handoverOut(h);
        JsonObject basic = pick(out, "third_party_id", "status", "status_display", "project_id", "project_name", "line_id", "line_name",
                "waybill_id", "receive_time", "loading_time", "city");
        basic.add("project_city_adcode", h.get("project_city_code"));
        JsonObject d = with("basic_info", basic);
        d.add("waybill_info", with("list", arr(h, "points").deepCopy()));
        d.add("cargo_info", with("list", arr(h, "cargos").deepCopy()));
        d.add("assign_info", with("list", arr(h, "assign_records").deepCopy()));
        return d;
    }

    private Object handoverAssignInfo(Request r) {
        JsonObject h = found("handovers", "id", need(r, "task_id"), "任务不存在"), o = handoverOut(h);
        if (!"2".equals(s(h, "status"))) throw new ApiError(CODE_BAD_PARAM, "任务未指派");
        JsonObject a = pick(o, "driver_id", "driver_name", "car_num", "project_id", "project_name", "line_id", "line_name");
        a.addProperty("mobile", s(o, "driver_mobile"));
        a.addProperty("car_id", s(h, "car_type"));
        a.addProperty("reason", s(h, "remarks"));
        return a;
    }

    private JsonObject waybillOut(JsonObject w) {
        JsonObject o = pub(w).getAsJsonObject(), d = find("drivers", "driver_id", s(w, "driver_id"));
        o.addProperty("project_name", s(find("projects", "project_id", s(w, "project_id")), "project_name"));
        o.addProperty("line_name", s(find("lines", "id", s(w, "line_id")), "line_name"));
        o.addProperty("status_display", display("waybill", "waybill_status", s(w, "status")));
        o.addProperty("driver_name", s(d, "driver_name"));
        o.addProperty("driver_mobile", s(d, "mobile"));
        o.addProperty("driver_info", driverInfo(s(w, "driver_id"), s(w, "carrier_id")));
        o.addProperty("car_info", d == null ? "" : (s(d, "car_num") + " " + s(find("car_types", "car_type_id", s(d, "car_type_id")), "car_type_name")).trim());
        return o;
    }

    private Object waybillList(Request r) {
        return listData(table("waybills").stream().filter(x -> eq(r, "project_id", x, "project_id") && eq(r, "line_id", x, "line_id")
                && eq(r, "driver_id", x, "driver_id") && eq(r, "waybill_id", x, "waybill_id") && eq(r, "status[]", x, "status")
                && between(r, "start_time", "end_time", s(x, "work_begin_time"))).map(this::waybillOut).collect(Collectors.toList()), r);
    }

    private JsonObject newWaybill(String projectId, String lineId, String workBegin) {
        JsonObject w = new JsonObject();
        w.addProperty("project_id", toLong(projectId));
        w.addProperty("line_id", toLong(lineId));
        w.addProperty("work_begin_time", has(workBegin) ? workBegin : now());
        w.addProperty("status", 10);
        return insert("waybills", "waybill_id", 9001, w);
    }

    /** Drivers for a handover: those with an open waybill on the line, then the line's recommended ones; or by name. */
    private Object recommendDrivers(Request r, boolean byName) {
        JsonObject h = found("handovers", "id", need(r, "id"), "任务不存在");
        String lineId = has(arg(r, "line_id")) ? arg(r, "line_id") : s(h, "line_id");
        String projectId = has(arg(r, "project_id")) ? arg(r, "project_id") : s(h, "project_id");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        if (byName) {
            String name = need(r, "driver_name"), city = arg(r, "city_adcode");
            for (JsonObject d : table("drivers"))
                if (contains(s(d, "driver_name"), name) && (!has(city) || city.equals(s(d, "city_adcode"))))
                    rows.put(s(d, "driver_id"), recommendRow(d, openWaybill(s(d, "driver_id"), lineId), lineId, projectId));
        } else {
            for (JsonObject w : table("waybills"))
                if (lineId.equals(s(w, "line_id")) && "10".equals(s(w, "status")) && has(s(w, "driver_id")))
                    rows.putIfAbsent(s(w, "driver_id"), recommendRow(find("drivers", "driver_id", s(w, "driver_id")), w, lineId, projectId));
            for (JsonObject t : table("recommend_transports"))
                if (lineId.equals(s(t, "line_id")) && has(s(t, "driver_id")))
                    rows.putIfAbsent(s(t, "driver_id"), recommendRow(find("drivers", "driver_id", s(t, "driver_id")), null, lineId, projectId));
        }
        return listData(new ArrayList<>(rows.values()), r);
    }

    private JsonObject openWaybill(String driverId, String lineId) {
        return first("waybills", w -> driverId.equals(s(w, "driver_id")) && lineId.equals(s(w, "line_id")) && "10".equals(s(w, "status")));
    }

    private JsonObject recommendRow(JsonObject d, JsonObject w, String lineId, String projectId) {
        JsonObject line = find("lines", "id", lineId), o = pick(d, "driver_id", "carrier_id", "driver_name", "car_num");
        o.addProperty("driver_mobile", s(d, "mobile"));
        o.addProperty("car_type", s(find("car_types", "car_type_id", s(d, "car_type_id")), "car_type_name"));
        o.addProperty("line_id", lineId);
        o.addProperty("line_name", s(line, "line_name"));
        o.addProperty("project_id", projectId);
        o.add("routing_type", line == null ? null : line.get("routing_type"));
        o.addProperty("work_start", s(line, "work_start"));
        o.addProperty("work_end", s(line, "work_end"));
        String wid = s(w, "waybill_id");
        o.addProperty("waybill_id", wid);
        o.addProperty("work_date", s(w, "work_begin_time").length() >= 10 ? s(w, "work_begin_time").substring(0, 10) : "");
        List<JsonObject> merged = has(wid) ? table("handovers").stream().filter(x -> wid.equals(s(x, "waybill_id"))).collect(Collectors.toList()) : List.of();
        for (String k : List.of("weight", "volume", "amount")) {
            double sum = merged.stream().mapToDouble(x -> Double.parseDouble("0" + s(x, "cargo_" + k).replaceAll("[^0-9.]", ""))).sum();
            o.addProperty("cur_" + (k.equals("amount") ? "number" : k), String.format(Locale.ROOT, "%.1f", sum));
        }
        o.addProperty("cur_order_split_count", String.valueOf(merged.size()));
        o.addProperty("task_count", merged.size());
        return o;
    }

    /** Assigns (or reassigns) a handover task in one of the statuses given to a driver; mode "new" opens a waybill, "merge" needs one, "any" either. */
    private Object assignHandover(Request r, String idKey, String statuses, String mode) {
        JsonObject h = found("handovers", "id", need(r, idKey), "任务不存在");
        if (!csv(statuses).contains(s(h, "status")))
            throw new ApiError(CODE_BAD_PARAM, "任务当前为" + disp("handover_task_status", s(h, "status")) + "，不能指派");
        String driverId = need(r, "driver_id");
        JsonObject d = found("drivers", "driver_id", driverId, "司机不存在");
        String projectId = has(arg(r, "project_id")) ? arg(r, "project_id") : s(h, "project_id");
        String lineId = has(arg(r, "line_id")) ? arg(r, "line_id") : s(h, "line_id");
        JsonObject line = found("lines", "id", lineId, "线路不存在");
        if (!projectId.equals(s(line, "project_id"))) throw new ApiError(CODE_BAD_PARAM, "线路不属于所选项目");
        String waybillId = mode.equals("new") ? "" : arg(r, "waybill_id");
        if (mode.equals("merge")) need(waybillId, "waybill_id");
        JsonObject w = has(waybillId) ? found("waybills", "waybill_id", waybillId, "运单不存在") : null;
        if (w != null && (!driverId.equals(s(w, "driver_id")) || !"10".equals(s(w, "status"))))
            throw new ApiError(CODE_BAD_PARAM, "运单 " + waybillId + " 不是该司机待执行的运单");
        if (w == null) {
            w = newWaybill(projectId, lineId, s(h, "loading_time"));
            w.addProperty("driver_id", toLong(driverId));
            w.add("carrier_id", d.get("carrier_id"));
        }
        String carrierId = has(arg(r, "carrier_id")) ? arg(r, "carrier_id") : s(d, "carrier_id");
        h.addProperty("status", 2);
        h.addProperty("driver_id", toLong(driverId));
        h.addProperty("carrier_id", toLong(carrierId));
        h.addProperty("project_id", toLong(projectId));
        h.addProperty("line_id", toLong(lineId));
        h.add("waybill_id", w.get("waybill_id"));
        h.addProperty("car_num", has(arg(r, "car_num")) ? arg(r, "car_num") : s(d, "car_num"));
        h.addProperty("car_type", has(arg(r, "car_type")) ? arg(r, "car_type") : s(d, "car_type_id"));
        if (has(arg(r, "routing_type"))) h.addProperty("routing_type", toInt(arg(r, "routing_type")));
        JsonObject rec = pick(h, "driver_id", "carrier_id", "car_num", "car_type");
        rec.addProperty("driver_name", s(d, "driver_name"));
        rec.addProperty("driver_mobile", s(d, "mobile"));
        if (!h.has("assign_records")) h.add("assign_records", new JsonArray());
        h.getAsJsonArray("assign_records").add(rec);
        return new JsonObject();
    }

    /** {price} for a delivery map {cargo_type: count} priced by the product (relate_id, else the line's product). */
    private JsonObject priceOf(JsonObject b) {
        JsonObject p = has(s(b, "relate_id")) ? find("products", "id", s(b, "relate_id")) : find("products", "line_id", s(b, "line_id"));
        if (p == null) throw new ApiError(CODE_NOT_FOUND, "未找到可计价的产品");
        long cents = 0;
        JsonObject delivery = b.has("delivery") && b.get("delivery").isJsonObject() ? b.getAsJsonObject("delivery") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : delivery.entrySet()) {
            JsonObject rule = arr(p, "rule_info_list").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(x -> norm(e.getKey()).equals(s(x, "cargo_type"))).findFirst().orElse(null);
            if (rule == null) throw new ApiError(CODE_BAD_PARAM, "产品不支持货物类型 " + e.getKey());
            cents += Math.round(Double.parseDouble("0" + s(delivery, e.getKey())) * toLong(s(rule, "_unit_price")));
        }
        return with("price", new com.google.gson.JsonPrimitive(String.format(Locale.ROOT, "%.2f", cents / 100.0)));
    }

    private Object createOrder(Request r) {
        JsonObject b = r.json(), p = found("products", "id", need(r, "product_id"), "产品不存在");
        for (String k : List.of("unload_address", "unload_contact_name", "unload_contact_phone")) need(r, k);
        JsonArray cargoList = arr(b, "cargo_list"), cargos = new JsonArray();
        if (cargoList.size() == 0) throw new ApiError(CODE_BAD_PARAM, "请填写货物");
        String projectId = has(s(b, "project_id")) ? s(b, "project_id") : s(p, "project_id"), lineId = has(s(b, "line_id")) ? s(b, "line_id") : s(p, "line_id");
        JsonObject load = p.has("load_info") ? p.getAsJsonObject("load_info") : b, delivery = new JsonObject();
        for (JsonElement e : cargoList) {
            JsonObject c = e.getAsJsonObject(), rule = arr(p, "rule_info_list").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(x -> s(c, "cargo_type").equals(s(x, "cargo_type"))).findFirst().orElse(null);
            if (rule == null) throw new ApiError(CODE_BAD_PARAM, "产品不支持货物类型 " + s(c, "cargo_type"));
            JsonObject cargo = pick(rule, "cargo_type", "cargo_type_display", "cargo_amount_unit");
            cargo.addProperty("cargo_amount", s(c, "cargo_number"));
            cargo.addProperty("order_status", 10);
            cargo.addProperty("order_status_display", disp("customer_order_status", "10"));
            cargos.add(cargo);
            delivery.addProperty(s(c, "cargo_type"), s(c, "cargo_number"));
        }
        JsonObject pb = with("relate_id", p.get("id"));
        pb.add("delivery", delivery);
        String price = s(priceOf(pb), "price");
        JsonArray points = new JsonArray();
        points.add(point(10, "装货", s(load, "load_address"), s(load, "load_contact_name"), s(load, "load_contact_phone")));
        points.add(point(20, "卸货", s(b, "unload_address"), s(b, "unload_contact_name"), s(b, "unload_contact_phone")));
        JsonObject h = new JsonObject();
        h.addProperty("status", 1);
        h.addProperty("task_type_display", "客户订单");
        h.addProperty("receive_time", now());
        h.addProperty("loading_time", now());
        h.addProperty("loading_address", s(load, "load_address"));
        h.addProperty("unloading_address", s(b, "unload_address"));
        h.addProperty("sponsor_name", s(b, "unload_contact_name"));
        h.addProperty("sponsor_mobile", s(b, "unload_contact_phone"));
        h.addProperty("city", s(b, "unload_address_city"));
        h.addProperty("project_id", toLong(projectId));
        h.addProperty("line_id", toLong(lineId));
        h.addProperty("batch_no", "CO" + now().substring(0, 10).replace("-", ""));
        h.addProperty("cargo_name", s(cargos.get(0).getAsJsonObject(), "cargo_type_display"));
        h.addProperty("cargo_amount", s(cargos.get(0).getAsJsonObject(), "cargo_amount"));
        h.addProperty("source_platform", 1);
        JsonArray hp = new JsonArray();
        for (int i = 0; i < points.size(); i++) {
            JsonObject x = points.get(i).getAsJsonObject(), q = pick(x, "point_type", "point_type_display", "address");
            q.addProperty("index", i + 1);
            hp.add(q);
        }
        h.add("points", hp);
        insert("handovers", "id", 8001, h);
        JsonObject o = new JsonObject();
        o.addProperty("customer_order_status", 10);
        o.addProperty("customer_pay_status", 1);
        o.add("handover_task_id", h.get("id"));
        o.addProperty("project_id", toLong(projectId));
        o.addProperty("line_id", toLong(lineId));
        o.add("product_id", p.get("id"));
        o.add("end_user_id", b.get("end_user_id"));
        o.addProperty("order_create_at", now());
        o.addProperty("customer_price", Math.round(Double.parseDouble(price) * 100));
        o.add("images", arr(b, "images").deepCopy());
        o.add("points", points);
        o.add("cargos", cargos);
        insert("customer_orders", "customer_order_id", 9501, o);
        o.addProperty("customer_order_code", "CO" + s(o, "customer_order_id"));
        for (int i = 0; i < cargos.size(); i++) { // a waybill number per cargo line, as the labels print it
            cargos.get(i).getAsJsonObject().addProperty("waybill_no", s(o, "customer_order_code") + "-" + (i + 1));
            cargos.get(i).getAsJsonObject().addProperty("order_id", s(o, "customer_order_id"));
        }
        h.addProperty("order_ids", s(o, "customer_order_id"));
        if (first("address_book", x -> s(b, "unload_contact_phone").equals(s(x, "unload_contact_phone"))
                && s(b, "unload_address").equals(s(x, "unload_address"))) == null) {
            JsonObject a = pick(b, "unload_address", "unload_contact_name", "unload_contact_phone", "unload_address_province",
                    "unload_address_city", "unload_address_district", "unload_address_longitude", "unload_address_latitude", "end_user_id");
            array("address_book").add(a);
        }
        return with("order_info", with("id", new com.google.gson.JsonPrimitive(s(o, "customer_order_id"))));
    }

    private static JsonObject point(int type, String display, String address, String name, String mobile) {
        JsonObject o = new JsonObject();
        o.addProperty("point_type", type);
        o.addProperty("point_type_display", display);
        o.addProperty("address", address);
        o.addProperty("contact_name", name);
        o.addProperty("contact_mobile", mobile);
        return o;
    }

    private Object orderDetail(Request r) {
        JsonObject o = found("customer_orders", "customer_order_id", need(r, "customer_order_id"), "订单不存在");
        JsonObject h = find("handovers", "id", s(o, "handover_task_id"));
        JsonObject basic = pick(o, "customer_order_id", "customer_order_code", "customer_order_status", "customer_pay_status",
                "handover_task_id", "project_id", "line_id", "order_create_at");
        basic.addProperty("customer_order_status_display", disp("customer_order_status", s(o, "customer_order_status")));
        basic.addProperty("customer_pay_status_display", disp("customer_pay_status", s(o, "customer_pay_status")));
        basic.add("handover_task_status", h == null ? null : h.get("status"));
        basic.addProperty("handover_task_status_display", disp("handover_task_status", s(h, "status")));
        basic.addProperty("waybill_id", s(h, "waybill_id"));
        basic.addProperty("project_name", s(find("projects", "project_id", s(o, "project_id")), "project_name"));
        basic.addProperty("line_name", s(find("lines", "id", s(o, "line_id")), "line_name"));
        JsonObject cargo = pick(o, "customer_price", "images");
        cargo.add("list", arr(o, "cargos").deepCopy());
        // the received amount of each line: none yet for an order not confirmed
        cargo.getAsJsonArray("list").forEach(c -> { if (!has(s(c.getAsJsonObject(), "actual_cargo_amount"))) c.getAsJsonObject().addProperty("actual_cargo_amount", "0"); });
        JsonObject d = with("basic_info", basic);
        d.add("waybill_info", with("list", arr(o, "points").deepCopy()));
        d.add("cargo_info", cargo);
        return d;
    }

    private Object confirmOrder(Request r) {
        JsonObject b = r.json(), o = found("customer_orders", "customer_order_id", need(r, "customer_order_id"), "订单不存在");
        if ("30".equals(s(o, "customer_order_status"))) throw new ApiError(CODE_BAD_PARAM, "订单已全部签收");
        JsonObject info = b.has("waybill_info") && b.get("waybill_info").isJsonObject() ? b.getAsJsonObject("waybill_info") : new JsonObject();
        boolean all = "1".equals(s(b, "final_confirm"));
        String status = all ? "30" : "20";
        for (JsonElement e : arr(info, "waybill_list"))
            for (JsonElement c : arr(o, "cargos"))
                if (s(e.getAsJsonObject(), "type").equals(s(c.getAsJsonObject(), "cargo_type"))) {
                    // the app counts what arrives with this confirm (the whole order on the first), so it adds up
                    long before = toLong("0" + s(c.getAsJsonObject(), "actual_cargo_amount")), now = toLong("0" + s(e.getAsJsonObject(), "amount"));
                    c.getAsJsonObject().addProperty("actual_cargo_amount", String.valueOf(before + now));
                    c.getAsJsonObject().addProperty("order_status", toInt(status));
                    c.getAsJsonObject().addProperty("order_status_display", disp("customer_order_status", status));
                }
        if (info.has("images")) o.add("images", arr(info, "images").deepCopy()); // the app resends the stored images with the new ones
        o.addProperty("customer_order_status", toInt(status));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- pickup / delivery monitor

    private List<JsonObject> monitorOrders(Request r) {
        Set<String> projects = vals(r, "project_ids");
        return table("monitor_orders").stream().filter(x -> (projects.isEmpty() || projects.contains(s(x, "_project_id")))
                && (!has(r.param("project_name")) || contains(s(find("projects", "project_id", s(x, "_project_id")), "project_name"), r.param("project_name")))
                && eq(r, "monitor_date", x, "_monitor_date") && eq(r, "flight_no", x, "flight_no") && eq(r, "driver_id", x, "driver_id")
                && like(r, "driver_name", x, "_driver_name") && monitorStatusIs(r, x) && like(r, "sub_waybill_no", x, "sub_waybill_no")
                && between(r, "flight_arrive_time_start", "flight_arrive_time_end", timeLike(s(x, "planed_arrive_time"), r.param("flight_arrive_time_start"), r.param("flight_arrive_time_end"))))
                .map(src -> {
                    JsonObject x = src.deepCopy(), d = find("drivers", "driver_id", s(src, "driver_id"));
                    x.addProperty("driver_info", d == null ? "" : s(d, "driver_name") + " " + s(d, "car_num"));
                    x.addProperty("driver_mobile", s(d, "mobile"));
                    x.addProperty("status_display", disp("monitor_status", s(x, "status")));
                    return x;
                }).collect(Collectors.toList());
    }

    /** Seeded monitor orders keep their times but move so their first day is six days ago, the day the dashboard opens on. */
    private void shiftMonitorDays() {
        List<JsonObject> orders = table("monitor_orders");
        String first = orders.stream().map(x -> s(x, "_monitor_date")).filter(ReplacementServer::has).min(String::compareTo).orElse(null);
        if (first == null) return;
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(first), java.time.LocalDate.now().minusDays(6));
        for (JsonObject x : orders)
            for (String k : new ArrayList<>(x.keySet()))
                if (s(x, k).matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?"))
                    x.addProperty(k, s(x, k).length() == 10 ? java.time.LocalDate.parse(s(x, k)).plusDays(days).toString()
                            : LocalDateTime.parse(s(x, k), TIME).plusDays(days).format(TIME));
    }

    /** Minutes from now to a "yyyy-MM-dd HH:mm:ss" time (negative once past). */
    private static long minutesTo(String time) {
        return java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(time, TIME)).toMinutes();
    }

    /** Pickup code: 900 picked; else 100, 101 within half an hour of the deadline (an hour after landing) or 102 past it. */
    private static int pickCode(JsonObject x) {
        if (has(s(x, "pick_time"))) return 900;
        String landed = has(s(x, "actual_arrive_time")) ? s(x, "actual_arrive_time") : s(x, "planed_arrive_time");
        long left = has(landed) ? minutesTo(landed) + 60 : 60;
        return left < 0 ? 102 : left < 30 ? 101 : 100;
    }

    /** Delivery code, from the load scan to the unload scan: 303 past the requested delivery, 301 within an hour of it, else 201; 0 otherwise. */
    private static int deliveryCode(JsonObject x) {
        if (!has(s(x, "load_scan_time")) || has(s(x, "unload_scan_time"))) return 0;
        if (!has(s(x, "requested_delivery_time"))) return 201;
        long left = minutesTo(s(x, "requested_delivery_time"));
        return left < 0 ? 303 : left < 60 ? 301 : 201;
    }

    private static boolean monitorStatusIs(Request r, JsonObject x) {
        Set<String> want = vals(r, "monitor_status");
        return want.isEmpty() || want.contains(String.valueOf(pickCode(x))) || want.contains(String.valueOf(deliveryCode(x)));
    }

    /** The time part of "yyyy-MM-dd HH:mm:ss" when the bounds name a time only. */
    private static String timeLike(String v, String a, String b) {
        String bound = has(a) ? a.trim() : nz(b).trim();
        return bound.length() <= 8 && v.length() > 11 ? v.substring(11) : v;
    }

    private JsonObject monitorRow(List<JsonObject> orders, String key, String value) {
        JsonObject o = new JsonObject(), counts = new JsonObject();
        boolean flight = !"driver_id".equals(key);
        for (JsonObject x : orders) {
            String code = String.valueOf(flight ? pickCode(x) : deliveryCode(x));
            if (!code.equals("0")) counts.addProperty(code, (counts.has(code) ? counts.get(code).getAsInt() : 0) + 1);
        }
        o.addProperty("all_count", orders.stream().mapToInt(x -> toInt("0" + s(x, "_piece_count"))).sum());
        o.add("order_count_list", counts);
        Predicate<JsonObject> done = flight ? x -> toInt(s(x, "status")) >= 20 && !"50".equals(s(x, "status")) : x -> "40".equals(s(x, "status"));
        String p = flight ? "picked" : "delivered";
        o.addProperty(p + "_unit_count", orders.stream().filter(done).count());
        o.addProperty(p + "_piece_count", orders.stream().filter(done).mapToInt(x -> toInt("0" + s(x, "_piece_count"))).sum());
        JsonObject any = orders.isEmpty() ? new JsonObject() : orders.get(0);
        if (flight) {
            o.addProperty("flight_no", value);
            o.addProperty("planed_arrive_time", value == null ? null : s(any, "planed_arrive_time"));
            o.addProperty("actual_arrive_time", value == null ? null : s(any, "actual_arrive_time"));
        } else {
            JsonObject d = find("drivers", "driver_id", value);
            o.addProperty("driver_id", value);
            o.addProperty("driver_name", s(d, "driver_name"));
            o.addProperty("driver_mobile", s(d, "mobile"));
            o.addProperty("driver_info", d == null ? null : s(d, "driver_name") + " " + s(d, "car_num"));
            o.addProperty("order_count", String.valueOf(orders.size()));
            o.addProperty("unload_percent", orders.isEmpty() ? "0%" : (100 * orders.stream().filter(done).count() / orders.size()) + "%");
        }
        return o;
    }

    private Object monitorGroups(Request r, String key) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject x : monitorOrders(r)) if (has(s(x, key))) groups.computeIfAbsent(s(x, key), k -> new ArrayList<>()).add(x);
        List<JsonElement> out = new ArrayList<>();
        groups.forEach((k, v) -> out.add(monitorRow(v, key, k)));
        return listData(out, r);
    }

    private Object monitorOverall(Request r) {
        List<JsonObject> orders = monitorOrders(r);
        JsonObject d = with("pick_info", monitorRow(orders, "flight_no", null));
        d.add("delivery_info", monitorRow(orders.stream().filter(x -> has(s(x, "driver_id"))).collect(Collectors.toList()), "driver_id", null));
        return d;
    }

    // ---------------------------------------------------------------- my messages

    private JsonObject myMessage(Request r, String id) {
        JsonObject m = found("messages", "id", id, "消息不存在");
        if (m.has("user_id") && !s(m, "user_id").equals(s(r.user(), "id"))) throw new ApiError(CODE_NOT_FOUND, "消息不存在");
        return m;
    }

    /** A message to everyone (no user_id) keeps who has read it in _read_by; one's own message keeps is_read. */
    private static boolean isRead(JsonObject m, String me) {
        return "1".equals(s(m, "is_read")) || strings(m, "_read_by").contains(me);
    }

    private Object messageList(Request r) {
        String me = s(r.user(), "id");
        return listData(table("messages").stream().filter(m -> !m.has("user_id") || me.equals(s(m, "user_id")))
                .sorted((a, b) -> s(b, "created_at").compareTo(s(a, "created_at")))
                .map(m -> {
                    JsonObject o = pick(m, "id", "title", "content", "created_at");
                    o.addProperty("is_read", isRead(m, me) ? 1 : 0);
                    return o;
                }).collect(Collectors.toList()), r);
    }

    private Object messageDetail(Request r) {
        JsonObject m = myMessage(r, need(r, "id")), o = pick(m, "id", "title", "content", "created_at");
        o.addProperty("app_message_type", toInt("0" + s(m, "app_message_type")));
        o.add("app_message_ext", m.has("app_message_ext") ? m.get("app_message_ext").deepCopy() : null);
        return o;
    }

    private Object messageRead(Request r) {
        JsonObject m = myMessage(r, need(r, "id"));
        if (m.has("user_id")) m.addProperty("is_read", 1);
        else if (!isRead(m, s(r.user(), "id"))) {
            if (!m.has("_read_by")) m.add("_read_by", new JsonArray());
            m.getAsJsonArray("_read_by").add(r.user().get("id"));
        }
        return new JsonObject();
    }

    /** Body: GZIP + Base64 of {"uid", "locations": [fix...]}; each fix is kept in driver_locations with its uid. */
    private Object batchUpload(Request r) {
        JsonObject batch;
        try (java.io.InputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(
                java.util.Base64.getMimeDecoder().decode(r.body.trim())))) {
            batch = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new ApiError(CODE_BAD_PARAM, "无法读取定位数据");
        }
        for (JsonElement fix : arr(batch, "locations")) {
            JsonObject f = fix.getAsJsonObject().deepCopy();
            f.add("uid", batch.get("uid"));
            insert("driver_locations", "id", 1, f);
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- clues

    private static final List<String> SETTLEMENT_KEYS = List.of("quoted_type", "is_bond", "settlement_period",
            "reconciliation_date", "confirm_reconciliation_date", "billing_period");

    private Object clueSuggest(Request r) {
        String name = r.param("name");
        JsonArray out = new JsonArray();
        for (JsonObject c : table("clues")) {
            if (has(name) && !contains(s(c, "name"), name)) continue;
            JsonObject o = pick(c, "id", "name", "operate_city_adcode", "project_city");
            SETTLEMENT_KEYS.forEach(k -> o.add(k, c.get(k)));
            o.addProperty("operate_city_name", cityName(s(c, "operate_city_adcode")));
            o.addProperty("project_city_name", cityName(s(c, "project_city")));
            out.add(o);
        }
        return out;
    }

    /** A stored whole number shown in larger units with two decimals: thousandths as yuan, seconds as hours. */
    private static String inUnits(String stored, int perUnit) {
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(stored) / perUnit);
    }

    private Object clueDetail(JsonObject c) {
        JsonObject o = pub(c).getAsJsonObject();
        for (String k : List.of("transport_money", "deposit"))
            o.addProperty(k + "_display", has(s(c, k)) ? inUnits(s(c, k), 1000) : "");
        return o;
    }

    private Object createClue(Request r) {
        for (String k : List.of("name", "company_name", "contacts", "mobile")) need(r, k);
        if (first("clues", x -> s(x, "name").equals(arg(r, "name"))) != null) throw new ApiError(CODE_BAD_PARAM, "线索名称已存在");
        JsonObject c = new JsonObject();
        merge(c, r.json());
        c.addProperty("status", 10);
        c.add("operator_uid", r.user().get("id"));
        insert("clues", "id", 5001, c);
        c.addProperty("clue_code", "XS" + s(c, "id"));
        return s(c, "id");
    }

    private Object clueRecord(Request r, boolean detail) {
        JsonObject c = found("clues", "id", need(r, "clue_id"), "线索不存在");
        if (detail) merge(c, r.json(), "clue_id", "type", "content", "attachment", "id", "status", "name");
        JsonObject rec = new JsonObject();
        for (String k : List.of("type", "content", "attachment", "longitude", "latitude")) rec.addProperty(k, arg(r, k));
        rec.add("user_id", r.user().get("id"));
        rec.addProperty("created_at", now());
        if (!c.has("_records")) c.add("_records", new JsonArray());
        c.getAsJsonArray("_records").add(rec);
        if ("10".equals(s(c, "status"))) c.addProperty("status", 20);
        return new JsonObject();
    }

    private Object updateSettlement(Request r) {
        JsonObject c = found("clues", "id", need(r, "id"), "线索不存在");
        for (String k : SETTLEMENT_KEYS) if (r.json().has(k) && !r.json().get(k).isJsonNull()) c.add(k, r.json().get(k).deepCopy());
        return new JsonObject();
    }

    private Object checkSettlement(Request r) {
        JsonObject c = found("clues", "id", need(r, "clue_id"), "线索不存在"), st = new JsonObject();
        SETTLEMENT_KEYS.forEach(k -> st.add(k, c.has(k) ? c.get(k).deepCopy() : null));
        JsonObject d = with("clue_settlement", st);
        d.addProperty("is_completed", SETTLEMENT_KEYS.stream().allMatch(k -> has(s(c, k))) ? 1 : 0);
        return d;
    }

    // ---------------------------------------------------------------- bidding

    /** Line moves: name, statuses it may start from, status it ends in ("del" marks deleted). The edit screen sends
     *  confirm from 110, withdraw from 50, publish from 40, close from 60, cancel from 10/50/110, delete from 10/60. */
    private static final String[][] BIDDING_LINE_MOVES = {
            {"publish", "10,40,60", "50"}, {"withdraw", "20,50", "40"}, {"confirm", "110", "70"},
            {"cancel", "10,20,40,50,60,110", "120"}, {"close", "50,60,70", "100"}, {"delete", "10,40,50,60,110", "del"}};

    private JsonObject biddingLine(String id) {
        JsonObject l = find("bidding_lines", "id", id);
        if (l == null || "1".equals(s(l, "is_del"))) throw new ApiError(CODE_NOT_FOUND, "报价线路不存在");
        return l;
    }

    private JsonObject biddingLineOut(JsonObject l) {
        JsonObject o = pub(l).getAsJsonObject();
        String st = s(l, "bidding_line_status");
        o.add("bidding_line_id", l.get("id"));
        o.addProperty("bidding_line_status_display", disp("bidding_line_status", st));
        o.addProperty("bidding_line_status_key", disp("bidding_line_status_key", st));
        o.addProperty("charge_car_type", s(find("car_types", "car_type_id", s(l, "charge_car_type_id")), "car_type_name"));
        o.addProperty("charge_car_type_display", s(o, "charge_car_type"));
        o.addProperty("routing_type_display", disp("routing_type", s(l, "routing_type")));
        o.addProperty("work_time", s(l, "work_start") + "-" + s(l, "work_end"));
        // amounts are kept in thousandths of a yuan and the running range in seconds, as the app sends them
        for (String k : List.of("charge_price", "customer_refer_price", "other_cost", "union_cost", "mancarpower_cost", "gas_cost",
                "empty_return_cost", "waiting_cost", "highway_cost", "load_cost", "society_cost", "self_cost"))
            if (has(s(l, k))) o.addProperty(k + "_display", inUnits(s(l, k), 1000));
        if (has(s(l, "running_range")))
            o.addProperty("running_range_display", inUnits(s(l, "running_range"), 3600));
        for (String k : List.of("is_temporary_line", "is_peak")) o.addProperty(k + "_display", "1".equals(s(l, k)) ? "是" : "否");
        return o;
    }

    private Object saveBiddingLine(Request r, JsonObject body, Integer status) {
        JsonObject l;
        if (has(s(body, "id"))) {
            l = biddingLine(s(body, "id"));
            if (!Set.of("10", "40", "50", "60").contains(s(l, "bidding_line_status")))
                throw new ApiError(CODE_BAD_PARAM, "报价线路当前为" + disp("bidding_line_status", s(l, "bidding_line_status")) + "，不能修改");
        } else {
            JsonObject b = found("biddings", "id", need(s(body, "bidding_id"), "bidding_id"), "报价不存在");
            need(s(body, "line_name"), "line_name");
            l = new JsonObject();
            l.add("bidding_id", b.get("id"));
            l.addProperty("bidding_line_status", 10);
            l.addProperty("is_del", 0);
            l.add("creater_id", r.user().get("id"));
            l.addProperty("created_at", now());
            insert("bidding_lines", "id", 7101, l);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet())
            if (!e.getValue().isJsonNull() && !e.getKey().endsWith("_display") && !e.getKey().endsWith("_key")
                    && !Set.of("id", "bidding_id", "bidding_line_id", "bidding_line_status", "is_del", "creater_id", "created_at").contains(e.getKey()))
                l.add(e.getKey(), e.getValue().deepCopy());
        l.addProperty("updated_at", now());
        if (status != null) l.addProperty("bidding_line_status", status);
        return with("id", l.get("id"));
    }

    private Object batchBiddingLines(Request r, Integer status) {
        JsonArray lines = arr(r.json(), "bidding_lines"), ids = new JsonArray();
        if (lines.size() == 0) throw new ApiError(CODE_BAD_PARAM, "缺少 bidding_lines");
        for (JsonElement e : lines) ids.add(((JsonObject) saveBiddingLine(r, e.getAsJsonObject(), status)).get("id"));
        return with("ids", ids);
    }

    private Object moveBiddingLine(Request r, String[] move) {
        JsonObject l = biddingLine(need(r, "id"));
        if (!csv(move[1]).contains(s(l, "bidding_line_status")))
            throw new ApiError(CODE_BAD_PARAM, "报价线路当前为" + disp("bidding_line_status", s(l, "bidding_line_status")) + "，不能执行该操作");
        if (move[2].equals("del")) {
            l.addProperty("is_del", 1);
            l.addProperty("deleted_at", now());
        } else {
            l.addProperty("bidding_line_status", toInt(move[2]));
            if (move[0].equals("confirm")) l.add("completer_id", r.user().get("id"));
        }
        l.addProperty("updated_at", now());
        return new JsonObject();
    }

    private Object biddingLineList(Request r) {
        String id = need(r, "id");
        return listData(table("bidding_lines").stream().filter(l -> !"1".equals(s(l, "is_del"))
                && (id.equals(s(l, "id")) || id.equals(s(l, "bidding_id")))).map(this::biddingLineOut).collect(Collectors.toList()), r);
    }

    private Object biddingLineSuggest(Request r) {
        return listData(table("bidding_lines").stream().filter(l -> !"1".equals(s(l, "is_del")) && like(r, "line_name", l, "line_name"))
                .map(l -> { JsonObject o = pick(l, "line_name"); o.add("bidding_line_id", l.get("id")); return o; })
                .collect(Collectors.toList()), r);
    }

    private Object checkLineName(Request r) {
        String relateId = need(r, "relate_id"), relateType = need(r, "relate_type");
        Set<String> taken = new HashSet<>();
        if (relateType.equals("1")) table("lines").stream().filter(l -> relateId.equals(s(l, "project_id"))).forEach(l -> taken.add(s(l, "line_name")));
        for (JsonObject l : table("bidding_lines")) {
            JsonObject b = find("biddings", "id", s(l, "bidding_id"));
            if (!"1".equals(s(l, "is_del")) && "70".equals(s(l, "bidding_line_status")) && relateId.equals(s(b, "relate_id"))
                    && relateType.equals(s(b, "relate_type"))) taken.add(s(l, "line_name")); // a confirmed line takes its name
        }
        List<JsonElement> out = new ArrayList<>();
        for (String name : strings(r.json(), "line_name")) {
            JsonObject o = new JsonObject();
            o.addProperty("line_name", name);
            o.addProperty("is_can_approve", taken.contains(name) ? 0 : 1);
            o.addProperty("message", taken.contains(name) ? "线路名称“" + name + "”已存在" : "");
            out.add(o);
        }
        return listData(out, r);
    }

    private Object createBidding(Request r) {
        String relateId = need(r, "relate_id"), relateType = need(r, "relate_type");
        JsonObject rel = relateType.equals("1") ? find("projects", "project_id", relateId) : find("clues", "id", relateId);
        if (rel == null) throw new ApiError(CODE_NOT_FOUND, "关联的项目或线索不存在");
        JsonObject b = new JsonObject();
        merge(b, r.json(), "id", "is_del");
        b.addProperty("relate_type_display", relateType.equals("1") ? "项目" : "线索");
        b.add("relate_status", rel.get(relateType.equals("1") ? "project_status" : "status"));
        b.addProperty("is_del", 0);
        b.add("creater_id", r.user().get("id"));
        b.addProperty("created_at", now());
        b.addProperty("updated_at", now());
        insert("biddings", "id", 7001, b);
        return pick(b, "id", "is_del");
    }

    private Object biddingOut(JsonObject b) {
        return pub(b);
    }

    private Object relateSuggest(Request r) {
        String name = r.param("relate_name");
        boolean project = "1".equals(need(r, "relate_type"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject x : table(project ? "projects" : "clues")) {
            String n = s(x, project ? "project_name" : "name");
            if (has(name) && !contains(n, name)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", s(x, project ? "project_id" : "id"));
            o.addProperty("name", n);
            String locate = s(x, project ? "locate_city_adcode" : "project_city"), operate = project ? locate : s(x, "operate_city_adcode");
            o.addProperty("locate_city_adcode", locate);
            o.addProperty("locate_city_name", cityName(locate));
            o.addProperty("operate_city_adcode", operate);
            o.addProperty("operate_city_name", cityName(operate));
            String[][] roles = {{"charger", project ? "_charger_id" : "header_uid"}, {"completer", project ? "_completer_id" : "operator_uid"},
                    {"capacity", project ? "_capacity_id" : "po_operate_id"}};
            for (String[] role : roles) {
                o.addProperty(role[0] + "_id", s(x, role[1]));
                o.addProperty(role[0] + "_name", s(find("users", "id", s(x, role[1])), "name"));
            }
            out.add(o);
        }
        return listData(out, r);
    }

    // ---------------------------------------------------------------- approvals

    private Object flowList(Request r) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject f : table("approve_flows"))
            if (eq(r, "flow_id", f, "flow_id") && eq(r, "relate_id", f, "relate_id") && eq(r, "relate_type", f, "relate_type"))
                arr(f, "nodes").forEach(n -> out.add(pub(n)));
        return listData(out, r);
    }

    private Object addComment(Request r) {
        String relateId = need(r, "relate_id");
        JsonObject f = found("approve_flows", "flow_id", need(r, "flow_id"), "审批流程不存在");
        if (!relateId.equals(s(f, "relate_id"))) throw new ApiError(CODE_BAD_PARAM, "审批流程与关联单据不一致");
        String comment = need(r, "comment");
        JsonArray files = new JsonArray(), tips = new JsonArray();
        try {
            if (has(r.param("comment_files"))) files = JsonParser.parseString(r.param("comment_files")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(CODE_BAD_PARAM, "comment_files 不是 JSON 数组");
        }
        files.forEach(x -> tips.add("附件: " + s(x.getAsJsonObject(), "name")));
        JsonObject action = new JsonObject(), node = new JsonObject();
        action.add("user_id", r.user().get("id"));
        action.addProperty("user_name", s(r.user(), "name"));
        action.addProperty("user_action_status", 1);
        action.addProperty("user_action_status_display", "已评论");
        action.addProperty("reason", comment);
        JsonObject role = with("list", new JsonArray());
        role.getAsJsonArray("list").add(action);
        role.addProperty("count", 1);
        node.addProperty("operate_time", now());
        node.addProperty("comment", comment);
        node.addProperty("approve_seq", arr(f, "nodes").size() + 1);
        node.addProperty("approve_type", 99);
        node.addProperty("approve_type_display", "评论");
        node.add("role_list", with("评论人", role));
        node.add("tips", tips);
        node.add("_files", files);
        if (!f.has("nodes")) f.add("nodes", new JsonArray());
        f.getAsJsonArray("nodes").add(node);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- waybill exceptions, geocoding

    private Object exceptionOut(JsonObject e) {
        JsonObject o = pub(e).getAsJsonObject(), w = find("waybills", "waybill_id", s(e, "waybill_id"));
        JsonObject d = find("drivers", "driver_id", s(w, "driver_id"));
        o.addProperty("status_display", display("waybill", "exception_status", s(e, "status")));
        o.addProperty("exception_type_display", display("waybill", "exception_type", s(e, "exception_type")));
        // the waybill's status, finish time, vehicle and driver mobile, as the screen prints them
        o.addProperty("draw_out_status_display", display("waybill", "waybill_status", s(w, "status")));
        o.addProperty("finish_time", s(w, "finish_time"));
        if (!has(s(e, "car_info")) && d != null)
            o.addProperty("car_info", (s(d, "car_num") + " " + s(find("car_types", "car_type_id", s(d, "car_type_id")), "car_type_name")).trim());
        if (!has(s(e, "driver_mobile")) && d != null) o.addProperty("driver_mobile", toLong(s(d, "mobile")));
        JsonObject next = nextException(e);
        o.addProperty("next_exception_id", next == null ? null : toInt(s(next, "id")));
        return o;
    }

    /** Another exception waiting for handling (exceptions_oper_status 30, the status the screen offers 处理 for). */
    private JsonObject nextException(JsonObject e) {
        return first("exceptions", x -> !s(x, "id").equals(s(e, "id")) && "30".equals(s(x, "exceptions_oper_status")));
    }

    private Object updateException(Request r) {
        JsonObject e = found("exceptions", "id", need(r, "exception_id"), "异常不存在");
        if (!"10".equals(s(e, "status"))) throw new ApiError(CODE_BAD_PARAM, "异常已处理");
        String judge = need(r, "judge_result"), deal = need(r, "deal_result");
        JsonObject log = new JsonObject();
        log.addProperty("id", String.valueOf(arr(e, "operation_log").size() + 1));
        log.addProperty("created_at", now());
        log.addProperty("operation_type", "deal");
        log.addProperty("operator_name", s(r.user(), "name"));
        log.addProperty("judge_result", judge);
        log.addProperty("judge_result_display", display("waybill", "exception_judge_result", judge));
        log.addProperty("judge_explain", arg(r, "judge_explain"));
        log.addProperty("judge_explain_display", arg(r, "judge_explain"));
        log.addProperty("deal_result", toInt(deal));
        for (Map.Entry<String, JsonElement> c : obj("config").getAsJsonObject("waybill").getAsJsonObject("exception_deal_result").entrySet())
            if (deal.equals(s(c.getValue().getAsJsonObject(), "code"))) log.addProperty("deal_result_display", s(c.getValue().getAsJsonObject(), "desc"));
        log.addProperty("deal_type", 1);
        for (String k : List.of("customer_price", "driver_price")) {
            String v = arg(r, k);
            e.addProperty(k, v);
            log.addProperty(k + "_display", has(v) ? v + "元" : "");
            e.addProperty(k.replace("price", "bill") + "_display", has(v) ? v + "元" : "");
        }
        if (!e.has("operation_log")) e.add("operation_log", new JsonArray());
        e.getAsJsonArray("operation_log").add(log);
        e.addProperty("status", 20);
        e.addProperty("exceptions_oper_status", 20);
        e.addProperty("last_operator_name", s(r.user(), "name"));
        e.addProperty("updated_at", now());
        JsonObject next = nextException(e);
        JsonObject d = new JsonObject();
        d.addProperty("next_exception_id", next == null ? null : toInt(s(next, "id")));
        return d;
    }

    private Object closeException(Request r) {
        JsonObject e = found("exceptions", "id", need(r, "exception_id"), "异常不存在");
        if (!"1".equals(s(e, "show_close_btn"))) throw new ApiError(CODE_FORBIDDEN, "仅异常上报人可关闭");
        e.addProperty("status", 30);
        e.addProperty("show_close_btn", 0);
        e.addProperty("finish_time", now());
        e.addProperty("updated_at", now());
        return new JsonObject();
    }

    private Object addAddress(Request r) {
        String address = need(r, "address").trim(), lon = need(r, "lon"), lat = need(r, "lat");
        JsonObject a = find("geo_addresses", "original_address", address);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("original_address", address);
            a.addProperty("detail", address);
            for (JsonObject g : table("regions"))
                for (JsonElement c : arr(g, "cities")) {
                    String name = s(c.getAsJsonObject(), "city_name");
                    if (address.contains(name.replace("市", ""))) {
                        a.addProperty("city_name", name);
                        a.addProperty("city_code", s(c.getAsJsonObject(), "city_adcode"));
                        a.addProperty("city_id", s(c.getAsJsonObject(), "city_adcode"));
                    }
                }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(.+?(?:省|自治区))?(?:.+?市)?(.+?[区县])").matcher(address);
            if (m.find()) {
                a.addProperty("province_name", m.group(1) != null ? m.group(1) : s(a, "city_name"));
                a.addProperty("district_name", m.group(2));
            }
            a.addProperty("data_level", has(s(a, "district_name")) ? "district" : "city");
            a.addProperty("map_type", 1);
            insert("geo_addresses", "id", 1, a);
        }
        a.addProperty("lon", lon);
        a.addProperty("lat", lat);
        a.addProperty("updated_at", now());
        return pub(a);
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

    // ---------------------------------------------------------------- request and record helpers

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A query/form field, else the JSON body's field ("" when absent). */
    private static String arg(Request r, String name) {
        String v = r.param(name);
        return has(v) ? norm(v) : s(r.json(), name);
    }

    private static String need(Request r, String name) {
        return need(arg(r, name), name);
    }

    private static String need(String value, String name) {
        if (!has(value)) throw new ApiError(CODE_BAD_PARAM, "缺少 " + name);
        return norm(value);
    }

    /** Every value of a field, "a,b" and "[a, b]" split. */
    private static Set<String> vals(Request r, String name) {
        Set<String> out = new java.util.LinkedHashSet<>();
        for (String v : r.params(name))
            for (String x : v.replaceAll("[\\[\\]\\s]", "").split(",")) if (!x.isEmpty()) out.add(norm(x));
        return out;
    }

    /** The record's field is one of the request's values for param, or the request names none. */
    private static boolean eq(Request r, String param, JsonObject x, String key) {
        Set<String> want = vals(r, param);
        return want.isEmpty() || want.contains(s(x, key));
    }

    private static boolean like(Request r, String param, JsonObject x, String key) {
        String v = r.param(param);
        return !has(v) || contains(s(x, key), v);
    }

    /** v within [from, to]; a "to" date also takes the times of that day. */
    private static boolean between(Request r, String from, String to, String v) {
        String a = r.param(from), b = r.param(to);
        return (!has(a) || v.compareTo(a.trim()) >= 0) && (!has(b) || v.compareTo(b.trim()) <= 0 || v.startsWith(b.trim()));
    }

    private JsonObject find(String table, String key, String id) {
        String v = norm(id);
        return has(v) ? first(table, x -> v.equals(s(x, key))) : null;
    }

    private JsonObject found(String table, String key, String id, String message) {
        JsonObject o = find(table, key, id);
        if (o == null) throw new ApiError(CODE_NOT_FOUND, message);
        return o;
    }

    /** Adds a record to a table under the next numeric id (at least base) in key. */
    private JsonObject insert(String table, String key, long base, JsonObject rec) {
        long max = base - 1;
        for (JsonObject o : table(table)) {
            Long v = toLong(s(o, key));
            if (v != null) max = Math.max(max, v);
        }
        rec.addProperty(key, max + 1);
        array(table).add(rec);
        return rec;
    }

    /** Copies src's non-null fields except the skipped and server-side ones. */
    private static void merge(JsonObject into, JsonObject src, String... skip) {
        Set<String> sk = Set.of(skip);
        for (Map.Entry<String, JsonElement> e : src.entrySet())
            if (!sk.contains(e.getKey()) && !e.getKey().startsWith("_") && !e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue().deepCopy());
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** An id field as text, "" when absent or 0. */
    private static String id(JsonObject o, String key) {
        String v = s(o, key);
        return "0".equals(v) ? "" : v;
    }

    /** The desc of a config entry (config.group.name.code). */
    private String display(String group, String name, String code) {
        JsonObject g = obj("config").has(group) ? obj("config").getAsJsonObject(group) : new JsonObject();
        JsonElement e = g.has(name) && g.get(name).isJsonObject() ? g.getAsJsonObject(name).get(code) : null;
        return e != null && e.isJsonObject() ? s(e.getAsJsonObject(), "desc") : "";
    }

    /** A server-side label (seed "displays".group.code). */
    private String disp(String group, String code) {
        JsonObject g = obj("displays").has(group) ? obj("displays").getAsJsonObject(group) : new JsonObject();
        return s(g, code);
    }

    private String cityName(String adcode) {
        JsonObject c = has(adcode) ? city(norm(adcode)) : null;
        return c == null ? "" : s(c, "city_name");
    }

    private String driverInfo(String driverId, String carrierId) {
        JsonObject d = find("drivers", "driver_id", driverId);
        if (d != null) return s(d, "driver_name") + " " + s(d, "mobile") + " " + s(d, "car_num");
        JsonObject c = find("carriers", "carrier_id", carrierId);
        return c == null ? "" : s(c, "carrier_name");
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
        Integer page = pageParam(r, "page", "page_num", "pageNum"), size = pageParam(r, "size", "page_size", "pageSize", "perpage");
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
