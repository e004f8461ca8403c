/*
 * Stands in for the app's REST backend, which can't be had: the in-memory state of the stub
 * backend (users, tokens, SMS codes, follows, favourites, likes, channels per user, media files),
 * seeded from seed.json on the class path, and the JSON each reply is built from.
 */
package stubbackend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

class Store {
    static final int PAGE_SIZE = 20;
    /** Seed keys of an author that are not AuthorInfoBean fields. */
    private static final Set<String> NOT_INFO = new HashSet<>(Arrays.asList("authorType", "logo", "articleNum", "fans"));

    /** Fields of UserVo; token is added per reply. */
    static class User {
        String uid, nickname, headimgurl, mobile, sex, birthday, areaCode, unionid;
        transient int avatars;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String baseUrl;
    final List<JsonObject> channels = new ArrayList<>();
    final List<JsonObject> authors = new ArrayList<>();
    /** Newest first. */
    final List<JsonObject> videos = new ArrayList<>();
    final Map<String, JsonObject> videoById = new HashMap<>();
    final JsonArray hotWords;
    final JsonArray basicData;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    /** uid -> "authorType:authorId" followed. */
    final Map<String, Set<String>> subscriptions = new HashMap<>();
    /** uid -> video ids, oldest first. */
    final Map<String, LinkedHashSet<String>> favorites = new HashMap<>();
    final Map<String, Set<String>> votes = new HashMap<>();
    /** uid -> newsType -> channel ids. */
    final Map<String, Map<String, List<String>>> categories = new HashMap<>();
    final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private int nextUid = 10001;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubbackend/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not on the class path", e);
        }
        for (JsonElement e : seed.getAsJsonArray("channels")) channels.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("authors")) {
            JsonObject a = e.getAsJsonObject();
            authors.add(a);
            media.put(str(a, "logo"), png(16, 16, str(a, "logo").hashCode()));
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            videos.add(v);
            videoById.put(str(v, "videoId"), v);
            media.put(str(v, "cover"), png(32, 18, str(v, "cover").hashCode()));
            media.put(str(v, "video"), PLACEHOLDER_MP4);
        }
        videos.sort((a, b) -> str(b, "releaseTime").compareTo(str(a, "releaseTime")));
        hotWords = seed.getAsJsonArray("hotWords");
        basicData = seed.getAsJsonArray("basicData");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    String mediaUrl(String name) {
        return baseUrl + "/media/" + name;
    }

    // ---------------------------------------------------------------- users

    String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastCodes.put(mobile, code);
        return code;
    }

    /** A code is good once: it is used up by a successful check. */
    boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    User userBy(String field, String value) {
        if (value == null) return null;
        for (User u : users.values()) {
            if (value.equals("mobile".equals(field) ? u.mobile : u.unionid)) return u;
        }
        return null;
    }

    User createUser(String mobile) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.uid, u);
        return u;
    }

    User userOfToken(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return userVo(u, token);
    }

    JsonObject userVo(User u, String token) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.addProperty("token", token);
        return o;
    }

    void saveAvatar(User u, byte[] bytes) {
        String name = "avatar-" + u.uid + "-" + (++u.avatars) + ".jpg";
        media.put(name, bytes);
        u.headimgurl = mediaUrl(name);
    }

    void destroy(User u) {
        users.remove(u.uid);
        tokens.values().removeIf(u.uid::equals);
        subscriptions.remove(u.uid);
        favorites.remove(u.uid);
        votes.remove(u.uid);
        categories.remove(u.uid);
    }

    // ---------------------------------------------------------------- authors

    JsonObject author(String type, String id) {
        for (JsonObject a : authors) {
            if (str(a, "authorType").equals(type) && str(a, "authorId").equals(id)) return a;
        }
        return null;
    }

    List<JsonObject> authorsOfType(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : authors) if (str(a, "authorType").equals(type)) list.add(a);
        return list;
    }

    Set<String> of(Map<String, Set<String>> map, User u) {
        return u == null ? Collections.<String>emptySet() : map.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
    }

    boolean follows(User u, JsonObject a) {
        return of(subscriptions, u).contains(str(a, "authorType") + ":" + str(a, "authorId"));
    }

    int count(Map<String, ? extends Set<String>> map, String key) {
        int n = 0;
        for (Set<String> s : map.values()) if (s.contains(key)) n++;
        return n;
    }

    /** AuthorInfoBean: the seed fields, the logo URL and the caller's follow flag ("1" / "0"). */
    JsonObject authorInfo(JsonObject a, User u) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            if (!NOT_INFO.contains(e.getKey())) o.add(e.getKey(), e.getValue());
        }
        o.addProperty("authorLogoUrl", mediaUrl(str(a, "logo")));
        o.addProperty("authorSubscribeFlag", follows(u, a) ? "1" : "0");
        return o;
    }

    /** AutherDetailBean with counts from the seed and the state. */
    JsonObject autherDetail(JsonObject a, User u) {
        int videoNum = 0;
        int voteNum = 0;
        for (JsonObject v : videos) {
            if (str(v, "authorType").equals(str(a, "authorType")) && str(v, "authorId").equals(str(a, "authorId"))) {
                videoNum++;
                voteNum += voteNum(v);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("authorType", str(a, "authorType"));
        o.addProperty("authorId", str(a, "authorId"));
        o.add("authorInfo", authorInfo(a, u));
        o.addProperty("articleNum", str(a, "articleNum"));
        o.addProperty("videoNum", String.valueOf(videoNum));
        o.addProperty("fansNum", String.valueOf(a.get("fans").getAsInt() + count(subscriptions, str(a, "authorType") + ":" + str(a, "authorId"))));
        o.addProperty("voteNum", String.valueOf(voteNum));
        return o;
    }

    // ---------------------------------------------------------------- videos

    int voteNum(JsonObject v) {
        return v.get("votes").getAsInt() + count(votes, str(v, "videoId"));
    }

    /** VideoBean. */
    JsonObject videoBean(JsonObject v, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("videoId", str(v, "videoId"));
        o.addProperty("name", str(v, "name"));
        o.addProperty("coverUrl", mediaUrl(str(v, "cover")));
        o.addProperty("videoUrl", mediaUrl(str(v, "video")));
        o.addProperty("authorId", str(v, "authorId"));
        o.addProperty("authorType", str(v, "authorType"));
        o.add("authorInfo", authorInfo(author(str(v, "authorType"), str(v, "authorId")), u));
        o.addProperty("duration", v.get("duration").getAsLong());
        o.addProperty("releaseTime", str(v, "releaseTime"));
        return o;
    }

    /** VideoDetailBean: the VideoBean fields, the caller's flags, the like count and up to 5 other videos of the channel. */
    JsonObject videoDetail(JsonObject v, User u) {
        JsonObject o = videoBean(v, u);
        String id = str(v, "videoId");
        o.addProperty("favoriteFlg", u != null && favorites.containsKey(u.uid) && favorites.get(u.uid).contains(id) ? "1" : "0");
        o.addProperty("voteFlg", of(votes, u).contains(id) ? "1" : "0");
        o.addProperty("voteNum", String.valueOf(voteNum(v)));
        JsonArray suggest = new JsonArray();
        for (JsonObject other : videos) {
            if (suggest.size() < 5 && !str(other, "videoId").equals(id) && str(other, "channelId").equals(str(v, "channelId"))) {
                suggest.add(videoBean(other, u));
            }
        }
        o.add("videoSuggestList", suggest);
        return o;
    }

    /** Videos of a channel; an "all" channel (9999, the main feed) or no channel means every video. */
    List<JsonObject> videosOfChannel(String typeId) {
        for (JsonObject c : channels) {
            if (str(c, "id").equals(typeId) && c.has("all") && c.get("all").getAsBoolean()) typeId = null;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : videos) if (typeId == null || str(v, "channelId").equals(typeId)) list.add(v);
        return list;
    }

    /** Page pageNo (from 0) of PAGE_SIZE items, as VideoBeans. */
    JsonArray page(List<JsonObject> list, String pageNo, User u) {
        int page;
        try {
            page = Math.max(0, Integer.parseInt(pageNo));
        } catch (NumberFormatException e) {
            page = 0;
        }
        JsonArray out = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(list.size(), (page + 1) * PAGE_SIZE); i++) {
            out.add(videoBean(list.get(i), u));
        }
        return out;
    }

    // ---------------------------------------------------------------- channels

    JsonArray channelList(List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            for (JsonObject c : channels) {
                if (str(c, "id").equals(id)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("name", str(c, "name"));
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** The user's saved channel ids for newsType, or null when none are saved. */
    List<String> savedChannels(User u, String newsType) {
        return u == null || !categories.containsKey(u.uid) ? null : categories.get(u.uid).get(newsType);
    }

    List<String> defaultChannels() {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : channels) ids.add(str(c, "id"));
        return ids;
    }

    // ---------------------------------------------------------------- media

    /**
     * Placeholder for every video file: an mp4 "ftyp" box and nothing else. The app's player runs
     * under Robolectric's ShadowMediaPlayer, which never decodes the bytes.
     */
    static final byte[] PLACEHOLDER_MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
