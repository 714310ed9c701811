package com.lorranor.live.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lorranor.live.R;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.AccountEndpoints;
import com.lorranor.live.devtools.server.BackendServer;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.live.view.NewlywedsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The notice an operator posts pops up over the main screen a while after the start; a tap on it follows its link
 * (here the VIP centre); once closed it does not show again on this phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNoticeTest {

    /** the notice over the main screen just started, if one shows within ten seconds of the start */
    private static Dialog noticeOver(MainActivity main) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 200; i++) { // the main screen has asked for its notices: two seconds for the answer
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown instanceof NewlywedsDialog && shown.isShowing()) return shown;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void thePostedNoticeShowsOverTheMainScreenUntilClosed() throws Exception {
        String picture = BackendServer.hostSettings().get("myHostApi") + "files/notice-" + System.nanoTime() + ".png";
        AccountEndpoints.addNotice("bx:///vip", picture, 600, 800);

        MainActivity main = AccountTestSupport.launch();
        Dialog notice = noticeOver(main);
        assertNotNull("no notice over the main screen", notice);
        UserTaps.shot(notice.getWindow().getDecorView(), "home-notice");
        UserTaps.tap(notice.findViewById(R.id.iv_dialog));
        AccountTestSupport.nextScreen(main, VipCenterActivity.class);

        UserTaps.tap(notice.findViewById(R.id.iv_close));
        assertFalse(notice.isShowing());
        assertNull("a closed notice shows again", noticeOver(AccountTestSupport.launch()));
    }
}
