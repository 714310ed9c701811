/*
 * Two accounts are set up with the backend: a fan who follows the second account, and the second
 * account, whose credit is lowered by 5. The app then runs as the second account. The test reads
 * the Mine page's name, counts, invite code and credit, and checks each one against that setup. It
 * then raises the credit by 3 and checks the credit screen's total and its history of changes.
 */
package com.lorranor.live.ui.set;

import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.AccountEndpoints;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.mine.CreditActivity;
import com.star.baselibrary.entity.CreditBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Mine tab shows my profile centre with my counts and credit; its credit opens the list of the credit's changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileCentreTest {

    /**
     * Asserting that the view is on screen first means a hidden view that happens to hold the
     * right text cannot pass.
     */
    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        assertTrue(UserTaps.onScreen(view));
        return view.getText().toString();
    }

    @Test
    public void theMineTabShowsMyNameCountsAndCreditWhichListsItsChanges() throws Exception {
        User fan = signIn();
        User me = signIn();
        // One follow, from the fan to me, is what makes the asserted counts 1 fan and 0 followed.
        BackendServer.store().follow(fan.getUser_id(), me.getUser_id());
        AccountEndpoints.changeCredit(me.getUser_id(), "直播违规", -5);

        MainActivity main = AccountTestSupport.launch();
        UserTaps.tap(main.findViewById(R.id.tv_mine));
        // Page index 3 of the main pager is the one the Mine tab selects.
        assertEquals(3, main.vpPage.getCurrentItem());
        // the Mine page among the main pager's pages (the shop's page lists other users' names too)
        View shownName = waitShown(main.vpPage, me.getNickname());
        // Checking the id confirms that the match is the Mine page's name field and not a name
        // listed on another page.
        assertEquals(R.id.tv_user_name, shownName.getId());
        View page = shownName;
        while (page.getParent() != main.vpPage) page = (View) page.getParent();
        UserTaps.shot(page, "mine-centre");
        assertEquals(me.getNickname(), text(page, R.id.tv_user_name));
        assertEquals("1", text(page, R.id.tv_fans_num));
        assertEquals("0", text(page, R.id.tv_follow_num));
        assertEquals("邀请码: " + me.getInvite_code(), text(page, R.id.tv_invitation_code));
        // 95 is the credit after the -5 change.
        assertEquals("95", text(page, R.id.tvCreditNum));

        // The +3 change is made after the Mine page has loaded, so the credit screen must fetch
        // fresh data: 95 + 3 gives 98.
        AccountEndpoints.changeCredit(me.getUser_id(), "完成实名认证", 3);
        UserTaps.tap(page.findViewById(R.id.tvCredit));
        CreditActivity credit = nextScreen(main, CreditActivity.class);
        // The credit screen loads asynchronously; the total reaching 98 shows it fetched the data
        // after the latest change.
        waitUntil(() -> "98".equals(((TextView) credit.findViewById(R.id.tvCreditNum)).getText().toString()));
        UserTaps.shot(credit.getWindow().getDecorView(), "mine-credit");
        RecyclerView list = credit.findViewById(R.id.rvCredit);
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The rows are newest first: the +3 change at index 0, marked inc, then the -5 change,
        // whose score after the change is 95.
        assertEquals(2, rows.size());
        assertEquals("完成实名认证", ((CreditBean) rows.get(0)).getSubject());
        assertEquals("inc", ((CreditBean) rows.get(0)).getChange_type());
        assertEquals("直播违规", ((CreditBean) rows.get(1)).getSubject());
        assertEquals("95", ((CreditBean) rows.get(1)).getCurrent_score());
        // This checks that the newest change is also drawn on screen, not only held in the
        // adapter's data.
        assertNotNull(UserTaps.shownWithText(list, "完成实名认证"));
    }
}
