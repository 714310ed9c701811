package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.FindFriendBean;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.adapter.SearchFriendAdapter;
import com.lorranor.live.widget.ClearEditText;
import com.star.baselibrary.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/** P22 + P21 (find a user and follow them; they show in my follow list) and P11 (the black list). */
@RunWith(RobolectricTestRunner.class)
public class FriendListsTest {

    /** the text of view id in row position of the list, laid out first so the rows exist */
    private static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** the row of the search list that holds the user with this id, or -1 */
    private static int rowOf(RecyclerView list, String userId) {
        List<FindFriendBean> users = ((SearchFriendAdapter) list.getAdapter()).getList();
        for (int i = 0; i < users.size(); i++) {
            if (userId.equals(users.get(i).getUser_id())) return i;
        }
        return -1;
    }

    private static int rows(RecyclerView list) {
        if (list.getAdapter() instanceof BaseQuickAdapter) return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void searchedUserFollowedShowsInFollowList() throws Exception {
        User other = signIn();
        User me = signIn();
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.rc_confession_confession);
        // the screen first lists everyone (empty keyword); the search is sent once that has come
        waitUntil(() -> rows(found) > 0);
        ClearEditText box = search.findViewById(R.id.et_search);
        box.setText(other.getUser_id());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // only the user searched for is listed, named by id (long nicknames are cut to six characters)
        int[] at = {-1};
        waitUntil(() -> rowOf(found, me.getUser_id()) < 0 && (at[0] = rowOf(found, other.getUser_id())) >= 0
                && String.valueOf(rowText(found, at[0], R.id.tv_id)).endsWith("：" + other.getUser_id()));

        found.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.ib_follow).performClick();
        waitUntil(() -> "已关注".equals(rowText(found, at[0], R.id.ib_follow)));

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyFollowActivity.class)
                .putExtra("user_id", me.getUser_id());
        MyFollowActivity follows = Robolectric.buildActivity(MyFollowActivity.class, mine).setup().get();
        RecyclerView list = follows.findViewById(R.id.recyclerView_blacklist);
        waitUntil(() -> rows(list) == 1 && other.getNickname().equals(rowText(list, 0, R.id.username)));
    }

    @Test
    public void blackListedUserShowsAndIsRemoved() throws Exception {
        User other = signIn();
        signIn();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", other.getUser_id());
        boolean[] added = {false};
        AppApiService.getInstance().addBlacklist(params, new NetObserver<BaseResponse>(RuntimeEnvironment.getApplication(), false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                added[0] = true;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitUntil(() -> added[0]);

        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = black.findViewById(R.id.recyclerView_blacklist);
        waitUntil(() -> rows(list) == 1 && other.getNickname().equals(rowText(list, 0, R.id.username)));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_masterFollow).performClick();
        // the row goes once the server has taken the user off the list
        waitUntil(() -> rows(list) == 0);
    }
}
