/*
 * Shows a bottom sheet of PK options taken from the "pkconf" argument list and turns the user's
 * choice into a string key for the host's PKDialogListener. onCreateDialog inflates the layout,
 * binds the views, styles the window and then runs initView and addView, which fill the list and
 * wire the adapter callback. Both the list callback and the two text links report through
 * listener.onCompleteTwo. Every report is dropped while listener is null, so setListener has to be
 * called before the user can tap.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.listener.PKDialogListener;
import com.lorranor.live.ui.adapter.SetPkAdapter;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.RecycleViewManager;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SetPKDialogFragment extends BaseDialogFragment {

    /**
     * Filled with the display width in onCreateDialog; nothing shown here reads it.
     */
    int screen_width = 0;
    @BindView(R.id.tv_info_rule)
    TextView tvInfoRule;
    @BindView(R.id.tv_pk_record)
    TextView tvPkRecord;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    Unbinder unbinder;

    private SetPkAdapter mAdapter;
    /**
     * Replaced in initView by the argument list, so this empty list only lasts until the dialog is
     * built.
     */
    List<CreateRoomBean.PkConf> pkConfList = new ArrayList<>();
    private AppConfig instance;
    /**
     * Receives a key string and, for list picks, the chosen PkConf; for the text links the payload
     * is null.
     */
    private PKDialogListener<CreateRoomBean.PkConf> listener;

    public void setListener(PKDialogListener<CreateRoomBean.PkConf> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the view becomes the Dialog's content rather than part
        // of a fragment container.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_setpk, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        // Binding must happen before initView, since addView hands rcList to the layout helper.
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity with full width and wrapped height makes the window a sheet that rises
        // only as tall as its list.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Runs last, after the window is configured, so the list is filled into a fully set-up
        // dialog.
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Requires the arguments Bundle to exist; the list stored under "pkconf" becomes the
        // adapter's data.
        pkConfList = getArguments().getParcelableArrayList("pkconf");
        addView();
    }

    private void addView() {
        mAdapter = new SetPkAdapter();
        mAdapter.addList(pkConfList);
        // The manager's layout function takes the RecyclerView and the adapter and applies both
        // together.
        RecycleViewManager.INSTANCE.getRecycleLevelLayout().invoke(rcList, mAdapter);
        mAdapter.callBackResult(new Function1<CreateRoomBean.PkConf, Unit>() {
            @Override
            public Unit invoke(CreateRoomBean.PkConf pkConf) {
                // Maps pk_type to a key: "rand" gives select.pk_allpeople, "friend" gives
                // select.pk_friend, "pk_rank" gives select.pk_rank. Any other type is ignored, and
                // getPk_type must not be null.
                if (pkConf.getPk_type().equals("rand")) {
                    if (listener != null)
                        listener.onCompleteTwo("select.pk_allpeople", pkConf);
                } else if (pkConf.getPk_type().equals("friend")) {
                    if (listener != null)
                        listener.onCompleteTwo("select.pk_friend", pkConf);
                } else if (pkConf.getPk_type().equals("pk_rank")) {
                    if (listener != null)
                        listener.onCompleteTwo("select.pk_rank", pkConf);
                }
                // The callback's result is not used by anything shown here, so null is returned.
                return null;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateDialog never ran; otherwise unbinding clears the bound views
        // and their click listeners.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_info_rule, R.id.tv_pk_record})
    public void onViewClicked(View view) {
        // Both links send a fixed key with a null payload, because no PkConf is involved.
        switch (view.getId()) {
            case R.id.tv_info_rule:
                if (listener != null)
                    listener.onCompleteTwo("select.info_rule", null);
                break;

            case R.id.tv_pk_record:
                if (listener != null)
                    listener.onCompleteTwo("select.pk_record", null);
                break;
        }
    }
}
