package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: nothing to show, on a transparent background (over dialogs). */
public class TranEmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_empty_tran;
    }
}
