package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: loading failed (network or server); a tap reloads. */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_error;
    }
}
