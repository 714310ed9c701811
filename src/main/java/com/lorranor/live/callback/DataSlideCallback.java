package com.lorranor.live.callback;

import com.kingja.loadsir.callback.Callback;
import com.lorranor.live.R;

/** LoadSir page: the data could not be read, in a sliding page; its LinearLayout ll_empty reloads. */
public class DataSlideCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.callback_data_slide;
    }
}
