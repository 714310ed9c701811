package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: nothing to show, in a sliding page; its LinearLayout retry_bt reloads. */
public class EmptySlideCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_empty_slide;
    }
}
