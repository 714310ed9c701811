package com.lorranor.live.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorranor.live.api.AppApiService;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.lorranor.live.ui.dynamic.entity.DynamicData;
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel;
import com.lorranor.live.ui.dynamic.DynamicTestSupport.Answer;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LD1–LD3: a dynamic posted with text and pictures (as PostNewActivity sends it once Qiniu has the
 * pictures) shows in the feed the 动态 tab loads and in its detail; a comment and a like on it show.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    @Test
    public void postedDynamicShowsInFeedAndDetailWithItsCommentAndLike() {
        DynamicTestSupport.signIn("13800000011");
        Map<String, Object> post = new HashMap<>();
        post.put("content", "今天去爬山");
        post.put("picture", "https://cdn.example/friend_images/a.jpg,https://cdn.example/friend_images/b.jpg");
        post.put("type", "2");
        post.put("extend_type", "1");
        post.put("render_type", "1");
        Answer<BaseResponse<Object>> posted = new Answer<>();
        AppApiService.getInstance().postDynamic(post, posted);
        posted.await();

        DynamicViewModel feed = new DynamicViewModel(RuntimeEnvironment.getApplication());
        feed.getList(true, 0);
        DynamicTestSupport.waitFor(() -> feed.getDynamicLiveData().getValue() != null);
        DynamicData item = feed.getDynamicLiveData().getValue().get(0);
        assertEquals("今天去爬山", item.getMsgdetail().getContent());
        assertEquals(2, item.getMsgdetail().getPicture().size());
        int id = item.getId();

        Map<String, Object> comment = new HashMap<>();
        comment.put("fcmid", id);
        comment.put("content", "风景真好");
        feed.dynamicComment(RuntimeEnvironment.getApplication(), comment);
        DynamicTestSupport.waitFor(() -> "success".equals(feed.getDynamicComment().getValue()));
        Map<String, Integer> like = new HashMap<>();
        like.put("fcmid", id);
        feed.likeDynamic(like, RuntimeEnvironment.getApplication(), 0, 0);
        DynamicTestSupport.waitFor(() -> feed.getLikeDynamicLiveData().getValue() != null);

        feed.getCommentList(true, id);
        DynamicTestSupport.waitFor(() -> feed.getCommentLiveData().getValue() != null);
        List<CommentData> comments = feed.getCommentLiveData().getValue();
        assertEquals(1, comments.size());
        assertEquals("风景真好", comments.get(0).getContent());

        feed.getDynamicDetail(id, 0, 0);
        DynamicTestSupport.waitFor(() -> feed.getDynamicDetailLiveData().getValue() != null);
        assertEquals(1, feed.getDynamicDetailLiveData().getValue().getT().getLike_num());
        assertEquals(Integer.valueOf(1), feed.getDynamicDetailLiveData().getValue().getT().getComment_num());
    }
}
