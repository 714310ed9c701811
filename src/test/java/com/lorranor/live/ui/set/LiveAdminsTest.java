/*
 * Covers two slide-menu flows against the backend server. In the first, the 直播管理 privacy switch is
 * stored as the app's rank_stealth property and shown again on a reopened screen. In the second, a
 * user found by nickname is made room admin on an anchor's list and then removed. Each test signs
 * in new users with signIn before launch, since launch keeps whichever user was saved last.
 * Screens are taken with nextScreen from the activity that started them, and a finished screen is
 * reopened from the settings hub rather than resumed.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.SearchUser;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.bean.ManageListBean;
import com.lorranor.live.ui.activity.FriendSearchActivity;
import com.lorranor.live.ui.activity.LiveManagerActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.ManageListActivity;
import com.lorranor.live.ui.activity.MySetActivity;
import com.lorranor.live.websocket.LiveTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the slide menu: the live privacy switch (设置 → 直播管理) is kept by the server; a user found by search
 * becomes a room admin (房管) and is removed again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveAdminsTest {

    /**
     * A new user starts with rank_stealth "0", so the switch must first show unselected.
     */
    @Test
    public void rankStealthIsKept() throws Exception {
        assertEquals("0", signIn().getRank_stealth());
        MainActivity main = AccountTestSupport.launch();
        AccountTestSupport.openSlideMenu(main);
        UserTaps.tap(main.findViewById(R.id.ll_mineSetting));
        MySetActivity settings = nextScreen(main, MySetActivity.class);
        // rv_manage_menu on the settings hub opens the live management screen.
        UserTaps.tap(settings.findViewById(R.id.rv_manage_menu));
        LiveManagerActivity live = nextScreen(settings, LiveManagerActivity.class);
        View stealth = live.findViewById(R.id.tb_list_invisible);
        UserTaps.shot(stealth, "live-privacy");
        assertFalse(stealth.isSelected());
        UserTaps.tap(stealth);
        // Waits until the app's stored rank_stealth property reads "1" after the tap.
        waitUntil(() -> "1".equals(MyApplication.getInstance().getProperty("rank_stealth")));

        // Finishing and reopening builds a new LiveManagerActivity, so the selection checked below
        // comes from stored data, not from the old view.
        live.finish();
        UserTaps.tap(settings.findViewById(R.id.rv_manage_menu));
        LiveManagerActivity again = nextScreen(settings, LiveManagerActivity.class);
        assertTrue(again.findViewById(R.id.tb_list_invisible).isSelected());
    }

    /**
     * The reverse path: the switch is turned on, then a single tap on a reopened screen turns it
     * off.
     */
    @Test
    public void rankStealthTurnsOffOnReopenedScreen() throws Exception {
        signIn();
        MainActivity main = AccountTestSupport.launch();
        AccountTestSupport.openSlideMenu(main);
        UserTaps.tap(main.findViewById(R.id.ll_mineSetting));
        MySetActivity settings = nextScreen(main, MySetActivity.class);
        UserTaps.tap(settings.findViewById(R.id.rv_manage_menu));
        LiveManagerActivity live = nextScreen(settings, LiveManagerActivity.class);
        // No starting-state assertion here; the wait below proves the tap turned the property to
        // "1".
        UserTaps.tap(live.findViewById(R.id.tb_list_invisible));
        waitUntil(() -> "1".equals(MyApplication.getInstance().getProperty("rank_stealth")));

        // on the screen opened again, one tap turns the switch off
        live.finish();
        UserTaps.tap(settings.findViewById(R.id.rv_manage_menu));
        LiveManagerActivity again = nextScreen(settings, LiveManagerActivity.class);
        // The reopened screen must start selected, or this single tap would not bring the value
        // back to "0".
        UserTaps.tap(again.findViewById(R.id.tb_list_invisible));
        waitUntil(() -> "0".equals(MyApplication.getInstance().getProperty("rank_stealth")));
        // Both the stored property and the switch on screen must show it off.
        assertFalse(again.findViewById(R.id.tb_list_invisible).isSelected());
    }

    @Test
    public void searchedUserBecomesAdminAndIsRemoved() throws Exception {
        // helper only needs to exist on the server; anchor, signed in last, is the user the app
        // launches as.
        User helper = signIn();
        User anchor = signIn();
        // 房管 is among the anchor's tools: the user applied and is approved (back office)
        LiveTestSupport live = new LiveTestSupport();
        live.start();
        live.post("api.php/?s=anchor/apply", anchor.getAccess_token(), "apply_type", "person_apply");
        // The server is set to mark the anchor verified and then approve the application.
        BackendServer.store().setVerified(anchor.getUser_id(), "1", "");
        BackendServer.store().approveAnchor(anchor.getUser_id());
        MainActivity main = AccountTestSupport.launch();
        // Tapping Mine lets the app pick up the anchor status; waitUntil polls isAnchor for up to
        // 30 s.
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        waitUntil(() -> MyApplication.getInstance().isAnchor());
        AccountTestSupport.openSlideMenu(main);
        // cons_live shows the anchor's tools in the slide menu, among them the admin list.
        UserTaps.tap(main.findViewById(R.id.cons_live));
        UserTaps.shot(main.slideMenuLayout, "slide-menu-anchor");
        UserTaps.tap(main.findViewById(R.id.ll_mineManager));
        ManageListActivity admins = nextScreen(main, ManageListActivity.class);
        RecyclerView list = admins.findViewById(R.id.recyclerView_blacklist);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A new anchor starts with no admins.
        assertEquals(0, rows.getData().size());

        // The title bar's right button opens the user search.
        UserTaps.tap(admins.findViewById(R.id.tv_right_title));
        FriendSearchActivity search = nextScreen(admins, FriendSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText(helper.getNickname());
        // The IME search action submits the nickname as the keyword, as the keyboard's search key
        // would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rlv_searchFriend);
        waitShown(found, helper.getNickname());
        // Exactly one row must match the helper's nickname.
        assertEquals(1, found.getAdapter().getItemCount());
        UserTaps.shot(found, "live-admin-search");
        UserTaps.tap(found.getChildAt(0).findViewById(R.id.tv_masterManager));
        // The bean behind the first row is read so the test can poll its is_manage value.
        SearchUser.DataBean row = (SearchUser.DataBean) ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().get(0);
        // is_manage on that row turns "1" once the add has been answered.
        waitUntil(() -> "1".equals(row.getIs_manage()));

        search.onBackPressed();
        assertTrue(search.isFinishing());
        // Robolectric does not hand a finished screen's result back by itself, so the admin list
        // receives a cancelled result for the search intent, after which it must show the helper.
        shadowOf(admins).receiveResult(search.getIntent(), Activity.RESULT_CANCELED, null);
        waitShown(list, helper.getNickname());
        assertEquals(1, rows.getData().size());
        // The row must belong to the helper, not just carry a matching name.
        assertEquals(helper.getUser_id(), ((ManageListBean) rows.getData().get(0)).getUser_id());

        // tv_masterFollow in the admin row removes the admin; the list must empty once the removal
        // is answered.
        UserTaps.tap(list.getChildAt(0).findViewById(R.id.tv_masterFollow));
        waitUntil(() -> rows.getData().isEmpty());
    }
}
