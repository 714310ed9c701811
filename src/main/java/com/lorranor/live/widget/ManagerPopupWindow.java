/*
 * Builds a bottom sheet of managers entirely in code and fills it from the server as soon as it is
 * constructed. load calls manageList with the room and anchor ids, then replaces the rows with one
 * row per manager or an empty-state line. Each row reads the bean through a JSON copy, so it
 * accepts several field names for the same value. The row's remove button calls manageSwitch for
 * that user and drops just that row on success. Errors from either call are ignored and leave the
 * view as it was.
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
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.entity.response.bean.ManageListBean;
import com.lorranor.live.utils.GsonUtils;
import com.star.baselibrary.entity.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The anchor's room managers, in a sheet at the bottom of the room (Room.manageList). Each row
 * has a button that takes the manager right away (Room.manageSwitch) and drops the row.
 */
public class ManagerPopupWindow extends PopupWindow {
    private final Context context;
    private final String roomId;
    private final String anchorUid;
    /**
     * Holds the rows; it is cleared and refilled on each successful load and shrinks by one row
     * per removal.
     */
    private final LinearLayout list;

    public ManagerPopupWindow(Context context, String roomId, String anchorUid) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.anchorUid = anchorUid;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("管理员列表");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // The scroll area is fixed at 40 percent of the screen height, e.g. 768 px on a 1920 px
        // screen, however many rows there are.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f)));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and given a background, so touches outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requests the list at construction, so the reply may arrive before or after the popup is
        // shown.
        load();
    }

    private void load() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("anchor_id", anchorUid);
        AppApiService.getInstance().manageList(params, new NetObserver<BaseResponse<List<ManageListBean>>>(context, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> response) {
                // Clears first so rows never pile up on earlier contents.
                list.removeAllViews();
                if (response.getData() == null || response.getData().isEmpty()) {
                    TextView empty = new TextView(context);
                    empty.setText("暂无管理员");
                    empty.setGravity(Gravity.CENTER);
                    list.addView(empty);
                    return;
                }
                for (ManageListBean bean : response.getData()) {
                    list.addView(row(bean));
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private LinearLayout row(ManageListBean bean) {
        // Serialises the bean and reads it back as a JSON tree so values can be looked up by key
        // name. A result that is not an object falls back to an empty object, which gives empty
        // strings.
        JsonElement root = JsonParser.parseString(GsonUtils.getInsatance().beanToJson(bean));
        JsonObject obj = root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
        // The first key found wins; if none exists, the remove request goes out with an empty
        // user_id.
        String userId = text(obj, "user_id", "uid", "id");
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        TextView name = new TextView(context);
        name.setText(text(obj, "nickname", "nick_name", "nice_name", "user_name"));
        name.setTextColor(Color.BLACK);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView remove = new TextView(context);
        remove.setText("取消管理");
        remove.setTextColor(Color.rgb(255, 45, 82));
        // userId and row are captured per row, so each button removes its own manager and its own
        // row.
        remove.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userId);
            params.put("room_id", roomId);
            AppApiService.getInstance().manageSwitch(params, new NetObserver<BaseResponse<LiveSetBean>>(context, false) {
                @Override
                public void disposable(Disposable disposable) {
                }

                @Override
                public void onSuccess(BaseResponse<LiveSetBean> response) {
                    list.removeView(row);
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        });
        row.addView(remove);
        return row;
    }

    /**
     * Returns the first named key that holds a primitive, as a string, or an empty string; nested
     * objects, arrays and JSON null under a name are skipped.
     */
    static String text(JsonObject obj, String... names) {
        for (String n : names) {
            JsonElement e = obj.get(n);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return "";
    }
}
