// A small stand-in for LoadSir (com.kingja.loadsir), written for this app: code run on a state
// page's view (LoadService.setCallBack).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
