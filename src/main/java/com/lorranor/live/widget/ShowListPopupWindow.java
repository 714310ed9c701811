/*
 * Builds a popup in code: a title over a scrolling list capped at 40% of the screen height, full
 * width, dismissed by touches outside. The constructor itself requests the guard list for the
 * given user id, so loading starts before the popup is shown. On success the rows are replaced
 * with one text row per entry, or a single placeholder when the data is null or empty; errors
 * leave the list as it was.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.utils.GsonUtils;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/** The anchor's guards, in a sheet at the bottom of the room (Room.guardList). */
public class ShowListPopupWindow extends PopupWindow {
    private final Context context;
    private final LinearLayout list;

    public ShowListPopupWindow(Context context, String anchorUid) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("守护列表");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // The fixed height keeps a long list scrolling inside the popup instead of growing it.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f)));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background is set together with outside touch, which older platform versions
        // need before a touch outside dismisses the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(params, new NetObserver<BaseResponse<List<GuardListBean>>>(context, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                list.removeAllViews();
                if (response.getData() == null || response.getData().isEmpty()) {
                    TextView empty = new TextView(context);
                    empty.setText("暂无守护");
                    empty.setGravity(Gravity.CENTER);
                    list.addView(empty);
                    return;
                }
                for (GuardListBean bean : response.getData()) {
                    // Each bean is serialised to JSON and parsed back so its fields can be read by
                    // key name; anything that is not a JSON object becomes an empty object.
                    JsonElement json = JsonParser.parseString(GsonUtils.getInsatance().beanToJson(bean));
                    JsonObject obj = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                    TextView row = new TextView(context);
                    // The row text is the result of ManagerPopupWindow.text, given that object and
                    // four candidate name keys.
                    row.setText(ManagerPopupWindow.text(obj, "nickname", "nick_name", "nice_name", "user_name"));
                    row.setTextColor(Color.BLACK);
                    // pad is the 12dp padding computed in the constructor; rows get half of it
                    // above and below.
                    row.setPadding(0, pad / 2, 0, pad / 2);
                    list.addView(row);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
