package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: the data could not be read (answer not understood); a tap reloads. */
public class DataCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_data;
    }
}
