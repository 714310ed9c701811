/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). The endpoints of
 * short video, grass (种草) posts and the dynamics' topics, circles and confession wall that must keep
 * what was sent: the video upload that the TXUGCPublish stand-in posts ("vod/upload") and its
 * signature, published videos, the video lists and the comments on videos; grass posts (plantinggrass/api/...), their
 * comments, replies and likes, the lives and shop goods they show, and the grass topics an operator
 * set up (addTopic, the back office); the topics users create for dynamics (api/friend.topic/...)
 * with the dynamics posted under them; circles (api/friend.Circle/...) created, joined, edited and
 * dismissed by users, with their dynamics; the confessions (dynamics of type 6) of the confession
 * wall; reports, against the reasons an operator set up (addReportType). Each answer is built from
 * the request and from what earlier requests stored; endpoints not listed here answer success with
 * the empty form of their declared bean (BackendServer, Shapes).
 */
package com.lorranor.live.devtools.server;

import static com.lorranor.live.devtools.server.LiveEndpoints.map;
import static com.lorranor.live.devtools.server.LiveEndpoints.on;
import static com.lorranor.live.devtools.server.LiveEndpoints.onPath;
import static com.lorranor.live.devtools.server.LiveEndpoints.page;

import com.lorranor.live.devtools.server.BackendServer.Fail;
import com.lorranor.live.devtools.server.BackendServer.Handler;
import com.lorranor.live.devtools.server.BackendServer.Req;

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
import java.util.WeakHashMap;

public final class GrassEndpoints {

    private static final String GRASS = "plantinggrass/api/";

    /** fields every request carries (BaseApiService.putParams), not part of what a user posts */
    private static final Set<String> PUBLIC_PARAMS = new HashSet<>(Arrays.asList("access_token", "app_type",
            "app_type_name", "device_brand", "v", "meid", "network_status", "os", "channel", "api_v", "s",
            "version"));

    /** what this part keeps, beside the shared Store of the same run */
    private static final class State {
        final Map<String, Map<String, Object>> uploads = new HashMap<>();
        /** the upload signatures handed out, and the user each was handed to */
        final Map<String, Map<String, Object>> signatures = new HashMap<>();
        final List<Map<String, Object>> videos = new ArrayList<>();
        /** the comments on videos (Comment.comment), newest first; a reply names the comment it answers */
        final List<Map<String, Object>> videoComments = new ArrayList<>();
        final List<Map<String, Object>> posts = new ArrayList<>();
        final Map<String, Set<String>> postLikes = new HashMap<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        final List<Map<String, Object>> replies = new ArrayList<>();
        final Map<String, Set<String>> commentLikes = new HashMap<>();
        final Map<String, List<Map<String, Object>>> topics = new LinkedHashMap<>();
        final List<Map<String, Object>> friendTopics = new ArrayList<>();
        final Map<String, Set<String>> topicFollows = new HashMap<>();
        final List<Map<String, Object>> circles = new ArrayList<>();
        final Map<String, Set<String>> circleMembers = new HashMap<>();
        final List<Map<String, Object>> reportTypes = new ArrayList<>();
        final List<Map<String, Object>> reports = new ArrayList<>();
    }

    private static final Map<Store, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private GrassEndpoints() {
    }

    private static State state(Req r) {
        return STATES.computeIfAbsent(r.store, s -> new State());
    }

    /** Back office: a grass topic under a category (both shown by name), as the topic pickers list it. */
    public static Map<String, Object> addTopic(String category, String name) {
        Store store = BackendServer.store();
        synchronized (store) {
            Map<String, Object> topic = map("topic_id", Integer.parseInt(store.id()), "topic_name", name,
                    "catename", category);
            STATES.computeIfAbsent(store, s -> new State()).topics
                    .computeIfAbsent(category, k -> new ArrayList<>()).add(topic);
            return topic;
        }
    }

    /** Back office: a published video of a user, as Video.publish keeps it (the upload itself left out). */
    public static Map<String, Object> addVideo(String userId, String title) {
        Store store = BackendServer.store();
        synchronized (store) {
            String id = store.id();
            Map<String, Object> v = map("id", id, "video_id", id, "video_url", store.baseUrl + "files/video/" + id + ".mp4",
                    "cover_url", "", "title", title, "describe", title, "user_id", userId, "create_time", Store.now());
            v.put("publish_time", v.get("create_time"));
            STATES.computeIfAbsent(store, s -> new State()).videos.add(0, v);
            return v;
        }
    }

    /** Back office: the same, with the clip the user uploaded (served at the video's video_url). */
    public static Map<String, Object> addVideo(String userId, String title, byte[] clip) {
        Store store = BackendServer.store();
        synchronized (store) {
            Map<String, Object> v = addVideo(userId, title);
            store.files.put("video/" + v.get("id") + ".mp4", clip);
            return v;
        }
    }

    static void register(Map<String, Handler> t) {
        // ---- short video: signature, upload (TXUGCPublish stand-in), publish, lists
        on(t, r -> {
            Map<String, Object> u = r.login();
            String sign = "vod-" + u.get("user_id") + "-" + r.store.id();
            state(r).signatures.put(sign, u);
            return map("sign", sign);
        }, "Common.getQcludSign");
        onPath(t, GrassEndpoints::upload, "vod/upload");
        on(t, GrassEndpoints::publishVideo, "Video.publish");
        on(t, r -> page(r, videos(r, null)), "Home.appHome");
        on(t, r -> { // a video played once more: its count of plays
            for (Map<String, Object> v : state(r).videos) {
                if (!r.p("id").equals(String.valueOf(v.get("id")))) continue;
                v.put("play_sum", String.valueOf(Integer.parseInt(String.valueOf(v.getOrDefault("play_sum", "0"))) + 1));
                return map("play_sum", v.get("play_sum"));
            }
            throw new Fail(1, "视频不存在");
        }, "Video.playFilm");
        on(t, r -> page(r, videos(r, (String) r.login().get("user_id"))), "Video.ownPublishFilm");
        // ---- a video's comments: sent (a reply_id other than 0 answers that comment) and listed, newest first
        on(t, r -> {
            Map<String, Object> u = r.login();
            if (state(r).videos.stream().noneMatch(v -> v.get("id").equals(r.p("video_id")))) throw new Fail(1, "视频不存在");
            if (r.p("content").trim().isEmpty()) throw new Fail(1, "评论内容不能为空");
            Map<String, Object> c = map("comment_id", r.store.id(), "video_id", r.p("video_id"), "user_id", u.get("user_id"),
                    "reply_id", r.p("reply_id").isEmpty() ? "0" : r.p("reply_id"), "content", r.p("content"), "publish_time", Store.now());
            state(r).videoComments.add(0, c);
            return map("video_comment_count", String.valueOf(commentsWith(r, "video_id", c.get("video_id"))),
                    "reply_comment_count", String.valueOf(commentsWith(r, "reply_id", c.get("reply_id"))),
                    "now_comment_data", videoComment(r, c));
        }, "Comment.comment");
        on(t, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : state(r).videoComments) {
                if (c.get("video_id").equals(r.p("video_id")) && "0".equals(c.get("reply_id"))) out.add(videoComment(r, c));
            }
            int from = Math.min(out.size(), r.num("offset", 0));
            return out.subList(from, Math.min(out.size(), from + Math.max(1, r.num("length", 20))));
        }, "Comment.commentList");
        on(t, r -> page(r, videos(r, r.p("user_id").isEmpty() ? r.uid() : r.p("user_id"))), "Personal.getUserVideo");
        // ---- topics of dynamics: created by users, named by the dynamics posted under them
        Handler post = t.get(Shapes.key("api/friend.friend/subMsg"));
        onPath(t, r -> {
            Object answer = post.handle(r);
            List<Object> titles = new ArrayList<>();
            for (String id : r.p("title").split(",")) {
                Map<String, Object> topic = findFriendTopic(r, id.trim());
                if (topic != null) titles.add(map("topic_id", String.valueOf(topic.get("topic_id")), "topic_name", topic.get("topic_name")));
            }
            if (!titles.isEmpty()) LiveEndpoints.detail(r.store.dynamics.get(0)).put("title", titles);
            return answer;
        }, "api/friend.friend/subMsg");
        onPath(t, GrassEndpoints::addFriendTopic, "api/friend.topic/addTopic");
        onPath(t, r -> List.of(map("name", "最新话题", "data", new ArrayList<>(state(r).friendTopics))), "api/friend.topic/getTopic");
        onPath(t, r -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> topic : state(r).friendTopics) {
                if (String.valueOf(topic.get("topic_name")).contains(r.p("keyword"))) found.add(topic);
            }
            return map("data", page(r, found), "total_count", found.size());
        }, "api/friend.Topic/queryTopic");
        onPath(t, r -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> topic : state(r).friendTopics) all.add(topicView(r, topic));
            int size = Math.max(1, r.num("page_size", 10));
            return map("data", page(r, all), "total_count", all.size(), "page_count", (all.size() + size - 1) / size);
        }, "api/friend.topic/TopicList");
        onPath(t, r -> {
            Map<String, Object> topic = findFriendTopic(r, r.p("topic_id"));
            if (topic == null) throw new Fail(1, "话题不存在");
            return topicView(r, topic);
        }, "api/friend.topic/getTopdetail");
        onPath(t, r -> {
            String me = (String) r.login().get("user_id");
            if (findFriendTopic(r, r.p("topic_id")) == null) throw new Fail(1, "话题不存在");
            Set<String> fans = state(r).topicFollows.computeIfAbsent(r.p("topic_id"), k -> new LinkedHashSet<>());
            if (!fans.remove(me)) fans.add(me);
            return fans.contains(me) ? "1" : "0";
        }, "api/friend.topic/followTopic");
        onPath(t, r -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> d : underTopic(r, r.p("topic_id"))) {
                Map<String, Object> v = new LinkedHashMap<>(d);
                v.put("is_own", String.valueOf(d.get("uid")).equals(r.uid()) ? 1 : 0);
                v.put("msgdetail", LiveEndpoints.msgDetail(r.store, d, r.uid()));
                all.add(v);
            }
            int size = Math.max(1, r.num("page_size", 10));
            return map("data", page(r, all), "total_count", all.size(), "page_count", (all.size() + size - 1) / size);
        }, "api/friend.topic/tipicList");
        // ---- circles
        onPath(t, GrassEndpoints::createCircle, "api/friend.Circle/createCircle");
        onPath(t, r -> circles(r, c -> !"2".equals(r.p("circle_type")) || members(r, c).contains(r.uid())),
                "api/friend.Circle/getCircleMsg");
        onPath(t, r -> circles(r, c -> !members(r, c).contains(r.uid())), "api/friend.circle/circleRecomed");
        onPath(t, r -> circles(r, c -> String.valueOf(c.get("circle_name")).contains(r.p("key_words"))
                && (!"2".equals(r.p("circle_type")) || members(r, c).contains(r.uid()))), "api/friend.Circle/searchCircle");
        onPath(t, r -> { // the detail gives its creation day as text (CircleInfoBean), the lists their seconds
            Map<String, Object> v = circleView(r, findCircle(r));
            v.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(((Number) v.get("ctime")).longValue() * 1000)));
            return v;
        }, "api/friend.Circle/detailCircle");
        onPath(t, r -> {
            String me = (String) r.login().get("user_id");
            Map<String, Object> c = findCircle(r);
            if (me.equals(String.valueOf(c.get("uid")))) throw new Fail(1, "圈主不能退出圈子");
            Set<String> members = members(r, c);
            if (!members.remove(me)) members.add(me);
            return members.contains(me) ? "1" : "0";
        }, "api/friend.circle/followCircle");
        onPath(t, r -> {
            Map<String, Object> c = findCircle(r);
            mine(r, c);
            for (String field : new String[]{"circle_name", "circle_describe", "circle_cover_img", "circle_background_img"}) {
                if (!r.p(field).isEmpty()) c.put(field, r.p(field));
            }
            return null;
        }, "api/friend.Circle/saveCircle");
        onPath(t, r -> {
            Map<String, Object> c = findCircle(r);
            mine(r, c);
            state(r).circles.remove(c);
            return null;
        }, "api/friend.Circle/dismissCircle");
        onPath(t, r -> {
            String id = r.p("circle_id");
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> d : r.store.dynamics) {
                if (!id.equals(String.valueOf(LiveEndpoints.detail(d).get("extend_circle")))) continue;
                Map<String, Object> v = new LinkedHashMap<>(d);
                v.put("is_own", String.valueOf(d.get("uid")).equals(r.uid()) ? 1 : 0);
                v.put("msgdetail", LiveEndpoints.msgDetail(r.store, d, r.uid()));
                all.add(v);
            }
            int size = Math.max(1, r.num("page_size", 10));
            return map("data", page(r, all), "total_count", all.size(), "page_count", (all.size() + size - 1) / size);
        }, "api/friend.circle/circleList");
        // ---- the feed's tabs: 最新, 圈子 (type 3: the dynamics posted in circles, on the first page after
        // the circles to join), 声音 (extend_type 3), 附近 (posted within 50 km of the location sent)
        onPath(t, r -> feed(r, false), "api/friend.friend/getMsg");
        onPath(t, r -> feed(r, true), "api/friend.friend/nearbyMessage");
        // ---- confession wall: the dynamics posted as confessions (type 6), newest first
        onPath(t, r -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> d : r.store.dynamics) {
                if (!"6".equals(String.valueOf(d.get("type")))) continue;
                Map<String, Object> v = new LinkedHashMap<>(d);
                v.put("create_time", epochSeconds(String.valueOf(d.get("create_time"))));
                v.put("is_own", String.valueOf(d.get("uid")).equals(r.uid()) ? 1 : 0);
                Map<String, Object> detail = LiveEndpoints.msgDetail(r.store, d, r.uid());
                Map<String, Object> to = r.store.users.get(String.valueOf(detail.get("privateid")));
                detail.put("privatemsg", to == null ? null : LiveEndpoints.userView(r.store, to, r.uid(), false));
                // the feed's confession list reads this detail as MsgdetailNew: the time in seconds, pictures and title as text
                detail.put("create_time", v.get("create_time"));
                detail.put("picture", String.join(",", (List<String>) detail.get("picture")));
                detail.put("title", detail.get("dynamic_title"));
                v.put("msgdetail", detail);
                all.add(v);
            }
            int size = Math.max(1, r.num("page_size", 10));
            return map("data", page(r, all), "total_count", all.size(), "page_count", (all.size() + size - 1) / size);
        }, "api/friend.Profess/lastProfess");
        // ---- the grass lives: the live channels as sorts, the rooms living now (optionally of one channel)
        onPath(t, r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : r.store.channels.values()) out.add(map("id", c.get("id"), "name", c.get("name")));
            return out;
        }, GRASS + "live/getLiveSort");
        onPath(t, r -> {
            List<Object> out = new ArrayList<>();
            String channel = r.p("room_second_channel");
            for (Map<String, Object> room : r.store.rooms.values()) {
                if (!"1".equals(room.get("is_living"))) continue;
                if (!channel.isEmpty() && !"0".equals(channel) && !channel.equals(String.valueOf(room.get("room_channel")))) continue;
                out.add(0, LiveEndpoints.roomView(r.store, room));
            }
            return page(r, out);
        }, GRASS + "live/getLiveList");
        // ---- reports
        onPath(t, r -> new ArrayList<>(state(r).reportTypes), "api/friend.Circle/getReportClissfiy", GRASS + "report/getReportList");
        onPath(t, GrassEndpoints::report, "api/friend.friend/report", GRASS + "report/report");
        // ---- a whisper (private note) to a dynamic's author; the text itself goes over IM
        onPath(t, r -> {
            r.login();
            if (!r.store.users.containsKey(r.p("to_uid"))) throw new Fail(1, "用户不存在");
            if (r.p("messages").trim().isEmpty()) throw new Fail(1, "请输入悄悄话内容");
            return null;
        }, "api/friend.Chat/sendMsg");
        // ---- the goods a grass picture may be tagged with: the shop's goods whose name has the keyword
        onPath(t, r -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> g : r.store.goods.values()) {
                if (String.valueOf(g.get("goods_name")).contains(r.p("keyword"))) found.add(g);
            }
            return map("list", page(r, found), "count", found.size());
        }, GRASS + "Search/getTagGoodsList");
        // ---- grass topics
        onPath(t, r -> {
            List<Object> out = new ArrayList<>();
            state(r).topics.forEach((category, list) -> out.add(map("catename", category, "list", list)));
            return out;
        }, GRASS + "topic/getTopic");
        onPath(t, r -> {
            List<Object> found = new ArrayList<>();
            for (List<Map<String, Object>> list : state(r).topics.values()) {
                for (Map<String, Object> topic : list) {
                    if (String.valueOf(topic.get("topic_name")).contains(r.p("keyword"))) found.add(topic);
                }
            }
            return map("list", page(r, found), "count", found.size());
        }, GRASS + "topic/queryTopic");
        // ---- grass posts
        onPath(t, GrassEndpoints::publishPost, GRASS + "grass/evaluatePush");
        onPath(t, r -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> p : state(r).posts) {
                if (visibleTo(r, p)) all.add(postView(r, p));
            }
            return map("list", page(r, all), "count", all.size());
        }, GRASS + "grass/getMsg");
        onPath(t, r -> postView(r, findPost(r, r.any("msg_id", "fcmid", "id"))), GRASS + "grass/msgDetail");
        onPath(t, GrassEndpoints::likePost, GRASS + "grass/msg_live");
        onPath(t, r -> {
            Map<String, Object> p = findPost(r, r.any("msg_id", "fcmid", "id"));
            mine(r, p);
            state(r).posts.remove(p);
            return null;
        }, GRASS + "grass/delPlantingGress");
        // ---- their comments and replies
        onPath(t, GrassEndpoints::addComment, GRASS + "comment/CommentMsg");
        onPath(t, GrassEndpoints::commentList, GRASS + "comment/commentList");
        onPath(t, r -> commentView(r, findComment(r, r.any("commentid", "comment_id"))), GRASS + "comment/commentDetail");
        onPath(t, r -> {
            Map<String, Object> c = findComment(r, r.any("commentid", "comment_id"));
            mine(r, c);
            state(r).comments.remove(c);
            Map<String, Object> p = findPost(r, String.valueOf(c.get("fcmid")));
            p.put("comment_num", ((Number) p.get("comment_num")).intValue() - 1);
            return null;
        }, GRASS + "comment/commentdel");
        onPath(t, r -> toggle(r, findComment(r, r.any("commentid", "comment_id"))), GRASS + "comment/commentLive");
        onPath(t, GrassEndpoints::addReply, GRASS + "evaluate/evaluateMsg");
        onPath(t, r -> {
            List<Object> list = replies(r, r.p("commentid"));
            return map("list", page(r, list), "count", list.size());
        }, GRASS + "evaluate/evaluateList");
        onPath(t, r -> {
            Map<String, Object> e = findReply(r, r.any("evalid", "commentmsgid", "id"));
            mine(r, e);
            state(r).replies.remove(e);
            return null;
        }, GRASS + "evaluate/evaluateDel");
        onPath(t, r -> toggle(r, findReply(r, r.any("commentmsgid", "evalid", "id"))), GRASS + "evaluate/evaluateLive");
    }

    // ---- topics of dynamics ---------------------------------------------------------------------

    private static Object addFriendTopic(Req r) throws Fail {
        Map<String, Object> u = r.login();
        String name = r.p("topic_name").trim();
        if (name.isEmpty()) throw new Fail(1, "请输入话题名称");
        for (Map<String, Object> topic : state(r).friendTopics) {
            if (name.equals(topic.get("topic_name"))) return topic;
        }
        Map<String, Object> topic = map("topic_id", Integer.parseInt(r.store.id()), "topic_name", name,
                "uid", Integer.parseInt((String) u.get("user_id")), "ctime", Store.now(), "hot", 0, "is_hot", 0,
                "is_recom", 0, "status", 1);
        state(r).friendTopics.add(0, topic);
        return topic;
    }

    private static Map<String, Object> findFriendTopic(Req r, String id) {
        for (Map<String, Object> topic : state(r).friendTopics) {
            if (String.valueOf(topic.get("topic_id")).equals(id)) return topic;
        }
        return null;
    }

    /** the dynamics whose topics (msgdetail.title) include this one */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> underTopic(Req r, String topicId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : r.store.dynamics) {
            Object titles = LiveEndpoints.detail(d).get("title");
            if (!(titles instanceof List)) continue;
            for (Object title : (List<Object>) titles) {
                if (title instanceof Map && topicId.equals(String.valueOf(((Map<String, Object>) title).get("topic_id")))) {
                    out.add(d);
                    break;
                }
            }
        }
        return out;
    }

    private static Map<String, Object> topicView(Req r, Map<String, Object> topic) {
        Map<String, Object> v = new LinkedHashMap<>(topic);
        String id = String.valueOf(topic.get("topic_id"));
        Set<String> fans = state(r).topicFollows.getOrDefault(id, Set.of());
        v.put("dynamic", String.valueOf(underTopic(r, id).size()));
        v.put("follow_num", fans.size());
        v.put("myfollowed", fans.contains(r.uid()) ? 1 : 0);
        Map<String, Object> creator = r.store.users.get(String.valueOf(topic.get("uid")));
        v.put("userMsg", creator == null ? null : LiveEndpoints.userView(r.store, creator, r.uid(), false));
        return v;
    }

    // ---- circles -------------------------------------------------------------------------------

    private static Object createCircle(Req r) throws Fail {
        Map<String, Object> u = r.login();
        if (r.p("circle_name").trim().isEmpty()) throw new Fail(1, "请输入圈子名称");
        for (Map<String, Object> c : state(r).circles) {
            if (r.p("circle_name").trim().equals(c.get("circle_name"))) throw new Fail(1, "圈子名称已存在");
        }
        Map<String, Object> c = map("circle_id", Integer.parseInt(r.store.id()), "circle_name", r.p("circle_name").trim(),
                "circle_describe", r.p("circle_describe"), "circle_cover_img", r.p("circle_cover_img"),
                "circle_background_img", r.p("circle_background_img"), "uid", Integer.parseInt((String) u.get("user_id")),
                "ctime", System.currentTimeMillis() / 1000, "circle_update_day", 0, "dismiss", 0);
        state(r).circles.add(0, c);
        members(r, c).add((String) u.get("user_id"));
        return map("circle_id", c.get("circle_id"));
    }

    private static Map<String, Object> findCircle(Req r) throws Fail {
        for (Map<String, Object> c : state(r).circles) {
            if (String.valueOf(c.get("circle_id")).equals(r.p("circle_id"))) return c;
        }
        throw new Fail(1, "圈子不存在");
    }

    private static Set<String> members(Req r, Map<String, Object> circle) {
        return state(r).circleMembers.computeIfAbsent(String.valueOf(circle.get("circle_id")), k -> new LinkedHashSet<>());
    }

    private static Map<String, Object> circleView(Req r, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Set<String> members = members(r, c);
        v.put("member_num", members.size());
        v.put("follow", members.size());
        v.put("myfollowed", members.contains(r.uid()) ? 1 : 0);
        v.put("myfollow", v.get("myfollowed"));
        v.put("is_owner", r.uid().equals(String.valueOf(c.get("uid"))) ? 1 : 0);
        int posts = 0;
        for (Map<String, Object> d : r.store.dynamics) {
            if (String.valueOf(c.get("circle_id")).equals(String.valueOf(LiveEndpoints.detail(d).get("extend_circle")))) posts++;
        }
        v.put("circilenums", posts);
        Map<String, Object> owner = r.store.users.get(String.valueOf(c.get("uid")));
        v.put("userMsg", owner == null ? null : LiveEndpoints.userView(r.store, owner, r.uid(), false));
        v.put("userdetail", owner == null ? null : author(owner));
        return v;
    }

    interface CircleFilter {
        boolean keep(Map<String, Object> circle);
    }

    private static Object circles(Req r, CircleFilter f) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : state(r).circles) {
            if (f.keep(c)) out.add(circleView(r, c));
        }
        int size = Math.max(1, r.num("page_size", 10));
        return map("data", page(r, out), "total_count", out.size(), "page_count", (out.size() + size - 1) / size);
    }

    @SuppressWarnings("unchecked")
    private static Object feed(Req r, boolean nearby) {
        boolean circles = "3".equals(r.p("type"));
        double[] here = lngLat(r.p("location"));
        Map<String, Object> answer = (Map<String, Object>) LiveEndpoints.dynamics(r, d -> {
            Map<String, Object> m = LiveEndpoints.detail(d);
            if (circles && circleOf(m).isEmpty()) return false;
            if ("3".equals(r.p("extend_type")) && !"3".equals(String.valueOf(d.get("extend_type")))) return false;
            double[] there = lngLat(String.valueOf(m.get("location")));
            return !nearby || here != null && there != null && km(here, there) <= 50;
        });
        List<Object> join = new ArrayList<>();
        for (Map<String, Object> c : state(r).circles) {
            if (join.size() < 3 && !members(r, c).contains(r.uid())) join.add(circleView(r, c));
        }
        if (circles && r.num("page_index", 1) == 1) { // with its 全部圈子, also when there is none to join
            ((List<Object>) answer.get("data")).add(0, map("id", 0, "msgdetail", map("render_type", 7, "circle_recomed", join)));
        }
        return answer;
    }

    private static String circleOf(Map<String, Object> detail) {
        String id = String.valueOf(detail.get("extend_circle"));
        return id.equals("null") || id.equals("0") ? "" : id;
    }

    /** "lng,lat" as two numbers, or null */
    private static double[] lngLat(String location) {
        String[] parts = location.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** A dynamic's detail as the app reads it: its circle (extend_circledetail) and whether the viewer is in it. */
    static void putCircle(Store s, Map<String, Object> detail, String viewer) {
        State state = STATES.get(s);
        String id = circleOf(detail);
        if (state == null || id.isEmpty()) return;
        for (Map<String, Object> c : state.circles) {
            if (!id.equals(String.valueOf(c.get("circle_id")))) continue;
            detail.put("extend_circledetail", List.of(c));
            Set<String> members = state.circleMembers.getOrDefault(id, Set.of());
            detail.put("extend_circlfollowed", members.contains(viewer) ? 1 : 0);
        }
    }

    /** Share.getParams for what isn't a room: the card of the dynamic, grass post, circle, topic, video or user page shared. */
    static Object shareCard(Req r) throws Fail {
        String type = r.p("type");
        String id = r.any("target_id", "user_id");
        Map<String, Object> item = null;
        String title = "", descr = "", thumb = "";
        if (type.equals("dynamic")) {
            item = LiveEndpoints.detail(LiveEndpoints.findDynamic(r.store, id));
        } else if (type.equals("PlantingGrass")) {
            item = findPost(r, id);
        } else if (type.equals("circle") || type.equals("topic") || type.equals("film")) {
            List<Map<String, Object>> all = type.equals("circle") ? state(r).circles
                    : type.equals("topic") ? state(r).friendTopics : state(r).videos;
            for (Map<String, Object> c : all) {
                if (id.equals(String.valueOf(c.get(type.equals("circle") ? "circle_id" : type.equals("topic") ? "topic_id" : "id")))) item = c;
            }
        } else if (type.equals("personal")) {
            item = r.store.users.get(id);
        }
        if (item == null) throw new Fail(1, "分享的内容不存在");
        if (item.containsKey("content")) {
            Map<String, Object> author = r.store.users.getOrDefault(String.valueOf(item.get("uid")), Map.of());
            List<?> pictures = (List<?>) item.get("picture");
            title = author.get("nickname") + (type.equals("dynamic") ? "的动态" : "的种草");
            descr = String.valueOf(item.get("content"));
            thumb = pictures != null && !pictures.isEmpty() ? String.valueOf(pictures.get(0)) : String.valueOf(author.get("avatar"));
        } else if (type.equals("circle")) {
            title = (String) item.get("circle_name");
            descr = (String) item.get("circle_describe");
            thumb = (String) item.get("circle_cover_img");
        } else if (type.equals("topic")) {
            title = "#" + item.get("topic_name") + "#";
            descr = underTopic(r, id).size() + "条动态";
        } else if (type.equals("film")) {
            title = String.valueOf(item.get("title"));
            thumb = String.valueOf(item.get("cover_url"));
        } else {
            title = String.valueOf(item.get("nickname"));
            descr = String.valueOf(item.getOrDefault("signature", ""));
            thumb = String.valueOf(item.get("avatar"));
        }
        return map("shareImage", false, "url", r.store.baseUrl + "h5/share/" + type + "?id=" + id, "thumb", thumb,
                "title", title, "descr", descr, "share_key", type + "_" + id);
    }

    /** "yyyy-MM-dd HH:mm:ss" (Store.now) as seconds since 1970, the form the confession beans read */
    private static long epochSeconds(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Back office: a reason users may give when they report a dynamic, a grass post or a comment. */
    public static Map<String, Object> addReportType(String name) {
        Store store = BackendServer.store();
        synchronized (store) {
            int id = Integer.parseInt(store.id());
            Map<String, Object> type = map("id", id, "child_id", id, "child_name", name, "report_id", id, "entry_name", name);
            STATES.computeIfAbsent(store, s -> new State()).reportTypes.add(type);
            return type;
        }
    }

    /** Back office: the reports users sent, newest first (what was sent, the reporter and the time). */
    public static List<Map<String, Object>> reports() {
        Store store = BackendServer.store();
        synchronized (store) {
            return new ArrayList<>(STATES.computeIfAbsent(store, s -> new State()).reports);
        }
    }

    /** the reasons an operator set up (addReportType), in the order added */
    static List<Map<String, Object>> reportTypes(Req r) {
        return state(r).reportTypes;
    }

    static Object report(Req r) throws Fail {
        Map<String, Object> u = r.login();
        Map<String, Object> report = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!PUBLIC_PARAMS.contains(e.getKey())) report.put(e.getKey(), e.getValue());
        }
        report.put("id", Integer.parseInt(r.store.id()));
        report.put("reporter", u.get("user_id"));
        report.put("create_time", Store.now());
        state(r).reports.add(0, report);
        return null;
    }

    // ---- short video ------------------------------------------------------------------------------

    /**
     * The video and cover are kept as files: the answer names where they are served. The
     * cloud upload carries no session of the app: the signature it was handed says whose it is.
     */
    private static Object upload(Req r) throws Fail {
        Map<String, Object> u = state(r).signatures.get(r.p("signature"));
        if (u == null) throw new Fail(1003, "签名无效");
        if (r.p("video").isEmpty()) throw new Fail(1, "没有视频文件");
        String id = r.store.id();
        for (String part : new String[]{"video", "cover"}) {
            if (!r.p(part).isEmpty()) r.store.files.put("vod/" + id + "/" + r.p(part), r.p("file:" + part).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        Map<String, Object> up = map("video_id", id,
                "video_url", r.store.baseUrl + "files/vod/" + id + "/" + r.p("video"),
                "cover_url", r.p("cover").isEmpty() ? "" : r.store.baseUrl + "files/vod/" + id + "/" + r.p("cover"),
                "user_id", u.get("user_id"), "signature", r.p("signature"));
        state(r).uploads.put(id, up);
        return up;
    }

    private static Object publishVideo(Req r) throws Fail {
        Map<String, Object> u = r.login();
        Map<String, Object> up = state(r).uploads.get(r.p("video_id"));
        if (up == null || !up.get("user_id").equals(u.get("user_id"))) throw new Fail(1, "视频未上传");
        Map<String, Object> v = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!PUBLIC_PARAMS.contains(e.getKey())) v.put(e.getKey(), e.getValue());
        }
        v.put("id", r.p("video_id"));
        v.put("video_id", r.p("video_id"));
        v.put("video_url", up.get("video_url"));
        v.put("cover_url", r.p("cover_url").isEmpty() ? up.get("cover_url") : r.p("cover_url"));
        v.put("title", r.p("describe"));
        v.put("user_id", u.get("user_id"));
        v.put("create_time", Store.now());
        v.put("publish_time", v.get("create_time"));
        state(r).videos.add(0, v);
        return map("video_id", v.get("video_id"));
    }

    /** the published videos, newest first, of one user (or all), with their authors */
    private static List<Object> videos(Req r, String ofUser) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : state(r).videos) {
            if (ofUser != null && !ofUser.equals(v.get("user_id"))) continue;
            if (!visibleTo(r, v)) continue;
            Map<String, Object> view = new LinkedHashMap<>(v);
            Map<String, Object> author = r.store.users.getOrDefault((String) v.get("user_id"), Map.of());
            view.put("nickname", author.get("nickname"));
            view.put("avatar", author.get("avatar"));
            view.put("is_follow", LiveEndpoints.isFollowing(r.store, r.uid(), String.valueOf(v.get("user_id"))) ? 1 : 0);
            view.putAll(AccountEndpoints.videoLikes(r.store, r.uid(), String.valueOf(v.get("id"))));
            view.put("comment_sum", String.valueOf(commentsWith(r, "video_id", v.get("id"))));
            out.add(view);
        }
        return out;
    }

    /** how many video comments hold this value in this field: a video's comments (video_id), a comment's replies (reply_id) */
    private static long commentsWith(Req r, String field, Object value) {
        return state(r).videoComments.stream().filter(o -> o.get(field).equals(value)).count();
    }

    /** a video's comment as the comment sheet shows it: with its author and its count of replies */
    private static Map<String, Object> videoComment(Req r, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> author = r.store.users.getOrDefault((String) c.get("user_id"), Map.of());
        v.put("nickname", author.get("nickname"));
        v.put("avatar", author.get("avatar"));
        v.put("is_anchor", String.valueOf(author.getOrDefault("is_anchor", "0")));
        v.put("like_count", "0");
        v.put("reply_count", commentsWith(r, "reply_id", c.get("comment_id")));
        v.put("child_list", new ArrayList<>());
        return v;
    }

    /** The app's visible: 0 everyone, 1 friends (who follow each other), 2 the author alone, 3 all but friends. */
    private static boolean visibleTo(Req r, Map<String, Object> v) {
        String author = String.valueOf(v.containsKey("user_id") ? v.get("user_id") : v.get("uid")); // a grass post's author is uid
        boolean friends = LiveEndpoints.isFollowing(r.store, r.uid(), author) && LiveEndpoints.isFollowing(r.store, author, r.uid());
        switch (String.valueOf(v.get("visible"))) {
            case "1": return author.equals(r.uid()) || friends;
            case "2": return author.equals(r.uid());
            case "3": return author.equals(r.uid()) || !friends;
            default: return true;
        }
    }

    // ---- grass posts ------------------------------------------------------------------------------

    private static Object publishPost(Req r) throws Fail {
        Map<String, Object> u = r.login();
        if (r.p("content").trim().isEmpty() && r.p("picture").isEmpty() && r.p("video").isEmpty()) {
            throw new Fail(1, "内容不能为空");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!PUBLIC_PARAMS.contains(e.getKey())) p.put(e.getKey(), e.getValue());
        }
        int id = Integer.parseInt(r.store.id());
        List<String> pictures = new ArrayList<>();
        for (String s : r.p("picture").split(",")) {
            if (!s.trim().isEmpty()) pictures.add(s.trim());
        }
        p.put("id", id);
        p.put("fcmid", id);
        p.put("uid", Integer.parseInt((String) u.get("user_id")));
        p.put("picture", pictures);
        p.put("smallpicture", pictures);
        // the goods tags of each picture, as the app serialised them
        p.put("systemplus", r.p("systemplus").startsWith("[") ? com.google.gson.JsonParser.parseString(r.p("systemplus")) : new ArrayList<>());
        List<Object> titles = new ArrayList<>(); // the grass topic the post is published under, by id
        for (List<Map<String, Object>> list : state(r).topics.values()) {
            for (Map<String, Object> topic : list) {
                if (String.valueOf(topic.get("topic_id")).equals(r.p("title"))) titles.add(topic);
            }
        }
        p.put("title", titles);
        p.put("render_type", r.num("render_type", 0));
        p.put("comment_num", 0);
        p.put("status", 1);
        p.put("create_time", Store.now());
        p.put("difftime", "刚刚");
        state(r).posts.add(0, p);
        return map("id", id);
    }

    private static Map<String, Object> findPost(Req r, String id) throws Fail {
        for (Map<String, Object> p : state(r).posts) {
            if (String.valueOf(p.get("id")).equals(id)) return p;
        }
        throw new Fail(1, "内容不存在");
    }

    private static Map<String, Object> postView(Req r, Map<String, Object> p) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        Set<String> likes = state(r).postLikes.getOrDefault(String.valueOf(p.get("id")), Set.of());
        String author = String.valueOf(p.get("uid"));
        v.put("like_num", likes.size());
        v.put("extend_already_live", likes.contains(r.uid()) ? 1 : 0);
        v.put("is_own", author.equals(r.uid()) ? 1 : 0);
        Map<String, Object> u = r.store.users.get(author);
        v.put("usermsg", u == null ? map("user_id", author, "nickname", "已注销")
                : LiveEndpoints.userView(r.store, u, r.uid(), false));
        return v;
    }

    private static Object likePost(Req r) throws Fail {
        String me = (String) r.login().get("user_id");
        Map<String, Object> p = findPost(r, r.any("fcmid", "msg_id", "id"));
        Set<String> likes = state(r).postLikes.computeIfAbsent(String.valueOf(p.get("id")), k -> new LinkedHashSet<>());
        if (!likes.remove(me)) likes.add(me);
        return map("like_num", likes.size(), "status", likes.contains(me) ? 1 : 0);
    }

    // ---- comments, replies and their likes -----------------------------------------------------

    private static Map<String, Object> author(Map<String, Object> u) {
        return map("user_id", Integer.parseInt((String) u.get("user_id")), "nickname", u.get("nickname"), "avatar", u.get("avatar"));
    }

    /** only the author may delete */
    private static void mine(Req r, Map<String, Object> item) throws Fail {
        String me = (String) r.login().get("user_id");
        if (!String.valueOf(item.get("uid")).equals(me)) throw new Fail(1, "只能删除自己的内容");
    }

    private static Object addComment(Req r) throws Fail {
        Map<String, Object> u = r.login();
        Map<String, Object> p = findPost(r, r.p("fcmid"));
        if (r.p("content").trim().isEmpty()) throw new Fail(1, "评论内容不能为空");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", Integer.parseInt(r.store.id()));
        c.put("fcmid", p.get("id"));
        c.put("uid", Integer.parseInt((String) u.get("user_id")));
        c.put("content", r.p("content"));
        c.put("privateid", r.p("privateid"));
        c.put("status", 1);
        c.put("create_time", Store.now());
        c.put("userdetail", author(u));
        state(r).comments.add(c);
        p.put("comment_num", ((Number) p.get("comment_num")).intValue() + 1);
        return commentView(r, c);
    }

    private static Map<String, Object> findComment(Req r, String id) throws Fail {
        for (Map<String, Object> c : state(r).comments) {
            if (String.valueOf(c.get("id")).equals(id)) return c;
        }
        throw new Fail(1, "评论不存在");
    }

    private static Map<String, Object> findReply(Req r, String id) throws Fail {
        for (Map<String, Object> e : state(r).replies) {
            if (String.valueOf(e.get("id")).equals(id)) return e;
        }
        throw new Fail(1, "回复不存在");
    }

    /** a comment or reply with its like count and whether the viewer likes it */
    private static Map<String, Object> liked(Req r, Map<String, Object> item) {
        Map<String, Object> v = new LinkedHashMap<>(item);
        Set<String> likes = state(r).commentLikes.getOrDefault(String.valueOf(item.get("id")), Set.of());
        v.put("like_count", likes.size());
        v.put("userlivecheck", likes.contains(r.uid()) ? 1 : 0);
        v.put("myislive", likes.contains(r.uid()) ? 1 : 0);
        return v;
    }

    private static List<Object> replies(Req r, String commentId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : state(r).replies) {
            if (String.valueOf(e.get("commentid")).equals(commentId)) out.add(liked(r, e));
        }
        return out;
    }

    private static Map<String, Object> commentView(Req r, Map<String, Object> c) {
        Map<String, Object> v = liked(r, c);
        List<Object> replies = replies(r, String.valueOf(c.get("id")));
        v.put("Evaluate", replies);
        v.put("evaluate_count", replies.size());
        v.put("total", replies.size());
        return v;
    }

    private static Object commentList(Req r) throws Fail {
        findPost(r, r.p("fcmid"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : state(r).comments) {
            if (String.valueOf(c.get("fcmid")).equals(r.p("fcmid"))) out.add(commentView(r, c));
        }
        int size = Math.max(1, r.num("page_size", 10));
        List<Object> page = page(r, out);
        return map("data", page, "list", page, "count", out.size(), "total_count", out.size(),
                "page_count", (out.size() + size - 1) / size);
    }

    private static Object addReply(Req r) throws Fail {
        Map<String, Object> u = r.login();
        Map<String, Object> parent = findComment(r, r.p("commentid"));
        if (r.p("content").trim().isEmpty()) throw new Fail(1, "回复内容不能为空");
        Map<String, Object> to = r.store.users.get(r.p("touid"));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", Integer.parseInt(r.store.id()));
        e.put("commentid", parent.get("id"));
        e.put("uid", Integer.parseInt((String) u.get("user_id")));
        e.put("content", r.p("content"));
        e.put("status", 1);
        e.put("create_time", Store.now());
        e.put("userdetail", author(u));
        e.put("touid", to == null ? null : author(to));
        state(r).replies.add(e);
        return liked(r, e);
    }

    /** toggles the viewer's like: "1" now liked, "0" not (the app reads the answer's data as text) */
    private static Object toggle(Req r, Map<String, Object> item) throws Fail {
        String me = (String) r.login().get("user_id");
        Set<String> likes = state(r).commentLikes.computeIfAbsent(String.valueOf(item.get("id")), k -> new LinkedHashSet<>());
        if (!likes.remove(me)) likes.add(me);
        return likes.contains(me) ? "1" : "0";
    }
}
