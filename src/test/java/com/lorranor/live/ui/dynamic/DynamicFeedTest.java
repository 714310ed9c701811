/*
 * Checks, under Robolectric on a phone-sized display with native graphics, how one account's
 * dynamics look to another account. Each test first signs in as an author and posts through
 * DynamicTestSupport or AppApiService. It then signs in as a second user, launches MainActivity
 * and opens the 动态 tab, and from there works through the feed, the share dialog,
 * DynamicDetailActivity or the picture preview. Every asynchronous load is polled with waitFor
 * before anything is asserted. Results are checked on screen and by reading the feed back through
 * DynamicTestSupport.feed, with screenshots taken along the way by UserTaps.shot.
 */
package com.lorranor.live.ui.dynamic;

import static com.lorranor.live.ui.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity;
import com.lorranor.live.ui.dynamic.entity.DynamicData;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A dynamic another user posted with text and pictures shows in the 动态 feed of the main screen
 * (声音 lists the user's voice dynamic, not this one);
 * its share button offers the card of that dynamic; opened, it takes the user's like and comment, which its
 * detail then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicFeedTest {

    @Test
    public void postedDynamicShowsInFeedAndTakesALikeAndAComment() throws Exception {
        // The voice dynamic is posted first so the picture dynamic, posted after it, is the one
        // expected at index 0 of the feed below.
        DynamicTestSupport.signIn("13800000010");
        Map<String, Object> voice = new HashMap<>();
        voice.put("content", "山顶的风声");
        voice.put("voice", "https://cdn.example/friend_voice/wind.mp3");
        voice.put("voice_time", "8");
        voice.put("type", "2");
        voice.put("extend_type", "3");
        voice.put("render_type", "6");
        DynamicTestSupport.post(voice);
        Map<String, Object> post = new HashMap<>();
        post.put("content", "今天去爬山");
        // Both picture URLs travel in one comma-joined field, and the feed item must hand them
        // back as a list of two.
        post.put("picture", "https://cdn.example/friend_images/a.jpg,https://cdn.example/friend_images/b.jpg");
        post.put("type", "2");
        post.put("extend_type", "1");
        post.put("render_type", "1");
        // post answers the new dynamic's id, which the share card's URL must end with, as
        // /dynamic?id=<id>.
        int id = DynamicTestSupport.post(post);

        // Signing in again before launch makes the viewer a different account from the author.
        DynamicTestSupport.signIn("13800000011");
        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        UserTaps.shot(feed, "feed");
        // shownDynamics reads the items bound to the feed's list, so index 0 is the top row, the
        // picture post.
        DynamicData item = DynamicTestSupport.shownDynamics(feed).get(0);
        assertEquals("今天去爬山", item.getMsgdetail().getContent());
        assertEquals(2, item.getMsgdetail().getPicture().size());

        Thread.sleep(500); // the footer's buttons let one tap through each half second
        UserTaps.tap(DynamicTestSupport.shownView(feed, R.id.img_share));
        // The share dialog is added as a fragment tagged ShareLiveRoomDialog after the tap, so the
        // test polls for it before casting.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShareLiveRoomDialog") != null);
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareLiveRoomDialog");
        UserTaps.shot(share.getDialog().getWindow().getDecorView(), "share");
        // The card reaches the dialog as a Serializable argument under the key ShareResponse; its
        // description is the dynamic's text.
        ShareResponse card = (ShareResponse) share.requireArguments().getSerializable("ShareResponse");
        assertEquals("今天去爬山", card.getDescr());
        assertTrue(card.getUrl(), card.getUrl().endsWith("/dynamic?id=" + id));
        // Cancelling closes the dialog so the next tap lands on the feed and not on the dialog.
        UserTaps.tap(share.getDialog().findViewById(R.id.ibtn_cancel));

        UserTaps.tapText(feed, "今天去爬山");
        // nextScreen takes the activity that the tap on the row's text started from main.
        DynamicDetailActivity detail = AccountTestSupport.nextScreen(main, DynamicDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> UserTaps.shownWithText(screen, "今天去爬山") != null);
        UserTaps.tap(screen.findViewById(R.id.tv_like));
        // The dynamic starts with no likes, so after one tap the count text must read 1.
        waitFor(() -> UserTaps.shownWithText(screen, "1") != null);
        // The box is tapped before text is set so that the send button, only awaited afterwards,
        // comes onto the screen.
        UserTaps.tap(screen.findViewById(R.id.edit_publish_content));
        ((EditText) screen.findViewById(R.id.edit_publish_content)).setText("风景真好");
        waitFor(() -> UserTaps.onScreen(screen.findViewById(R.id.img_send)));
        UserTaps.tap(screen.findViewById(R.id.img_send));
        waitFor(() -> { // the user swipes the list up to the comment under the dynamic
            // Each poll scrolls the list another 100 px, so the loop ends once the comment's row
            // has been laid out and shows its text.
            screen.findViewById(R.id.rc_confession).scrollBy(0, 100);
            return UserTaps.shownWithText(screen, "风景真好") != null;
        });
        UserTaps.shot(screen, "detail");

        // The counts are read from the server's feed, not from the screen; like_num compares as an
        // int and comment_num as an Integer.
        List<DynamicData> shown = DynamicTestSupport.feed();
        assertEquals(1, shown.get(0).getMsgdetail().getLike_num());
        assertEquals(Integer.valueOf(1), shown.get(0).getMsgdetail().getComment_num());

        UserTaps.tapText(feed, "声音"); // voice dynamics alone
        UserTaps.shot(AccountTestSupport.waitShown(feed, "山顶的风声").getRootView(), "voice");
        // frames keeps the feed running before the absence check, so a row arriving late would
        // still be caught.
        AccountTestSupport.frames(feed, 600);
        assertEquals(null, UserTaps.shownWithText(feed, "今天去爬山"));
    }

    /** On the detail of a landscape video, a like shows in the footer under the video. */
    @Test
    public void likeOnLandscapeVideoDetailShowsUnderIt() throws Exception {
        DynamicTestSupport.signIn("13800000012");
        Map<String, Object> post = new HashMap<>();
        post.put("content", "海边的浪");
        post.put("video", "https://cdn.example/friend_video/wave.mp4");
        // The cover is the video URL with ?vframe/jpg/offset/0 appended, the same form the app
        // gives a video it uploads itself.
        post.put("cover_url", "https://cdn.example/friend_video/wave.mp4?vframe/jpg/offset/0");
        post.put("type", "2");
        post.put("extend_type", "2");
        post.put("render_type", "4");
        DynamicTestSupport.post(post);

        DynamicTestSupport.signIn("13800000013");
        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        UserTaps.tapText(feed, "海边的浪");
        DynamicDetailActivity detail = AccountTestSupport.nextScreen(main, DynamicDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> UserTaps.shownWithText(screen, "海边的浪") != null);
        // Looking inside dv_dynamic_h_footer_view ties the like to the footer under the video
        // rather than to any other tv_like on the screen.
        TextView like = screen.findViewById(R.id.dv_dynamic_h_footer_view).findViewById(R.id.tv_like);
        Thread.sleep(500); // the footer's buttons let one tap through each half second
        UserTaps.tap(like);
        // contentEquals compares the CharSequence that getText returns, with no toString needed.
        waitFor(() -> "1".contentEquals(like.getText()));
        UserTaps.shot(screen, "video-detail");
    }

    /** A live card with goods shows the goods' price under their name, in the feed and on its detail. */
    @Test
    public void liveGoodsCardShowsItsPrice() throws Exception {
        DynamicTestSupport.signIn("13800000014");
        Map<String, Object> post = new HashMap<>();
        post.put("content", "直播间上新");
        post.put("type", "2");
        post.put("extend_type", "1");
        post.put("render_type", "9");
        // systemplus carries the goods as a JSON string; its price 199.00 must reach
        // tv_money_label as written, both in the feed and on the detail.
        post.put("systemplus", "{\"id\":1,\"title\":\"露营帐篷\",\"price\":\"199.00\",\"img\":\"https://cdn.example/goods/tent.jpg\"}");
        DynamicTestSupport.post(post);

        DynamicTestSupport.signIn("13800000015");
        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        waitFor(() -> UserTaps.shownWithText(feed, "露营帐篷") != null);
        // shownView returns the view with that id that is on screen in the feed, here the goods'
        // price.
        assertEquals("199.00", ((TextView) DynamicTestSupport.shownView(feed, R.id.tv_money_label)).getText().toString());

        Thread.sleep(500); // a row lets one tap through each half second
        UserTaps.tapText(feed, "直播间上新");
        DynamicDetailActivity detail = AccountTestSupport.nextScreen(main, DynamicDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> UserTaps.shownWithText(screen, "露营帐篷") != null);
        // The detail is checked the same way, so the price shows in both places.
        assertEquals("199.00", ((TextView) DynamicTestSupport.shownView(screen, R.id.tv_money_label)).getText().toString());
    }

    /** A dynamic of a kind the app has no card for takes a blank row; the feed around it still shows. */
    @Test
    public void dynamicOfUnknownKindTakesABlankRow() throws Exception {
        DynamicTestSupport.signIn("13800000016");
        Map<String, Object> post = new HashMap<>();
        post.put("content", "新样式");
        post.put("type", "2");
        post.put("extend_type", "1");
        // render_type 30 is the kind the app has no card for; the text post that follows must
        // still show around it.
        post.put("render_type", "30");
        DynamicTestSupport.post(post);
        // postText goes up second, so it is index 0 and the unknown dynamic is index 1 in the list
        // below.
        DynamicTestSupport.postText("晚安", "");

        DynamicTestSupport.signIn("13800000017");
        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        // Waiting for 晚安 shows the feed has bound its rows before the unknown row is checked.
        waitFor(() -> UserTaps.shownWithText(feed, "晚安") != null);
        List<DynamicData> shown = DynamicTestSupport.shownDynamics(feed);
        assertEquals("新样式", shown.get(1).getMsgdetail().getContent());
        // The unknown dynamic is in the list's data at index 1, yet its text is on no shown view:
        // its row stays blank.
        assertEquals(null, UserTaps.shownWithText(feed, "新样式"));
    }

    /** A comment's two pictures open full screen from the dynamic's detail; the picture swiped to is the one its download saves. */
    @Test
    public void pictureSwipedToInThePreviewIsTheOneSaved() throws Exception {
        DynamicTestSupport.signIn("13800000018");
        int id = DynamicTestSupport.postText("湖边的照片", "");
        Map<String, Object> comment = new HashMap<>();
        // fcmid ties the comment to the dynamic whose id postText answered.
        comment.put("fcmid", id);
        comment.put("content", "再补两张");
        // Two pictures of 80x20 (wide) and 20x80 (tall), uploaded under keys that hold the
        // dynamic's id and joined by a comma, as the comment's imgs.
        comment.put("imgs", upload("lake-" + id + "-wide.png", 80, 20) + "," + upload("lake-" + id + "-tall.png", 20, 80));
        DynamicTestSupport.Answer<BaseResponse<Object>> sent = new DynamicTestSupport.Answer<>();
        // The comment goes straight through the API and is awaited, so it exists before the viewer
        // opens the detail.
        AppApiService.getInstance().dynamicComment(comment, sent);
        sent.await();

        DynamicTestSupport.signIn("13800000019");
        MainActivity main = AccountTestSupport.launch();
        View feed = DynamicTestSupport.openDynamics(main, "最新");
        UserTaps.tapText(feed, "湖边的照片");
        DynamicDetailActivity detail = AccountTestSupport.nextScreen(main, DynamicDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> { // the user swipes the list up to the comment under the dynamic
            screen.findViewById(R.id.rc_confession).scrollBy(0, 100);
            return DynamicTestSupport.shownView(screen, R.id.rc_img) != null;
        });
        // Tapping the first child of the comment's picture list opens the preview dialog at
        // picture 1 of 2, the wide one.
        UserTaps.tap(((ViewGroup) DynamicTestSupport.shownView(screen, R.id.rc_img)).getChildAt(0));
        View preview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One swipe left moves the preview to the second picture, which the 2/2 counter confirms.
        UserTaps.swipeLeft(preview);
        waitFor(() -> UserTaps.shownWithText(preview, "2/2") != null);
        UserTaps.shot(preview, "picture-preview");
        UserTaps.tap(preview.findViewById(R.id.img_download));
        // The toast 保存成功 marks the download as written to storage.
        waitFor(() -> "保存成功".equals(AccountTestSupport.latestToastText()));

        // Saved pictures land under lorranor/picture in external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "lorranor/picture").listFiles();
        Arrays.sort(saved); // named by the time saved
        // The last file after sorting is the newest save; it is decoded to check which picture was
        // written.
        byte[] jpeg = Files.readAllBytes(saved[saved.length - 1].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(20, picture.getWidth()); // the tall one, swiped to, not the wide one first shown
    }

    /** Uploads a picture of this size to the backend stand-in, as the comment box does; answers its URL. */
    private static String upload(String key, int width, int height) throws Exception {
        // A blank ARGB_8888 bitmap of the given size, encoded as PNG; the quality of 100 has no
        // effect on PNG.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Uploads go to the myHostApi base from the server's host settings, as base +
        // upload?key=<key>.
        String base = BackendServer.hostSettings().get("myHostApi");
        HttpURLConnection post = (HttpURLConnection) new URL(base + "upload?key=" + key).openConnection();
        // setDoOutput(true) makes HttpURLConnection send the PNG as the request body, which turns
        // the request into a POST.
        post.setDoOutput(true);
        post.getOutputStream().write(png.toByteArray());
        // getResponseCode sends the request and reads its status; anything other than 200 fails
        // the test here.
        assertEquals(200, post.getResponseCode());
        // The answer assumes the server serves each upload at files/<key> under the same base.
        return base + "files/" + key;
    }
}
