/*
 * Inflates every file in src/main/res/layout under an AppCompat activity themed with AppTheme,
 * collecting each failure and reporting them all in one assertion.
 */
package com.lorranor.live.res;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorranor.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Every layout of src/main/res inflates, with the view classes its XML names (custom views included). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        // The relative path resolves against the test's working directory; each file name without
        // .xml is looked up by reflection in R.layout.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // A merge root inflates only when attached to a parent, so attachToRoot is true
                // just for files whose text contains "<merge".
                boolean merge = new String(Files.readAllBytes(new File("src/main/res/layout", file).toPath())).contains("<merge");
                inflater.inflate(R.layout.class.getField(name).getInt(null), parent, merge);
            } catch (RuntimeException e) {
                // Records the innermost cause, since it names the failing class or attribute
                // rather than the inflater's wrapping exception.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }
}
