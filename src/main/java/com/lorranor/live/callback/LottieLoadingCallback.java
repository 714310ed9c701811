package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: loading in progress (animation). */
public class LottieLoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_loading;
    }
}
