/*
 * openTasks launches the main screen, keeps it in main, and opens the task centre from Mine's 解锁.
 * growthRow waits for a bound row of the growth list. taskScreen taps a row's 去完成, checks that the
 * package manager resolves the started intent to the expected activity, and builds that activity
 * itself with the same intent, because Robolectric only records started activities. The first test
 * checks that the climb stays locked, and the second feeds picker and crop results to the rules
 * page's picture request. The third completes all three tasks, reopens the centre through main,
 * unlocks the climb and reads the earnings.
 */
package com.lorranor.live.ui.task;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.ui.activity.GuaniuWebActivity;
import com.lorranor.live.ui.activity.ReviseUserInfoActivity;
import com.lorranor.live.ui.activity.SearchActivity;
import com.lorranor.live.ui.dynamic.activity.PostNewActivity;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MyEarningsActivity;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.ui.set.activity.EditProfileActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;


/**
 * From Mine's 解锁, the task centre lists the signed-in user's growth tasks with a button that leads to
 * each task's screen; unlocking the climb waits until they are all done, then opens the climb game, whose
 * reward shows in Mine's 赚钱.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTaskTest {

    /**
     * Set by openTasks and used again to reopen the task centre and the earnings screen from the
     * same main screen.
     */
    private MainActivity main;

    private MyTaskActivity openTasks() throws InterruptedException {
        main = launch();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        // The Mine page fills in asynchronously, so this waits until 解锁 is actually on screen
        // before tapping it.
        waitUntil(() -> UserTaps.onScreen(main.findViewById(R.id.tvUnlock)));
        UserTaps.tap(main.findViewById(R.id.tvUnlock));
        return nextScreen(main, MyTaskActivity.class);
    }

    private static View growthRow(MyTaskActivity tasks, int position) throws InterruptedException {
        RecyclerView growth = tasks.findViewById(R.id.rvGrowth);
        // Both conditions are needed: findViewHolderForAdapterPosition returns null for a row that
        // has not been laid out, even after the adapter holds it.
        waitUntil(() -> growth.getAdapter().getItemCount() > position && growth.findViewHolderForAdapterPosition(position) != null);
        return growth.findViewHolderForAdapterPosition(position).itemView;
    }

    /** the screen a growth task's 去完成 opens (the app starts it by the task's action) */
    private static <T extends Activity> T taskScreen(MyTaskActivity tasks, int position, Class<T> expected) throws InterruptedException {
        View go = growthRow(tasks, position).findViewById(R.id.tvStatus);
        assertEquals("去完成", ((TextView) go).getText().toString());
        // Clearing the recorded starts makes getNextStartedActivity return the intent from this
        // tap.
        shadowOf(tasks).clearNextStartedActivities();
        UserTaps.scrollIntoView(go);
        UserTaps.tap(go);
        Intent action = shadowOf(tasks).getNextStartedActivity();
        // The intent is resolved through the package manager by its action, and the match is
        // checked against the expected class.
        assertEquals(expected.getName(), tasks.getPackageManager().resolveActivity(action, 0).activityInfo.name);
        // setup() takes the built activity through create, start and resume with the app's own
        // intent, so it sees what a real start would deliver.
        return Robolectric.buildActivity(expected, action).setup().get();
    }

    @Test
    public void taskButtonsLeadToTheirScreensAndUnlockWaitsForThem() throws Exception {
        signIn();
        MyTaskActivity tasks = openTasks();
        // Row 0 is 完善资料, which is why its button opens the profile editor.
        assertEquals("完善资料", ((TextView) growthRow(tasks, 0).findViewById(R.id.tvTitle)).getText().toString());
        taskScreen(tasks, 0, EditProfileActivity.class);

        UserTaps.tap(tasks.findViewById(R.id.tvClimb));
        waitUntil(() -> "请先完成全部任务".equals(latestToastText()));
        // Every recorded start is drained; a start with no component, or one aimed at another
        // class, maps to null, and only a start of the climb page fails the assertion.
        for (Intent started; (started = shadowOf(tasks).getNextStartedActivity()) != null; ) {
            assertNull("the climb stays locked", started.getComponent() == null ? null : started.getComponent().getClassName()
                    .equals(GuaniuWebActivity.class.getName()) ? started : null);
        }
    }

    /** On the task rules page, a picture the page asks for is picked, cropped and uploaded, and the page gets its address. */
    @Test
    public void aPictureThePageAsksForIsUploadedAndHandedToThePage() throws Exception {
        signIn();
        MyTaskActivity tasks = openTasks();
        shadowOf(tasks).clearNextStartedActivities();
        UserTaps.tap(tasks.findViewById(R.id.tvRules));
        GuaniuWebActivity web = nextScreen(tasks, GuaniuWebActivity.class);
        // the web view sits in the container the page's frame adds to llWeb
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) web.findViewById(R.id.llWeb)).getChildAt(0)).getChildAt(0);
        File picture = new File(web.getCacheDir(), "picked.jpg");
        // Only the file's existence and path matter to the flow, and a few bytes are written so it
        // is not empty.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        // Camera and storage permissions are granted up front, so uploadImage goes straight to the
        // picker instead of asking for them.
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        web.uploadImage("2"); // the page asks for a picture from the album
        ShadowActivity.IntentForResult picker = shadowOf(web).getNextStartedActivityForResult();
        // The picker's result is answered with the picture's file URI; the app then starts the
        // crop step.
        shadowOf(web).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(web).getNextStartedActivityForResult();
        // The crop's result carries its output in UCrop.EXTRA_OUTPUT_URI, which is how the app
        // finds the cropped file.
        shadowOf(web).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        // The upload is asynchronous; the page only gets its answer as evaluated JavaScript once
        // the upload has finished.
        waitUntil(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        String js = shadowOf(page).getLastEvaluatedJavascript();
        // The call must echo index "2", the value the request passed, with a non-empty image
        // address in the JSON.
        assertTrue(js, js.matches("h5ReceivePictures\\('\\{\"index\":\"2\",\"image\":\"[^\"]+\"}'\\)"));
    }

    @Test
    public void doneTasksUnlockTheClimbAndItsReward() throws Exception {
        // The first account exists only to be followed; the app runs as the second.
        User other = signIn();
        signIn();
        MyTaskActivity tasks = openTasks();
        // each task done from its 去完成: a signature in the profile, a followed user, a dynamic
        EditProfileActivity edit = taskScreen(tasks, 0, EditProfileActivity.class);
        waitShown(edit.getWindow().getDecorView(), MyApplication.getInstance().getUserName()); // the user's data has come
        UserTaps.scrollIntoView(edit.findViewById(R.id.cl_user_body_signature));
        UserTaps.tap(edit.findViewById(R.id.cl_user_body_signature));
        // The signature row opens ReviseUserInfoActivity; saving from its right title finishes it.
        ReviseUserInfoActivity sign = nextScreen(edit, ReviseUserInfoActivity.class);
        ((EditText) sign.findViewById(R.id.et_sign)).setText("你好");
        UserTaps.tap(sign.findViewById(R.id.tv_right_title));
        waitUntil(sign::isFinishing);
        // profileFrom goes from the search screen opened by row 1 to the other account's profile
        // page.
        OtherUserInformationActivity profile = AccountTestSupport.profileFrom(taskScreen(tasks, 1, SearchActivity.class), other);
        UserTaps.tap(profile.findViewById(R.id.img_user_follow));
        // The follow button turning selected is taken as the sign that the follow has been stored.
        waitUntil(() -> profile.findViewById(R.id.img_user_follow).isSelected());
        UserTaps.shot(tasks.getWindow().getDecorView(), "tasks");
        PostNewActivity post = taskScreen(tasks, 2, PostNewActivity.class);
        ((EditText) post.findViewById(R.id.et_confession)).setText("第一条动态");
        DynamicTestSupport.tapTitleBar(post.getWindow().getDecorView(), R.id.img_right);
        waitUntil(post::isFinishing);

        // the task centre opened again
        tasks.finish();
        // Clearing main's recorded starts makes nextScreen return the new task centre rather than
        // the first one.
        shadowOf(main).clearNextStartedActivities();
        UserTaps.tap(main.findViewById(R.id.tvUnlock));
        MyTaskActivity again = nextScreen(main, MyTaskActivity.class);
        for (int i = 0; i < 3; i++) assertEquals("已完成", ((TextView) growthRow(again, i).findViewById(R.id.tvStatus)).getText().toString());
        UserTaps.tap(again.findViewById(R.id.tvClimb));
        // A one-element array lets the lambda keep the last started intent that has a component,
        // skipping any intent without one.
        Intent[] game = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) game[0] = i;
            }
            return game[0] != null;
        });
        assertEquals(GuaniuWebActivity.class.getName(), game[0].getComponent().getClassName());
        // The climb page's address must carry a token query parameter.
        assertTrue(game[0].getStringExtra("url").contains("task?token="));

        UserTaps.tap(main.findViewById(R.id.tvEarnings));
        MyEarningsActivity earnings = nextScreen(main, MyEarningsActivity.class);
        // The earnings screen loads asynchronously; the climb's reward shows as 10 in both the
        // total and today's total.
        waitUntil(() -> "10".equals(((TextView) earnings.findViewById(R.id.tvTotal)).getText().toString()));
        assertEquals("10", ((TextView) earnings.findViewById(R.id.tvTodayTotal)).getText().toString());
        UserTaps.shot(earnings.getWindow().getDecorView(), "frog-earnings");
    }
}
