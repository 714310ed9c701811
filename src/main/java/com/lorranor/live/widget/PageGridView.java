/*
 * Splits a list of any bean type into pages of a ViewPager, each page a 4-by-2 GridLayout built
 * when the pager asks for it. setData copies the list, stores the display type and installs a
 * fresh adapter, which rebuilds every page from datas. Each cell reads its fields from a JSON copy
 * of the bean, trying several names per field. That way the view works with gift and backpack
 * beans without knowing their class.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.R;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts in pages of eight (two rows of four) that turn sideways. Each cell shows the item's
 * picture, name and price (type 0) or count (type 1, the backpack); a selected item is framed. A
 * tap tells the listener the item's index in the whole list and the page it is on.
 */
public class PageGridView<T> extends LinearLayout {
    static final int COLUMNS = 4;
    static final int ROWS = 2;
    static final int PAGE_SIZE = COLUMNS * ROWS;

    public interface OnItemClickListener {
        void onItemClick(int index, int pageIndex);
    }

    private final ViewPager viewPager;
    /**
     * The list the pages are built from; getDatas hands out this list itself.
     */
    private final List<T> datas = new ArrayList<>();
    private int type;
    private OnItemClickListener onItemClickListener;

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<T> list, int type) {
        // Copies before clearing, so passing in getDatas() itself still works instead of emptying
        // the list.
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        datas.clear();
        datas.addAll(copy);
        this.type = type;
        // Keeps the page the user was on, clamped to the new last page; e.g. from page 2, data
        // that now fills one page lands on page 0.
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(Math.min(current, Math.max(0, pageCount() - 1)), false);
    }

    public List<T> getDatas() {
        return datas;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    int pageCount() {
        // Ceiling division, e.g. 17 items give (17 + 7) / 8 = 3 pages; an empty list gives 0.
        return (datas.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private View cell(int index, int page) {
        Context context = getContext();
        // A result that is not a JSON object falls back to an empty object, so every field then
        // reads as missing.
        JsonElement root = JsonParser.parseString(GsonUtils.getInsatance().beanToJson(datas.get(index)));
        JsonObject item = root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        // Gson writes a boolean as a primitive whose string is true, so a selected flag under
        // either name frames the cell.
        if ("true".equals(text(item, "selected", "isSelected"))) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(pad / 2, Color.rgb(255, 45, 82));
            frame.setCornerRadius(pad * 2);
            cell.setBackground(frame);
        }
        ImageView icon = new ImageView(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        cell.addView(icon, new LayoutParams(size, size));
        String url = text(item, "picture_url", "image", "icon", "gift_icon", "img");
        // text returns null when none of the picture names exist, so no load is made.
        if (url != null && GlideUtil.getInstance().isValidContextForGlide(context)) {
            Glide.with(context).load(url).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(icon);
        }
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(12);
        name.setText(text(item, "name", "gift_name", "title"));
        cell.addView(name);
        TextView extra = new TextView(context);
        extra.setTextColor(Color.LTGRAY);
        extra.setTextSize(10);
        String value = type == 1 ? text(item, "num", "count", "number") : text(item, "price", "bean", "coin");
        // The backpack shows e.g. ×3, and priced items show the price followed by the app's
        // recharge unit; a missing value leaves the line blank.
        extra.setText(value == null ? "" : (type == 1 ? "×" + value : value + MyApplication.getInstance().getProperty("app_recharge_unit")));
        cell.addView(extra);
        cell.setOnClickListener(v -> {
            // index is the position in the whole list, e.g. the fourth cell of page 1 is 11.
            if (onItemClickListener != null) onItemClickListener.onItemClick(index, page);
        });
        return cell;
    }

    private static String text(JsonObject item, String... names) {
        for (String name : names) {
            JsonElement e = item.get(name);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            GridLayout grid = new GridLayout(container.getContext());
            grid.setColumnCount(COLUMNS);
            grid.setRowCount(ROWS);
            // A quarter of the pager's width once it is measured; before the first layout the
            // cells wrap their content.
            int width = container.getWidth() > 0 ? container.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Cells for this page only, e.g. page 2 of 17 items runs from 16 to 16, a single cell.
            for (int i = page * PAGE_SIZE; i < Math.min(datas.size(), (page + 1) * PAGE_SIZE); i++) {
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = width;
                grid.addView(cell(i, page), lp);
            }
            container.addView(grid);
            // The grid is its own key, which isViewFromObject and destroyItem rely on.
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
