/*
 * Shows a bottom-anchored confirmation dialog that closes itself. onCreateDialog builds the
 * window, binds the confirm TextView, then starts a once-per-second countdown that rewrites the
 * button text and dismisses the dialog when it ends. Tapping confirm dismisses it early. The
 * countdown's Disposable is the shared state, and dismiss, the completion callback and onDestroy
 * each dispose it so no tick reaches the view after the dialog goes away.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SongLrcFeekBackDialog extends BaseDialogFragment {

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private View mRootView;

    /**
     * Set in onSubscribe before the first tick, so it stays null only if the countdown never
     * started.
     */
    private Disposable mDisposable;
    private Context mContext;

    public void setAgainListener(SongCountDownListener againListener) {
        mSongCountDownListener = againListener;
    }

    private SongCountDownListener mSongCountDownListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        final Dialog dialog = new Dialog(mContext, R.style.dialog_no_background);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_song_lrc_feek_back, null);
        dialog.setContentView(view);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Multiplying before dividing keeps the integer ratio precise: a 1080 px screen gives 1080
        // * 355 / 375 = 1022 px, leaving a small side margin.
        int width = (int) (screenWidth * 355 / 375);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        // Binding has to happen before the countdown starts, because its first tick writes to
        // mTvConfirm immediately.
        ButterKnife.bind(this, view);
        onViewClicked();
        initData();

        return dialog;
    }

    private void initData() {
        mTvConfirm.setOnClickListener(v -> SongLrcFeekBackDialog.this.dismiss());
    }


    @Override
    public void dismiss() {
        super.dismiss();

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void onViewClicked() {
        // take(4) emits ticks 0..3 at 0, 1, 2 and 3 seconds, and map turns them into 3, 2, 1, 0,
        // so the label counts 3S, 2S, 1S, 0S before onComplete fires.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(aLong -> 3 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mTvConfirm.setText("确定 " + aLong + "S");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // dismiss already disposes, so the dispose below only repeats it.
                        SongLrcFeekBackDialog.this.dismiss();

                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }


                    }

                });
    }

    /**
     * Covers destruction without a dismiss call, such as when the host activity finishes, so the
     * interval stops emitting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public interface SongCountDownListener {
        void onConfirmCountDown();
    }
}
