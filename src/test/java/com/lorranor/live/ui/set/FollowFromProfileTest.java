package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.FriendActivity;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P17/P21: following a user from their profile page; they then show in my follow list. */
@RunWith(RobolectricTestRunner.class)
public class FollowFromProfileTest {

    @Test
    public void followedUserShowsInFollowList() throws Exception {
        User other = signIn();
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserInformationActivity.class)
                .putExtra("user_id", other.getUser_id());
        OtherUserInformationActivity profile = Robolectric.buildActivity(OtherUserInformationActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.tv_user_name_2);
        waitUntil(() -> other.getNickname().equals(name.getText().toString()));

        profile.findViewById(R.id.img_user_follow).performClick();
        waitUntil(() -> profile.findViewById(R.id.img_user_follow).isSelected());

        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class).putExtra("follow", 1)).setup().get();
        waitUntil(() -> {
            for (RecyclerView list : lists(friends.findViewById(android.R.id.content))) {
                if (!(list.getAdapter() instanceof BaseQuickAdapter)) continue;
                for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    if (row instanceof FansResponse && other.getNickname().equals(((FansResponse) row).getNickname())) return true;
                }
            }
            return false;
        });
    }

    private static java.util.List<RecyclerView> lists(android.view.View view) {
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(lists(group.getChildAt(i)));
        }
        return found;
    }
}
