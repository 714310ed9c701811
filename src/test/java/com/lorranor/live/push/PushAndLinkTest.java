/*
 * Exercises push handling and link routing inside Robolectric. Push messages built by pushFor or
 * customPush go either to the SDK's intent service or straight to MyNotificationService. The
 * results are read back from shadows: posted notifications, started activities or a view's
 * visibility. Link tests call JsToJumpUtil.JsTo on a bare Activity and check which intent it
 * starts; the H5 test follows the web screen's JavaScript bridge into a second jump. Push tests
 * sign in and post a dynamic through DynamicTestSupport first, so the id the link names exists.
 */
package com.lorranor.live.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.agentWebFile.JsbridgeWebFragment;
import com.lorranor.live.push.umeng.MyNotificationService;
import com.lorranor.live.push.umeng.UmengNotificationService;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.activity.SplashActivity;
import com.lorranor.live.ui.dynamic.DynamicTestSupport;
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity;
import com.lorranor.live.ui.fragment.MainLiveFragment;
import com.lorranor.live.ui.set.AccountTestSupport;
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;


/** Push notifications, and links and H5 pages, as the app itself handles them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushAndLinkTest {

    /** A push handed over by the push SDK shows as a notification; tapping it opens the dynamic it links. */
    @Test
    public void pushShowsNotificationThatOpensItsDynamic() throws Exception {
        DynamicTestSupport.signIn("13800000061");
        int id = DynamicTestSupport.postText("今晚八点开播", "");
        Application app = RuntimeEnvironment.getApplication();
        // The intent service only hands the message on: its next started service must be
        // MyNotificationService, which is then created and started with that same intent to build
        // the notification.
        Robolectric.buildIntentService(UmengNotificationService.class, new Intent().putExtra("body", pushFor(id))).handleIntent();
        Intent handedOn = shadowOf(app).getNextStartedService();
        assertEquals(MyNotificationService.class.getName(), handedOn.getComponent().getClassName());
        Robolectric.buildService(MyNotificationService.class, handedOn).create().startCommand(0, 1);

        Notification shown = null;
        // Keeps the last notification whose title matches the one pushFor set; if none matches,
        // shown stays null and the next line throws NullPointerException instead of failing an
        // assertion.
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("新动态".equals(n.extras.getString(Notification.EXTRA_TITLE))) shown = n;
        }
        assertEquals("你关注的人发了动态", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sending the PendingIntent and idling the main looper lets its target run, so the started
        // activity can be read from the application's shadow.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra("id", -1));
    }

    /** The push service runs in the foreground under a notification with an icon, in a channel the app made. */
    @Test
    public void pushServiceForegroundNotificationHasChannelAndIcon() {
        Application app = RuntimeEnvironment.getApplication();
        // Only create() runs, with no start command, so the foreground notification must already
        // be in place once onCreate returns.
        MyNotificationService service = Robolectric.buildService(MyNotificationService.class).create().get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        // The channel id must name a channel registered with the NotificationManager, not just any
        // string.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(foreground.getChannelId()));
        assertNotNull(foreground.getSmallIcon());
    }

    /** A push tapped while the app was closed starts the launcher with it; the main screen then opens the dynamic it links. */
    @Test
    public void pushTappedWhileClosedIsOpenedByMainScreen() throws Exception {
        DynamicTestSupport.signIn("13800000063");
        int id = DynamicTestSupport.postText("明早七点集合", "");
        // The launcher receives the push body as the same "body" extra; setup() takes it through
        // create to resume, and idle runs what it posted.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("body", pushFor(id))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened;
        // The main screen may start other screens first, so this drains started activities until
        // one targets DynamicDetailActivity; if none does, opened ends null and the id check
        // throws NullPointerException.
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (opened != null && !DynamicDetailActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertEquals(id, opened.getIntExtra("id", -1));
    }

    /** A "custom" push carries the unread count to the live tab's message dot instead of showing a notification. */
    @Test
    public void customPushSetsUnreadDot() throws JSONException {
        AccountTestSupport.pointAtBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View dot = null;
        // Takes the message dot from the live fragment's view once; the same view is then checked
        // after each push.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainLiveFragment) dot = f.requireView().findViewById(R.id.msg_tips);
        }
        // Count 0 must hide the dot and 3 must show it, so the same view is seen to flip both ways
        // in this order.
        customPush(0);
        assertEquals(View.GONE, dot.getVisibility());
        customPush(3);
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    private static void customPush(int unread) throws JSONException {
        // The custom field is itself a JSON string nested inside body; the whole message goes in
        // as one string extra rather than the "body" extra that pushFor's messages use.
        JSONObject body = new JSONObject().put("custom", new JSONObject().put("header", "unread").put("unread_total", unread).toString());
        String push = new JSONObject().put("display_type", "custom").put("body", body).toString();
        Robolectric.buildService(MyNotificationService.class, new Intent().putExtra("UmengMsg", push)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message the push SDK hands over for a push linking this dynamic. */
    private static String pushFor(int dynamicId) throws JSONException {
        // custom carries the link as a nested JSON string; display_type "notification" is what
        // separates these from customPush's "custom" messages.
        JSONObject body = new JSONObject().put("title", "新动态").put("text", "你关注的人发了动态").put("ticker", "新动态")
                .put("custom", new JSONObject().put("url", "bx://app/dynamic?id=" + dynamicId).toString());
        return new JSONObject().put("display_type", "notification").put("body", body).toString();
    }

    /** An https link opens the app's web page screen on that page; the page's goTo opens the bx:// screen it names. */
    @Test
    public void h5PageOpensAndItsGoToOpensNamedScreen() throws JSONException {
        // signIn returns the user id, which is used both to check the bridge's getUser answer and
        // as user_id in the second link.
        String me = DynamicTestSupport.signIn("13800000062");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://h5.live.example/help/index.html";
        // An https URL makes JsTo start AgnetWebViewActivity carrying that URL; the title and flag
        // passed here are not checked.
        JsToJumpUtil.getInstance().JsTo(url, host, "帮助中心", false);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(AgnetWebViewActivity.class.getName(), web.getComponent().getClassName());

        AgnetWebViewActivity page = Robolectric.buildActivity(AgnetWebViewActivity.class, web).setup().get();
        // The WebView is found by walking the decor view rather than by an id.
        WebView view = webViewIn(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The object registered under "WebViewJavascriptBridge" is what the page's script calls;
        // the test calls its methods directly from Java.
        JsbridgeWebFragment.AndroidInterface bridge =
                (JsbridgeWebFragment.AndroidInterface) shadowOf(view).getJavascriptInterface("WebViewJavascriptBridge");
        assertEquals(me, new JSONObject(bridge.getUser()).getString("user_id"));

        bridge.goTo(new JSONObject().put("url", "bx://app/personal?user_id=" + me).toString());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(OtherUserInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(me, opened.getStringExtra("user_id"));
    }

    /** A message-list link that names no list opens nothing, and the app goes on. */
    @Test
    public void messageListLinkWithoutListTypeOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link carries no list type; JsTo must start nothing, and reaching the assertion shows
        // it threw nothing either.
        JsToJumpUtil.getInstance().JsTo("bx://app/message_list", host, "", false);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /**
     * Depth-first, pre-order search returning the first WebView met, or null when the tree holds
     * none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
