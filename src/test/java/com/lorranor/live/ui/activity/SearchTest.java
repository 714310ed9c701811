package com.lorranor.live.ui.activity;

import static com.lorranor.live.ui.set.AccountTestSupport.signIn;
import static com.lorranor.live.ui.set.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorranor.live.R;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.widget.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P26: a keyword typed in the search screen opens the results, whose user tab lists the user found. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** whether a TextView under view (laid out first) shows text */
    private static boolean shows(View view, String text) {
        if (view.getParent() == null || view.getRootView() == view) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void keywordFindsUserInUserTab() throws Exception {
        User other = signIn();
        signIn();
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        ClearEditText box = search.findViewById(R.id.et_search);
        box.setText(other.getUser_id());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        ViewPager pages = result.findViewById(R.id.viewpager);
        pages.setCurrentItem(2);
        View root = result.getWindow().getDecorView();
        waitUntil(() -> shows(root, "呱牛号:" + other.getUser_id()));
    }
}
