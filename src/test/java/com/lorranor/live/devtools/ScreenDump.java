package com.lorranor.live.devtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorranor.live.devtools.server.BackendServer;
import com.star.baselibrary.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test (surefire skips the name): "starts the program" under Robolectric - launches the MAIN/LAUNCHER
 * activity from the manifest, follows the activities it starts, prints each screen's view tree and, if
 * -Dscreenshot.dir is set, renders it to PNG (native graphics). Run by RunApp.main(). The backend stand-in
 * (stubs/server) is started first and the app's host settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenDump {

  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    for (java.util.Map.Entry<String, String> e : BackendServer.hostSettings().entrySet()) {
      SPUtils.getInstance().put(e.getKey(), e.getValue());
    }
    System.out.println("Application: " + app.getClass().getName());
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    int screens = 0;
    while (intent != null && screens++ < 8) {
      Class<? extends Activity> cls;
      if (intent.getComponent() == null) {
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
          System.out.println("=== " + intent + ": no activity of the manifest answers it");
          return;
        }
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
      }
      try {
        cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      } catch (ClassNotFoundException e) {
        System.out.println("=== " + intent.getComponent().getClassName() + ": not in the build yet (src/build/left-out.txt)");
        return;
      }
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      Intent next = settle(activity);
      View decor = activity.getWindow().getDecorView();
      System.out.println();
      System.out.println("=== Screen " + screens + ": " + cls.getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
      dump(decor, "");
      String dir = System.getProperty("screenshot.dir");
      if (dir != null && decor.getWidth() > 0) {
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File(dir, cls.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
          bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
      }
      intent = next;
    }
  }

  /**
   * Lets the screen load from the backend stand-in (its requests run on background threads) and, as a
   * user on the first launch would, agrees to the privacy dialog and enters from the guide. Returns the
   * activity the screen starts next, or null when it starts none within a few seconds.
   */
  private static Intent settle(Activity activity) throws InterruptedException {
    boolean clicked = false;
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) return next;
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      View forward = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), "tv_agree")
          : find(activity.getWindow().getDecorView(), "btn_enter");
      if (!clicked && forward != null && i > 5) {
        clicked = true;
        System.out.println("(clicks " + forward.getResources().getResourceEntryName(forward.getId()) + ")");
        forward.performClick();
      }
      Thread.sleep(50);
    }
    return null;
  }

  private static View find(View root, String idName) {
    int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
    return id == 0 ? null : root.findViewById(id);
  }

  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException e) {
        sb.append(" #0x").append(Integer.toHexString(v.getId()));
      }
    }
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
