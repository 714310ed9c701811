package com.lorranor.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.star.baselibrary.api.Constants;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ToastUtils;

/**
 * Test-channel host switcher. It stores the server addresses that the network factories read when
 * the process starts: "myHostShopApi" is the live (main) host of RetrofitFactory, "myHostApi" the
 * shop host of RetrofitFactoryShop, "myH5BasePath" the H5 base of Constants.getH5BasePath(). An
 * empty field removes the setting, so the built-in address applies again. Changes apply after a
 * restart.
 */
public class MyHostDialog extends DialogFragment {

    static final String KEY_MAIN_HOST = "myHostShopApi";
    static final String KEY_SHOP_HOST = "myHostApi";
    static final String KEY_H5_BASE = "myH5BasePath";

    private EditText etMainHost;
    private EditText etShopHost;
    private EditText etH5Base;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        etMainHost = field(context, root, "直播接口地址", KEY_MAIN_HOST);
        etShopHost = field(context, root, "商城接口地址", KEY_SHOP_HOST);
        etH5Base = field(context, root, "H5 地址", KEY_H5_BASE);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, "测试服", v -> fill(Constants.ShopApi_test, Constants.Api_test, Constants.H5_BASE_PATH_TEST)));
        buttons.addView(button(context, "正式服", v -> fill(Constants.ShopApi, Constants.Api, Constants.H5_BASE_PATH)));
        buttons.addView(button(context, "保存", v -> {
            save(KEY_MAIN_HOST, etMainHost);
            save(KEY_SHOP_HOST, etShopHost);
            save(KEY_H5_BASE, etH5Base);
            ToastUtils.showShort("已保存，重启应用后生效");
            dismiss();
        }));
        root.addView(buttons);
        return root;
    }

    private static EditText field(Context context, LinearLayout root, String label, String key) {
        TextView title = new TextView(context);
        title.setText(label);
        root.addView(title);
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(SPUtils.getInstance().getString(key, ""));
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void fill(String mainHost, String shopHost, String h5Base) {
        etMainHost.setText(mainHost);
        etShopHost.setText(shopHost);
        etH5Base.setText(h5Base);
    }

    /** A host must end in "/" (Retrofit's base URL rule); one is added when missing. */
    static void save(String key, EditText editText) {
        String value = editText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            SPUtils.getInstance().remove(key);
            return;
        }
        if (!KEY_H5_BASE.equals(key) && !value.endsWith("/")) {
            value = value + "/";
        }
        SPUtils.getInstance().put(key, value);
    }
}
