/*
 * Exercises search from the live tab. openSearch taps the tab's search icon and passes through
 * SearchActivity to NewSearchActivity; search types a keyword and fires the IME search action,
 * which opens SearchResultActivity. Users, videos and dynamics are put on the backend first, and
 * the result tabs are checked for matching entries shown and non-matching ones absent. touch sends
 * real down and up events, because it is a touch on the field that brings up the search history;
 * the later tests check follow state across list recycling and which history entry a close
 * removes.
 */
package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.GrassEndpoints;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.widget.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * From the live tab's search, a keyword opens the results: the user tab lists the user found, the video
 * tab the videos whose title holds it (not the others), the dynamics tab the dynamics whose text holds it; the keyword is kept
 * in the search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {


    /** the live tab's search icon, then the search screen it hands on to */
    private static NewSearchActivity openSearch(MainActivity main) throws InterruptedException {
        UserTaps.tap(main.findViewById(R.id.tv_live));
        UserTaps.tap(main.findViewById(R.id.ib_live_search));
        // The search icon opens SearchActivity, which in turn starts NewSearchActivity, so two
        // nextScreen hops are needed.
        SearchActivity first = nextScreen(main, SearchActivity.class);
        NewSearchActivity search = nextScreen(first, NewSearchActivity.class);
        // Two seconds of looper time let the new screen run what it posted while starting before
        // the caller types.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return search;
    }

    /** a finger's touch on view (down and up at its centre), after checking a user can hit it */
    private static void touch(View view) {
        UserTaps.assertCanTap(view);
        // Both events share one down time and the up follows 50 ms later, making a short tap
        // rather than a long press; x and y are view-local, the centre of the view.
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch posted to the main looper, such as showing the history list, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SearchResultActivity search(NewSearchActivity search, String keyword) {
        ClearEditText box = search.findViewById(R.id.et_search);
        touch(box);
        box.setText(keyword);
        // IME_ACTION_SEARCH takes the same path as the keyboard's search key, which starts the
        // result screen that nextScreen takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return nextScreen(search, SearchResultActivity.class);
    }

    @Test
    public void keywordFindsUsersVideosAndDynamicsAndIsRemembered() throws Exception {
        // The videos are added under the id of the user this signIn returns; the further signIn
        // below makes another sign-in current, so the search runs as that user and other stays a
        // user to be found.
        User other = signIn();
        // Each pair holds one title containing 日落 and one without it, so each tab is checked both
        // for inclusion and for exclusion.
        GrassEndpoints.addVideo(other.getUser_id(), "海边的日落");
        GrassEndpoints.addVideo(other.getUser_id(), "城市夜景");
        DynamicTestSupport.postText("今天的日落很美", "");
        DynamicTestSupport.postText("雨后的街道", "");
        signIn();
        MainActivity main = launch();
        NewSearchActivity search = openSearch(main);
        UserTaps.shot(search.findViewById(R.id.et_search), "search");

        SearchResultActivity result = search(search, "日落");
        View root = result.getWindow().getDecorView();
        UserTaps.tapText(root, "视频");
        waitShown(root, "海边的日落");
        UserTaps.shot(root, "search-videos");
        assertNull(UserTaps.shownWithText(root, "城市夜景"));
        UserTaps.tapText(root, "动态");
        waitShown(root, "今天的日落很美");
        UserTaps.shot(root, "search-dynamics");
        assertNull(UserTaps.shownWithText(root, "雨后的街道"));
        result.finish();

        // Searching by other's id fills the user tab, where the row shows that id after 呱牛号:.
        SearchResultActivity byId = search(search, other.getUser_id());
        View idRoot = byId.getWindow().getDecorView();
        UserTaps.tapText(idRoot, "用户");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        UserTaps.shot(idRoot, "search-users");
        waitShown(idRoot, "呱牛号:" + other.getUser_id());
        byId.finish();

        // back on the search screen: 取消, then a touch on the field shows the history
        UserTaps.tap(search.findViewById(R.id.tv_cancel));
        // After 取消, touching the field again brings up the history, which must hold the earlier
        // keyword 日落.
        touch(search.findViewById(R.id.et_search));
        waitShown(search.getWindow().getDecorView(), "日落");
        UserTaps.shot(search.findViewById(R.id.et_search), "search-history");
    }
    @Test
    public void aFollowedUserStillShowsFollowedAfterTheListScrollsBack() throws Exception {
        // Seventeen sign-ins put many users on the server, making the user list long enough to
        // scroll rows out of view and back.
        for (int i = 0; i < 17; i++) signIn();
        SearchResultActivity result = search(openSearch(launch()), "户");
        View root = result.getWindow().getDecorView();
        UserTaps.tapText(root, "用户");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the first user shown that the signed-in user doesn't follow yet
        View row = waitShown(root, "关注");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb above goes from the 关注 text up to the RecyclerView's direct child, the whole
        // row, from which the id and the follow button are read.
        RecyclerView list = (RecyclerView) row.getParent();
        String firstId = ((TextView) row.findViewById(R.id.tv_id)).getText().toString();
        UserTaps.tap(row.findViewById(R.id.iv_follow));
        TextView followed = row.findViewById(R.id.iv_follow);
        // The button's text turning to 已关注 marks that the follow was accepted.
        waitUntil(() -> "已关注".contentEquals(followed.getText()));

        // down to the end of the list and back up: the row is bound again
        list.scrollBy(0, list.getHeight() * 3);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, -list.getHeight() * 3);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found again by its id text, because after rebinding it may be a different
        // view object.
        row = waitShown(list, firstId);
        while (row.getParent() != list) row = (View) row.getParent();
        UserTaps.shot(list, "search-users-followed");
        assertEquals("已关注", ((TextView) row.findViewById(R.id.iv_follow)).getText().toString());
    }

    @Test
    public void aSecondHistoryEntryClosedOnTheResultScreenIsTheOneRemoved() throws Exception {
        signIn();
        NewSearchActivity search = openSearch(launch());
        // Three searches add 春天, 夏天 and 秋天 to the history, in that order.
        search(search, "春天").finish();
        search(search, "夏天").finish();
        SearchResultActivity result = search(search, "秋天");
        // Touching the result screen's own search field opens its history list.
        touch(result.findViewById(R.id.et_search));
        View root = result.getWindow().getDecorView();
        waitShown(root, "春天");
        RecyclerView history = result.findViewById(R.id.history);
        // 秋天 is closed first and 夏天 second; 春天 must survive each close and 夏天 must be gone at the
        // end, so the second close removes its own entry and no other.
        UserTaps.tap(history.findContainingItemView(UserTaps.shownWithText(history, "秋天")).findViewById(R.id.clear_keywords_ib));
        waitShown(root, "春天");
        UserTaps.tap(history.findContainingItemView(UserTaps.shownWithText(history, "夏天")).findViewById(R.id.clear_keywords_ib));
        waitShown(root, "春天");
        UserTaps.shot(history, "search-history-closed");
        assertNull(UserTaps.shownWithText(history, "夏天"));
    }
}
