/*
 * Drives a signed-in user's profile editor through four flows, each starting from openEditProfile.
 * That method signs in, grants camera and storage permissions, launches the main screen and goes
 * through settings to EditProfileActivity, which it keeps in edit. Each test taps a row of that
 * screen, takes the screen it opens with nextScreen, and checks what the server or MyApplication
 * kept and what a reopened screen shows. Waiting uses the polling helpers waitShown and waitUntil,
 * because the screens fill in only after the backend answers.
 */
package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.latestToastText;
import static com.lorranor.live.ui.set.AccountTestSupport.launch;
import static com.lorranor.live.ui.set.AccountTestSupport.nextScreen;
import static com.lorranor.live.ui.set.AccountTestSupport.settings;
import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitShown;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.devtools.UserTaps;
import com.lorranor.live.devtools.server.AccountEndpoints;
import com.lorranor.live.ui.set.activity.AnchorImpressionTagActivity;
import com.lorranor.live.ui.set.activity.EditProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * From the settings' 编辑资料, a signed-in user renames themself, chooses similar tags among those the
 * operator set up, and adds a picture to the album; each is kept by the server and shown again. With no
 * regions set up, choosing a hometown says there is no data and closes the wait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviseUserInfoTest {

    /**
     * The profile screen that every test starts from; openEditProfile sets it again before each
     * test.
     */
    private EditProfileActivity edit;

    @Before
    public void openEditProfile() throws Exception {
        signIn();
        // Granted before any screen starts, so the flows that need the camera or storage go ahead
        // without stopping on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch();
        MySetActivity settings = settings(main);
        UserTaps.tap(settings.findViewById(R.id.rv_personal_data));
        edit = nextScreen(settings, EditProfileActivity.class);
        waitShown(edit.getWindow().getDecorView(), MyApplication.getInstance().getUserName()); // the user's data has come
        UserTaps.shot(edit.getWindow().getDecorView(), "edit-profile");
    }


    @Test
    public void newNicknameIsSaved() throws Exception {
        UserTaps.tap(edit.findViewById(R.id.cl_nick_name));
        ReviseUserInfoActivity revise = nextScreen(edit, ReviseUserInfoActivity.class);
        EditText name = revise.findViewById(R.id.et_revise);
        // The field starts out filled with the current name from MyApplication, so the screen's
        // handoff is checked before the name is overwritten.
        assertEquals(MyApplication.getInstance().getUserName(), name.getText().toString());
        name.setText("新名字");
        // tv_right_title is the title bar's save action; the screen closes itself after saving,
        // which waitUntil detects by polling isFinishing.
        UserTaps.tap(revise.findViewById(R.id.tv_right_title));
        waitUntil(revise::isFinishing);
        // RESULT_OK is what the caller receives, and the "nickname" property shows that the new
        // value reached the application's stored state.
        assertEquals(Activity.RESULT_OK, shadowOf(revise).getResultCode());
        assertEquals("新名字", MyApplication.getInstance().getProperty("nickname"));
    }

    @Test
    public void chosenTagsAreKept() throws Exception {
        // Both tags exist on the server before the tag screen fetches its list; choosing only 健身达人
        // moves the count from 0 to 1 of the 6 allowed.
        AccountEndpoints.addImpression("爱唱歌", "#FF3A74");
        AccountEndpoints.addImpression("健身达人", "#3A74FF");
        // The row can lie below the visible part of the 640dp-high page, so it is scrolled into
        // view before it is tapped.
        UserTaps.scrollIntoView(edit.findViewById(R.id.cl_user_similar_tags));
        UserTaps.tap(edit.findViewById(R.id.cl_user_similar_tags));
        AnchorImpressionTagActivity tags = nextScreen(edit, AnchorImpressionTagActivity.class);
        View root = tags.getWindow().getDecorView();
        waitShown(root, "健身达人");
        waitShown(root, "已选择标签（0/6）"); // the user's own tags have come (their count shows)
        UserTaps.tapText(root, "健身达人");
        waitShown(root, "已选择标签（1/6）");
        // img_right in this screen's title bar saves the current choice to the server.
        UserTaps.tap(tags.findViewById(R.id.tb_bar).findViewById(R.id.img_right));
        UserTaps.shot(root, "tags");

        // opened again, the screen shows what the server kept
        tags.finish();
        assertEquals(120, shadowOf(tags).getResultCode()); // the result on which the profile screen reloads
        UserTaps.scrollIntoView(edit.findViewById(R.id.cl_user_similar_tags));
        UserTaps.tap(edit.findViewById(R.id.cl_user_similar_tags));
        // A new AnchorImpressionTagActivity loads the selection from the server again, so a 1/6
        // count here shows the choice was kept by the server and not only by the first screen.
        AnchorImpressionTagActivity again = nextScreen(edit, AnchorImpressionTagActivity.class);
        waitShown(again.getWindow().getDecorView(), "已选择标签（1/6）");
    }

    @Test
    public void pictureAddedToTheAlbumIsShown() throws Exception {
        UserTaps.scrollIntoView(edit.findViewById(R.id.cl_user_photo_wall));
        UserTaps.tap(edit.findViewById(R.id.cl_user_photo_wall));
        MyPhotoActivity album = nextScreen(edit, MyPhotoActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The album's right title action starts the picker for a result; the test takes that
        // request rather than running a picker.
        UserTaps.tap(album.findViewById(R.id.tb_bar).findViewById(R.id.tv_right_title));
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        assertNotNull("the picker did not open", pick);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        // A small file written to the app's cache directory is handed back as the picked item.
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 4, 5, 6});
        // receiveResult delivers RESULT_OK with a file Uri, just as a picker's answer would, which
        // starts the upload.
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        String me = MyApplication.getInstance().getLoginUserId();
        // The upload is checked on the server side: the signed-in user's album must hold exactly
        // one entry.
        waitUntil(() -> AccountEndpoints.albumOf(me).size() == 1);

        // opened again, the album shows the picture
        album.finish();
        UserTaps.scrollIntoView(edit.findViewById(R.id.cl_user_photo_wall));
        UserTaps.tap(edit.findViewById(R.id.cl_user_photo_wall));
        MyPhotoActivity again = nextScreen(edit, MyPhotoActivity.class);
        RecyclerView photos = again.findViewById(R.id.recyclerView_myPhoto);
        // The reopened album fills its adapter from the server, so a data size of 1 shows the
        // uploaded picture is listed.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size() == 1);
        UserTaps.shot(photos, "album");
    }

    @Test
    public void hometownWithNoRegionsSaysSoAndClosesTheWait() throws Exception {
        // the operator has set up no regions, so the region tree comes back empty
        UserTaps.scrollIntoView(edit.findViewById(R.id.cl_user_hometown));
        UserTaps.tap(edit.findViewById(R.id.cl_user_hometown));
        // The expected toast is read from the app's own string resource, so the check does not
        // depend on the wording.
        String noData = edit.getString(R.string.home_my_infor_data_exception);
        waitUntil(() -> noData.equals(latestToastText()));
        // The latest dialog is the wait dialog opened for the region request; it has to be
        // dismissed when the answer is empty.
        assertFalse("the wait dialog is still shown", ShadowDialog.getLatestDialog().isShowing());
    }
}
