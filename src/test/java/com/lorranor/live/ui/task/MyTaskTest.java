package com.lorranor.live.ui.task;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.GuaniuWebActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.MyEarningsActivity;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.ui.set.activity.EditProfileActivity;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/**
 * P34: from Mine's 解锁, the task centre lists the signed-in user's growth tasks with a button that leads to
 * each task's screen; unlocking the climb waits until they are all done, then opens the climb game, whose
 * reward shows in Mine's 赚钱.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyTaskTest {

    private MainActivity main;

    private MyTaskActivity openTasks() throws InterruptedException {
        main = launch();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        waitUntil(() -> UserTaps.onScreen(main.findViewById(R.id.tvUnlock)));
        UserTaps.tap(main.findViewById(R.id.tvUnlock));
        return nextScreen(main, MyTaskActivity.class);
    }

    private static View growthRow(MyTaskActivity tasks, int position) throws InterruptedException {
        RecyclerView growth = tasks.findViewById(R.id.rvGrowth);
        waitUntil(() -> growth.getAdapter().getItemCount() > position && growth.findViewHolderForAdapterPosition(position) != null);
        return growth.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void taskButtonsLeadToTheirScreensAndUnlockWaitsForThem() throws Exception {
        signIn();
        MyTaskActivity tasks = openTasks();
        View profile = growthRow(tasks, 0);
        assertEquals("完善资料", ((TextView) profile.findViewById(R.id.tvTitle)).getText().toString());
        TextView go = profile.findViewById(R.id.tvStatus);
        assertEquals("去完成", go.getText().toString());
        UserTaps.tap(go);
        Intent action = shadowOf(tasks).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(),
                tasks.getPackageManager().resolveActivity(action, 0).activityInfo.name);

        UserTaps.tap(tasks.findViewById(R.id.tvClimb));
        waitUntil(() -> "请先完成全部任务".equals(latestToastText()));
        for (Intent started; (started = shadowOf(tasks).getNextStartedActivity()) != null; ) {
            assertNull("the climb stays locked", started.getComponent() == null ? null : started.getComponent().getClassName()
                    .equals(GuaniuWebActivity.class.getName()) ? started : null);
        }
    }

    @Test
    public void doneTasksUnlockTheClimbAndItsReward() throws Exception {
        User other = signIn();
        User me = signIn();
        // what the user did before: filled in the profile, followed someone, posted a dynamic
        DynamicTestSupport.Answer<BaseResponse<User>> saved = new DynamicTestSupport.Answer<>();
        AppApiService.getInstance().saveInfo(Map.of("signature", "你好"), saved);
        saved.await();
        BackendServer.store().follow(me.getUser_id(), other.getUser_id());
        DynamicTestSupport.postText("第一条动态", "");

        MyTaskActivity tasks = openTasks();
        assertEquals("已完成", ((TextView) growthRow(tasks, 0).findViewById(R.id.tvStatus)).getText().toString());
        UserTaps.tap(tasks.findViewById(R.id.tvClimb));
        Intent[] game = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(tasks).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) game[0] = i;
            }
            return game[0] != null;
        });
        assertEquals(GuaniuWebActivity.class.getName(), game[0].getComponent().getClassName());
        assertTrue(game[0].getStringExtra("url").contains("task?token="));

        UserTaps.tap(main.findViewById(R.id.tvEarnings));
        MyEarningsActivity earnings = nextScreen(main, MyEarningsActivity.class);
        waitUntil(() -> "10".equals(((TextView) earnings.findViewById(R.id.tvTotal)).getText().toString()));
        assertEquals("10", ((TextView) earnings.findViewById(R.id.tvTodayTotal)).getText().toString());
    }
}
