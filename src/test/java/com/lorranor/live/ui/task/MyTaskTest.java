package com.lorranor.live.ui.task;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P34: the task centre lists the signed-in user's tasks; unlocking before they are all done is refused. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskTest {

    @Test
    public void tasksAreListedAndUnlockWaitsForThem() throws Exception {
        signIn();
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        RecyclerView growth = tasks.findViewById(R.id.rvGrowth);
        waitUntil(() -> growth.getAdapter().getItemCount() > 0 && growth.findViewHolderForAdapterPosition(0) != null);
        TextView title = growth.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
        assertEquals("完善资料", title.getText().toString());

        shadowOf(tasks).clearNextStartedActivities();
        tasks.findViewById(R.id.tvClimb).performClick();
        waitUntil(() -> "请先完成全部任务".equals(latestToastText()));
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }
}
