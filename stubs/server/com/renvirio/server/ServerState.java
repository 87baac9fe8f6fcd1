// Stands in for the app's server: the data it keeps (in memory) and the JSON the app parses.
package com.renvirio.server;

import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Users, questions, answers, blogs ("locals"), comments, favourites, saves, follows, groups,
 * trips, points, system messages and uploads, all in memory; countries, cities, places (pois),
 * tags, official groups, benefits and the app's service accounts come from seed.json. Field names
 * of the JSON views are those of the app's models (model/*, read by Gson).
 */
final class ServerState {

    static final String OK = "success";
    static final String FAIL = "fail";
    static final String BASE_URL = "http://" + RenvirioServer.HOST;
    static final String UPLOAD_PATH = "/uploads/";
    static final String SEED = "stubs/server/com/renvirio/server/seed.json";
    static final String CHAT_PREFIX = "lvshizhen";

    // What the app's AppInfo carries: the points a question, a translation and a trip manager cost.
    static final int QUESTION_DEC_POINTS = 20;
    static final int TRANSLATE_DEC_POINTS = 200;
    static final int TRIPMANAGER_DEC_POINTS = 500;
    static final int ANSWER_POINTS = 2;
    static final int SHARE_POINTS = 5;
    static final int BLOG_GOLD = 10;

    final List<JsonObject> countries = new ArrayList<>();
    final List<JsonObject> cities = new ArrayList<>();
    final Map<String, JsonObject> pois = new LinkedHashMap<>();
    final List<JsonObject> tags = new ArrayList<>();
    final List<JsonObject> benefits = new ArrayList<>();
    final List<JsonObject> gradeTypes = new ArrayList<>();
    final List<JsonObject> topics = new ArrayList<>();
    // cards and products that answers can carry, each of a country (its id)
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Set<String> serviceIds = new HashSet<>(); // the app's service accounts, from the seed
    final Set<String> follows = new LinkedHashSet<>(); // "fan>star"
    final Map<String, Question> questions = new LinkedHashMap<>();
    final Map<String, Answer> answers = new LinkedHashMap<>();
    final Map<String, Blog> blogs = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Trip> trips = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, JsonObject> pics = new HashMap<>();
    final Map<String, JsonObject> videos = new HashMap<>();
    final Set<String> shares = new HashSet<>(); // "user|type|target" already rewarded
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> paidOrders = new HashSet<>();
    final Map<String, Integer> rechargeCodes = new HashMap<>();
    final Map<String, ServiceOrder> serviceOrders = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> serviceComments = new HashMap<>(); // goods id -> comments
    // local services of experts (seed.json), by goods id; an expert sells one (User.goodsId)
    final Map<String, JsonObject> services = new LinkedHashMap<>();
    // topics: the users who saved each ("user>topic") and the answers to them
    final Set<String> topicSaves = new LinkedHashSet<>();
    final Map<String, TopicAnswer> topicAnswers = new LinkedHashMap<>();

    private int nextId = 1000;

    static final class User {
        String id, from, openId, email, password, nickname, gender = "", avatar = "", location = "",
                description = "", country = "", phone = "", nation = "", occupation = "",
                trip = "", unionid = "", pushId = "", channelId = "", showIpaddr = "t", lat = "",
                lng = "";
        int idle, points, gold, growth, money, identity;
        int blackTag; // 1: blacklisted by the operators
        int level; // Level flags of the app (1 pay, 2 translate), set by the operators
        int goodsId; // the local service this expert sells, 0 for none
        long created;
    }

    static final class Question {
        String id, userId, title, detail, picId, countryId, address, lat, lng, ipaddr = "";
        List<String> cityIds = new ArrayList<>(), tagIds = new ArrayList<>();
        Set<String> favourites = new LinkedHashSet<>();
        long created;
        int money; // a reward the asker paid outside the app: a paid question for experts
        String reply = "t"; // "t" while the question takes replies, "f" once it is closed
    }

    /** A translation (or trip manager) order: its requester and the user who took it. */
    static final class Order {
        String id, userId, receiverId, comment;
        boolean finished;
        float score;
    }

    /**
     * A local service a user bought on the web, offered to the experts until one takes it (status
     * 2 while offered, 3 once taken); its chat group joins the buyer and the expert.
     */
    static final class ServiceOrder {
        String id, buyerId, takerId, title, city, groupid;
        long created, start, end;
    }

    /** An answer to a topic; chosen ("hot") by the editors, liked by users. */
    static final class TopicAnswer {
        String id, topicId, userId, detail, picId;
        Set<String> likes = new LinkedHashSet<>();
        boolean chosen;
        long created;
    }

    static final class Answer {
        String id, questionId, userId, detail, picId, replyToUserId;
        List<String> poiIds = new ArrayList<>(), blogIds = new ArrayList<>();
        Set<String> likes = new LinkedHashSet<>();
        long created;
        int badCount, mark, reports; // marked not helpful by the asker, counted, reported
        int attr; // 2: a reply to a service account, which the service counts or asks anew
    }

    static final class Blog {
        String id, userId, name, title, detail, picText, countryId, lat = "", lng = "",
                address = "";
        int type, reads;
        List<String> picIds = new ArrayList<>(), poiIds = new ArrayList<>(),
                videoIds = new ArrayList<>(), cityIds = new ArrayList<>(),
                tagIds = new ArrayList<>();
        Map<String, Long> favourites = new LinkedHashMap<>();
        Set<String> saves = new LinkedHashSet<>();
        long created;
    }

    static final class Comment {
        String id, blogId, userId, comment, replyToUserId;
        long created;
    }

    static final class Group {
        String id, groupid, groupname, description, pic = "", cate = "", owner = "", countryId;
        int maxusers = 200, official;
        List<String> members = new ArrayList<>();
        List<String> tripIds = new ArrayList<>();
        long created;
    }

    static final class Trip {
        String id, userId, country, desc;
        List<String> cityIds = new ArrayList<>();
        long start, end, created;
    }

    static final class Message {
        String id, userId, title, description, url;
        long created;
    }

    static final class Upload {
        final String name;
        final byte[] bytes;
        final String contentType;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
            String lower = name.toLowerCase();
            this.contentType = lower.endsWith(".png") ? "image/png"
                    : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                    : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        }
    }

    ServerState(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            countries.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            cities.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            pois.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("tags")) {
            tags.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("benefits")) {
            benefits.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("grade_types")) {
            gradeTypes.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            topics.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            cards.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("services")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : o.remove("comments").getAsJsonArray()) {
                list.add(c.getAsJsonObject());
            }
            services.put(o.get("id").getAsString(), o);
            serviceComments.put(o.get("id").getAsString(), list);
        }
        for (JsonElement e : seed.getAsJsonArray("service_users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsString();
            u.from = "email";
            u.nickname = o.get("nickname").getAsString();
            u.email = o.get("email").getAsString();
            u.password = o.get("password").getAsString();
            users.put(u.id, u);
            serviceIds.add(u.id);
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            Group g = new Group();
            g.id = o.get("id").getAsString();
            g.groupid = o.get("groupid").getAsString();
            g.groupname = o.get("groupname").getAsString();
            g.description = o.get("descscription").getAsString();
            g.cate = o.get("cate").getAsString();
            g.countryId = o.get("country").getAsString();
            g.official = 1;
            g.created = o.get("created").getAsLong();
            groups.put(g.id, g);
        }
    }

    /** seed.json from the test class path, else from the source tree (the working directory). */
    static JsonObject loadSeed() throws IOException {
        InputStream in = ServerState.class.getResourceAsStream("seed.json");
        if (in == null) {
            Path path = Paths.get(System.getProperty("user.dir"), SEED);
            in = Files.newInputStream(path);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- look-ups -------------------------------------------------------------------------

    /** A country by id, code, Chinese, English or local name; null when none matches. */
    JsonObject country(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (JsonObject c : countries) {
            for (String field : new String[] {"id", "countryCode", "countryNameCn", "countryNameEn",
                    "countryNameLocal"}) {
                if (key.equalsIgnoreCase(c.get(field).getAsString())) {
                    return c;
                }
            }
        }
        return null;
    }

    String countryId(String key) {
        JsonObject c = country(key);
        return c == null ? null : c.get("id").getAsString();
    }

    JsonObject countryById(String id) {
        for (JsonObject c : countries) {
            if (c.get("id").getAsString().equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A city by id or name (Chinese, English, local). */
    JsonObject city(String key) {
        for (JsonObject c : cities) {
            for (String field : new String[] {"id", "city_name_cn", "city_name_en",
                    "city_name_local"}) {
                if (key.trim().equalsIgnoreCase(c.get(field).getAsString())) {
                    return c;
                }
            }
        }
        return null;
    }

    /** City ids of a list the app joins with ",", " ", "、" or "#"; unknown entries are left out. */
    List<String> cityIds(String list) {
        List<String> ids = new ArrayList<>();
        for (String part : split(list)) {
            JsonObject c = city(part);
            if (c != null && !ids.contains(c.get("id").getAsString())) {
                ids.add(c.get("id").getAsString());
            }
        }
        return ids;
    }

    List<String> tagIds(String list) {
        List<String> ids = new ArrayList<>();
        for (String part : split(list)) {
            for (JsonObject t : tags) {
                if (part.equals(t.get("id").getAsString())
                        || part.equalsIgnoreCase(t.get("category_cn").getAsString())
                        || part.equalsIgnoreCase(t.get("category_en").getAsString())) {
                    ids.add(t.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    static List<String> split(String list) {
        List<String> parts = new ArrayList<>();
        if (list != null) {
            for (String part : list.split("[,#、 ]+")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    Upload upload(String name) {
        return uploads.get(name);
    }

    /** Keeps an uploaded file and answers its URL, served back under /uploads/. */
    String store(Upload upload) {
        String key = newId("f") + "-" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, upload);
        return BASE_URL + UPLOAD_PATH + key;
    }

    /** A PicInfo for an uploaded image; its size is read from the image when it can be. */
    JsonObject addPic(Upload upload) {
        String url = store(upload);
        int width = 0;
        int height = 0;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(upload.bytes));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException | RuntimeException e) {
            // not an image the JDK reads: size stays 0
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("id", newId("pic"));
        pic.addProperty("pic", url);
        pic.addProperty("width", width);
        pic.addProperty("height", height);
        for (String size : new String[] {"small", "middle", "big"}) {
            pic.addProperty("pic_" + size, url);
            pic.addProperty(size + "_width", width);
            pic.addProperty(size + "_height", height);
        }
        pics.put(pic.get("id").getAsString(), pic);
        return pic;
    }

    JsonObject addVideo(Upload upload) {
        JsonObject video = new JsonObject();
        video.addProperty("video_id", newId("video"));
        video.addProperty("name", upload.name);
        video.addProperty("url", store(upload));
        videos.put(video.get("video_id").getAsString(), video);
        return video;
    }

    // ---- JSON views (the app's model field names) -----------------------------------------

    JsonObject userJson(User u, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("gender", u.gender);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", u.avatar);
        o.addProperty("identity", u.identity);
        o.addProperty("level", u.level);
        o.addProperty("goods_id", u.goodsId);
        o.addProperty("followers_count", String.valueOf(fans(u.id).size()));
        o.addProperty("friends_count", String.valueOf(stars(u.id).size()));
        o.addProperty("is_fans", follows.contains(viewerId + ">" + u.id) ? 1 : 0);
        o.addProperty("location", u.location);
        o.addProperty("description", u.description);
        o.addProperty("country", u.country);
        o.addProperty("phone", u.phone);
        o.addProperty("idle", u.idle);
        o.addProperty("show_ipaddr", u.showIpaddr);
        o.addProperty("points", u.points);
        o.addProperty("gold", u.gold);
        o.addProperty("growth", u.growth);
        o.addProperty("nation", u.nation);
        o.addProperty("occupation", u.occupation);
        o.addProperty("trip", u.trip);
        o.addProperty("black_tag", u.blackTag);
        o.addProperty("from", u.from);
        o.addProperty("money", u.money);
        int answered = 0;
        for (Answer a : answers.values()) {
            if (a.userId.equals(u.id)) {
                answered++;
            }
        }
        o.addProperty("answer_question_num", answered);
        return o;
    }

    JsonElement userJson(String userId, String viewerId) {
        User u = users.get(userId);
        return u == null ? null : userJson(u, viewerId);
    }

    List<String> fans(String userId) {
        List<String> ids = new ArrayList<>();
        for (String f : follows) {
            if (f.endsWith(">" + userId)) {
                ids.add(f.substring(0, f.indexOf('>')));
            }
        }
        return ids;
    }

    List<String> stars(String userId) {
        List<String> ids = new ArrayList<>();
        for (String f : follows) {
            if (f.startsWith(userId + ">")) {
                ids.add(f.substring(f.indexOf('>') + 1));
            }
        }
        return ids;
    }

    JsonArray citiesJson(Collection<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            JsonObject c = city(id);
            if (c != null) {
                array.add(c);
            }
        }
        return array;
    }

    JsonArray tagsJson(Collection<String> ids) {
        JsonArray array = new JsonArray();
        for (JsonObject t : tags) {
            if (ids.contains(t.get("id").getAsString())) {
                array.add(t);
            }
        }
        return array;
    }

    JsonArray poisJson(Collection<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            if (pois.containsKey(id)) {
                array.add(pois.get(id));
            }
        }
        return array;
    }

    JsonObject questionJson(Question q, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("question_id", q.id);
        o.addProperty("title", q.title);
        o.addProperty("detail", q.detail);
        o.add("Pics", q.picId == null ? null : pics.get(q.picId));
        o.addProperty("created", q.created);
        List<Answer> list = answersOf(q.id);
        o.addProperty("answer_num", list.size());
        o.addProperty("save_num", q.favourites.size());
        o.add("country", countryById(q.countryId));
        o.add("Citys", citiesJson(q.cityIds));
        o.add("cates", tagsJson(q.tagIds));
        o.addProperty("ipaddr", q.ipaddr);
        o.addProperty("address", q.address);
        o.addProperty("lat", q.lat);
        o.addProperty("lng", q.lng);
        o.addProperty("is_save", q.favourites.contains(viewerId) ? 1 : 0);
        o.addProperty("money", q.money);
        o.addProperty("reply", q.reply);
        o.add("userinfo", userJson(q.userId, viewerId));
        if (!list.isEmpty()) {
            o.add("answer", answerJson(list.get(list.size() - 1), viewerId, false));
        }
        return o;
    }

    List<Answer> answersOf(String questionId) {
        List<Answer> list = new ArrayList<>();
        for (Answer a : answers.values()) {
            if (a.questionId.equals(questionId)) {
                list.add(a);
            }
        }
        return list;
    }

    JsonObject answerJson(Answer a, String viewerId, boolean withQuestion) {
        JsonObject o = new JsonObject();
        o.addProperty("answer_id", a.id);
        o.addProperty("detail", a.detail);
        o.add("Pics", a.picId == null ? null : pics.get(a.picId));
        o.add("pois", poisJson(a.poiIds));
        JsonArray locals = new JsonArray();
        for (String id : a.blogIds) {
            if (blogs.containsKey(id)) {
                locals.add(blogJson(blogs.get(id), viewerId));
            }
        }
        o.add("locals", locals);
        o.addProperty("created", a.created);
        o.addProperty("like_num", a.likes.size());
        o.addProperty("top", 0);
        o.addProperty("bad_count", a.badCount);
        o.addProperty("mark", a.mark);
        if (withQuestion) {
            JsonObject question = questionJson(questions.get(a.questionId), viewerId);
            question.addProperty("attr", a.attr); // what the app reads of the answer's kind
            o.add("Question_Info", question);
        }
        o.add("userinfo", userJson(a.userId, viewerId));
        o.addProperty("is_fav", a.likes.contains(viewerId) ? 1 : 0);
        return o;
    }

    JsonObject blogJson(Blog b, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("local_id", b.id);
        o.addProperty("type", b.type);
        o.addProperty("name", b.name);
        o.addProperty("title", b.title);
        o.addProperty("detail", b.detail);
        JsonArray picArray = new JsonArray();
        for (String id : b.picIds) {
            if (pics.containsKey(id)) {
                picArray.add(pics.get(id));
            }
        }
        o.add("pics", picArray);
        o.add("pois", poisJson(b.poiIds));
        JsonArray videoArray = new JsonArray();
        for (String id : b.videoIds) {
            if (videos.containsKey(id)) {
                videoArray.add(videos.get(id));
            }
        }
        o.add("video", videoArray);
        o.addProperty("pic_text", b.picText);
        o.addProperty("created", b.created);
        o.addProperty("save_num", b.saves.size());
        o.addProperty("favorite_num", b.favourites.size());
        o.addProperty("read_num", b.reads);
        int commentCount = 0;
        for (Comment c : comments.values()) {
            if (c.blogId.equals(b.id)) {
                commentCount++;
            }
        }
        o.addProperty("comment_num", commentCount);
        o.addProperty("lat", b.lat);
        o.addProperty("lng", b.lng);
        o.addProperty("address", b.address);
        o.add("country_struct", countryById(b.countryId));
        o.add("citys", citiesJson(b.cityIds));
        o.add("categorys", tagsJson(b.tagIds));
        o.addProperty("url", BASE_URL + "/index.php?m=local&c=index&a=share&local_id=" + b.id);
        o.add("userinfo", userJson(b.userId, viewerId));
        o.addProperty("cover_pic", picArray.size() == 0 ? ""
                : picArray.get(0).getAsJsonObject().get("pic").getAsString());
        o.addProperty("is_save", b.saves.contains(viewerId) ? 1 : 0);
        o.addProperty("is_fav", b.favourites.containsKey(viewerId) ? 1 : 0);
        return o;
    }

    JsonObject commentJson(Comment c, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.id);
        o.addProperty("comment", c.comment);
        o.addProperty("created", c.created);
        o.add("local", blogJson(blogs.get(c.blogId), viewerId));
        o.add("userinfo", userJson(c.userId, viewerId));
        return o;
    }

    JsonObject groupJson(Group g, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("groupid", g.groupid);
        o.addProperty("groupname", g.groupname);
        o.addProperty("descscription", g.description);
        o.addProperty("grouppublic", "1");
        o.addProperty("maxusers", g.maxusers);
        o.addProperty("owner", g.owner);
        o.add("country", countryById(g.countryId));
        o.addProperty("created", g.created);
        o.addProperty("pic", g.pic);
        o.addProperty("cate", g.cate);
        o.addProperty("affiliations", g.members.size());
        o.addProperty("ingroup", g.members.contains(viewerId) ? 1 : 0);
        o.addProperty("official", g.official);
        o.add("createrinfo", userJson(g.owner, viewerId));
        JsonArray members = new JsonArray();
        for (String id : g.members) {
            members.add(userJson(id, viewerId));
        }
        o.add("members", members);
        return o;
    }

    // ---- the chat server (the chat SDK stand-in's side), told of the groups as the app's server tells it

    /** A fresh chat server that knows the seeded groups. */
    void startChatServer() {
        EMGroupManager.getInstance().resetServer();
        for (Group g : groups.values()) {
            chatGroup(g);
        }
    }

    /** The group's chat group as the group is now: made, joined, left, or given an owner. */
    void chatGroup(Group g) {
        List<String> members = new ArrayList<>();
        for (String id : g.members) {
            members.add(chatId(id));
        }
        EMGroupManager.getInstance().serverSaveGroup(g.groupid, g.groupname, g.description, chatId(g.owner),
                members);
    }

    void chatGroupDissolved(Group g) {
        EMGroupManager.getInstance().serverDeleteGroup(g.groupid);
    }

    /** The chat user name the app's server registers a user under ("" for no user). */
    static String chatId(String userId) {
        return userId == null || userId.isEmpty() ? "" : CHAT_PREFIX + userId;
    }

    JsonObject memberJson(Group g, String userId, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("groupid", g.groupid);
        o.addProperty("owner", g.owner);
        o.add("userinfo", userJson(userId, viewerId));
        return o;
    }

    JsonObject tripJson(Trip t, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("trip_id", t.id);
        o.addProperty("start_time", t.start);
        o.addProperty("end_time", t.end);
        o.addProperty("country", t.country);
        o.addProperty("desc", t.desc);
        o.addProperty("created", t.created);
        o.add("userinfo", userJson(t.userId, viewerId));
        o.add("citys", citiesJson(t.cityIds));
        return o;
    }

    JsonObject topic(String id) {
        for (JsonObject t : topics) {
            if (t.get("topic_id").getAsString().equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** A Topic: the seeded topic with its answers and saves counted, and whether the viewer saved it. */
    JsonObject topicJson(JsonObject t, String viewerId) {
        JsonObject o = t.deepCopy();
        String id = t.get("topic_id").getAsString();
        int answered = 0;
        for (TopicAnswer a : topicAnswers.values()) {
            if (a.topicId.equals(id)) {
                answered++;
            }
        }
        int saved = 0;
        for (String save : topicSaves) {
            if (save.endsWith(">" + id)) {
                saved++;
            }
        }
        o.addProperty("answer_num", answered);
        o.addProperty("save_num", saved);
        o.addProperty("save", topicSaves.contains(viewerId + ">" + id));
        return o;
    }

    JsonObject topicAnswerJson(TopicAnswer a, String viewerId) {
        JsonObject o = new JsonObject();
        o.addProperty("answer_id", a.id);
        o.addProperty("detail", a.detail);
        JsonArray picArray = new JsonArray();
        if (a.picId != null) {
            picArray.add(pics.get(a.picId));
        }
        o.add("pic", picArray);
        o.addProperty("created", a.created);
        o.addProperty("like_num", a.likes.size());
        o.addProperty("hot", a.chosen ? "t" : "f");
        o.addProperty("like", a.likes.contains(viewerId));
        o.add("userinfo", userJson(a.userId, viewerId));
        return o;
    }

    /**
     * A LocalService: the seeded service with its seller (the user who sells it), its comments
     * counted (positive: a score of 8 of 10 or more) and the first three of them.
     */
    JsonObject serviceJson(JsonObject service, String viewerId) {
        JsonObject o = service.deepCopy();
        String id = service.get("id").getAsString();
        for (User u : users.values()) {
            if (id.equals(String.valueOf(u.goodsId))) {
                o.add("userinfo", userJson(u, viewerId));
            }
        }
        List<JsonObject> list = serviceComments.getOrDefault(id, new ArrayList<>());
        int good = 0;
        for (JsonObject c : list) {
            if (c.get("score").getAsInt() >= 8) {
                good++;
            }
        }
        o.addProperty("comment_count", list.size());
        o.addProperty("good_count", good);
        JsonArray latest = new JsonArray();
        for (JsonObject c : list.subList(0, Math.min(3, list.size()))) {
            latest.add(c);
        }
        o.add("comment", latest);
        return o;
    }

    JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("title", m.title);
        o.addProperty("description", m.description);
        o.addProperty("url", m.url);
        o.addProperty("created", m.created);
        return o;
    }
}
