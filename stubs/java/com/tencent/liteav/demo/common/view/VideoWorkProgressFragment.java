// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.view): the progress of a video job,
// with a stop button.
package com.tencent.liteav.demo.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class VideoWorkProgressFragment extends DialogFragment {
    private View.OnClickListener stopListener;
    private ProgressBar bar;
    private int progress;

    public static VideoWorkProgressFragment newInstance(String tip) {
        VideoWorkProgressFragment f = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString("tip", tip);
        f.setArguments(args);
        return f;
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        stopListener = listener;
    }

    /** 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        if (bar != null) bar.setProgress(progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout box = new LinearLayout(inflater.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView tip = new TextView(inflater.getContext());
        tip.setText(getArguments() != null ? getArguments().getString("tip", "") : "");
        bar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(progress);
        Button stop = new Button(inflater.getContext());
        stop.setText("停止");
        stop.setOnClickListener(v -> {
            if (stopListener != null) stopListener.onClick(v);
        });
        box.addView(tip);
        box.addView(bar);
        box.addView(stop);
        return box;
    }
}
