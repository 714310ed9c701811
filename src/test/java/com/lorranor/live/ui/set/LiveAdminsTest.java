package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.SearchUser;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.bean.ManageListBean;
import com.lorranor.live.ui.activity.FriendSearchActivity;
import com.lorranor.live.ui.activity.LiveManagerActivity;
import com.lorranor.live.ui.activity.ManageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P14: the live privacy switch is kept by the server; a user found by search becomes a room admin and is removed again. */
@RunWith(RobolectricTestRunner.class)
public class LiveAdminsTest {

    @Test
    public void rankStealthIsKept() throws Exception {
        assertEquals("0", signIn().getRank_stealth());
        LiveManagerActivity live = Robolectric.buildActivity(LiveManagerActivity.class).setup().get();
        ToggleButton stealth = live.findViewById(R.id.tb_list_invisible);
        assertFalse(stealth.isSelected());
        stealth.performClick();
        waitUntil(() -> "1".equals(MyApplication.getInstance().getProperty("rank_stealth")));

        LiveManagerActivity again = Robolectric.buildActivity(LiveManagerActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.tb_list_invisible).isSelected());
    }

    @Test
    public void searchedUserBecomesAdminAndIsRemoved() throws Exception {
        User helper = signIn();
        signIn();
        ManageListActivity admins = Robolectric.buildActivity(ManageListActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = admins.findViewById(R.id.recyclerView_blacklist);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(0, rows.getData().size());

        admins.findViewById(R.id.tv_right_title).performClick();
        FriendSearchActivity search = nextScreen(admins, FriendSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText(helper.getNickname());
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rlv_searchFriend);
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.tv_masterManager).performClick();
        SearchUser.DataBean row = (SearchUser.DataBean) ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().get(0);
        waitUntil(() -> "1".equals(row.getIs_manage()));

        search.finish();
        shadowOf(admins).receiveResult(search.getIntent(), android.app.Activity.RESULT_CANCELED, null);
        waitUntil(() -> rows.getData().size() == 1);
        assertEquals(helper.getUser_id(), ((ManageListBean) rows.getData().get(0)).getUser_id());

        waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tv_masterFollow).performClick();
        waitUntil(() -> rows.getData().isEmpty());
    }
}
