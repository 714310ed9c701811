/*
 * Shows a bottom-right popup list of strings taken from the arguments and, when a row is tapped,
 * posts the chosen string on the default EventBus instead of calling a listener. onCreateDialog
 * inflates the layout, binds the list view, sizes the window and then calls initView. initView
 * needs the bound list and the "type" and "list" arguments. The reply tag is "return_" plus the
 * type, so a receiver matches on that tag. onDestroyView releases the view binding.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.ui.adapter.PkSelectBaseAdapter;
import com.star.baselibrary.interf.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectPKSetDialogFragment extends BaseDialogFragment {

    private DialogListener listener;

    Unbinder unbinder;
    @BindView(R.id.lv_select)
    ListView lvSelect;

    String type;
    private PkSelectBaseAdapter adapter;

    private ArrayList<String> list = new ArrayList<>();
    ValueAnimator objectAnimator;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkselectset, null);
        // Binding must happen before initView, because initView uses lvSelect.
        unbinder = ButterKnife.bind(this, inflate);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimationRightFade);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 透明
        // Wrap-content size anchored to the bottom-right corner keeps the popup only as large as
        // its rows.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        objectAnimator = ObjectAnimator.ofFloat(0.0f, 1000f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // Both values come from the arguments Bundle, so initView fails if no arguments were set.
        type = getArguments().getString("type");
        list = getArguments().getStringArrayList("list");
        adapter = new PkSelectBaseAdapter(dialog.getContext());
        lvSelect.setAdapter(adapter);
        // The adapter gets the same list that the click handler reads, so row positions and list
        // indexes match.
        adapter.setData(list, type);
        adapter.notifyDataSetChanged();

        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With type "a" the event tag is "return_a", and the payload is the string at the
                // tapped position.
                EventBus.getDefault().post(new MessageEvent("return_" + type, list.get(position)));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @OnClick({})
    public void onViewClicked(View view) {
    }
}
