package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.live.R;
import com.lorranor.live.devtools.server.AccountEndpoints;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.mine.CreditActivity;
import com.lorranor.live.ui.set.activity.UserInformationCenterFragment;
import com.star.baselibrary.entity.CreditBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P15 and P19: the Mine tab shows my profile centre with my counts and credit; the credit screen lists its changes. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileCentreTest {

    private User me;
    private MainActivity main;
    private View centre;

    @Before
    public void openMine() throws Exception {
        User fan = signIn();
        me = signIn();
        BackendServer.store().follow(fan.getUser_id(), me.getUser_id());
        AccountEndpoints.changeCredit(me.getUser_id(), "直播违规", -5);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.vpPage.getCurrentItem());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInformationCenterFragment) centre = f.getView();
        }
    }

    private String text(int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyNameCountsAndCredit() throws Exception {
        waitUntil(() -> me.getNickname().equals(text(R.id.tv_user_name)));
        assertEquals("1", text(R.id.tv_fans_num));
        assertEquals("0", text(R.id.tv_follow_num));
        assertEquals("邀请码: " + me.getInvite_code(), text(R.id.tv_invitation_code));
        assertEquals("95", text(R.id.tvCreditNum));
    }

    @Test
    public void creditScreenListsTheChanges() throws Exception {
        AccountEndpoints.changeCredit(me.getUser_id(), "完成实名认证", 3);
        centre.findViewById(R.id.tvCreditNum).performClick();
        CreditActivity credit = nextScreen(main, CreditActivity.class);
        waitUntil(() -> "98".equals(((TextView) credit.findViewById(R.id.tvCreditNum)).getText().toString()));
        RecyclerView list = credit.findViewById(R.id.rvCredit);
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertEquals("完成实名认证", ((CreditBean) rows.get(0)).getSubject());
        assertEquals("inc", ((CreditBean) rows.get(0)).getChange_type());
        assertEquals("直播违规", ((CreditBean) rows.get(1)).getSubject());
        assertEquals("95", ((CreditBean) rows.get(1)).getCurrent_score());
    }
}
