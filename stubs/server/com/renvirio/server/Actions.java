// Stands in for the app's server: one action per m/c/a that the app's RenvirioApi sends.
package com.renvirio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.renvirio.server.RenvirioServer.Action;
import com.renvirio.server.RenvirioServer.ApiError;
import com.renvirio.server.RenvirioServer.Request;
import com.renvirio.server.ServerState.Answer;
import com.renvirio.server.ServerState.Blog;
import com.renvirio.server.ServerState.Comment;
import com.renvirio.server.ServerState.Group;
import com.renvirio.server.ServerState.Message;
import com.renvirio.server.ServerState.Question;
import com.renvirio.server.ServerState.Trip;
import com.renvirio.server.ServerState.Upload;
import com.renvirio.server.ServerState.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Every answer is computed from {@link ServerState} and the request. Success carries retcode
 * "success"; a wrong password, an unknown id or a missing field carries retcode "fail" and the
 * reason in message.
 */
final class Actions {

    /**
     * All the data the actions read and change. Every handler works on it in place, so a change
     * made by one request is seen by the next.
     */
    private final ServerState s;

    Actions(ServerState state) {
        this.s = state;
    }

    /**
     * Fills the map the server dispatches by: each key is a path and each value the handler that
     * answers it. Short handlers are written inline here, and the longer ones are the private
     * methods below. A handler either returns a JSON answer or an HTML string, or it throws
     * ApiError for a fail answer.
     */
    void register(Map<String, Action> a) {
        // travel/member
        a.put("travel/member/login", this::login);
        a.put("travel/member/loginByEmail", this::loginByEmail);
        a.put("travel/member/registerEmail", this::registerEmail);
        a.put("travel/member/sendWelcome", this::sendWelcome);
        a.put("travel/member/getUserByID", this::getUserById);
        a.put("travel/member/update_userinfo", this::updateUserInfo);
        a.put("travel/member/updateUserAvata", this::updateUserAvatar);
        a.put("travel/member/updateShowIpAddr", r -> {
            // show_ipaddr is required and is stored as sent, with no check of its value.
            user(r, "user_id").showIpaddr = r.require("show_ipaddr");
            return ok();
        });
        a.put("travel/member/updateMasterIdel", r -> {
            // When idle is absent, the value is reset to 0 rather than left as it was.
            user(r, "user_id").idle = r.getInt("idle", 0);
            return ok();
        });
        a.put("travel/member/userLocation", r -> {
            User u = user(r, "user_id");
            u.lat = r.require("lat");
            u.lng = r.require("lng");
            // location is optional, so without it the old place name stays while lat and lng
            // change.
            if (r.get("location") != null) {
                u.location = r.get("location");
            }
            return ok();
        });
        a.put("travel/member/verifyCheckCode", this::verifyCheckCode);
        a.put("travel/member/addSharePoints", this::addSharePoints);
        // service orders bought on the web: their payment and the experts taking them
        a.put("travel/recharge/checkOrder", this::checkOrder);
        // Shows the order as the requesting expert sees it; belong is t only for the expert who
        // took it.
        a.put("travel/recharge/getGrabInfo", r -> ok("result",
                serviceOrderJson(serviceOrder(r), r.get("user_id"))));
        a.put("travel/recharge/grabOrder", this::grabOrder);
        // A service with no comments yet gives an empty page rather than an error.
        a.put("travel/recharge/getCommentRecharge", r -> ok("result", array(page(r,
                s.serviceComments.getOrDefault(r.require("goods_id"), new ArrayList<>())))));
        a.put("travel/recharge/getServiceDetail", r -> ok("result", s.serviceJson(
                found(s.services.get(r.require("goods_id")), "service", r.get("goods_id")),
                r.get("user_id"))));
        a.put("push/push/getAndroidMessage", this::getSystemMessages);
        // countries, cities, tags, app settings, pois, benefits
        a.put("country/index/getCurrentCountry", r -> {
            // The sort runs on a copy, so the shared country list keeps its own order. The highest
            // hot value comes first, for example 9, then 5, then 0.
            List<JsonObject> list = new ArrayList<>(s.countries);
            list.sort(Comparator.comparingInt((JsonObject c) -> -c.get("hot").getAsInt()));
            return ok("country", array(list));
        });
        a.put("country/index/getCity", r -> {
            // The country is looked up first, so an unknown code gives a fail answer. Cities are
            // then matched on its countryCode ignoring case, so CN and cn both match.
            String code = country(r, "country_code").get("countryCode").getAsString();
            List<JsonObject> list = filter(s.cities,
                    c -> c.get("country_code").getAsString().equalsIgnoreCase(code));
            return ok("city", array(list));
        });
        a.put("answer/cate/index", r -> ok("result", array(s.tags)));
        a.put("answer/app/getAppInfo", this::getAppInfo);
        a.put("poi/poi/getPoisByCity", this::getPoisByCity);
        a.put("benefit/index/getBenefit", r -> ok("result", array(page(r, s.benefits))));
        // questions and answers
        a.put("answer/index/sendQuestion", this::sendQuestion);
        a.put("answer/index/sendAnswer", r -> sendAnswer(r, null));
        // This is a reply to someone's answer. answer_user_id must be a known user, and that id is
        // stored as the reply target; sendAnswer turns a reply to a service account into attr 2.
        a.put("answer/index/sendReAnswer", r -> sendAnswer(r, user(r, "answer_user_id").id));
        a.put("answer/index/likeAnswer", r -> {
            User u = user(r, "user_id");
            // Set.add returns false on a second like, and that becomes a fail answer instead of a
            // silent no-op.
            if (!answer(r, "answer_id").likes.add(u.id)) {
                throw new ApiError(ServerState.FAIL, "already liked");
            }
            return ok();
        });
        a.put("answer/index/cancelLikeAnswer", r -> {
            User u = user(r, "user_id");
            // Unliking something that was never liked is not an error.
            answer(r, "answer_id").likes.remove(u.id);
            return ok();
        });
        a.put("answer/index/favoriteQuestion", r -> {
            User u = user(r, "user_id");
            if (!question(r, "question_id").favourites.add(u.id)) {
                throw new ApiError(ServerState.FAIL, "already in favourites");
            }
            return ok();
        });
        a.put("answer/index/cancelFavoriteQuestion", r -> {
            User u = user(r, "user_id");
            question(r, "question_id").favourites.remove(u.id);
            return ok();
        });
        a.put("answer/index/follow", r -> {
            User fan = user(r, "id");
            User star = user(r, "follow_uid");
            // Both users come from the same map, so the same id gives the same object and == is
            // enough.
            if (fan == star) {
                throw new ApiError(ServerState.FAIL, "cannot follow yourself");
            }
            // The pair is kept as one fan>star string. Following twice keeps just one entry and
            // gives no error, unlike the likes above.
            s.follows.add(fan.id + ">" + star.id);
            return ok();
        });
        a.put("answer/index/cancelFollow", r -> {
            s.follows.remove(user(r, "id").id + ">" + user(r, "follow_uid").id);
            return ok();
        });
        a.put("answer/index/getMyFans", r -> usersArray(r, s.fans(user(r, "id").id)));
        a.put("answer/index/getMyFriends", r -> usersArray(r, s.stars(user(r, "id").id)));
        // Here and in the next three lines the same filtering is used with two orders: newest
        // first, or most answers first. The filterByCity variants also narrow the list to the
        // cities sent.
        a.put("answer/index/getCountryQuestion", r -> questionList(r,
                inCountry(r), newest()));
        a.put("answer/index/getHotQuetion", r -> questionList(r, inCountry(r), hottest()));
        a.put("answer/index/filterByCity", r -> questionList(r, inCities(r), newest()));
        a.put("answer/index/filterByCityHot", r -> questionList(r, inCities(r), hottest()));
        a.put("answer/index/getMyFavorite", r -> {
            String id = user(r, "user_id").id;
            return questionList(r, q -> q.favourites.contains(id), newest());
        });
        a.put("answer/index/getUserQuestion", r -> {
            String id = user(r, "user_id").id;
            return questionList(r, q -> q.userId.equals(id), newest());
        });
        a.put("answer/index/getNeedAnswer", r -> {
            User u = user(r, "user_id");
            // A user whose country has no known id gets questions of every country. Any other user
            // gets only the user's own country. In both cases the user's own questions and the
            // questions the user already answered are left out.
            String country = s.countryId(u.country);
            return questionList(r, q -> !q.userId.equals(u.id)
                    && (country == null || country.equals(q.countryId))
                    && s.answersOf(q.id).stream().noneMatch(x -> x.userId.equals(u.id)),
                    newest());
        });
        a.put("answer/index/getUserAnswer", r -> {
            String id = user(r, "user_id").id;
            return answerList(r, x -> x.userId.equals(id));
        });
        a.put("answer/index/getUserAnswerResult", r -> {
            String id = user(r, "id").id;
            // the user's own answers on the user's questions too, which the author may edit
            return answerList(r, x -> s.questions.get(x.questionId).userId.equals(id)
                    || id.equals(x.replyToUserId));
        });
        a.put("answer/index/getAnswer", this::getAnswers);
        a.put("answer/index/receiveTranslate", this::receiveTranslate);
        a.put("answer/index/commentTranslate", this::commentTranslate);
        a.put("answer/index/finishTranslate", this::finishTranslate);
        // the inbox: answers to my questions and their actions, paid questions, topics for me
        a.put("answer/index/updateAnswer", this::updateAnswer);
        a.put("answer/index/commentAnswer", this::commentAnswer);
        a.put("answer/index/reportAnswer", this::reportAnswer);
        a.put("answer/index/getGradeType", r -> ok("result", array(s.gradeTypes)));
        a.put("answer/index/hideAnswer", this::hideAnswer);
        a.put("answer/index/countQuestion", this::countQuestion);
        a.put("answer/index/turnAsk", this::turnAsk);
        // getMoneyAnswerTime puts the most recently answered question first and unanswered ones
        // last. Ties are broken by the newest question.
        a.put("answer/index/getNeedMoneyAnswer", r -> paidQuestions(r, newest()));
        a.put("answer/index/getMoneyAnswerTime", r -> paidQuestions(r,
                Comparator.comparingLong(this::lastAnswerTime).reversed().thenComparing(newest())));
        a.put("topic/index/getNotifyTopic", this::getNotifyTopic);
        // a topic's screen: the topic, saving it, its answers (all or the chosen), answering, likes
        a.put("topic/index/getTopic", this::getTopic);
        a.put("topic/index/getTopicDetail", r -> ok("data",
                s.topicJson(topic(r), r.get("user_id"))));
        a.put("topic/index/getTopicAnswer", this::getTopicAnswer);
        a.put("topic/index/saveTopic", r -> {
            User u = user(r, "user_id");
            // Saves are kept as user>topic strings, and saving the same topic a second time gives
            // a fail answer.
            if (!s.topicSaves.add(u.id + ">" + topic(r).get("topic_id").getAsString())) {
                throw new ApiError(ServerState.FAIL, "already saved");
            }
            return ok();
        });
        a.put("topic/index/cancelSaveTopic", r -> {
            User u = user(r, "user_id");
            s.topicSaves.remove(u.id + ">" + topic(r).get("topic_id").getAsString());
            return ok();
        });
        a.put("topic/index/likeTopicAnswer", r -> {
            User u = user(r, "user_id");
            // Topic answers are kept apart from question answers, so answer_id is looked up in
            // topicAnswers here.
            ServerState.TopicAnswer x = found(s.topicAnswers.get(r.require("answer_id")),
                    "answer", r.get("answer_id"));
            if (!x.likes.add(u.id)) {
                throw new ApiError(ServerState.FAIL, "already liked");
            }
            return ok();
        });
        a.put("topic/index/sendTopicAnswer", this::sendTopicAnswer);
        // blogs ("locals"), their pictures, videos, comments, favourites and saves
        a.put("local/index/getLocal", r -> blogList(r, blogsInCountry(r), newestBlog()));
        // The hot order ranks blogs by favourites plus saves, then by newest; see hottestBlog.
        a.put("local/index/getHotLocal", r -> blogList(r, blogsInCountry(r), hottestBlog()));
        a.put("local/index/addLocalPic", r -> {
            // The upload is stored right away and its id is returned. sendLocal later lists that
            // id in pic_id, where it must exist.
            JsonObject pic = s.addPic(file(r, "pic"));
            JsonObject o = ok("id", pic.get("id"));
            o.add("pic", pic);
            return o;
        });
        a.put("video/index/uploadVideo", r -> {
            // This works like a picture upload: the returned video_id is what sendLocal accepts in
            // video_id.
            JsonObject video = s.addVideo(file(r, "video"));
            JsonObject o = ok("id", video.get("video_id"));
            o.add("video", video);
            return o;
        });
        a.put("local/index/sendLocal", this::sendLocal);
        a.put("local/index/favoriteLocal", r -> {
            User u = user(r, "user_id");
            Blog b = blog(r, "local_id");
            if (b.favourites.containsKey(u.id)) {
                throw new ApiError(ServerState.FAIL, "already liked");
            }
            // Favourites map each user to the time of the like, and getFavoriteList shows that
            // time as created.
            b.favourites.put(u.id, ServerState.now());
            return ok();
        });
        a.put("local/index/cancelFavoriteLocal", r -> {
            User u = user(r, "user_id");
            blog(r, "local_id").favourites.remove(u.id);
            return ok();
        });
        a.put("local/index/getFavoriteList", this::getFavoriteList);
        a.put("local/index/saveLocal", r -> {
            User u = user(r, "user_id");
            // Set.add returns false for a second save, which gives a fail answer.
            if (!blog(r, "local_id").saves.add(u.id)) {
                throw new ApiError(ServerState.FAIL, "already saved");
            }
            return ok();
        });
        a.put("local/index/cancelSaveLocal", r -> {
            User u = user(r, "user_id");
            blog(r, "local_id").saves.remove(u.id);
            return ok();
        });
        a.put("local/index/getComment", r -> {
            String id = blog(r, "local_id").id;
            return commentList(r, c -> c.blogId.equals(id));
        });
        a.put("local/index/addComment", this::addComment);
        a.put("local/index/getUserLocal", r -> {
            String id = user(r, "user_id").id;
            return blogList(r, b -> b.userId.equals(id), newestBlog());
        });
        a.put("local/index/getUserSaveLocal", r -> {
            String id = user(r, "user_id").id;
            return blogList(r, b -> b.saves.contains(id), newestBlog());
        });
        a.put("local/index/getUserComment", r -> {
            String id = user(r, "user_id").id;
            return commentList(r, c -> c.userId.equals(id));
        });
        a.put("local/index/getUserCommentResult", r -> {
            String id = user(r, "user_id").id;
            // Finds comments by others, either on the user's blogs or replying to the user. The
            // user's own comments are left out, even on the user's own blogs.
            return commentList(r, c -> !c.userId.equals(id)
                    && (s.blogs.get(c.blogId).userId.equals(id) || id.equals(c.replyToUserId)));
        });
        a.put("local/index/share", r -> {
            Blog b = blog(r, "local_id");
            // Answers plain HTML, not JSON. Title and detail pass through html, so a blog's text
            // cannot add tags to the page.
            return "<html><head><meta charset=\"utf-8\"><title>" + html(b.title) + "</title></head>"
                    + "<body><h1>" + html(b.title) + "</h1><p>" + html(b.detail) + "</p></body></html>";
        });
        a.put("business/search/search", this::search);
        // groups and trips
        a.put("group/index/getGroup", r -> {
            String viewer = r.get("user_id");
            // Groups are matched on the country's id, so every form of the country that the lookup
            // accepts lists the same groups.
            String country = country(r, "country").get("id").getAsString();
            List<Group> list = new ArrayList<>();
            for (Group g : s.groups.values()) {
                if (country.equals(g.countryId)) {
                    list.add(g);
                }
            }
            // The list is paged before it is turned into JSON, so only one page gets converted.
            return ok("group", groupsArray(page(r, list), viewer));
        });
        a.put("group/index/getUserGroup", r -> {
            String id = user(r, "user_id").id;
            List<Group> list = new ArrayList<>();
            for (Group g : s.groups.values()) {
                if (g.members.contains(id)) {
                    list.add(g);
                }
            }
            return ok("groups", groupsArray(page(r, list), id));
        });
        a.put("group/index/getGroupDetail", r -> {
            Group g = group(r);
            JsonObject o = ok("groupinfo", s.groupJson(g, r.get("user_id")));
            // the viewer's own trips, newest first: one of them joins the group (SelectTripActivity)
            List<String> mine = new ArrayList<>();
            for (Trip t : s.trips.values()) {
                if (t.userId.equals(r.get("user_id"))) {
                    mine.add(0, t.id);
                }
            }
            o.add("trips", tripsArray(mine, r.get("user_id")));
            return o;
        });
        a.put("group/index/getGroupMember", r -> {
            Group g = group(r);
            JsonArray members = new JsonArray();
            for (String id : page(r, g.members)) {
                members.add(s.memberJson(g, id, null));
            }
            return ok("member", members);
        });
        // Both paths share joinGroup, which adds the member and then the trip.
        a.put("group/index/addGroup", r -> joinGroup(r));
        a.put("group/trip/addGroupTrip", r -> joinGroup(r));
        a.put("group/index/delGroupp", r -> {
            User u = user(r, "user_id");
            Group g = group(r);
            // Only the owner may delete; anyone else gets a fail answer and the group stays.
            if (!u.id.equals(g.owner)) {
                throw new ApiError(ServerState.FAIL, "only the owner can delete the group");
            }
            s.groups.remove(g.id);
            s.chatGroupDissolved(g);
            return ok();
        });
        a.put("group/index/delGroupUser", r -> {
            User u = user(r, "user_id");
            Group g = group(r);
            // A user who is not a member gets a fail answer, and nothing changes.
            if (!g.members.remove(u.id)) {
                throw new ApiError(ServerState.FAIL, "not a member");
            }
            // The leaving user's trips are dropped from the group but stay in s.trips. chatGroup
            // then runs with the smaller member list.
            g.tripIds.removeIf(id -> s.trips.get(id).userId.equals(u.id));
            s.chatGroup(g);
            return ok();
        });
        a.put("group/trip/getGroupTrip", r -> ok("trip_list",
                tripsArray(page(r, group(r).tripIds), null)));
        a.put("group/trip/getUserTrip", r -> {
            String id = user(r, "user_id").id;
            List<String> ids = new ArrayList<>();
            for (Trip t : s.trips.values()) {
                if (t.userId.equals(id)) {
                    // Each trip is put at the front, so the list runs opposite to the map's
                    // iteration order.
                    ids.add(0, t.id);
                }
            }
            return ok("trip_list", tripsArray(page(r, ids), id));
        });
        a.put("group/trip/createTrip", this::createTrip);
        // the web pages of adminqps/index.php (opened in the app's browser screen)
        a.put("admin:home/indexs/reserve", r -> {
            User u = user(r, "user_id");
            // webPage inserts its arguments as they are, so user text is escaped with html here
            // first.
            return webPage("Reserve", html(u.nickname) + " · " + html(r.get("country")),
                    "Reservations are made with the travel service of your country.");
        });
        a.put("admin:home/indexs/myreservation", r -> {
            User u = user(r, "user_id");
            return webPage("My reservations", html(u.nickname), "No reservations yet.");
        });
    }

    // ---- members ---------------------------------------------------------------------------

    private Object login(Request r) throws ApiError {
        String from = r.require("from");
        String openId = r.require("open_id");
        User u = null;
        // An account is keyed by its sign-in source and open_id. If several match, the last one
        // the loop sees wins.
        for (User x : s.users.values()) {
            if (from.equals(x.from) && openId.equals(x.openId)) {
                u = x;
            }
        }
        // Profile fields are taken from the request only when the account is created. Later logins
        // leave them as they were.
        if (u == null) {
            u = newUser(from, r.get("nickname"));
            u.openId = openId;
            u.avatar = orEmpty(r.get("avatar"));
            u.location = orEmpty(r.get("location"));
            u.gender = orEmpty(r.get("gender"));
            u.description = orEmpty(r.get("description"));
            u.unionid = orEmpty(r.get("unionid"));
        }
        return userResult(u);
    }

    private Object loginByEmail(Request r) throws ApiError {
        String email = r.require("email");
        String password = r.require("password");
        for (User u : s.users.values()) {
            // The email matches ignoring case, but the password must match exactly.
            if (email.equalsIgnoreCase(u.email) && password.equals(u.password)) {
                return userResult(u);
            }
        }
        throw new ApiError(ServerState.FAIL, "wrong email or password");
    }

    private Object registerEmail(Request r) throws ApiError {
        String email = r.require("email");
        String password = r.require("password");
        String nickname = r.require("nickname");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(ServerState.FAIL, "invalid email");
        }
        for (User u : s.users.values()) {
            if (email.equalsIgnoreCase(u.email)) {
                throw new ApiError(ServerState.FAIL, "email already registered");
            }
        }
        User u = newUser("email", nickname);
        u.email = email;
        u.password = password;
        return userResult(u);
    }

    private User newUser(String from, String nickname) {
        User u = new User();
        u.id = s.newId("u");
        u.from = from;
        // A missing or empty nickname becomes traveller followed by the new id.
        u.nickname = nickname == null || nickname.isEmpty() ? "traveller" + u.id : nickname;
        u.created = ServerState.now();
        // The user is stored right away, and the caller then fills in the remaining fields on the
        // same object.
        s.users.put(u.id, u);
        return u;
    }

    private Object sendWelcome(Request r) throws ApiError {
        User u = user(r, "user_id");
        Message m = new Message();
        m.id = s.newId("m");
        m.userId = u.id;
        m.title = "Welcome";
        m.description = "Welcome, " + u.nickname + "! Ask the locals anything about your trip.";
        m.url = "";
        m.created = ServerState.now();
        // The message is appended to the shared list, where getSystemMessages finds it by userId.
        s.messages.add(m);
        return ok();
    }

    private Object getUserById(Request r) throws ApiError {
        // session_uid, not id, is passed as the viewer of the profile.
        return userResult(user(r, "id"), r.get("session_uid"));
    }

    private Object updateUserInfo(Request r) throws ApiError {
        User u = user(r, "user_id");
        // Only the fields present in the request change; an absent field keeps its old value.
        String[] fields = {"nickname", "gender", "location", "nation", "occupation",
                "description", "trip", "push_id", "channel_id"};
        for (String field : fields) {
            String value = r.get(field);
            if (value == null) {
                continue;
            }
            switch (field) {
                case "nickname": u.nickname = value; break;
                case "gender": u.gender = value; break;
                case "location": u.location = value; break;
                case "nation": u.nation = value; break;
                case "occupation": u.occupation = value; break;
                case "description": u.description = value; break;
                case "trip": u.trip = value; break;
                case "push_id": u.pushId = value; break;
                // default handles channel_id, the only entry left. A new entry added to fields
                // needs its own case, or its value would land in channelId.
                default: u.channelId = value; break;
            }
        }
        return userResult(u);
    }

    private Object updateUserAvatar(Request r) throws ApiError {
        User u = user(r, "id");
        // The avatar stores the pic value of the stored picture, not its id.
        u.avatar = s.addPic(file(r, "avatar")).get("pic").getAsString();
        return userResult(u);
    }

    private Object verifyCheckCode(Request r) throws ApiError {
        User u = user(r, "user_id");
        // remove both reads the code and uses it up. A second use finds null and gets a fail
        // answer.
        Integer value = s.rechargeCodes.remove(r.require("code"));
        if (value == null) {
            throw new ApiError(ServerState.FAIL, "invalid or used code");
        }
        u.points += value;
        // The answer gives both the code's value and the new point total.
        JsonObject o = ok("value", new JsonPrimitive(value));
        o.addProperty("points", u.points);
        return o;
    }

    /** The first share of a thing earns money (fen), its money_inc; points stay as they are. */
    private Object addSharePoints(Request r) throws ApiError {
        User u = user(r, "user_id");
        // Null parameters become the text null, so sharing question 5 gives the target
        // 5|null|null|null. Because type is part of the key, sharing one thing as two types pays
        // twice.
        String target = r.get("question_id") + "|" + r.get("local_id") + "|" + r.get("goods_id")
                + "|" + r.get("topic_id");
        // Set.add is true only for a new key, so the first share pays SHARE_POINTS and a repeat
        // pays 0.
        int inc = s.shares.add(u.id + "|" + r.get("type") + "|" + target) ? ServerState.SHARE_POINTS : 0;
        u.money += inc;
        return ok("money_inc", new JsonPrimitive(inc));
    }

    /** An order is paid only once its payment arrived (RenvirioServer.markOrderPaid). */
    private Object checkOrder(Request r) throws ApiError {
        String outTradeNo = r.require("out_trade_no");
        // paidOrders is the only source of truth here; an order never marked paid always gets a
        // fail answer.
        if (!s.paidOrders.contains(outTradeNo)) {
            throw new ApiError(ServerState.FAIL, "order " + outTradeNo + " is not paid");
        }
        JsonObject o = ok();
        o.addProperty("message", "Order " + outTradeNo + " is paid");
        return o;
    }

    /** The first expert to ask takes the order; everyone else is told it is gone. */
    private Object grabOrder(Request r) throws ApiError {
        User u = user(r, "user_id");
        ServerState.ServiceOrder order = serviceOrder(r);
        // The order is looked up before this check, so an unknown id gets its error before the
        // expert check runs.
        if (u.identity <= 0) {
            throw new ApiError(ServerState.FAIL, "only experts can take orders");
        }
        JsonObject o = ok();
        // A buyer cannot take their own order. Losing the race still gives a success answer, but
        // with status f.
        if (order.takerId == null && !u.id.equals(order.buyerId)) {
            order.takerId = u.id;
            o.addProperty("status", "t");
            o.addProperty("message", "The order is yours: answer " + s.users.get(order.buyerId).nickname);
        } else {
            o.addProperty("status", "f");
            o.addProperty("message", u.id.equals(order.takerId) ? "You already took this order"
                    : "Someone else took this order first");
        }
        return o;
    }

    private ServerState.ServiceOrder serviceOrder(Request r) throws ApiError {
        return found(s.serviceOrders.get(r.require("id")), "service order", r.get("id"));
    }

    /** A ReceivedServiceRecharge: the order as the viewer (an expert) sees it. */
    private JsonObject serviceOrderJson(ServerState.ServiceOrder order, String viewerId) {
        JsonObject service = new JsonObject();
        service.addProperty("id", order.id);
        service.addProperty("title", order.title);
        service.addProperty("type", "USER");
        JsonObject bought = new JsonObject();
        bought.addProperty("id", order.id);
        bought.add("recharge", service);
        bought.add("userinfo", s.userJson(order.buyerId, viewerId));
        bought.addProperty("city", order.city);
        bought.addProperty("created", order.created);
        bought.addProperty("start", order.start);
        bought.addProperty("end", order.end);
        bought.addProperty("groupid", order.groupid);
        JsonObject o = new JsonObject();
        o.addProperty("id", order.id);
        // Only belong and status depend on the viewer and the taker: status is 2 before anyone
        // takes the order and 3 after.
        o.addProperty("belong", viewerId != null && viewerId.equals(order.takerId) ? "t" : "f");
        o.addProperty("status", order.takerId == null ? 2 : 3);
        o.add("profile_recharge", bought);
        return o;
    }

    /** A user's messages; signed out, those of the users whose device has this push channel. */
    private Object getSystemMessages(Request r) throws ApiError {
        Set<String> ids = new HashSet<>();
        String userId = r.get("user_id");
        // A null or empty user_id means the user is signed out. channel_id is then required, and
        // it may match several accounts on the same device.
        if (userId == null || userId.isEmpty()) {
            String channelId = r.require("channel_id");
            for (User u : s.users.values()) {
                if (channelId.equals(u.channelId)) {
                    ids.add(u.id);
                }
            }
        } else {
            ids.add(user(r, "user_id").id);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Message m : s.messages) {
            if (ids.contains(m.userId)) {
                // Messages are appended as they arrive, so adding each one at the front lists the
                // newest first.
                list.add(0, s.messageJson(m));
            }
        }
        return ok("result", array(page(r, list)));
    }

    /** UserInfoResult reads the user from message. */
    private JsonObject userResult(User u) {
        // Here the user is also the viewer of their own profile.
        return userResult(u, u.id);
    }

    private JsonObject userResult(User u, String viewerId) {
        // Built by hand because message holds the user object here, where ok() would put an empty
        // string.
        JsonObject o = new JsonObject();
        o.addProperty("retcode", ServerState.OK);
        o.add("message", s.userJson(u, viewerId));
        return o;
    }

    // ---- settings, pois -------------------------------------------------------------------

    private Object getAppInfo(Request r) {
        JsonObject info = new JsonObject();
        info.addProperty("questiosn_dec_points", ServerState.QUESTION_DEC_POINTS);
        info.addProperty("translate_dec_points", ServerState.TRANSLATE_DEC_POINTS);
        info.addProperty("tripmanager_dec_points", ServerState.TRIPMANAGER_DEC_POINTS);
        JsonArray tips = new JsonArray();
        for (JsonObject c : s.countries) {
            // Only countries that have a tip are sent, each as its whole country object.
            if (c.has("tip")) {
                tips.add(c);
            }
        }
        info.add("country_tip", tips);
        return ok("result", info);
    }

    private Object getPoisByCity(Request r) throws ApiError {
        // Pois name their country by countryNameCn, not by id, so the country is resolved to that
        // name first.
        String country = country(r, "country").get("countryNameCn").getAsString();
        List<String> cities = s.cityIds(r.get("city"));
        String style = r.get("style");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.pois.values()) {
            JsonObject city = s.city(p.get("city").getAsString());
            // An empty city list means the whole country; otherwise a poi whose city is unknown is
            // left out. An empty or missing style matches every style.
            if (p.get("country").getAsString().equals(country)
                    && (cities.isEmpty() || city != null && cities.contains(city.get("id").getAsString()))
                    && (style == null || style.isEmpty() || style.equals(p.get("style").getAsString()))) {
                list.add(p);
            }
        }
        return ok("result", array(page(r, list)));
    }

    // ---- questions and answers --------------------------------------------------------------

    private Object sendQuestion(Request r) throws ApiError {
        User u = user(r, "user_id");
        Question q = new Question();
        q.detail = orEmpty(r.get("detail"));
        q.title = orEmpty(r.get("title"));
        // Both title and detail are read first, but only one of them needs to be non-empty.
        requireOne(r, "title", "detail");
        q.id = s.newId("q");
        q.userId = u.id;
        q.countryId = country(r, "country").get("id").getAsString();
        q.cityIds = s.cityIds(r.get("city"));
        q.tagIds = s.tagIds(r.get("category"));
        q.lat = r.get("lat");
        q.lng = r.get("lng");
        q.address = orEmpty(r.get("address"));
        Upload pic = r.files.get("pic");
        q.picId = pic == null ? null : s.addPic(pic).get("id").getAsString();
        q.created = ServerState.now();
        // This check runs before the put, so the new question does not count against itself. share
        // is 1 only on the user's first question.
        boolean first = s.questions.values().stream().noneMatch(x -> x.userId.equals(u.id));
        s.questions.put(q.id, q);
        // The cost never exceeds the user's points: with 3 points and a cost of 5, dec is 3 and
        // the points end at 0.
        int dec = Math.min(u.points, ServerState.QUESTION_DEC_POINTS);
        u.points -= dec;
        int notified = 0;
        // count is the number of other users whose country matches the question's. They are only
        // counted; nothing is sent to them here.
        for (User other : s.users.values()) {
            if (other != u && q.countryId.equals(s.countryId(other.country))) {
                notified++;
            }
        }
        JsonObject o = ok();
        o.addProperty("count", notified);
        o.addProperty("points_dec", dec);
        o.addProperty("share", first ? 1 : 0);
        return o;
    }

    private Object sendAnswer(Request r, String replyToUserId) throws ApiError {
        User u = user(r, "user_id");
        Question q = question(r, "question_id");
        Answer x = new Answer();
        // An answer with a picture may be empty; without a picture it needs detail, pois or
        // locals.
        if (!r.files.containsKey("pic")) {
            requireOne(r, "detail", "pois", "locals");
        }
        x.detail = orEmpty(r.get("detail"));
        x.id = s.newId("a");
        x.questionId = q.id;
        x.userId = u.id;
        x.replyToUserId = replyToUserId;
        // attr 2 marks a reply to a service account, and countQuestion and turnAsk accept only
        // such answers.
        x.attr = s.serviceIds.contains(replyToUserId) ? 2 : 0;
        x.poiIds = ServerState.split(r.get("pois"));
        x.blogIds = ServerState.split(r.get("locals"));
        Upload pic = r.files.get("pic");
        x.picId = pic == null ? null : s.addPic(pic).get("id").getAsString();
        x.created = ServerState.now();
        // This check runs before the put. Points go only to a user's first answer on a question,
        // and never to the asker answering their own question.
        boolean first = s.answersOf(q.id).stream().noneMatch(y -> y.userId.equals(u.id));
        s.answers.put(x.id, x);
        int points = !q.userId.equals(u.id) && first ? ServerState.ANSWER_POINTS : 0;
        u.points += points;
        JsonObject o = ok();
        o.addProperty("points", points);
        o.addProperty("gold", 0);
        o.addProperty("money", 0);
        return o;
    }

    private Object getAnswers(Request r) throws ApiError {
        Question q = question(r, "question_id");
        String viewer = r.get("user_id");
        JsonObject o = ok("question", s.questionJson(q, viewer));
        JsonArray list = new JsonArray();
        for (Answer x : page(r, s.answersOf(q.id))) {
            list.add(s.answerJson(x, viewer, false));
        }
        // top is always an empty list; every answer is in result, paged.
        o.add("top", new JsonArray());
        o.add("result", list);
        return o;
    }

    private Object receiveTranslate(Request r) throws ApiError {
        User u = user(r, "receive_uid");
        ServerState.Order order = order(r);
        if (order.userId.equals(u.id)) {
            throw new ApiError(ServerState.FAIL, "cannot take your own order");
        }
        // The same user taking the order again is accepted. A second user after the first gets a
        // fail answer.
        if (order.receiverId != null && !order.receiverId.equals(u.id)) {
            throw new ApiError(ServerState.FAIL, "already taken");
        }
        order.receiverId = u.id;
        return ok();
    }

    private Object commentTranslate(Request r) throws ApiError {
        ServerState.Order order = order(r);
        try {
            // A score that does not parse as a number becomes a fail answer instead of an uncaught
            // exception.
            order.score = Float.parseFloat(r.require("tran_score"));
        } catch (NumberFormatException e) {
            throw new ApiError(ServerState.FAIL, "invalid tran_score");
        }
        order.comment = orEmpty(r.get("comment"));
        return ok();
    }

    /** The requester ends the order; the user who took it earns its points. */
    private Object finishTranslate(Request r) throws ApiError {
        User u = user(r, "user_id");
        ServerState.Order order = order(r);
        if (!order.userId.equals(u.id)) {
            throw new ApiError(ServerState.FAIL, "not your order");
        }
        // Finishing needs someone to have taken the order, and it can happen only once.
        if (order.receiverId == null || order.finished) {
            throw new ApiError(ServerState.FAIL, "nothing to finish");
        }
        order.finished = true;
        // The taker earns TRANSLATE_DEC_POINTS, the same number getAppInfo reports as
        // translate_dec_points.
        s.users.get(order.receiverId).points += ServerState.TRANSLATE_DEC_POINTS;
        // the points the requester earns by finishing: the expert is paid, the requester earns none
        JsonObject o = ok("points", new JsonPrimitive(0));
        // gold and money are the requester's current totals; finishing does not change them.
        o.addProperty("gold", u.gold);
        o.addProperty("money", u.money);
        return o;
    }

    private Predicate<Question> inCountry(Request r) throws ApiError {
        String id = country(r, "country").get("id").getAsString();
        return q -> q.countryId.equals(id);
    }

    private Predicate<Question> inCities(Request r) throws ApiError {
        Predicate<Question> country = inCountry(r);
        List<String> cities = s.cityIds(r.get("city"));
        // When no cities are sent the whole country counts; otherwise one shared city is enough.
        return q -> country.test(q)
                && (cities.isEmpty() || q.cityIds.stream().anyMatch(cities::contains));
    }

    private static Comparator<Question> newest() {
        // The latest created comes first. Questions created in the same millisecond fall back to
        // their ids in reverse string order, so the order stays stable.
        return Comparator.comparingLong((Question q) -> -q.created).thenComparing(q -> q.id,
                Comparator.reverseOrder());
    }

    private Comparator<Question> hottest() {
        // Questions with more answers rank higher; equal counts fall back to newest first.
        return Comparator.comparingInt((Question q) -> -s.answersOf(q.id).size())
                .thenComparing(newest());
    }

    private JsonObject questionList(Request r, Predicate<Question> which, Comparator<Question> order) {
        List<Question> list = new ArrayList<>();
        for (Question q : s.questions.values()) {
            if (which.test(q)) {
                list.add(q);
            }
        }
        // The whole list is sorted before paging, so page 2 continues in page 1's order.
        list.sort(order);
        JsonArray array = new JsonArray();
        for (Question q : page(r, list)) {
            array.add(s.questionJson(q, r.get("user_id")));
        }
        JsonObject o = ok("result", array);
        JsonObject country = s.country(r.get("country"));
        // When the requested country's entry has a tip, it is added next to the list.
        if (country != null && country.has("tip")) {
            o.addProperty("tip", country.get("tip").getAsString());
        }
        return o;
    }

    private JsonObject answerList(Request r, Predicate<Answer> which) {
        List<Answer> list = new ArrayList<>();
        for (Answer x : s.answers.values()) {
            if (which.test(x)) {
                // Each answer is put at the front, so the list runs opposite to the map's
                // iteration order.
                list.add(0, x);
            }
        }
        JsonArray array = new JsonArray();
        for (Answer x : page(r, list)) {
            array.add(s.answerJson(x, r.get("user_id"), true));
        }
        return ok("result", array);
    }

    // ---- the inbox: actions on answers to my questions, paid questions, topics ---------------

    /** Only the answer's author edits it. */
    private Object updateAnswer(Request r) throws ApiError {
        User u = user(r, "user_id");
        Answer x = answer(r, "answer_id");
        if (!x.userId.equals(u.id)) {
            throw new ApiError(ServerState.FAIL, "only the author may edit this answer");
        }
        if (!r.files.containsKey("pic")) {
            requireOne(r, "detail", "pois");
        }
        // detail and pois are replaced whole, so leaving one out clears it. The old picture stays
        // unless a new one is sent.
        x.detail = orEmpty(r.get("detail"));
        x.poiIds = ServerState.split(r.get("pois"));
        Upload pic = r.files.get("pic");
        if (pic != null) {
            x.picId = s.addPic(pic).get("id").getAsString();
        }
        JsonObject o = ok();
        o.addProperty("points", 0);
        o.addProperty("gold", 0);
        o.addProperty("money", 0);
        return o;
    }

    /** The asker marks an answer not helpful, with a grade or a comment. */
    private Object commentAnswer(Request r) throws ApiError {
        User u = user(r, "user_id");
        Answer x = answer(r, "answer_id");
        if (!s.questions.get(x.questionId).userId.equals(u.id)) {
            throw new ApiError(ServerState.FAIL, "only the asker may judge this answer");
        }
        requireOne(r, "grade_id", "comment");
        // Every call adds one, so repeated judgments by the asker each count.
        x.badCount++;
        JsonObject o = ok();
        o.addProperty("message", "Thanks, your comment was sent");
        return o;
    }

    private Object reportAnswer(Request r) throws ApiError {
        User u = user(r, "user_id");
        Answer x = answer(r, "answer_id");
        if (x.userId.equals(u.id)) {
            throw new ApiError(ServerState.FAIL, "you cannot report your own answer");
        }
        requireOne(r, "grade_id", "comment");
        // Every call adds one; the same user reporting twice counts twice.
        x.reports++;
        JsonObject o = ok();
        o.addProperty("message", "Thanks, your report was sent");
        return o;
    }

    /**
     * The answer's author, the question's asker or a service account hides an answer; it is gone
     * for everyone.
     */
    private Object hideAnswer(Request r) throws ApiError {
        User u = user(r, "user_id");
        Answer x = answer(r, "answer_id");
        Question q = question(r, "question_id");
        // The answer must belong to the named question; a mismatch gives a fail answer even for a
        // user who may otherwise hide it.
        if (!x.questionId.equals(q.id)) {
            throw new ApiError(ServerState.FAIL, "the answer is not one of this question's");
        }
        if (!x.userId.equals(u.id) && !q.userId.equals(u.id) && !s.serviceIds.contains(u.id)) {
            throw new ApiError(ServerState.FAIL, "you may not hide this answer");
        }
        // The answer is removed from the map itself, so it leaves every list, and later requests
        // naming it get unknown answer.
        s.answers.remove(x.id);
        JsonObject o = ok();
        o.addProperty("message", "The answer was hidden");
        return o;
    }

    /** A service account or an expert counts the asker's reply to the service; each once. */
    private Object countQuestion(Request r) throws ApiError {
        User u = user(r, "user_id");
        Answer x = answer(r, "answer_id");
        Question q = question(r, "question_id");
        // Permission is checked before the mark, so a user without the right gets that error
        // first.
        serviceReply(u, x, q);
        if (x.mark > 0) {
            throw new ApiError(ServerState.FAIL, "already counted");
        }
        x.mark++;
        JsonObject o = ok();
        o.addProperty("message", "The answer was counted");
        return o;
    }

    /**
     * A service account or an expert asks the asker's reply to the service anew: it becomes a new
     * question of the asker's, asked where the first one was, which is closed.
     */
    private Object turnAsk(Request r) throws ApiError {
        User u = user(r, "user_id");
        Answer x = answer(r, "answer_id");
        Question from = question(r, "question_id");
        serviceReply(u, x, from);
        // reply f closes the first question.
        from.reply = "f";
        Question q = new Question();
        q.id = s.newId("q");
        // The new question belongs to the reply's author, who is the asker, not to the service
        // user or expert calling this.
        q.userId = x.userId;
        q.title = x.detail;
        q.detail = "";
        q.countryId = from.countryId;
        // These are copies, so later changes to one question's cities or tags leave the other's
        // alone.
        q.cityIds = new ArrayList<>(from.cityIds);
        q.tagIds = new ArrayList<>(from.tagIds);
        q.address = "";
        q.created = ServerState.now();
        s.questions.put(q.id, q);
        JsonObject o = ok();
        o.addProperty("message", "The answer was asked as a new question");
        return o;
    }

    /**
     * What counting and asking anew take: the asker's reply to the service, by the service or an
     * expert.
     */
    private void serviceReply(User u, Answer x, Question q) throws ApiError {
        // There are three conditions: the answer is on this question, its author is the asker, and
        // it was a reply to a service account (attr 2).
        if (!x.questionId.equals(q.id) || !x.userId.equals(q.userId) || x.attr != 2) {
            throw new ApiError(ServerState.FAIL, "only the asker's reply to the service is taken");
        }
        // Either a service account or an expert (identity above 0) passes this check.
        if (!s.serviceIds.contains(u.id) && u.identity <= 0) {
            throw new ApiError(ServerState.FAIL, "only the service or an expert may do this");
        }
    }

    /** Questions with a reward, for experts only, leaving out the expert's own. */
    private Object paidQuestions(Request r, Comparator<Question> order) throws ApiError {
        User u = user(r, "user_id");
        // The expert test is inside the filter, so a non-expert gets an empty list, not an error.
        return questionList(r, q -> u.identity > 0 && q.money > 0 && !q.userId.equals(u.id),
                order);
    }

    private long lastAnswerTime(Question q) {
        // Stays 0 for a question with no answers, so such questions sort after every answered one
        // in the reversed order.
        long last = 0;
        for (Answer x : s.answersOf(q.id)) {
            last = Math.max(last, x.created);
        }
        return last;
    }

    /** The topics of the user's country, newest first. */
    private Object getNotifyTopic(Request r) throws ApiError {
        User u = user(r, "user_id");
        String country = s.countryId(u.country);
        // A user whose country has no known id sees topics of every country.
        List<JsonObject> list = filter(s.topics, t -> country == null
                || country.equals(s.countryId(t.get("country").getAsString())));
        // The sort reads created from the raw topics, so it must run before replaceAll turns them
        // into topicJson.
        list.sort(Comparator.comparingLong((JsonObject t) -> -t.get("created").getAsLong()));
        list.replaceAll(t -> s.topicJson(t, u.id));
        return ok("data", array(page(r, list)));
    }

    /** The newest topic of a country (by any of its names), as its home page shows it. */
    private Object getTopic(Request r) throws ApiError {
        String country = country(r, "country").get("id").getAsString();
        List<JsonObject> list = filter(s.topics,
                t -> country.equals(s.countryId(t.get("country").getAsString())));
        if (list.isEmpty()) {
            // A country with no topics gets a fail answer rather than empty data.
            throw new ApiError(ServerState.FAIL, "no topic for this country yet");
        }
        list.sort(Comparator.comparingLong((JsonObject t) -> -t.get("created").getAsLong()));
        return ok("data", s.topicJson(list.get(0), r.get("user_id")));
    }

    /** A topic's answers, newest first: type 1 only those the editors chose, 0 all. */
    private Object getTopicAnswer(Request r) throws ApiError {
        String id = topic(r).get("topic_id").getAsString();
        boolean chosen = r.getInt("type", 0) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (ServerState.TopicAnswer x : s.topicAnswers.values()) {
            // With type 1 only chosen answers pass; with type 0 or no type, all of the topic's
            // answers pass.
            if (x.topicId.equals(id) && (x.chosen || !chosen)) {
                list.add(0, s.topicAnswerJson(x, r.get("user_id")));
            }
        }
        return ok("data", array(page(r, list)));
    }

    private Object sendTopicAnswer(Request r) throws ApiError {
        User u = user(r, "user_id");
        String topicId = topic(r).get("topic_id").getAsString();
        if (!r.files.containsKey("pic")) {
            // Without a picture, detail must be non-empty.
            requireOne(r, "detail");
        }
        ServerState.TopicAnswer x = new ServerState.TopicAnswer();
        x.id = s.newId("ta");
        x.topicId = topicId;
        x.userId = u.id;
        x.detail = orEmpty(r.get("detail"));
        Upload pic = r.files.get("pic");
        x.picId = pic == null ? null : s.addPic(pic).get("id").getAsString();
        x.created = ServerState.now();
        s.topicAnswers.put(x.id, x);
        return ok();
    }

    // ---- blogs -----------------------------------------------------------------------------

    private Object sendLocal(Request r) throws ApiError {
        User u = user(r, "user_id");
        Blog b = new Blog();
        // This check comes before anything is built, so a post without title, detail or pic_text
        // fails at once.
        requireOne(r, "title", "detail", "pic_text");
        b.title = orEmpty(r.get("title"));
        b.id = s.newId("b");
        b.userId = u.id;
        b.name = orEmpty(r.get("name"));
        b.detail = orEmpty(r.get("detail"));
        b.picText = orEmpty(r.get("pic_text"));
        b.picIds = ServerState.split(r.get("pic_id"));
        b.poiIds = ServerState.split(r.get("pois"));
        b.videoIds = ServerState.split(r.get("video_id"));
        // Every picture and video id must come from an earlier upload. These checks and the
        // country lookup all run before the put, so a failing post stores nothing and pays no
        // gold.
        for (String id : b.picIds) {
            if (!s.pics.containsKey(id)) {
                throw new ApiError(ServerState.FAIL, "unknown picture " + id);
            }
        }
        for (String id : b.videoIds) {
            if (!s.videos.containsKey(id)) {
                throw new ApiError(ServerState.FAIL, "unknown video " + id);
            }
        }
        b.countryId = country(r, "country").get("id").getAsString();
        b.cityIds = s.cityIds(r.get("city"));
        b.tagIds = s.tagIds(r.get("category"));
        // A missing type is read as 1.
        b.type = r.getInt("type", 1);
        b.created = ServerState.now();
        s.blogs.put(b.id, b);
        // The gold is paid on every post, not only the first.
        u.gold += ServerState.BLOG_GOLD;
        JsonObject o = ok("result", s.blogJson(b, u.id));
        o.addProperty("gold", ServerState.BLOG_GOLD);
        return o;
    }

    private Object getFavoriteList(Request r) throws ApiError {
        Blog b = blog(r, "local_id");
        List<Map.Entry<String, Long>> entries = new ArrayList<>(b.favourites.entrySet());
        // Reversed so the list runs opposite to the map's iteration order. Each entry then shows
        // when that user added the favourite.
        Collections.reverse(entries);
        JsonArray array = new JsonArray();
        for (Map.Entry<String, Long> e : page(r, entries)) {
            JsonObject o = new JsonObject();
            o.addProperty("local_id", b.id);
            o.addProperty("created", e.getValue());
            o.add("userinfo", s.userJson(e.getKey(), null));
            array.add(o);
        }
        return ok("result", array);
    }

    private Object addComment(Request r) throws ApiError {
        User u = user(r, "user_id");
        Blog b = blog(r, "local_id");
        Comment c = new Comment();
        c.comment = r.require("comment");
        c.id = s.newId("c");
        c.blogId = b.id;
        c.userId = u.id;
        String replyTo = r.get("comment_user_id");
        // An empty comment_user_id means a plain comment. A non-empty one must name a known user,
        // or the comment is refused.
        if (replyTo != null && !replyTo.isEmpty()) {
            c.replyToUserId = user(r, "comment_user_id").id;
        }
        c.created = ServerState.now();
        s.comments.put(c.id, c);
        return ok("result", s.commentJson(c, u.id));
    }

    private Predicate<Blog> blogsInCountry(Request r) throws ApiError {
        String id = country(r, "country").get("id").getAsString();
        return b -> b.countryId.equals(id);
    }

    private static Comparator<Blog> newestBlog() {
        return Comparator.comparingLong((Blog b) -> -b.created).thenComparing(b -> b.id,
                Comparator.reverseOrder());
    }

    private Comparator<Blog> hottestBlog() {
        // Favourites and saves count equally. For example, 2 favourites and 1 save rank above 2
        // favourites alone; equal totals fall back to newest.
        return Comparator.comparingInt((Blog b) -> -(b.favourites.size() + b.saves.size()))
                .thenComparing(newestBlog());
    }

    private JsonObject blogList(Request r, Predicate<Blog> which, Comparator<Blog> order) {
        List<Blog> list = new ArrayList<>();
        for (Blog b : s.blogs.values()) {
            if (which.test(b)) {
                list.add(b);
            }
        }
        list.sort(order);
        JsonArray array = new JsonArray();
        for (Blog b : page(r, list)) {
            array.add(s.blogJson(b, r.get("user_id")));
        }
        return ok("result", array);
    }

    private JsonObject commentList(Request r, Predicate<Comment> which) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (which.test(c)) {
                // Each comment is put at the front, so the list runs opposite to the map's
                // iteration order.
                list.add(0, c);
            }
        }
        JsonArray array = new JsonArray();
        for (Comment c : page(r, list)) {
            array.add(s.commentJson(c, r.get("user_id")));
        }
        return ok("result", array);
    }

    // ---- search ----------------------------------------------------------------------------

    private Object search(Request r) throws ApiError {
        String mode = r.require("mode");
        // keyword is lowercased once here and contains lowercases each text, so the match ignores
        // case.
        String keyword = r.require("keyword").toLowerCase();
        String country = country(r, "country").get("id").getAsString();
        // Pois store the country by countryNameCn, while questions and blogs store its id, so both
        // forms are needed.
        String countryName = s.countryById(country).get("countryNameCn").getAsString();
        List<JsonObject> questions = new ArrayList<>();
        List<Question> byNewest = new ArrayList<>(s.questions.values());
        byNewest.sort(newest());
        for (Question q : byNewest) {
            if (q.countryId.equals(country) && contains(keyword, q.title, q.detail)) {
                questions.add(s.questionJson(q, null));
            }
        }
        List<JsonObject> blogs = new ArrayList<>();
        List<Blog> blogsByNewest = new ArrayList<>(s.blogs.values());
        blogsByNewest.sort(newestBlog());
        for (Blog b : blogsByNewest) {
            if (b.countryId.equals(country) && contains(keyword, b.title, b.detail)) {
                blogs.add(s.blogJson(b, null));
            }
        }
        List<JsonObject> pois = new ArrayList<>();
        for (JsonObject p : s.pois.values()) {
            if (p.get("country").getAsString().equals(countryName)
                    && contains(keyword, p.get("name_cn").getAsString(),
                            p.get("name_en").getAsString(), p.get("name_local").getAsString())) {
                pois.add(p);
            }
        }
        // All three lists are built before the mode is read, even for card and product, which use
        // none of them.
        switch (mode) {
            case "all": {
                // The keyword is echoed as sent, not lowercased. In this mode each section is cut
                // to three by section, with no paging.
                JsonObject o = ok("keyword", new JsonPrimitive(r.get("keyword")));
                section(o, "question", questions);
                section(o, "local", blogs);
                section(o, "poi", pois);
                return o;
            }
            case "question":
                return ok("question", array(page(r, questions)));
            case "local":
                return ok("local", array(page(r, blogs)));
            case "poi":
                return ok("poi", array(page(r, pois)));
            case "card": {
                String type = r.require("type");
                // card and product read their own lists and match on the country id; card also
                // needs type to match exactly.
                List<JsonObject> cards = filter(s.cards, c -> c.get("country").getAsString().equals(country)
                        && c.get("type").getAsString().equals(type) && contains(keyword, c.get("title").getAsString()));
                return ok("data", array(page(r, cards)));
            }
            case "product": {
                List<JsonObject> products = filter(s.products, p -> p.get("country").getAsString().equals(country)
                        && contains(keyword, p.get("name").getAsString(), p.get("tag").getAsString()));
                return ok("result", array(page(r, products)));
            }
            default:
                // Any other mode gets a fail answer.
                throw new ApiError(ServerState.FAIL, "unknown mode " + mode);
        }
    }

    /** The first three of a section; name_more is 1 when there are more. */
    private static void section(JsonObject o, String name, List<JsonObject> list) {
        // With 5 questions, question gets the first 3 and question_more is 1; with exactly 3,
        // question_more is 0.
        o.add(name, array(list.subList(0, Math.min(3, list.size()))));
        o.addProperty(name + "_more", list.size() > 3 ? 1 : 0);
    }

    private static boolean contains(String keyword, String... texts) {
        for (String text : texts) {
            // Null texts are skipped, and an empty keyword matches any non-null text.
            if (text != null && text.toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    // ---- groups and trips ------------------------------------------------------------------

    /** addGroup and addGroupTrip: the user joins the group with one of the user's trips. */
    private Object joinGroup(Request r) throws ApiError {
        User u = user(r, "user_id");
        Group g = group(r);
        Trip t = trip(r.require("trip_id"));
        // The trip must exist and belong to the user; otherwise nothing changes.
        if (!t.userId.equals(u.id)) {
            throw new ApiError(ServerState.FAIL, "not your trip");
        }
        if (!g.members.contains(u.id)) {
            // The size limit is checked only for a new member, so a member adding another trip
            // passes even when the group is full.
            if (g.members.size() >= g.maxusers) {
                throw new ApiError(ServerState.FAIL, "the group is full");
            }
            g.members.add(u.id);
            // chatGroup runs only when the member list changed.
            s.chatGroup(g);
        }
        // A trip already in the group is not added twice.
        if (!g.tripIds.contains(t.id)) {
            g.tripIds.add(t.id);
        }
        return ok();
    }

    private Object createTrip(Request r) throws ApiError {
        User u = user(r, "user_id");
        Trip t = new Trip();
        // city_list must name at least one known city.
        t.cityIds = s.cityIds(r.require("city_list"));
        if (t.cityIds.isEmpty()) {
            throw new ApiError(ServerState.FAIL, "unknown cities");
        }
        t.country = country(r, "country").get("countryNameCn").getAsString();
        t.start = r.getLong("start_time");
        t.end = r.getLong("end_time");
        // A trip may start and end at the same time; only an end before the start fails.
        if (t.start > t.end) {
            throw new ApiError(ServerState.FAIL, "the trip ends before it starts");
        }
        t.id = s.newId("t");
        t.userId = u.id;
        t.desc = orEmpty(r.get("desc"));
        t.created = ServerState.now();
        // Either id or groupid may name a group, and both empty means no group. The group is found
        // before the trip is stored, so an unknown group stores nothing.
        String groupKey = orEmpty(r.get("id")) + orEmpty(r.get("groupid"));
        Group g = groupKey.isEmpty() ? null : group(r);
        s.trips.put(t.id, t);
        if (g != null) {
            if (!g.members.contains(u.id)) {
                g.members.add(u.id);
                s.chatGroup(g);
            }
            // The trip joins the group's list whether or not the user was already a member.
            // Nothing here checks the group's size limit.
            g.tripIds.add(t.id);
        }
        return ok("result", s.tripJson(t, u.id));
    }

    private JsonArray groupsArray(List<Group> groups, String viewerId) {
        JsonArray array = new JsonArray();
        for (Group g : groups) {
            array.add(s.groupJson(g, viewerId));
        }
        return array;
    }

    private JsonArray tripsArray(List<String> ids, String viewerId) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(s.tripJson(s.trips.get(id), viewerId));
        }
        return array;
    }

    // ---- look-ups that answer an error ------------------------------------------------------

    private User user(Request r, String param) throws ApiError {
        User u = s.users.get(r.require(param));
        if (u == null) {
            // r.get is used only for the message; the require above already made sure the value is
            // present.
            throw new ApiError(ServerState.FAIL, "unknown user " + r.get(param));
        }
        return u;
    }

    private JsonObject country(Request r, String param) throws ApiError {
        // An unknown country gets a fail answer naming the value as sent.
        JsonObject c = s.country(r.require(param));
        if (c == null) {
            throw new ApiError(ServerState.FAIL, "unknown country " + r.get(param));
        }
        return c;
    }

    private Question question(Request r, String param) throws ApiError {
        return found(s.questions.get(r.require(param)), "question", r.get(param));
    }

    private Answer answer(Request r, String param) throws ApiError {
        return found(s.answers.get(r.require(param)), "answer", r.get(param));
    }

    private Blog blog(Request r, String param) throws ApiError {
        Blog b = found(s.blogs.get(r.require(param)), "blog", r.get(param));
        return b;
    }

    private JsonObject topic(Request r) throws ApiError {
        return found(s.topic(r.require("topic_id")), "topic", r.get("topic_id"));
    }

    private ServerState.Order order(Request r) throws ApiError {
        return found(s.orders.get(r.require("id")), "order", r.get("id"));
    }

    private Trip trip(String id) throws ApiError {
        return found(s.trips.get(id), "trip", id);
    }

    /** A group by its id or its chat group id (groupid); either may be sent. */
    private Group group(Request r) throws ApiError {
        String id = r.get("id");
        String groupid = r.get("groupid");
        for (Group g : s.groups.values()) {
            // The first group matching either key is returned.
            if (g.id.equals(id) || g.groupid.equals(groupid)) {
                return g;
            }
        }
        // Reached only when nothing matched. With both keys empty the answer is missing id;
        // otherwise it is unknown group, with both values as sent.
        if ((id == null || id.isEmpty()) && (groupid == null || groupid.isEmpty())) {
            throw new ApiError(ServerState.FAIL, "missing id");
        }
        throw new ApiError(ServerState.FAIL, "unknown group " + id + "/" + groupid);
    }

    private Upload file(Request r, String name) throws ApiError {
        Upload upload = r.files.get(name);
        // An upload with no bytes counts as missing.
        if (upload == null || upload.bytes.length == 0) {
            throw new ApiError(ServerState.FAIL, "missing " + name);
        }
        return upload;
    }

    private static <T> T found(T value, String what, String id) throws ApiError {
        // Turns a null from any lookup into a fail answer such as unknown question q7.
        if (value == null) {
            throw new ApiError(ServerState.FAIL, "unknown " + what + " " + id);
        }
        return value;
    }

    // ---- small helpers ----------------------------------------------------------------------

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("retcode", ServerState.OK);
        // message is an empty string on success, and a caller may overwrite it with its own text.
        o.addProperty("message", "");
        return o;
    }

    static JsonObject ok(String name, JsonElement value) {
        JsonObject o = ok();
        o.add(name, value);
        return o;
    }

    /** One page: page (from 1) and pagesize (20) of the request. */
    static <T> List<T> page(Request r, List<T> list) {
        // With pagesize 20, page 3 of 45 items starts at 40 and holds items 40 to 44, while page 4
        // is empty. A page or pagesize below 1 is read as 1. The page is a fresh list, so changing
        // it leaves the source alone.
        int size = Math.max(1, r.getInt("pagesize", 20));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<>()
                : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private JsonArray usersArray(Request r, List<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : page(r, ids)) {
            array.add(s.userJson(id, null));
        }
        return array;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> which) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (which.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** An error answer unless at least one of these values is given. */
    private static void requireOne(Request r, String... names) throws ApiError {
        for (String name : names) {
            String value = r.get(name);
            if (value != null && !value.isEmpty()) {
                return;
            }
        }
        // The error names only the first field, even when any of several would have done.
        throw new ApiError(ServerState.FAIL, "missing " + names[0]);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    static String html(String text) {
        // & is replaced first so the entities added after it are not escaped again: a&<b gives
        // a&amp;&lt;b, where the other order would give &amp;lt;.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String webPage(String title, String who, String body) {
        // Title, who and body are inserted as they are, so callers escape any user text with html
        // first.
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1><p>" + who + "</p><p>" + body + "</p></body></html>";
    }
}
