// Stand-in for the app's backend: its server at app.example and its pay check at app.payservice.example.
package example.app.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * index.php on ports 80 and 443 (https) where the hosts setting points the app's host names, one request at a
 * time, on g/m/a with p1..pN. The state lives in memory, seeded from seed.json; uploads are served under /upload/.
 */
public final class Backend {
    private static final String IMG = "http://app.example/img/";
    private static final String ARTICLE = "http://portal.example/index.php?g=portal&m=article&a=index&id=";
    /** p3..p17 of a booking. */
    private static final String[] BOOKING = {"jdcate_id", "brand_id", "guarantee_type", "mobile", "address",
            "qu_address", "ipcode_j", "ipcode_w", "names", "best_time", "how_oos", "order_type", "user_master_id",
            "user_company_id", "current_city"};
    private static Backend instance;
    private static volatile boolean unavailable;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Request.Upload> pictures = new HashMap<>();
    private JsonObject data;

    public static synchronized Backend start() {
        if (instance == null) {
            instance = new Backend();
            instance.seed();
            try {
                instance.listen();
            } catch (IOException | GeneralSecurityException e) {
                instance = null;
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static synchronized void reset() {
        start().seed();
        unavailable = false;
    }

    /** While unavailable, every request fails with 503, as when the server can't be reached. */
    public static void unavailable(boolean isUnavailable) {
        unavailable = isUnavailable;
    }

    /** The code last texted to this mobile (what its owner reads), or null. */
    public static synchronized String smsCode(String mobile) {
        return instance == null ? null : instance.smsCodes.get(mobile);
    }

    private void seed() {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        expandPictures(data);
        for (JsonObject c : all("categories")) {
            String id = text(c, "cat_id");
            boolean type = text(c, "parent").equals("0");
            c.addProperty("cat_img", IMG + (type ? "type_" : "thing_") + id + ".png");
            if (!type) fill(c, "cat_desc_url", ARTICLE + "6" + id, "reference_price_url", ARTICLE + "7" + id, "upload_desc", "");
        }
        for (JsonObject m : all("maintainers")) {
            fill(m, "company_name", "", "f_id", "0", "avatar", IMG + "maintainer_" + text(m, "work_id") + ".png");
        }
        for (JsonObject u : all("users")) fill(u, "last_login_ip", "");
        // A seeded order is at its user's home.
        for (JsonObject o : all("orders")) {
            JsonObject user = find("users", "id", text(o, "uid"));
            fill(o, "mobile", text(user, "mobile"), "names", text(user, "user_nicename"));
            for (Map.Entry<String, JsonElement> home : user.getAsJsonObject("home").entrySet()) {
                fill(o, home.getKey(), home.getValue().getAsString());
            }
            fillOrder(o);
        }
        smsCodes.clear();
        pictures.clear();
    }

    /** seed.json names a picture by its file under /img/, without ".png". */
    private static void expandPictures(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) expandPictures(item);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getKey().matches("slide_pic|avatar|headimgurl|img_original")) {
                    f.setValue(new JsonPrimitive(IMG + f.getValue().getAsString() + ".png"));
                } else {
                    expandPictures(f.getValue());
                }
            }
        }
    }

    private void listen() throws IOException, GeneralSecurityException {
        InetAddress loopback = InetAddress.getByName("app.example");
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Backend.class.getResourceAsStream("payservice.jks")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("app.payservice.example"), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", handler);
        https.createContext("/", handler);
        http.start();
        https.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (unavailable) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String type = "text/plain; charset=utf-8";
        int code = 200;
        byte[] body;
        try {
            synchronized (Backend.class) {
                Request.Upload picture = pictures.get(path);
                if (path.equals("/index.php")) {
                    Request r = new Request(exchange);
                    String action = r.get("g") + "/" + r.get("m") + "/" + r.get("a");
                    if (action.equals("user/pay/pay_notify")) {
                        payNotify(r);
                        body = utf8("success");
                    } else {
                        type = "application/json; charset=utf-8";
                        body = utf8(gson.toJson(answer(action, r, exchange)));
                    }
                } else if (picture != null) {
                    type = picture.contentType;
                    body = picture.data;
                } else {
                    code = 404;
                    body = utf8("Not Found");
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            body = utf8(String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String action, Request r, HttpExchange exchange) {
        // Every user/ action but sign-in, registration and password reset needs p1 id and p2 user_pass,
        // and those on one order p3 an order of that user.
        JsonObject user = find("users", "id", r.p(1));
        if (user != null && !userPass(user).equals(r.p(2))) user = null;
        if (action.matches("user/.*") && !action.matches("user/(register/.*|login/app_(login|dopassword_reset))")
                && user == null) {
            return fail("登录信息已失效，请重新登录");
        }
        JsonObject order = find("orders", "id", r.p(3));
        if (action.matches("user/(bespeak/app_(order_(detail|cancel.*|reassign|comment)|img_.*)|pay/.*)")
                && (order == null || !text(order, "uid").equals(text(user, "id")))) {
            return fail("订单不存在");
        }
        JsonArray list = new JsonArray();
        switch (action) {
            case "portal/index/index_flash_app_all":
                return ok(data.get("advertisement"));
            case "portal/index/check_update_android_app":
                return ok(data.get("version"));
            case "portal/jdcate/cate_index":
                for (JsonObject c : matching(all("categories"), "parent", r.p(1))) {
                    list.add(pick(c, "cat_id", "cat_name", "cat_img", "cat_desc_url", "reference_price_url", "upload_desc"));
                }
                return ok(list);
            case "portal/jdcate/brand_index":
                for (JsonObject b : all("brands")) {
                    if (in(text(b, "cat_ids"), r.p(1))) list.add(pick(b, "brand_id", "brand_name"));
                }
                return ok(list);
            case "portal/jdcate/guzhang_index":
                for (String fault : text(find("categories", "cat_id", r.p(1)), "guzhang").split(",")) {
                    if (!fault.isEmpty()) list.add(object("guzhang", fault));
                }
                return ok(list);
            case "portal/jdcate/app_check_area":
                return in(text(find("categories", "cat_id", r.p(2)), "cities"), r.p(1)) ? ok(null) : fail("该城市暂未开通此服务");
            case "portal/jdcate/app_work_jin":
                // p2/p3 the point, p4 page, p5 size: within 50 km, nearest first.
                return maintainers("", "", "", "", "", "50", r.p(2), r.p(3), r.p(4), r.p(5));
            case "portal/jdcate/app_work":
                return maintainers(r.p(1), r.p(2), r.p(3), r.p(4), r.p(5), r.p(6), r.p(8), r.p(9), "1", r.p(7));
            case "portal/sms/app_send": {
                // No envelope: the app reads this answer as VerifCode.
                boolean mobile = r.p(1).matches("1\\d{10}");
                if (mobile) smsCodes.put(r.p(1), String.format(Locale.US, "%06d", random.nextInt(1000000)));
                return envelope(mobile ? 1 : 0, mobile ? "验证码已发送" : "手机号码格式不正确");
            }
            case "user/register/app_third_get_weixin": {
                JsonObject account = find("wechat_accounts", "code", r.p(1));
                return account == null ? fail("微信授权失败") : ok(pick(account, "openid", "unionid", "nickname", "headimgurl", "sex"));
            }
            case "user/register/app_third_party_register":
                // p1 openid, p3 nickname, p4 head image: the user of that openid, made on first sign-in.
                if (r.p(1).isEmpty()) return fail("微信授权失败");
                user = find("users", "openid", r.p(1));
                if (user == null) {
                    user = newUser("", Long.toHexString(random.nextLong()), r.p(3), r.p(4));
                    user.addProperty("openid", r.p(1));
                }
                return ok(userJson(user));
            case "user/register/app_register":
                if (find("users", "mobile", r.p(1)) != null) return fail("该手机号已注册");
                if (!useSmsCode(r)) return fail("验证码错误");
                return ok(userJson(newUser(r.p(1), r.p(3), "用户" + r.p(1).substring(r.p(1).length() - 4), "")));
            case "user/login/app_dopassword_reset":
                user = find("users", "mobile", r.p(1));
                if (user == null) return fail("该手机号未注册");
                if (!useSmsCode(r)) return fail("验证码错误");
                user.addProperty("password", r.p(3));
                return ok(userJson(user));
            case "user/login/app_login":
                user = find("users", "mobile", r.p(2));
                if (user == null || !text(user, "password").equals(r.p(3))) return fail("账号或密码错误");
                user.addProperty("last_login_ip", exchange.getRemoteAddress().getAddress().getHostAddress());
                return ok(userJson(user));
            case "user/login/app_check_user_login":
                if (!r.p(3).isEmpty()) user.addProperty("last_login_ip", r.p(3));
                return ok(userJson(user));
            case "user/center/app_index":
                return ok(userJson(user));
            case "user/center/app_edit_user":
                if (!r.p(3).equals(text(user, "id"))) return fail("只能修改自己的资料");
                user.addProperty("user_nicename", r.p(4));
                return ok(userJson(user));
            case "user/center/app_avatar_upload":
                user.addProperty("avatar", keep(r, "avatar"));
                return ok(userJson(user));
            case "user/bespeak/app_score_list":
                return page(own("scores", user), r.p(3), r.p(4));
            case "user/bespeak/app_work_comm": {
                JsonObject maintainer = find("maintainers", "work_id", r.p(3));
                return maintainer == null ? fail("维修方不存在") : ok(maintainerJson(maintainer));
            }
            case "user/bespeak/app_work_comment_list":
                return page(newestFirst(matching(all("evaluations"), "work_id", r.p(3))), r.p(4), r.p(5));
            case "user/bespeak/app_bespeak_post":
                return book(user, r);
            case "user/bespeak/app_order_list": {
                // Newest first.
                List<String> statuses = Arrays.asList(r.p(3).split(","));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : matching(all("orders"), "uid", text(user, "id"))) {
                    if (statuses.contains(text(o, "order_status"))) rows.add(0, orderJson(o));
                }
                return page(rows, r.p(4), r.p(5));
            }
            case "user/bespeak/app_order_detail":
                return ok(orderJson(order));
            case "user/bespeak/app_order_cancel":
                return set(order, "order_status", "6", "order_cancel_reason", "用户取消");
            case "user/bespeak/app_order_cancel_agree":
                return set(order, "order_status", "8");
            case "user/bespeak/app_order_reassign":
                return set(order, "order_status", "0", "confirm_status", "0", "order_type", "1", "user_master_id", "0",
                        "user_company_id", "0", "master_taking_time", "");
            case "user/bespeak/app_order_comment": {
                // p4 engineer, p5 company: the comment goes to the engineer, else the company.
                data.getAsJsonArray("evaluations").add(object("work_id", r.p(4).matches("0?") ? r.p(5) : r.p(4),
                        "user_nicename", text(user, "user_nicename"), "avatar", text(user, "avatar"), "star", r.p(6),
                        "content", r.p(7), "add_time", now()));
                return set(order, "order_status", "5");
            }
            case "user/bespeak/app_img_photo":
                return addPicture(order, "photo_list", r, "order");
            case "user/bespeak/app_img_comment":
                return addPicture(order, "comment_photos", r, "comment");
            case "user/pay/prepayid_for_alipay":
                return alipay(user, order, r);
            case "user/pay/prepayid_for_wxpay":
                return wxpay(user, order, r);
            case "user/pay/check_pay_status":
                return paid(order) ? ok(null) : fail("订单未支付");
            case "user/coupon/app_coupon_list_check":
                for (JsonObject coupon : all("coupons")) {
                    if (!received(user, coupon)) list.add(voucherJson(coupon, "lingqu", "0"));
                }
                return list.size() == 0 ? fail("无数据") : ok(list);
            case "user/coupon/app_coupon_list":
                for (JsonObject coupon : all("coupons")) {
                    list.add(voucherJson(coupon, "lingqu", received(user, coupon) ? "1" : "0"));
                }
                return ok(list);
            case "user/coupon/app_coupon_receive": {
                JsonObject coupon = find("coupons", "cou_id", r.p(3));
                if (coupon == null) return fail("优惠券不存在");
                if (received(user, coupon)) return fail("您已领取过该优惠券");
                data.getAsJsonArray("coupon_logs").add(object("cl_id", nextId("coupon_logs", "cl_id"), "cou_id", r.p(3),
                        "uid", text(user, "id"), "used", "0"));
                return ok(null);
            }
            case "user/coupon/app_coupon_user_list": {
                List<JsonObject> vouchers = usable(user, r.p(3), r.p(4));
                return vouchers.isEmpty() ? fail("无数据") : ok(gson.toJsonTree(vouchers));
            }
            case "user/coupon/app_coupon_user_pay_one": {
                // The usable voucher taking most off.
                JsonObject best = null;
                for (JsonObject v : usable(user, r.p(3), r.p(4))) {
                    if (best == null || number(v, "minus_amount") > number(best, "minus_amount")) best = v;
                }
                return best == null ? fail("无可用优惠券") : ok(best);
            }
            case "user/Api/app_get_message_count": {
                JsonObject counts = new JsonObject();
                List<JsonObject> unread = matching(own("messages", user), "is_read", "0");
                for (String type : new String[]{"order", "comment", "system"}) {
                    counts.addProperty(type, matching(unread, "type", type).size());
                }
                return ok(counts);
            }
            case "user/Api/app_get_message_list":
                return page(matching(own("messages", user), "type", r.p(4)), r.p(5), r.p(6));
            case "user/Api/app_read_message": {
                JsonObject message = find("messages", "id", r.p(3));
                if (message == null || !text(message, "uid").equals(text(user, "id"))) return fail("消息不存在");
                return set(message, "is_read", "1");
            }
            default:
                return fail("未知请求");
        }
    }

    /**
     * Of the category ("" any; serving it or its parent type), area, lowest star, keyword in the names and greatest
     * distance from the point (lng/lat, or ""); nearest first when sort is "" and there is a point, else best first.
     */
    private JsonObject maintainers(String catId, String area, String sort, String minStar, String keyword, String maxKm,
                                   String lng, String lat, String page, String size) {
        JsonObject category = find("categories", "cat_id", catId);
        final boolean located = !lng.isEmpty() && !lat.isEmpty();
        final double[] point = located ? new double[]{Double.parseDouble(lat), Double.parseDouble(lng)} : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : all("maintainers")) {
            String cats = text(m, "cat_ids");
            if ((category == null || in(cats, catId) || in(cats, text(category, "parent")))
                    && (area.isEmpty() || area.equals(text(m, "area_id")))
                    && (minStar.isEmpty() || number(m, "star") >= Double.parseDouble(minStar))
                    && (text(m, "user_name") + text(m, "company_name")).contains(keyword)
                    && (!located || maxKm.isEmpty() || km(m, point) <= Double.parseDouble(maxKm))) {
                found.add(m);
            }
        }
        final boolean byDistance = located && sort.isEmpty();
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return byDistance ? Double.compare(km(a, point), km(b, point)) : Double.compare(number(b, "star"), number(a, "star"));
            }
        });
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject m : found) answer.add(maintainerJson(m));
        return page(answer, page, size);
    }

    private static JsonObject maintainerJson(JsonObject m) {
        return pick(m, "work_id", "user_type", "user_name", "company_name", "avatar", "star", "mobile", "qu_address",
                "address", "introduction");
    }

    /** Great-circle distance from the maintainer to the point (latitude, longitude). */
    private static double km(JsonObject m, double[] point) {
        double lat1 = Math.toRadians(point[0]);
        double lat2 = Math.toRadians(number(m, "lat"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(number(m, "lng") - point[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** p1 mobile, p2 code: true once, the code is used up when it matches. */
    private boolean useSmsCode(Request r) {
        return !r.p(2).isEmpty() && smsCodes.remove(r.p(1), r.p(2));
    }

    private JsonObject newUser(String mobile, String password, String nicename, String avatar) {
        JsonObject user = object("id", nextId("users", "id"), "mobile", mobile, "password", password,
                "user_nicename", nicename, "avatar", avatar, "score", "0", "last_login_ip", "");
        data.getAsJsonArray("users").add(user);
        return user;
    }

    /** What the app sends back as p2: a digest of the password, so a changed password ends old sign-ins. */
    private static String userPass(JsonObject user) {
        return md5(text(user, "password"));
    }

    private static JsonObject userJson(JsonObject user) {
        JsonObject json = pick(user, "id", "mobile", "user_nicename", "avatar", "score", "last_login_ip");
        json.addProperty("user_pass", userPass(user));
        return json;
    }

    private JsonObject book(JsonObject user, Request r) {
        String id = nextId("orders", "id");
        JsonObject order = object("id", id, "uid", text(user, "id"), "order_status", "0", "order_sn",
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format(Locale.US, "%05d", Integer.parseInt(id)));
        for (int i = 0; i < BOOKING.length; i++) {
            // No engineer or company chosen: fillOrder puts "0".
            if (!r.p(i + 3).isEmpty() || !BOOKING[i].startsWith("user_")) order.addProperty(BOOKING[i], r.p(i + 3));
        }
        fillOrder(order);
        data.getAsJsonArray("orders").add(order);
        return ok(orderJson(order));
    }

    /** What the seed and a new booking leave out: no worker, quote, payment or pictures yet. */
    private static void fillOrder(JsonObject order) {
        fill(order, "guarantee_type", "0", "order_type", "1", "user_master_id", "0", "user_company_id", "0",
                "confirm_status", "0", "master_taking_time", "", "order_cancel_reason", "", "order_amount", "", "amount", "",
                "coupon_log_id", "0", "coupon_amount", "0", "integral", "0");
        for (String list : new String[]{"photo_list", "comment_photos", "maintenance_list"}) {
            if (!order.has(list)) order.add(list, new JsonArray());
        }
    }

    /** The order with the names of its category and brand, its worker and the company to call. */
    private JsonObject orderJson(JsonObject order) {
        JsonObject json = order.deepCopy();
        json.remove("uid");
        JsonObject thing = find("categories", "cat_id", text(order, "jdcate_id"));
        set(json, "cat_name", text(thing, "cat_name"), "reference_price_url", text(thing, "reference_price_url"),
                "brand_name", text(find("brands", "brand_id", text(order, "brand_id")), "brand_name"));
        JsonObject worker = find("maintainers", "work_id", text(order, "user_master_id"));
        JsonObject company = find("maintainers", "work_id", text(order, "user_company_id"));
        if (worker != null) {
            json.add("work", pick(worker, "uid", "work_id", "user_name", "mobile", "avatar", "star", "qu_address", "f_id",
                    "company_name"));
            if (company == null) company = find("maintainers", "work_id", text(worker, "f_id"));
        }
        if (company != null) json.add("work_company", pick(company, "mobile"));
        return json;
    }

    private JsonObject addPicture(JsonObject order, String list, Request r, String part) {
        order.getAsJsonArray(list).add(object("img_original", keep(r, part)));
        return ok(null);
    }

    /** Keeps the uploaded file of that part and answers the URL it is served at. */
    private String keep(Request r, String part) {
        Request.Upload upload = r.uploads.get(part);
        if (upload == null) throw new IllegalArgumentException("no file part " + part);
        int dot = upload.fileName.lastIndexOf('.');
        String path = "/upload/" + (pictures.size() + 1) + (dot < 0 ? "" : upload.fileName.substring(dot));
        pictures.put(path, upload);
        return "http://app.example" + path;
    }

    /**
     * p4 "1" to use score, p5 the score, p6 the voucher's cl_id: kept with the order unless it already holds
     * some. Answers the amount still to pay.
     */
    private String commitDiscounts(JsonObject user, JsonObject order, Request r) {
        if (text(order, "integral").equals("0") && r.p(4).equals("1") && !r.p(5).isEmpty()) {
            order.addProperty("integral", String.valueOf(Integer.parseInt(r.p(5))));
        }
        JsonObject log = find("coupon_logs", "cl_id", r.p(6));
        if (text(order, "coupon_log_id").equals("0") && log != null && text(log, "uid").equals(text(user, "id"))) {
            set(order, "coupon_log_id", text(log, "cl_id"), "coupon_amount", text(find("coupons", "cou_id", text(log, "cou_id")), "minus_amount"));
        }
        double due = number(order, "order_amount") - number(order, "integral") / 100 - number(order, "coupon_amount");
        return String.format(Locale.US, "%.2f", Math.max(due, 0));
    }

    /** The order string for Alipay: biz_content names the trade, notify_url is told when it is paid. */
    private JsonObject alipay(JsonObject user, JsonObject order, Request r) {
        JsonObject biz = object("out_trade_no", text(order, "order_sn"), "total_amount", commitDiscounts(user, order, r),
                "subject", text(find("categories", "cat_id", text(order, "jdcate_id")), "cat_name"), "product_code", "QUICK_MSECURITY_PAY");
        // Sorted by name, as signed order strings are.
        String[] params = {"app_id", "YOUR_ALIPAY_APP_ID", "biz_content", gson.toJson(biz), "charset", "utf-8",
                "method", "alipay.trade.app.pay", "notify_url", "http://app.example/index.php?g=user&m=pay&a=pay_notify",
                "timestamp", now(), "version", "1.0"};
        StringBuilder orderInfo = new StringBuilder();
        try {
            for (int i = 0; i < params.length; i += 2) {
                orderInfo.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ok(object("zhifuma", orderInfo.toString()));
    }

    /** The WeChat pay request (pairs sorted by name), signed the WeChat way: MD5 of the pairs and the merchant key. */
    private JsonObject wxpay(JsonObject user, JsonObject order, Request r) {
        commitDiscounts(user, order, r);
        JsonObject merchant = data.getAsJsonObject("wechat_pay");
        JsonObject pay = object("appid", text(merchant, "appid"), "noncestr", Long.toHexString(random.nextLong()),
                "package", "Sign=WXPay", "partnerid", text(merchant, "partnerid"),
                "prepayid", "wx" + text(order, "order_sn") + Long.toHexString(random.nextLong()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, JsonElement> param : pay.entrySet()) {
            signed.append(param.getKey()).append('=').append(param.getValue().getAsString()).append('&');
        }
        pay.addProperty("sign", md5(signed + "key=" + text(merchant, "key")).toUpperCase(Locale.US));
        return ok(pay);
    }

    /** The pay service reports a trade (out_trade_no = order_sn): a successful one pays the order, spends its score and voucher. */
    private void payNotify(Request r) {
        JsonObject order = find("orders", "order_sn", r.get("out_trade_no"));
        if (order == null || paid(order) || !r.get("trade_status").equals("TRADE_SUCCESS")) return;
        set(order, "order_status", "4", "amount", r.get("total_amount"));
        JsonObject user = find("users", "id", text(order, "uid"));
        int integral = Integer.parseInt(text(order, "integral"));
        if (integral > 0) {
            user.addProperty("score", String.valueOf(Integer.parseInt(text(user, "score")) - integral));
            data.getAsJsonArray("scores").add(object("uid", text(user, "id"), "score", String.valueOf(-integral),
                    "content", "订单" + text(order, "order_sn") + "抵扣", "add_time", now()));
        }
        JsonObject log = find("coupon_logs", "cl_id", text(order, "coupon_log_id"));
        if (log != null) log.addProperty("used", "1");
    }

    private static boolean paid(JsonObject order) {
        return text(order, "order_status").matches("[45]");
    }

    private boolean received(JsonObject user, JsonObject coupon) {
        return !matching(own("coupon_logs", user), "cou_id", text(coupon, "cou_id")).isEmpty();
    }

    private static JsonObject voucherJson(JsonObject coupon, String field, String value) {
        JsonObject voucher = pick(coupon, "cou_id", "minus_amount", "full_amount", "cate_name", "content", "time");
        voucher.addProperty(field, value);
        return voucher;
    }

    /** The user's unused vouchers for an order of this amount and category (or for every category). */
    private List<JsonObject> usable(JsonObject user, String amount, String catId) {
        String parent = text(find("categories", "cat_id", catId), "parent");
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject log : matching(own("coupon_logs", user), "used", "0")) {
            JsonObject coupon = find("coupons", "cou_id", text(log, "cou_id"));
            String cat = text(coupon, "cat_id");
            if ((cat.equals("0") || cat.equals(catId) || cat.equals(parent))
                    && number(coupon, "full_amount") <= Double.parseDouble(amount)) {
                answer.add(voucherJson(coupon, "cl_id", text(log, "cl_id")));
            }
        }
        return answer;
    }

    /** array may be null. */
    private static JsonObject ok(JsonElement array) {
        JsonObject answer = envelope(1, "成功");
        if (array != null) answer.add("array", array);
        return answer;
    }

    private static JsonObject fail(String msg) {
        return envelope(0, msg);
    }

    private static JsonObject envelope(int status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** Sets the field/value pairs; answers the empty success envelope. */
    private static JsonObject set(JsonObject object, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) object.addProperty(pairs[i], pairs[i + 1]);
        return ok(null);
    }

    private static JsonObject object(String... pairs) {
        JsonObject object = new JsonObject();
        set(object, pairs);
        return object;
    }

    /** Sets the field/value pairs the object does not have yet. */
    private static void fill(JsonObject object, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (!object.has(pairs[i])) object.addProperty(pairs[i], pairs[i + 1]);
        }
    }

    /** Page "0" and "1" are the first; the size defaults to 10. */
    private JsonObject page(List<JsonObject> items, String page, String size) {
        int count = size.isEmpty() ? 10 : Integer.parseInt(size);
        int first = Math.min((Math.max(page.isEmpty() ? 1 : Integer.parseInt(page), 1) - 1) * count, items.size());
        return ok(gson.toJsonTree(items.subList(first, Math.min(first + count, items.size()))));
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(list)) items.add(item.getAsJsonObject());
        return items;
    }

    /** The first match, or null. */
    private JsonObject find(String list, String field, String value) {
        List<JsonObject> found = matching(all(list), field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> matching(List<JsonObject> items, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (text(item, field).equals(value)) found.add(item);
        }
        return found;
    }

    /** The user's records, latest add_time first. */
    private List<JsonObject> own(String list, JsonObject user) {
        return newestFirst(matching(all(list), "uid", text(user, "id")));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "add_time").compareTo(text(a, "add_time"));
            }
        });
        return items;
    }

    private String nextId(String list, String field) {
        int max = 0;
        for (JsonObject item : all(list)) max = Math.max(max, Integer.parseInt(text(item, field)));
        return String.valueOf(max + 1);
    }

    /** "" when absent (or the object is null). */
    private static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static double number(JsonObject object, String field) {
        return Double.parseDouble(text(object, field));
    }

    /** Whether the comma separated list holds the (non-empty) value. */
    private static boolean in(String list, String value) {
        return !value.isEmpty() && Arrays.asList(list.split(",")).contains(value);
    }

    private static JsonObject pick(JsonObject object, String... fields) {
        JsonObject picked = new JsonObject();
        for (String field : fields) {
            if (object.has(field)) picked.add(field, object.get(field).deepCopy());
        }
        return picked;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(utf8(text))) hex.append(String.format(Locale.US, "%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
