/*
 * Part of the plain stand-in for the app's backend (tests and the start command only). The endpoints of
 * short video and grass (种草) posts that must keep what was sent: the video upload that the
 * TXUGCPublish stand-in posts ("vod/upload") and its signature, published videos and the video lists,
 * grass posts (plantinggrass/api/grass/...), their comments, replies and likes, the grass topics an
 * operator set up (addTopic, the back office: the app itself creates none), and the topics users
 * create for dynamics (api/friend.topic/...), with the dynamics posted under them. Each answer is built
 * from the request and from what earlier requests stored; endpoints not listed here answer success
 * with the empty form of their declared bean (BackendServer, Shapes).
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
        final List<Map<String, Object>> videos = new ArrayList<>();
        final List<Map<String, Object>> posts = new ArrayList<>();
        final Map<String, Set<String>> postLikes = new HashMap<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
        final List<Map<String, Object>> replies = new ArrayList<>();
        final Map<String, Set<String>> commentLikes = new HashMap<>();
        final Map<String, List<Map<String, Object>>> topics = new LinkedHashMap<>();
        final List<Map<String, Object>> friendTopics = new ArrayList<>();
        final Map<String, Set<String>> topicFollows = new HashMap<>();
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

    static void register(Map<String, Handler> t) {
        // ---- short video: signature, upload (TXUGCPublish stand-in), publish, lists
        on(t, r -> map("sign", "vod-" + r.login().get("user_id") + "-" + r.store.id()), "Common.getQcludSign");
        onPath(t, GrassEndpoints::upload, "vod/upload");
        on(t, GrassEndpoints::publishVideo, "Video.publish");
        on(t, r -> page(r, videos(r, null)), "Home.appHome");
        on(t, r -> page(r, videos(r, (String) r.login().get("user_id"))), "Video.ownPublishFilm");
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
            for (Map<String, Object> p : state(r).posts) all.add(postView(r, p));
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

    // ---- short video ------------------------------------------------------------------------------

    /** the file parts are kept by name only: the answer names where the stored video and cover are */
    private static Object upload(Req r) throws Fail {
        Map<String, Object> u = r.login();
        if (r.p("video").isEmpty()) throw new Fail(1, "没有视频文件");
        String id = r.store.id();
        Map<String, Object> up = map("video_id", id,
                "video_url", r.store.baseUrl + "vod/" + id + "/" + r.p("video"),
                "cover_url", r.p("cover").isEmpty() ? "" : r.store.baseUrl + "vod/" + id + "/" + r.p("cover"),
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
        state(r).videos.add(0, v);
        return map("video_id", v.get("video_id"));
    }

    /** the published videos, newest first, of one user (or all), with their authors */
    private static List<Object> videos(Req r, String ofUser) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : state(r).videos) {
            if (ofUser != null && !ofUser.equals(v.get("user_id"))) continue;
            if ("0".equals(v.get("visible")) && !String.valueOf(v.get("user_id")).equals(r.uid())) continue;
            Map<String, Object> view = new LinkedHashMap<>(v);
            Map<String, Object> author = r.store.users.getOrDefault((String) v.get("user_id"), Map.of());
            view.put("nickname", author.get("nickname"));
            view.put("avatar", author.get("avatar"));
            view.put("is_follow", LiveEndpoints.isFollowing(r.store, r.uid(), String.valueOf(v.get("user_id"))) ? 1 : 0);
            out.add(view);
        }
        return out;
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
