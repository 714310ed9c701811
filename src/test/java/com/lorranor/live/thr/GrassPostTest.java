/*
 * Runs grass posting end to end in Robolectric with native graphics, through the app's own screens
 * driven by UserTaps and the DynamicTestSupport and AccountTestSupport helpers. Each test signs
 * in, opens the recorder from the launched main screen, holds its record button to take a photo,
 * and steps through the photo and publish screens, each taken with nextScreen from the one before.
 * The topic picker is started for a result, built by hand from that intent, and its result handed
 * back to the publish screen. After publishing, a GrassViewModel reads lists and comments as
 * whoever is signed in, and callbacks or LiveData are polled with waitFor.
 */
package com.lorranor.live.thr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.GrassEndpoints;
import com.lorranor.live.thr.activity.AddGrassTopicActivity;
import com.lorranor.live.thr.adapter.AddGrassItemAdapter;
import com.lorranor.live.thr.activity.PublishNewActivity;
import com.lorranor.live.thr.activity.TakeShortImageNewActivity;
import com.lorranor.live.thr.activity.TakeShortVideoNewActivity;
import com.star.baselibrary.entity.GetMsg;
import com.lorranor.live.thr.expand.GrassExpandBean;
import com.lorranor.live.thr.viewmodel.GrassViewModel;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.ui.dynamic.entity.CommentData;
import com.lorranor.live.ui.set.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * From the main screen: a photo taken with the publish button's recorder, posted from the grass
 * publish screen under a grass topic found with its picker's search, shows in another user's grass list with
 * that topic; that user's comment on it and like of that comment show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrassPostTest {

    @Test
    public void photoFromRecorderPublishedAsGrassPostTakesCommentsAndLikes() throws Exception {
        // Registered before any screen opens, so the picker's search later has this topic to
        // return.
        GrassEndpoints.addTopic("穿搭", "运动鞋测评"); // the operator's grass topic
        DynamicTestSupport.signIn("13800000021");
        TakeShortVideoNewActivity recorder = DynamicTestSupport.openRecorder(AccountTestSupport.launch());
        UserTaps.press(recorder.findViewById(R.id.compose_record_btn), Duration.ofMillis(100)); // a tap takes a photo
        // The photo screen may start only after press returns, so the test polls screenStarted
        // before taking the next screen.
        DynamicTestSupport.waitFor(() -> DynamicTestSupport.screenStarted(recorder));
        TakeShortImageNewActivity photo = AccountTestSupport.nextScreen(recorder, TakeShortImageNewActivity.class);
        UserTaps.shot(photo.getWindow().getDecorView(), "photo");
        UserTaps.tap(photo.findViewById(R.id.text_next_step));
        PublishNewActivity post = AccountTestSupport.nextScreen(photo, PublishNewActivity.class);
        // Tapping first asserts the box is shown, large enough and enabled, as for a user; setText
        // then types without a keyboard.
        UserTaps.tap(post.findViewById(R.id.edit_publishContent));
        ((EditText) post.findViewById(R.id.edit_publishContent)).setText("这双鞋很好穿");
        UserTaps.tap(post.findViewById(R.id.tv_add_topic));
        // The add-topic tap must start an activity for result; Robolectric does not run it, so the
        // picker is built from that intent and its result fed back later.
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        AddGrassTopicActivity topics = Robolectric.buildActivity(AddGrassTopicActivity.class, picker.intent).setup().get();
        UserTaps.tap(topics.findViewById(R.id.edit_search));
        ((EditText) topics.findViewById(R.id.edit_search)).setText("鞋");
        RecyclerView found = topics.findViewById(R.id.rl_topic);
        DynamicTestSupport.waitFor(() -> found.getAdapter() instanceof AddGrassItemAdapter); // the search's results
        // waitShown polls until the topic's text is on screen; findContainingItemView then gives
        // the whole row, so the tap lands on the list item rather than its text view.
        View named = AccountTestSupport.waitShown(found, "运动鞋测评");
        UserTaps.tap(found.findContainingItemView(named));
        DynamicTestSupport.tapTitleBar(topics.getWindow().getDecorView(), R.id.img_right);
        // The picker's result code and intent are delivered to the publish screen under the intent
        // that started it, as the system would on return.
        shadowOf(post).receiveResult(picker.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        UserTaps.shot(post.getWindow().getDecorView(), "grass-publish");
        UserTaps.tap(post.findViewById(R.id.img_publish));
        // The test waits until the publish screen is finishing before switching users.
        DynamicTestSupport.waitFor(post::isFinishing);

        DynamicTestSupport.signIn("13800000022"); // another user browses it
        // A fresh view model on the application reads the list as the user now signed in.
        GrassViewModel grass = new GrassViewModel(RuntimeEnvironment.getApplication());
        grass.getRecommendList(new HashMap<>(), true);
        DynamicTestSupport.waitFor(() -> grass.getRecommendLiveData().getValue() != null);
        GetMsg.ListBean shown = null; // others' posts may be listed too
        for (GetMsg.ListBean item : grass.getRecommendLiveData().getValue()) {
            if (item.getContent().endsWith("这双鞋很好穿")) shown = item; // after the topic
        }
        org.junit.Assert.assertNotNull("the post is not listed", shown);
        // The first title entry must carry the picked topic's name, which shows the picker's
        // result reached the post.
        assertEquals("运动鞋测评", shown.getTitle().get(0).getTopic_name());
        assertEquals(1, shown.getRender_type()); // one picture
        int id = shown.getId();

        // The comment targets the post through fcmid; sent is a one-slot array so the lambda can
        // set it, and the Kotlin callback must return Unit.INSTANCE.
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
        // Exactly one comment is expected, since the post is new and only this comment was sent.
        assertEquals(1, comments.size());
        CommentData first = comments.get(0).getT();
        assertEquals("求链接", first.getContent());

        // A Boolean slot left null until the callback runs lets waitFor tell no answer from false;
        // the answer must then be true.
        Boolean[] liked = new Boolean[1];
        grass.commentLike(first.getId(), isLike -> {
            liked[0] = isLike;
            return kotlin.Unit.INSTANCE;
        });
        DynamicTestSupport.waitFor(() -> liked[0] != null);
        assertEquals(Boolean.TRUE, liked[0]);
    }

    @Test
    public void topicSearchWithoutMatchLeavesNoEarlierTopicToPick() throws Exception {
        // Same steps as the first test, up to the picker showing the topic for the first search.
        GrassEndpoints.addTopic("穿搭", "运动鞋测评");
        DynamicTestSupport.signIn("13800000023");
        TakeShortVideoNewActivity recorder = DynamicTestSupport.openRecorder(AccountTestSupport.launch());
        UserTaps.press(recorder.findViewById(R.id.compose_record_btn), Duration.ofMillis(100));
        DynamicTestSupport.waitFor(() -> DynamicTestSupport.screenStarted(recorder));
        TakeShortImageNewActivity photo = AccountTestSupport.nextScreen(recorder, TakeShortImageNewActivity.class);
        UserTaps.tap(photo.findViewById(R.id.text_next_step));
        PublishNewActivity post = AccountTestSupport.nextScreen(photo, PublishNewActivity.class);
        UserTaps.tap(post.findViewById(R.id.tv_add_topic));
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        AddGrassTopicActivity topics = Robolectric.buildActivity(AddGrassTopicActivity.class, picker.intent).setup().get();
        UserTaps.tap(topics.findViewById(R.id.edit_search));
        ((EditText) topics.findViewById(R.id.edit_search)).setText("鞋");
        RecyclerView found = topics.findViewById(R.id.rl_topic);
        DynamicTestSupport.waitFor(() -> found.getAdapter() instanceof AddGrassItemAdapter);
        AccountTestSupport.waitShown(found, "运动鞋测评");
        ((EditText) topics.findViewById(R.id.edit_search)).setText("鞋垫"); // no topic has it
        // After a search with no match the adapter must drop to zero items, so the earlier result
        // row cannot stay on screen to be picked.
        DynamicTestSupport.waitFor(() -> found.getAdapter().getItemCount() == 0);
    }

    @Test
    public void postPublishedAsPrivateIsListedOnlyForItsAuthor() throws Exception {
        DynamicTestSupport.signIn("13800000024");
        TakeShortVideoNewActivity recorder = DynamicTestSupport.openRecorder(AccountTestSupport.launch());
        UserTaps.press(recorder.findViewById(R.id.compose_record_btn), Duration.ofMillis(100));
        DynamicTestSupport.waitFor(() -> DynamicTestSupport.screenStarted(recorder));
        TakeShortImageNewActivity photo = AccountTestSupport.nextScreen(recorder, TakeShortImageNewActivity.class);
        UserTaps.tap(photo.findViewById(R.id.text_next_step));
        PublishNewActivity post = AccountTestSupport.nextScreen(photo, PublishNewActivity.class);
        UserTaps.tap(post.findViewById(R.id.edit_publishContent));
        ((EditText) post.findViewById(R.id.edit_publishContent)).setText("只给自己看的鞋");
        // The privacy row opens a panel within the publish screen, so its private choice is found
        // on the same activity and tapped next.
        UserTaps.tap(post.findViewById(R.id.rl_privacy));
        UserTaps.tap(post.findViewById(R.id.rl_onlylook)); // the privacy panel's private choice
        UserTaps.tap(post.findViewById(R.id.img_publish));
        DynamicTestSupport.waitFor(post::isFinishing);

        // Checked twice with fresh view models: the post must be listed for its author, then not
        // once another user signs in.
        assertTrue("the author does not see the post", grassListShows("只给自己看的鞋"));
        DynamicTestSupport.signIn("13800000025");
        assertFalse("another user sees the private post", grassListShows("只给自己看的鞋"));
    }

    /** Whether the signed-in user's grass list has a post whose text ends with content. */
    private static boolean grassListShows(String content) throws Exception {
        // A new view model per call, so no list loaded for the previous user carries over.
        GrassViewModel grass = new GrassViewModel(RuntimeEnvironment.getApplication());
        grass.getRecommendList(new HashMap<>(), true);
        DynamicTestSupport.waitFor(() -> grass.getRecommendLiveData().getValue() != null);
        for (GetMsg.ListBean item : grass.getRecommendLiveData().getValue()) {
            // Matches by suffix, since a listed post's content may carry text before the words
            // that were typed.
            if (item.getContent().endsWith(content)) return true;
        }
        return false;
    }
}
