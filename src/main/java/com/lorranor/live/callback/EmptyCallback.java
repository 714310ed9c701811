package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: nothing to show yet. */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_empty;
    }
}
