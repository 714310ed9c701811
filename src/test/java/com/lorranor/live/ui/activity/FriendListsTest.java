package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.settings;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.widget.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Find a user by id from the message centre's add-friend and follow them; they show in my follow list.
 * Block a user from their profile; they show in the settings' black list, where they are removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendListsTest {

    /** the list row that holds the shown view with this text */
    private static View rowOf(View list, String text) {
        View view = UserTaps.shownWithText(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /** how a search row names a user */
    private static String account(User user) {
        return AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：" + user.getUser_id();
    }

    /** the list of 找好友's search, showing the row of other by their id, from the Mine page's message centre and its add-friend, as a user does */
    private static View searchedRow(MainActivity main, User other, User me) throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        waitUntil(() -> main.findViewById(R.id.img_massage) != null && UserTaps.onScreen(main.findViewById(R.id.img_massage)));
        UserTaps.tap(main.findViewById(R.id.img_massage));
        NewMassageActivity centre = nextScreen(main, NewMassageActivity.class);
        UserTaps.tap(centre.findViewById(R.id.img_add_friend));
        FriendActivity friends = nextScreen(centre, FriendActivity.class);
        UserTaps.tap(friends.findViewById(R.id.text_findFriend));
        FindFriendActivity find = nextScreen(friends, FindFriendActivity.class);
        UserTaps.shot(find.getWindow().getDecorView(), "find-friend");
        // the search box heads the list, which lays it out once the screen's first load has come
        waitUntil(() -> find.findViewById(R.id.tv_input) != null && UserTaps.onScreen(find.findViewById(R.id.tv_input)));
        UserTaps.tap(find.findViewById(R.id.tv_input));
        SearchFriendActivity search = nextScreen(find, SearchFriendActivity.class);

        View found = search.findViewById(R.id.rc_confession_confession);
        ClearEditText box = search.findViewById(R.id.et_search);
        UserTaps.tap(box);
        box.setText(other.getUser_id());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // only the user searched for is listed, named by id (long nicknames are cut to six characters)
        waitShown(found, account(other));
        UserTaps.shot(found, "search-friend");
        assertNull(UserTaps.shownWithText(found, account(me)));
        return found;
    }

    @Test
    public void searchedUserFollowedShowsInFollowList() throws Exception {
        User other = signIn();
        User me = signIn();
        MainActivity main = launch();
        View found = searchedRow(main, other, me);
        UserTaps.tap(rowOf(found, account(other)).findViewById(R.id.ib_follow));
        // the row is bound again with the server's answer
        waitUntil(() -> "已关注".contentEquals(((TextView) rowOf(found, account(other)).findViewById(R.id.ib_follow)).getText()));

        // my follow list, from the Mine page's 关注
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        View mine = main.getWindow().getDecorView();
        waitShown(mine, "关注");
        shadowOf(main).clearNextStartedActivities();
        UserTaps.tapText(mine, "关注");
        FriendActivity following = nextScreen(main, FriendActivity.class);
        waitShown(following.findViewById(R.id.viewpager), other.getNickname());
    }

    @Test
    public void aFollowListLongerThanAPageShowsEveryoneOnceScrolledDown() throws Exception {
        List<User> followed = new ArrayList<>();
        for (int i = 0; i < 21; i++) followed.add(signIn());
        User me = signIn();
        for (User user : followed) BackendServer.store().follow(me.getUser_id(), user.getUser_id());
        MainActivity main = launch();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        View mine = main.getWindow().getDecorView();
        waitShown(mine, "关注");
        shadowOf(main).clearNextStartedActivities();
        UserTaps.tapText(mine, "关注");
        FriendActivity following = nextScreen(main, FriendActivity.class);
        View row = waitShown(following.findViewById(R.id.viewpager), followed.get(1).getNickname());
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row.getParent();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(20, rows.getData().size());
        // the first page holds 20; at the list's end a pull up loads the rest
        for (int i = 0; i < 5 && rows.getData().size() < 21; i++) {
            list.scrollBy(0, list.getHeight() * 10);
            UserTaps.swipeUp(list);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(21, rows.getData().size());
    }

    @Test
    public void blackListedUserShowsAndIsRemoved() throws Exception {
        User other = signIn();
        User me = signIn();
        MainActivity main = launch();
        View row = rowOf(searchedRow(main, other, me), account(other));
        UserTaps.tap(row);
        OtherUserInformationActivity profile = nextScreen((android.app.Activity) row.getContext(), OtherUserInformationActivity.class);
        TextView name = profile.findViewById(R.id.tv_user_name_2);
        waitUntil(() -> other.getNickname().contentEquals(name.getText())); // their account has come
        UserTaps.tap(profile.findViewById(R.id.img_more));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        UserTaps.shot(more.getContentView(), "profile-more-black");
        UserTaps.tapText(more.getContentView(), "加入黑名单");

        // the settings' black list, from the Mine page's slide menu
        shadowOf(main).clearNextStartedActivities();
        MySetActivity settings = settings(main);
        UserTaps.scrollIntoView(settings.findViewById(R.id.rv_black_menu));
        UserTaps.tap(settings.findViewById(R.id.rv_black_menu));
        BlackListActivity black = nextScreen(settings, BlackListActivity.class);
        View list = black.findViewById(R.id.recyclerView_blacklist);
        waitShown(list, other.getNickname());
        UserTaps.shot(list, "black-list");
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
        assertEquals(1, rows.getData().size());

        View listed = rowOf(list, other.getNickname());
        UserTaps.tap(listed.findViewById(R.id.tv_masterFollow));
        // the row goes once the server has taken the user off the list
        waitUntil(() -> rows.getData().isEmpty() && UserTaps.shownWithText(list, other.getNickname()) == null);
    }
}
