package com.lorranor.live.ui.fragment.dialog;

import com.lorranor.live.base.BaseDialogFragment;

/**
 * The anchor's beauty settings (smoothing, whitening, ruddiness, filter and its strength). The live
 * room implements its change listener; the values travel as BeautyParams.
 */
public class BeautyDialogFragment extends BaseDialogFragment {

    /** Keys: 1 beauty, 2 whitening, 3 filter, 4 ruddy, 6 filter strength. */
    public interface OnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params, int key);
    }

    /** The beauty values of the prepare screen's "beauty" extra. */
    public static class BeautyParams extends com.lorranor.live.entity.response.bean.BeautyParams {
    }
}
