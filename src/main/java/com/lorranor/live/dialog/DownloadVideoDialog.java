/*
 * Shows download progress in a full-width, centered dialog fragment that the user cannot cancel
 * while the download runs. The host calls setProgress repeatedly while downloading and then
 * downloadFinish. Both rely on the views that initView finds during onCreateView, so they need the
 * view to exist first. Progress arrives on a 0–360 scale and is shown as a whole percentage. Once
 * finished, the progress row is hidden and the close control dismisses the fragment.
 */
package com.lorranor.live.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorranor.live.R;
import com.star.baselibrary.widget.DownloadProgressView;

public class DownloadVideoDialog extends DialogFragment {

    private TextView tvTitle;
    private TextView tvProgress;
    private View ivClose;
    private View tvFinish;
    private DownloadProgressView progressView;
    private View llProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog_default theme here because setStyle has no effect once the fragment's
        // dialog has been created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_default);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists by onStart, so its size and background are adjusted here rather
        // than in onCreateView.
        Window window = getDialog().getWindow();

        /* 设置背景为透明 */
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取Dialog布局
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置Dialog的宽度为全屏
        params.gravity = Gravity.CENTER;
        // The dialog takes the full screen width and wraps its content height, and the transparent
        // background leaves only the inflated layout visible.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_download_video, container, false);

        initView(v);
        return v;

    }

    /**
     * 初始化View
     *
     * @param v View
     */
    private void initView(View v) {
        // The back key and outside taps are both disabled, so ivClose is the only way the user can
        // dismiss.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        tvTitle = v.findViewById(R.id.tvTitle);
        tvFinish = v.findViewById(R.id.tvFinish);
        ivClose = v.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadVideoDialog.this.dismiss();
            }
        });
        llProgress = v.findViewById(R.id.llProgress);
        progressView = v.findViewById(R.id.progressView);
        tvProgress = v.findViewById(R.id.tvProgress);
        // Starts the label at 0.00 percent; later updates from setProgress show no decimals.
        tvProgress.setText(getString(R.string.download_progress, "0.00") + "%");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化数据
        initData();
    }

    @SuppressLint("StringFormatInvalid")
    public void setProgress(float progress) {
        // Only forward movement is applied, so repeated or smaller values are ignored and the bar
        // never steps back.
        if (progressView.getProgress() < progress) {
            progressView.setProgress(progress);
            // Converts the 0–360 value to a percentage. For example, 90 becomes 90/360*100 = 25
            // and shows as "25", and 181 gives 50.28, shown as "50".
            String progressFormat = String.format("%.0f", progress / 360f * 100);
            tvProgress.setText(getString(R.string.download_progress, progressFormat) + "%");
        }
    }

    public void downloadFinish() {
        // Switches to the finished state: the title changes, the close icon and finish label
        // appear, and the progress row is removed from the layout.
        tvTitle.setText("下载完成");
        ivClose.setVisibility(View.VISIBLE);
        tvFinish.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
