// Stand-in for the app's backend: its server at app.example and its pay check at app.payservice.example.
package example.app.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers http://app.example/index.php on 127.0.0.1:80 and https://app.payservice.example/index.php
 * on 127.0.0.1:443 (key store payservice.jks), dispatching on g/m/a with the parameters p1..pN in
 * the order the app's models send them. Users, orders, vouchers, scores, messages and the catalogue
 * live in memory, seeded from seed.json. Uploaded pictures are kept and served under /upload/;
 * any other path answers 404. Requests are handled one at a time.
 */
public final class Backend {
    private static final String KEY_STORE_PASSWORD = "changeit";
    /** Maintainers within this many km count as nearby on the home page. */
    private static final double NEARBY_KM = 50;

    private static Backend instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /** The state: seed.json as read, then changed by the requests. */
    private JsonObject data;
    /** The last SMS code sent to each mobile. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded pictures by path. */
    private final Map<String, Request.Upload> pictures = new HashMap<>();

    private Backend() {
        seed();
    }

    /** Starts both servers once; later calls return the running instance. */
    public static synchronized Backend start() {
        if (instance == null) {
            Backend backend = new Backend();
            try {
                backend.listen();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            instance = backend;
        }
        return instance;
    }

    /** Puts the state back to the seed (starting the servers if they are not running). */
    public static synchronized void reset() {
        start().seed();
    }

    /** The code last texted to this mobile by portal/sms/app_send (what its owner reads), or null. */
    public static synchronized String smsCode(String mobile) {
        return instance == null ? null : instance.smsCodes.get(mobile);
    }

    private void seed() {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonObject order : all("orders")) {
            fillOrderDefaults(order);
        }
        smsCodes.clear();
        pictures.clear();
    }

    private void listen() throws IOException, GeneralSecurityException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        http.createContext("/", handler);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        http.start();
        https.start();
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Backend.class.getResourceAsStream("payservice.jks")) {
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            synchronized (Backend.class) {
                if (path.equals("/index.php")) {
                    Request request = new Request(exchange);
                    String action = request.get("g") + "/" + request.get("m") + "/" + request.get("a");
                    if (action.equals("user/pay/pay_notify")) {
                        payNotify(request);
                        send(exchange, 200, "text/plain; charset=utf-8", "success".getBytes(StandardCharsets.UTF_8));
                    } else {
                        JsonObject answer = answer(action, request, exchange);
                        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                    }
                } else if (pictures.containsKey(path)) {
                    Request.Upload picture = pictures.get(path);
                    send(exchange, 200, picture.contentType, picture.data);
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- dispatch ----

    private JsonObject answer(String action, Request r, HttpExchange exchange) {
        // Every user/ action but sign-in, registration and password reset needs p1 id and p2 user_pass.
        JsonObject user = find("users", "id", r.p(1));
        if (user != null && !userPass(user).equals(r.p(2))) {
            user = null;
        }
        boolean open = action.startsWith("user/register/") || action.equals("user/login/app_login")
                || action.equals("user/login/app_dopassword_reset");
        if (action.startsWith("user/") && !open && user == null) {
            return fail("登录信息已失效，请重新登录");
        }
        switch (action) {
            case "portal/index/index_flash_app_all":
                return ok(data.get("advertisement"));
            case "portal/index/check_update_android_app":
                return ok(data.get("version"));
            case "portal/jdcate/cate_index":
                return categories(r.p(1));
            case "portal/jdcate/brand_index":
                return brands(r.p(1));
            case "portal/jdcate/guzhang_index":
                return descriptions(r.p(1));
            case "portal/jdcate/app_check_area":
                return checkArea(r.p(1), r.p(2));
            case "portal/jdcate/app_work_jin":
                return nearbyMaintainers(r);
            case "portal/jdcate/app_work":
                return searchMaintainers(r);
            case "portal/sms/app_send":
                return sendSms(r.p(1));
            case "user/register/app_third_get_weixin":
                return weixinUser(r.p(1));
            case "user/register/app_third_party_register":
                return weixinRegister(r);
            case "user/register/app_register":
                return register(r.p(1), r.p(2), r.p(3));
            case "user/login/app_login":
                return login(r.p(2), r.p(3), exchange.getRemoteAddress().getAddress().getHostAddress());
            case "user/login/app_dopassword_reset":
                return resetPassword(r.p(1), r.p(2), r.p(3));
            case "user/login/app_check_user_login":
                if (!r.p(3).isEmpty()) {
                    user.addProperty("last_login_ip", r.p(3));
                }
                return ok(userJson(user));
            case "user/center/app_index":
                return ok(userJson(user));
            case "user/center/app_edit_user":
                return editUser(user, r.p(3), r.p(4));
            case "user/center/app_avatar_upload":
                return uploadAvatar(user, r);
            case "user/bespeak/app_score_list":
                return page(own("scores", user), r.p(3), r.p(4));
            case "user/bespeak/app_work_comm":
                return maintainerDetail(r.p(3));
            case "user/bespeak/app_work_comment_list":
                return page(newestFirst(matching("evaluations", "work_id", r.p(3))), r.p(4), r.p(5));
            case "user/bespeak/app_bespeak_post":
                return book(user, r);
            case "user/bespeak/app_order_list":
                return orders(user, r.p(3), r.p(4), r.p(5));
            case "user/bespeak/app_order_detail":
            case "user/bespeak/app_order_cancel":
            case "user/bespeak/app_order_cancel_agree":
            case "user/bespeak/app_order_reassign":
            case "user/bespeak/app_order_comment":
            case "user/bespeak/app_img_photo":
            case "user/bespeak/app_img_comment":
            case "user/pay/prepayid_for_alipay":
            case "user/pay/prepayid_for_wxpay":
            case "user/pay/check_pay_status":
                JsonObject order = find("orders", "id", r.p(3));
                if (order == null || !s(order, "uid").equals(s(user, "id"))) {
                    return fail("订单不存在");
                }
                return orderAction(action, user, order, r);
            case "user/coupon/app_coupon_list_check":
                return voucherCheck(user);
            case "user/coupon/app_coupon_list":
                return voucherCentre(user);
            case "user/coupon/app_coupon_receive":
                return receiveVoucher(user, r.p(3));
            case "user/coupon/app_coupon_user_list":
                return usableVouchers(user, r.p(3), r.p(4));
            case "user/coupon/app_coupon_user_pay_one":
                return bestVoucher(user, r.p(3), r.p(4));
            case "user/Api/app_get_message_count":
                return unreadCounts(user);
            case "user/Api/app_get_message_list":
                return page(matching(own("messages", user), "type", r.p(4)), r.p(5), r.p(6));
            case "user/Api/app_read_message":
                return readMessage(user, r.p(3));
            default:
                return fail("未知请求");
        }
    }

    private JsonObject orderAction(String action, JsonObject user, JsonObject order, Request r) {
        switch (action) {
            case "user/bespeak/app_order_detail":
                return ok(orderJson(order));
            case "user/bespeak/app_order_cancel":
                order.addProperty("order_status", "6");
                order.addProperty("order_cancel_reason", "用户取消");
                return ok();
            case "user/bespeak/app_order_cancel_agree":
                order.addProperty("order_status", "8");
                return ok();
            case "user/bespeak/app_order_reassign":
                order.addProperty("order_status", "0");
                order.addProperty("confirm_status", "0");
                order.addProperty("order_type", "1");
                order.addProperty("user_master_id", "0");
                order.addProperty("user_company_id", "0");
                order.addProperty("master_taking_time", "");
                return ok();
            case "user/bespeak/app_order_comment":
                return comment(user, order, r);
            case "user/bespeak/app_img_photo":
                order.getAsJsonArray("photo_list").add(picture("img_original", keep(r, "order")));
                return ok();
            case "user/bespeak/app_img_comment":
                order.getAsJsonArray("comment_photos").add(picture("img_original", keep(r, "comment")));
                return ok();
            case "user/pay/prepayid_for_alipay":
                return alipay(user, order, r);
            case "user/pay/prepayid_for_wxpay":
                return wxpay(user, order, r);
            default: // user/pay/check_pay_status
                return paid(order) ? ok() : fail("订单未支付");
        }
    }

    // ---- catalogue ----

    private JsonObject categories(String parent) {
        JsonArray answer = new JsonArray();
        for (JsonObject category : matching("categories", "parent", parent)) {
            answer.add(pick(category, "cat_id", "cat_name", "cat_img", "cat_desc_url", "reference_price_url", "upload_desc"));
        }
        return ok(answer);
    }

    private JsonObject brands(String catId) {
        JsonArray answer = new JsonArray();
        for (JsonObject brand : all("brands")) {
            if (contains(brand.getAsJsonArray("cat_ids"), catId)) {
                answer.add(pick(brand, "brand_id", "brand_name"));
            }
        }
        return ok(answer);
    }

    private JsonObject descriptions(String catId) {
        JsonArray answer = new JsonArray();
        for (JsonObject description : matching("descriptions", "cat_id", catId)) {
            answer.add(pick(description, "guzhang"));
        }
        return ok(answer);
    }

    private JsonObject checkArea(String city, String catId) {
        JsonObject thing = find("categories", "cat_id", catId);
        if (thing != null && thing.has("cities") && contains(thing.getAsJsonArray("cities"), city)) {
            return ok();
        }
        return fail("该城市暂未开通此服务");
    }

    // ---- maintainers ----

    /** p2 longitude, p3 latitude, p4 page, p5 page size: maintainers within NEARBY_KM, nearest first. */
    private JsonObject nearbyMaintainers(Request r) {
        final double lng = Double.parseDouble(r.p(2));
        final double lat = Double.parseDouble(r.p(3));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject maintainer : all("maintainers")) {
            if (km(maintainer, lat, lng) <= NEARBY_KM) {
                near.add(maintainer);
            }
        }
        sortByDistance(near, lat, lng);
        return page(maintainerList(near), r.p(4), r.p(5));
    }

    /**
     * p1 category ("" any; a maintainer serving the category or its parent type matches), p2 area id,
     * p3 sort ("" nearest first when a point is given, else, or any other value, best star first),
     * p4 lowest star, p5 keyword in the names, p6 greatest distance in km, p7 count, p8/p9 longitude
     * and latitude of the point or "".
     */
    private JsonObject searchMaintainers(Request r) {
        JsonObject category = find("categories", "cat_id", r.p(1));
        boolean located = !r.p(8).isEmpty() && !r.p(9).isEmpty();
        double lng = located ? Double.parseDouble(r.p(8)) : 0;
        double lat = located ? Double.parseDouble(r.p(9)) : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject maintainer : all("maintainers")) {
            JsonArray cats = maintainer.getAsJsonArray("cat_ids");
            if (category != null && !contains(cats, s(category, "cat_id")) && !contains(cats, s(category, "parent"))) {
                continue;
            }
            if (!r.p(2).isEmpty() && !r.p(2).equals(s(maintainer, "area_id"))) {
                continue;
            }
            if (!r.p(4).isEmpty() && Double.parseDouble(s(maintainer, "star")) < Double.parseDouble(r.p(4))) {
                continue;
            }
            if (!r.p(5).isEmpty() && !(s(maintainer, "user_name") + s(maintainer, "company_name")).contains(r.p(5))) {
                continue;
            }
            if (located && !r.p(6).isEmpty() && km(maintainer, lat, lng) > Double.parseDouble(r.p(6))) {
                continue;
            }
            found.add(maintainer);
        }
        if (located && r.p(3).isEmpty()) {
            sortByDistance(found, lat, lng);
        } else {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(Double.parseDouble(s(b, "star")), Double.parseDouble(s(a, "star")));
                }
            });
        }
        return page(maintainerList(found), "1", r.p(7));
    }

    private JsonObject maintainerDetail(String workId) {
        JsonObject maintainer = find("maintainers", "work_id", workId);
        return maintainer == null ? fail("维修方不存在") : ok(maintainerJson(maintainer));
    }

    private List<JsonObject> maintainerList(List<JsonObject> maintainers) {
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject maintainer : maintainers) {
            answer.add(maintainerJson(maintainer));
        }
        return answer;
    }

    private static JsonObject maintainerJson(JsonObject maintainer) {
        return pick(maintainer, "work_id", "user_type", "user_name", "company_name", "avatar", "star", "mobile",
                "qu_address", "address", "introduction");
    }

    private static void sortByDistance(List<JsonObject> maintainers, final double lat, final double lng) {
        Collections.sort(maintainers, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(km(a, lat, lng), km(b, lat, lng));
            }
        });
    }

    /** Great-circle distance from the maintainer to the point. */
    private static double km(JsonObject maintainer, double lat, double lng) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(maintainer.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(maintainer.get("lng").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    // ---- accounts ----

    private JsonObject sendSms(String mobile) {
        // No envelope: the app reads this answer as VerifCode.
        JsonObject answer = new JsonObject();
        if (!mobile.matches("1\\d{10}")) {
            answer.addProperty("status", 0);
            answer.addProperty("msg", "手机号码格式不正确");
            return answer;
        }
        smsCodes.put(mobile, String.format(Locale.US, "%06d", random.nextInt(1000000)));
        answer.addProperty("status", 1);
        answer.addProperty("msg", "验证码已发送");
        return answer;
    }

    /** True once: the code is used up when it matches. */
    private boolean useSmsCode(String mobile, String code) {
        if (!code.isEmpty() && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    private JsonObject register(String mobile, String code, String password) {
        if (find("users", "mobile", mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!useSmsCode(mobile, code)) {
            return fail("验证码错误");
        }
        JsonObject user = newUser(password, "用户" + mobile.substring(mobile.length() - 4), "");
        user.addProperty("mobile", mobile);
        return ok(userJson(user));
    }

    private JsonObject resetPassword(String mobile, String code, String password) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!useSmsCode(mobile, code)) {
            return fail("验证码错误");
        }
        user.addProperty("password", password);
        return ok(userJson(user));
    }

    private JsonObject login(String mobile, String password, String ip) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null || !s(user, "password").equals(password)) {
            return fail("账号或密码错误");
        }
        user.addProperty("last_login_ip", ip);
        return ok(userJson(user));
    }

    private JsonObject weixinUser(String code) {
        JsonObject account = find("wechat_accounts", "code", code);
        if (account == null) {
            return fail("微信授权失败");
        }
        return ok(pick(account, "openid", "unionid", "nickname", "headimgurl", "sex"));
    }

    /** p1 openid, p3 nickname, p4 head image: the user of that openid, made on first sign-in. */
    private JsonObject weixinRegister(Request r) {
        if (r.p(1).isEmpty()) {
            return fail("微信授权失败");
        }
        JsonObject user = find("users", "openid", r.p(1));
        if (user == null) {
            user = newUser(Long.toHexString(random.nextLong()), r.p(3), r.p(4));
            user.addProperty("openid", r.p(1));
        }
        return ok(userJson(user));
    }

    private JsonObject newUser(String password, String nicename, String avatar) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId("users", "id"));
        user.addProperty("mobile", "");
        user.addProperty("password", password);
        user.addProperty("user_nicename", nicename);
        user.addProperty("avatar", avatar);
        user.addProperty("score", "0");
        user.addProperty("last_login_ip", "");
        data.getAsJsonArray("users").add(user);
        return user;
    }

    private JsonObject editUser(JsonObject user, String userId, String nicename) {
        if (!userId.equals(s(user, "id"))) {
            return fail("只能修改自己的资料");
        }
        user.addProperty("user_nicename", nicename);
        return ok(userJson(user));
    }

    private JsonObject uploadAvatar(JsonObject user, Request r) {
        user.addProperty("avatar", keep(r, "avatar"));
        return ok(userJson(user));
    }

    /** What the app sends back as p2: a digest of the password, so a changed password ends old sign-ins. */
    private static String userPass(JsonObject user) {
        return md5(s(user, "password"));
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject json = pick(user, "id", "mobile", "user_nicename", "avatar", "score", "last_login_ip");
        json.addProperty("user_pass", userPass(user));
        return json;
    }

    // ---- orders ----

    /** p3 category .. p17 city: the order form's fields in the order of {@code fields}. */
    private JsonObject book(JsonObject user, Request r) {
        String[] fields = {"jdcate_id", "brand_id", "guarantee_type", "mobile", "address", "qu_address", "ipcode_j",
                "ipcode_w", "names", "best_time", "how_oos", "order_type", "user_master_id", "user_company_id",
                "current_city"};
        JsonObject order = new JsonObject();
        String id = nextId("orders", "id");
        order.addProperty("id", id);
        order.addProperty("uid", s(user, "id"));
        order.addProperty("order_sn", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                + String.format(Locale.US, "%05d", Integer.parseInt(id)));
        for (int i = 0; i < fields.length; i++) {
            order.addProperty(fields[i], r.p(i + 3));
        }
        for (String none : new String[]{"user_master_id", "user_company_id"}) {
            if (s(order, none).isEmpty()) {
                order.addProperty(none, "0");
            }
        }
        order.addProperty("order_status", "0");
        order.addProperty("confirm_status", "0");
        order.addProperty("add_time", now());
        fillOrderDefaults(order);
        data.getAsJsonArray("orders").add(order);
        return ok(orderJson(order));
    }

    /** p3 statuses, comma separated: the user's orders in them, newest first. */
    private JsonObject orders(JsonObject user, String statuses, String page, String size) {
        List<String> wanted = Arrays.asList(statuses.split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : own("orders", user)) {
            if (wanted.contains(s(order, "order_status"))) {
                found.add(order);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(Integer.parseInt(s(b, "id")), Integer.parseInt(s(a, "id")));
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : found) {
            rows.add(orderJson(order));
        }
        return page(rows, page, size);
    }

    /** The fields the seed and a new booking leave out: no quote, payment, pictures or worker yet. */
    private static void fillOrderDefaults(JsonObject order) {
        String[] defaults = {"order_type", "1", "master_taking_time", "", "order_cancel_reason", "", "order_amount", "",
                "amount", "", "coupon_log_id", "0", "coupon_amount", "0", "integral", "0"};
        for (int i = 0; i < defaults.length; i += 2) {
            if (!order.has(defaults[i])) {
                order.addProperty(defaults[i], defaults[i + 1]);
            }
        }
        for (String list : new String[]{"photo_list", "comment_photos", "maintenance_list"}) {
            if (!order.has(list)) {
                order.add(list, new JsonArray());
            }
        }
    }

    /** The order with the names of its category and brand, its worker and the company to call. */
    private JsonObject orderJson(JsonObject order) {
        JsonObject json = order.deepCopy();
        json.remove("uid");
        JsonObject thing = find("categories", "cat_id", s(order, "jdcate_id"));
        json.addProperty("cat_name", thing == null ? "" : s(thing, "cat_name"));
        json.addProperty("reference_price_url", thing == null ? "" : s(thing, "reference_price_url"));
        JsonObject brand = find("brands", "brand_id", s(order, "brand_id"));
        json.addProperty("brand_name", brand == null ? "" : s(brand, "brand_name"));
        JsonObject worker = find("maintainers", "work_id", s(order, "user_master_id"));
        if (worker != null) {
            json.add("work", pick(worker, "uid", "work_id", "user_name", "mobile", "avatar", "star", "qu_address",
                    "f_id", "company_name"));
        }
        JsonObject company = find("maintainers", "work_id", s(order, "user_company_id"));
        if (company == null && worker != null) {
            company = find("maintainers", "work_id", s(worker, "f_id"));
        }
        if (company != null) {
            json.add("work_company", pick(company, "mobile"));
        }
        return json;
    }

    /** p4 engineer, p5 company, p6 star, p7 content: the comment goes to the engineer, else the company. */
    private JsonObject comment(JsonObject user, JsonObject order, Request r) {
        String workId = r.p(4).isEmpty() || r.p(4).equals("0") ? r.p(5) : r.p(4);
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("work_id", workId);
        evaluation.addProperty("user_nicename", s(user, "user_nicename"));
        evaluation.addProperty("avatar", s(user, "avatar"));
        evaluation.addProperty("star", r.p(6));
        evaluation.addProperty("content", r.p(7));
        evaluation.addProperty("add_time", now());
        data.getAsJsonArray("evaluations").add(evaluation);
        order.addProperty("order_status", "5");
        return ok();
    }

    // ---- payment ----

    /**
     * p4 "1" to use score, p5 the score, p6 the voucher's cl_id: kept with the order unless it already
     * holds some. Answers the amount still to pay.
     */
    private String commitDiscounts(JsonObject user, JsonObject order, Request r) {
        if (s(order, "integral").equals("0") && r.p(4).equals("1") && !r.p(5).isEmpty()) {
            order.addProperty("integral", String.valueOf(Integer.parseInt(r.p(5))));
        }
        JsonObject log = find("coupon_logs", "cl_id", r.p(6));
        if (s(order, "coupon_log_id").equals("0") && log != null && s(log, "uid").equals(s(user, "id"))) {
            order.addProperty("coupon_log_id", s(log, "cl_id"));
            order.addProperty("coupon_amount", s(find("coupons", "cou_id", s(log, "cou_id")), "minus_amount"));
        }
        double due = Double.parseDouble(s(order, "order_amount")) - Integer.parseInt(s(order, "integral")) / 100.0
                - Double.parseDouble(s(order, "coupon_amount"));
        return String.format(Locale.US, "%.2f", Math.max(due, 0));
    }

    /** The order string for Alipay: biz_content names the trade, notify_url is told when it is paid. */
    private JsonObject alipay(JsonObject user, JsonObject order, Request r) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", s(order, "order_sn"));
        biz.addProperty("total_amount", commitDiscounts(user, order, r));
        biz.addProperty("subject", s(find("categories", "cat_id", s(order, "jdcate_id")), "cat_name"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", "YOUR_ALIPAY_APP_ID");
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("version", "1.0");
        params.put("timestamp", now());
        params.put("notify_url", "http://app.example/index.php?g=user&m=pay&a=pay_notify");
        params.put("biz_content", gson.toJson(biz));
        StringBuilder orderInfo = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            orderInfo.append(orderInfo.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                    .append(urlEncode(param.getValue()));
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("zhifuma", orderInfo.toString());
        return ok(pay);
    }

    /** The WeChat pay request, signed the WeChat way (MD5 of the sorted pairs and the merchant key). */
    private JsonObject wxpay(JsonObject user, JsonObject order, Request r) {
        commitDiscounts(user, order, r);
        JsonObject merchant = data.getAsJsonObject("wechat_pay");
        Map<String, String> params = new TreeMap<>();
        params.put("appid", s(merchant, "appid"));
        params.put("partnerid", s(merchant, "partnerid"));
        params.put("prepayid", "wx" + s(order, "order_sn") + Long.toHexString(random.nextLong()));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", Long.toHexString(random.nextLong()));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        JsonObject pay = new JsonObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            signed.append(param.getKey()).append('=').append(param.getValue()).append('&');
            pay.addProperty(param.getKey(), param.getValue());
        }
        pay.addProperty("sign", md5(signed + "key=" + s(merchant, "key")).toUpperCase(Locale.US));
        return ok(pay);
    }

    /**
     * The pay service reports a trade (form: out_trade_no = order_sn, trade_status, total_amount): a
     * successful one pays the order, spends its score and voucher.
     */
    private void payNotify(Request r) {
        JsonObject order = find("orders", "order_sn", r.get("out_trade_no"));
        if (order == null || paid(order) || !r.get("trade_status").equals("TRADE_SUCCESS")) {
            return;
        }
        order.addProperty("order_status", "4");
        order.addProperty("amount", r.get("total_amount"));
        JsonObject user = find("users", "id", s(order, "uid"));
        int integral = Integer.parseInt(s(order, "integral"));
        if (integral > 0) {
            user.addProperty("score", String.valueOf(Integer.parseInt(s(user, "score")) - integral));
            JsonObject score = new JsonObject();
            score.addProperty("uid", s(user, "id"));
            score.addProperty("score", String.valueOf(-integral));
            score.addProperty("content", "订单" + s(order, "order_sn") + "抵扣");
            score.addProperty("add_time", now());
            data.getAsJsonArray("scores").add(score);
        }
        JsonObject log = find("coupon_logs", "cl_id", s(order, "coupon_log_id"));
        if (log != null) {
            log.addProperty("used", "1");
        }
    }

    private static boolean paid(JsonObject order) {
        return s(order, "order_status").equals("4") || s(order, "order_status").equals("5");
    }

    // ---- vouchers ----

    private boolean received(JsonObject user, JsonObject coupon) {
        for (JsonObject log : own("coupon_logs", user)) {
            if (s(log, "cou_id").equals(s(coupon, "cou_id"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject voucherJson(JsonObject coupon) {
        return pick(coupon, "cou_id", "minus_amount", "full_amount", "cate_name", "content", "time");
    }

    /** The vouchers this user has not received yet; status 0 when there are none. */
    private JsonObject voucherCheck(JsonObject user) {
        JsonArray waiting = new JsonArray();
        for (JsonObject coupon : all("coupons")) {
            if (!received(user, coupon)) {
                JsonObject voucher = voucherJson(coupon);
                voucher.addProperty("lingqu", "0");
                waiting.add(voucher);
            }
        }
        return waiting.size() == 0 ? fail("无数据") : ok(waiting);
    }

    private JsonObject voucherCentre(JsonObject user) {
        JsonArray answer = new JsonArray();
        for (JsonObject coupon : all("coupons")) {
            JsonObject voucher = voucherJson(coupon);
            voucher.addProperty("lingqu", received(user, coupon) ? "1" : "0");
            answer.add(voucher);
        }
        return ok(answer);
    }

    private JsonObject receiveVoucher(JsonObject user, String couId) {
        JsonObject coupon = find("coupons", "cou_id", couId);
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        if (received(user, coupon)) {
            return fail("您已领取过该优惠券");
        }
        JsonObject log = new JsonObject();
        log.addProperty("cl_id", nextId("coupon_logs", "cl_id"));
        log.addProperty("cou_id", couId);
        log.addProperty("uid", s(user, "id"));
        log.addProperty("used", "0");
        data.getAsJsonArray("coupon_logs").add(log);
        return ok();
    }

    /** The user's unused vouchers for an order of this amount and category (or for every category). */
    private List<JsonObject> usable(JsonObject user, String amount, String catId) {
        JsonObject thing = find("categories", "cat_id", catId);
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject log : own("coupon_logs", user)) {
            JsonObject coupon = find("coupons", "cou_id", s(log, "cou_id"));
            String couponCat = s(coupon, "cat_id");
            boolean forCategory = couponCat.equals("0") || couponCat.equals(catId)
                    || thing != null && couponCat.equals(s(thing, "parent"));
            if (s(log, "used").equals("0") && forCategory
                    && Double.parseDouble(s(coupon, "full_amount")) <= Double.parseDouble(amount)) {
                JsonObject voucher = voucherJson(coupon);
                voucher.addProperty("cl_id", s(log, "cl_id"));
                answer.add(voucher);
            }
        }
        return answer;
    }

    private JsonObject usableVouchers(JsonObject user, String amount, String catId) {
        List<JsonObject> vouchers = usable(user, amount, catId);
        return vouchers.isEmpty() ? fail("无数据") : ok(gson.toJsonTree(vouchers));
    }

    /** The usable voucher taking most off. */
    private JsonObject bestVoucher(JsonObject user, String amount, String catId) {
        JsonObject best = null;
        for (JsonObject voucher : usable(user, amount, catId)) {
            if (best == null || Double.parseDouble(s(voucher, "minus_amount")) > Double.parseDouble(s(best, "minus_amount"))) {
                best = voucher;
            }
        }
        return best == null ? fail("无可用优惠券") : ok(best);
    }

    // ---- messages ----

    private JsonObject unreadCounts(JsonObject user) {
        JsonObject counts = new JsonObject();
        for (String type : new String[]{"order", "comment", "system"}) {
            int unread = 0;
            for (JsonObject message : matching(own("messages", user), "type", type)) {
                if (s(message, "is_read").equals("0")) {
                    unread++;
                }
            }
            counts.addProperty(type, unread);
        }
        return ok(counts);
    }

    private JsonObject readMessage(JsonObject user, String id) {
        JsonObject message = find("messages", "id", id);
        if (message == null || !s(message, "uid").equals(s(user, "id"))) {
            return fail("消息不存在");
        }
        message.addProperty("is_read", "1");
        return ok();
    }

    // ---- pictures ----

    /** Keeps the uploaded file of that part and answers the URL it is served at. */
    private String keep(Request r, String part) {
        Request.Upload upload = r.uploads.get(part);
        if (upload == null) {
            throw new IllegalArgumentException("no file part " + part);
        }
        int dot = upload.fileName.lastIndexOf('.');
        String path = "/upload/" + (pictures.size() + 1) + (dot < 0 ? "" : upload.fileName.substring(dot));
        pictures.put(path, upload);
        return "http://app.example" + path;
    }

    private static JsonObject picture(String field, String url) {
        JsonObject picture = new JsonObject();
        picture.addProperty(field, url);
        return picture;
    }

    // ---- helpers ----

    private static JsonObject ok(JsonElement array) {
        JsonObject answer = ok();
        answer.add("array", array);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", "成功");
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** Page 0 and 1 are the first; the size defaults to 10. */
    private JsonObject page(List<JsonObject> items, String page, String size) {
        int count = size.isEmpty() ? 10 : Integer.parseInt(size);
        int first = (Math.max(page.isEmpty() ? 1 : Integer.parseInt(page), 1) - 1) * count;
        List<JsonObject> shown = items.subList(Math.min(first, items.size()), Math.min(first + count, items.size()));
        return ok(gson.toJsonTree(shown));
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(list)) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonObject item : all(list)) {
            if (s(item, field).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private List<JsonObject> matching(String list, String field, String value) {
        return matching(all(list), field, value);
    }

    private static List<JsonObject> matching(List<JsonObject> items, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (s(item, field).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The user's records of a list, newest first. */
    private List<JsonObject> own(String list, JsonObject user) {
        return newestFirst(matching(list, "uid", s(user, "id")));
    }

    /** Sorted by add_time, latest first (records without one keep their order). */
    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return s(b, "add_time").compareTo(s(a, "add_time"));
            }
        });
        return items;
    }

    private String nextId(String list, String field) {
        int max = 0;
        for (JsonObject item : all(list)) {
            max = Math.max(max, Integer.parseInt(s(item, field)));
        }
        return String.valueOf(max + 1);
    }

    /** A text field, "" when absent. */
    private static String s(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject pick(JsonObject object, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (object.has(field)) {
                picked.add(field, object.get(field).deepCopy());
            }
        }
        return picked;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement item : array) {
            if (item.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
