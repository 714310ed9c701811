package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: loading failed, in a sliding page; its LinearLayout ll_empty reloads. */
public class ErrorSlideCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_error_slide;
    }
}
