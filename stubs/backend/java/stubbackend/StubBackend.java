/*
 * Stands in for the app's REST backend, which can't be had: a small working replacement of every
 * endpoint of com.sollario.yitoutiao.apiService.APIService, on localhost only. Each reply is the
 * envelope {"code","message","result"} computed from the request and the state in Store.
 * The SMS gateway and WeChat sign-in are outside services: SMS codes are printed to stdout (and
 * readable through lastSmsCode), WeChat binding and login just use the union id sent.
 * Tests: StubBackend b = StubBackend.start(0); System.setProperty("yitoutiao.baseUrl", b.baseUrl()); ... b.stop().
 * Own program: java stubbackend.StubBackend [port] (default 8089), runs until killed.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubBackend {
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(200, "成功");
        MESSAGES.put(500, "失败");
        MESSAGES.put(3002, "参数不能为空");
        MESSAGES.put(4001, "未登录");
        MESSAGES.put(5008, "已点赞");
        MESSAGES.put(5009, "视频不存在");
        MESSAGES.put(5100, "医生不存在");
        MESSAGES.put(5101, "医院不存在");
        MESSAGES.put(5102, "媒体不存在");
        MESSAGES.put(5103, "频道不存在");
        MESSAGES.put(9001, "登录失效");
        MESSAGES.put(9002, "手机号格式错误");
        MESSAGES.put(9003, "验证码错误");
        MESSAGES.put(9005, "手机号已被绑定");
        MESSAGES.put(9006, "微信未绑定");
    }

    /** A reply other than success; becomes the envelope with a null result. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message != null ? message : MESSAGES.get(code));
            this.code = code;
        }
    }

    private static final Set<String> NEEDS_USER = new HashSet<>(Arrays.asList("user", "user/bindWechat",
            "user/unbindWechat", "user/checkSmsCode", "user/changeMobile", "user/destroy", "mySubscribe",
            "subscribe/doctor", "subscribe/hospital", "subscribe/media", "unsubscribe/doctor", "unsubscribe/hospital",
            "unsubscribe/media", "favorite/news", "unfavorite/news", "myFavorite/news", "vote/news", "myCategory/save"));

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + server.getAddress().getPort());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", no trailing slash (the form of the yitoutiao.baseUrl setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code issued for mobile, or null. */
    public String lastSmsCode(String mobile) {
        return store.lastCodes.get(mobile);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] file = path.startsWith("media/") ? store.media.get(path.substring(6)) : null;
            if (file != null) {
                send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                return;
            }
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject reply;
            int status = 200;
            synchronized (store) {
                try {
                    reply = envelope(200, route(ex.getRequestMethod(), path, params, ex.getRequestHeaders().getFirst("token"), body, contentType));
                } catch (Fail f) {
                    reply = envelope(f.code, null);
                    reply.addProperty("message", f.getMessage());
                    status = f.code == 404 ? 404 : 200;
                }
            }
            send(ex, status, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parse(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private JsonObject envelope(int code, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", MESSAGES.get(code));
        o.add("result", result);
        return o;
    }

    /** The picture bytes of the multipart part named name, or null. */
    private static byte[] multipartPart(byte[] body, String contentType, String name) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"" + name + "\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start + 4);
        return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
    }

    // ---------------------------------------------------------------- endpoints

    private static String mobileOk(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(9002, null);
        return mobile;
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) throw new Fail(3002, null);
        return value;
    }

    /** The code for a missing author: 5100 doctor, 5101 hospital, 5102 media. */
    private static int authorMissing(String type) {
        return "1".equals(type) ? 5101 : "2".equals(type) ? 5102 : 5100;
    }

    private JsonElement route(String method, String path, Map<String, String> p, String token, byte[] body, String contentType) {
        // Calls that need a user: no token -> 4001, unknown token -> 9001. The others only read the
        // caller's flags when the token is known, and answer as for a guest otherwise.
        Store.User user = store.userOfToken(token);
        if (NEEDS_USER.contains(path) && user == null) throw new Fail(token == null || token.isEmpty() ? 4001 : 9001, null);

        switch (path) {
            case "login/smsCode": {
                String mobile = mobileOk(p.get("mobile"));
                System.out.println("SMS code for " + mobile + ": " + store.issueCode(mobile));
                return null;
            }
            case "login/mobile": {
                String mobile = mobileOk(p.get("mobile"));
                if (!store.useCode(mobile, p.get("smsCode"))) throw new Fail(9003, null);
                Store.User u = store.userBy("mobile", mobile);
                if (u == null) u = store.createUser(mobile);
                if (p.containsKey("wechatUser")) u.unionid = p.get("wechatUser");
                return store.login(u);
            }
            case "login/wechat": {
                Store.User u = store.userBy("unionid", need(p, "wechatUnionId"));
                if (u == null) throw new Fail(9006, null);
                return store.login(u);
            }
            case "user":
                if ("PUT".equals(method)) {
                    user.nickname = p.getOrDefault("nickname", user.nickname);
                    user.sex = p.getOrDefault("sex", user.sex);
                    user.birthday = p.getOrDefault("birthday", user.birthday);
                    user.areaCode = p.getOrDefault("areaCode", user.areaCode);
                    return store.userVo(user, token);
                }
                if ("POST".equals(method)) {
                    byte[] picture = multipartPart(body, contentType, "headImgFile");
                    if (picture == null || picture.length == 0) throw new Fail(3002, null);
                    store.saveAvatar(user, picture);
                    return store.userVo(user, token);
                }
                return store.userVo(user, token);
            case "user/bindWechat": {
                String unionId = need(p, "wechatUnionId");
                Store.User other = store.userBy("unionid", unionId);
                if (other != null && other != user) throw new Fail(500, "该微信已绑定其他账号");
                user.unionid = unionId;
                return null;
            }
            case "user/unbindWechat":
                user.unionid = null;
                return null;
            case "user/checkSmsCode":
                if (!need(p, "mobile").equals(user.mobile)) throw new Fail(500, "不是当前账号的手机号");
                if (!store.useCode(user.mobile, p.get("smsCode"))) throw new Fail(9003, null);
                return null;
            case "user/changeMobile": {
                String mobile = mobileOk(p.get("newMobile"));
                if (!store.useCode(mobile, p.get("smsCode"))) throw new Fail(9003, null);
                Store.User other = store.userBy("mobile", mobile);
                if (other != null && other != user) throw new Fail(9005, null);
                user.mobile = mobile;
                return store.userVo(user, token);
            }
            case "user/destroy":
                store.destroy(user);
                return null;

            case "video/videoList":
                return store.page(store.videosOfChannel(p.get("typeId")), p.get("pageNo"), user);
            case "video/search": {
                String keywords = p.getOrDefault("keywords", "").trim().toLowerCase(Locale.ROOT);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : store.videos) {
                    if (Store.str(v, "name").toLowerCase(Locale.ROOT).contains(keywords)) found.add(v);
                }
                return store.page(found, p.get("pageNo"), user);
            }
            case "video/videoInfo": {
                JsonObject v = store.videoById.get(need(p, "videoId"));
                if (v == null) throw new Fail(5009, null);
                return store.videoDetail(v, user);
            }
            case "video/suggestDoctorList": {
                JsonArray out = new JsonArray();
                for (JsonObject a : store.authorsOfType("0")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("doctorId", Store.str(a, "authorId"));
                    o.addProperty("doctorName", Store.str(a, "authorName"));
                    o.addProperty("contentName", Store.str(a, "deptName"));
                    o.addProperty("hospitalName", Store.str(a, "hospitalName"));
                    out.add(o);
                }
                return out;
            }
            case "search/hotWordsList":
                return store.hotWords;
            case "mst/get": {
                JsonArray out = new JsonArray();
                for (JsonElement e : store.basicData) {
                    if (!p.containsKey("type") || p.get("type").equals(Store.str(e.getAsJsonObject(), "type"))) out.add(e);
                }
                return out;
            }

            case "media/mediaInfo": {
                JsonObject a = store.author(p.get("authorType"), need(p, "authorId"));
                if (a == null) throw new Fail(authorMissing(p.get("authorType")), null);
                return store.autherDetail(a, user);
            }
            case "media/videoList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : store.videos) {
                    if (Store.str(v, "authorType").equals(p.get("authorType")) && Store.str(v, "authorId").equals(p.get("authorId"))) {
                        list.add(v);
                    }
                }
                return store.page(list, p.get("pageNo"), user);
            }

            case "subscribe/doctor":
            case "subscribe/hospital":
            case "subscribe/media":
            case "unsubscribe/doctor":
            case "unsubscribe/hospital":
            case "unsubscribe/media": {
                String kind = path.substring(path.indexOf('/') + 1);
                String type = kind.equals("doctor") ? "0" : kind.equals("hospital") ? "1" : "2";
                String id = need(p, kind + "Id");
                if (store.author(type, id) == null) throw new Fail(authorMissing(type), null);
                if (path.startsWith("subscribe/")) {
                    store.of(store.subscriptions, user).add(type + ":" + id);
                } else {
                    store.of(store.subscriptions, user).remove(type + ":" + id);
                }
                return null;
            }
            case "mySubscribe":
                return mySubscribe(user);

            case "favorite/news":
            case "unfavorite/news": {
                String id = need(p, "newsId");
                if (!store.videoById.containsKey(id)) throw new Fail(5009, null);
                LinkedHashSet<String> favs = store.favorites.computeIfAbsent(user.uid, k -> new LinkedHashSet<>());
                favs.remove(id);
                if (path.startsWith("favorite/")) favs.add(id);
                return null;
            }
            case "myFavorite/news": {
                List<JsonObject> list = new ArrayList<>();
                for (String id : store.favorites.getOrDefault(user.uid, new LinkedHashSet<>())) list.add(0, store.videoById.get(id));
                JsonObject o = new JsonObject();
                o.add("videoList", store.page(list, p.get("pageNoVideo"), user));
                return o;
            }
            case "vote/news": {
                String id = need(p, "newsId");
                if (!store.videoById.containsKey(id)) throw new Fail(5009, null);
                if (!store.of(store.votes, user).add(id)) throw new Fail(5008, null);
                return null;
            }

            case "myCategory/bar":
            case "myCategory/list": {
                List<String> saved = store.savedChannels(user, p.get("newsType"));
                JsonObject o = new JsonObject();
                if (path.endsWith("bar")) {
                    o.addProperty("isDefault", saved == null ? 1 : 0);
                }
                o.add("myList", store.channelList(saved == null ? store.defaultChannels() : saved));
                return o;
            }
            case "myCategory/save": {
                List<String> ids = new ArrayList<>();
                for (String id : need(p, "category").split(",")) {
                    if (store.channelList(Arrays.asList(id.trim())).size() == 0) throw new Fail(5103, null);
                    ids.add(id.trim());
                }
                store.categories.computeIfAbsent(user.uid, k -> new HashMap<>()).put(p.get("newsType"), ids);
                return null;
            }
            default:
                throw new Fail(404, "接口不存在 " + method + " /" + path);
        }
    }

    /** FollowListBean: the followed doctors (DoctorInfoBean), hospitals and media accounts. */
    private JsonObject mySubscribe(Store.User user) {
        JsonArray doctors = new JsonArray();
        JsonArray hospitals = new JsonArray();
        JsonArray medias = new JsonArray();
        for (String key : store.of(store.subscriptions, user)) {
            String[] typeId = key.split(":");
            JsonObject a = store.author(typeId[0], typeId[1]);
            JsonObject o = new JsonObject();
            String logo = store.mediaUrl(Store.str(a, "logo"));
            if (typeId[0].equals("0")) {
                o.addProperty("doctorId", typeId[1]);
                o.addProperty("doctorName", Store.str(a, "authorName"));
                o.addProperty("headImgUrl", logo);
                o.addProperty("title", Store.str(a, "doctorTitle"));
                o.addProperty("hospitalId", Store.str(a, "hospitalId"));
                o.addProperty("hospitalName", Store.str(a, "hospitalName"));
                o.addProperty("deptName", Store.str(a, "deptName"));
                o.addProperty("goodat", Store.str(a, "doctorGoodat"));
                o.addProperty("introduction", Store.str(a, "introduction"));
                o.addProperty("ddDoctorId", Store.str(a, "ddDoctorId"));
                o.addProperty("subscribe", "1");
                doctors.add(o);
            } else if (typeId[0].equals("1")) {
                o.addProperty("hospitalId", typeId[1]);
                hospitals.add(o);
            } else {
                o.addProperty("mediaId", typeId[1]);
                medias.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("doctorList", doctors);
        o.add("hospitalList", hospitals);
        o.add("mediaList", medias);
        return o;
    }
}
