package com.lorranor.live.thr;

import static org.junit.Assert.assertEquals;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.thr.expand.GrassExpandBean;
import com.lorranor.live.thr.viewmodel.GrassViewModel;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.ui.dynamic.DynamicTestSupport.Answer;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/** LE2–LE3: a published grass post shows in the grass list; a comment on it and a like of that comment show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GrassPostTest {

    @Test
    public void publishedGrassPostTakesCommentsAndLikes() {
        DynamicTestSupport.signIn("13800000021");
        BackendServer.followFixedHosts();
        Map<String, Object> post = new HashMap<>();
        post.put("content", "这双鞋很好穿");
        post.put("picture", "https://mall-two.example/upload/evaluate/1.jpg");
        post.put("render_type", 0);
        Answer<BaseResponse> published = new Answer<>();
        AppApiService.getInstance().evaluatePush(post, published);
        published.await();

        GrassViewModel grass = new GrassViewModel(RuntimeEnvironment.getApplication());
        grass.getRecommendList(new HashMap<>(), true);
        DynamicTestSupport.waitFor(() -> grass.getRecommendLiveData().getValue() != null);
        assertEquals(1, grass.getRecommendLiveData().getValue().size());
        int id = grass.getRecommendLiveData().getValue().get(0).getId();

        Map<String, Object> comment = new HashMap<>();
        comment.put("fcmid", id);
        comment.put("content", "求链接");
        boolean[] sent = new boolean[1];
        grass.sendCommentGrass(comment, () -> {
            sent[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        DynamicTestSupport.waitFor(() -> sent[0]);

        grass.getGrassCommentList(true, id);
        DynamicTestSupport.waitFor(() -> grass.getGrassCommentListLiveData().getValue() != null);
        LinkedList<GrassExpandBean<CommentData>> comments = grass.getGrassCommentListLiveData().getValue();
        assertEquals(1, comments.size());
        CommentData first = comments.get(0).getT();
        assertEquals("求链接", first.getContent());

        Boolean[] liked = new Boolean[1];
        grass.commentLike(first.getId(), isLike -> {
            liked[0] = isLike;
            return kotlin.Unit.INSTANCE;
        });
        DynamicTestSupport.waitFor(() -> liked[0] != null);
        assertEquals(Boolean.TRUE, liked[0]);
    }
}
