/*
 * Drives the feedback screen as a signed-in user, reached through launch and settings from
 * AccountTestSupport. It first checks that a submit without content shows a toast, leaves the
 * screen open and stores nothing on the server. It then picks a file through the album's result,
 * waits for its upload, submits content and compares what AccountEndpoints recorded, including the
 * uploaded bytes fetched back from cover_url. signIn must come before launch, because launch keeps
 * whichever user was saved last.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.settings;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.AccountEndpoints;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.FeedBackActivity;
import com.lorranor.live.ui.activity.MySetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * From the slide menu's settings, feedback with a picture from the album reaches the server, the picture
 * uploaded beside it; without content nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    /** a finger's tap (down, up) in the middle of a list row */
    private static void tap(RecyclerView list, View row) {
        // Asserts through UserTaps that the row can take a tap before any event is sent.
        UserTaps.assertCanTap(row);
        // getLeft and getTop are relative to the RecyclerView, so this is the row's centre in the
        // list's own coordinates; a row at left 0 and width 200 gives x = 100.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share one down time and the up is stamped 50 ms later, so the pair is a
        // short tap and not a long press.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Dispatching to the list, not the row, lets the RecyclerView route the touch to the child
        // under the point, as on a device.
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        // Idling runs the click work that was posted while the up event was handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackWithPictureIsReceived() throws Exception {
        // Signed in before launch so the app starts with this user; me also supplies the contact
        // phone and the id the server files feedback under.
        User me = signIn();
        // Granted on the application before launch, so the app's permission checks see them as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MySetActivity settings = settings(launch());
        UserTaps.scrollIntoView(settings.findViewById(R.id.rv_feedBack));
        UserTaps.tap(settings.findViewById(R.id.rv_feedBack));
        FeedBackActivity feedback = nextScreen(settings, FeedBackActivity.class);
        UserTaps.shot(feedback.findViewById(R.id.tv_submit), "feedback");

        // without content nothing is sent
        EditText contact = feedback.findViewById(R.id.ce_get_contact_type);
        UserTaps.tap(contact);
        contact.setText(me.getPhone());
        UserTaps.tap(feedback.findViewById(R.id.tv_submit));
        // The toast is read through latestToastText, which prefers the custom toast view's text.
        assertEquals("请写点内容再提交吧！", latestToastText());
        assertFalse(feedback.isFinishing());
        // Nothing may reach the server for this user after the empty submit.
        assertTrue(AccountEndpoints.feedbackOf(me.getUser_id()).isEmpty());

        // the add cell opens the album; the picture picked there is uploaded
        RecyclerView photos = feedback.findViewById(R.id.recycler_view);
        // With no picture chosen yet, the first child of the photo list is the add cell.
        tap(photos, photos.getChildAt(0));
        // The album must be started for a result; its intent is reused below to deliver the
        // answer.
        ShadowActivity.IntentForResult album = shadowOf(feedback).getNextStartedActivityForResult();
        assertNotNull("the album did not open", album);
        // A few arbitrary bytes; the same array is compared with the download at the end, so the
        // check is byte for byte.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback.png");
        Files.write(file.toPath(), picture);
        // Hands the file's URI back as the album's RESULT_OK answer, which starts the upload.
        shadowOf(feedback).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // coverUrl is a private field of the activity read by reflection; it turns non-null once
        // the upload has answered.
        waitUntil(() -> ReflectionHelpers.getField(feedback, "coverUrl") != null);

        EditText content = feedback.findViewById(R.id.rt_content);
        UserTaps.tap(content);
        content.setText("直播间偶尔卡顿");
        UserTaps.tap(feedback.findViewById(R.id.tv_submit));
        // A successful submit is seen as the screen finishing; waitUntil polls for up to 30 s
        // while idling the main looper.
        waitUntil(feedback::isFinishing);

        List<Map<String, Object>> sent = AccountEndpoints.feedbackOf(me.getUser_id());
        // Exactly one entry, so the earlier empty submit left no record.
        assertEquals(1, sent.size());
        assertEquals("直播间偶尔卡顿", sent.get(0).get("content"));
        assertEquals(me.getPhone(), sent.get(0).get("contact"));
        // cover_url is opened over the network and must serve back the bytes written above.
        try (InputStream in = new URL((String) sent.get(0).get("cover_url")).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
