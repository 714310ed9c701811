package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: loading in progress, on a transparent background (over dialogs). */
public class TranLottieLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_loading_tran;
    }
}
