/*
 * Builds a full-width action sheet for one comment, with reply, copy, report and delete entries,
 * and forwards the tapped entry to a listener as a "comment_…" string before dismissing.
 * ButterKnife binds the views in onCreateDialog. initView then chooses between report and delete
 * by comparing the comment's "user_id" argument with the stored user id, and onDestroyView
 * releases the bindings. The fragment must be created with arguments that contain "user_id".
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorranor.live.R;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.listener.DialogListener;

public class ClickCommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_repley)
    TextView tvRepley;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    Unbinder unbinder;


    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
    /**
     * Author id of the comment, read from the fragment arguments in initView.
     */
    private String user_id="";
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.clickcomment, null);
        // Binding must happen before initView runs, because initView sets visibility on the bound
        // report and delete views.
        unbinder = ButterKnife.bind(this, view);

        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        bottomDialog.setContentView(view);
        // Touching outside the sheet closes it.
        bottomDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);
        bottomDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initView(bottomDialog);
        return bottomDialog;
    }

    private void initView(Dialog dialog) {
        user_id = getArguments().getString("user_id");
        //我的
        if(MyApplication.getInstance().getProperty("user_id").equals(user_id)&&!MyApplication.getInstance().getProperty("user_id").equals("")){
            tvReport.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
        }else {
            tv_delete.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
    }



    /**
     * All four entries share this handler, and the clicked view's id decides which string is sent.
     */
    @OnClick({R.id.tv_repley, R.id.tv_copy, R.id.tv_report ,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_repley:
                // Dismissal sits inside the null check, so without a listener a tap leaves the
                // sheet open.
                if (listener != null) {
                    listener.onComplete("comment_repley");
                    dismiss();
                }
                break;
            case R.id.tv_copy:
                if (listener != null) {
                    listener.onComplete("comment_copy");
                    dismiss();
                }
                break;
            case R.id.tv_report:
                if (listener != null) {
                    listener.onComplete("comment_report");
                    dismiss();
                }
                break;

            case R.id.tv_delete:
                if (listener != null) {
                    listener.onComplete("comment_delete");
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against onDestroyView running when onCreateDialog never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
