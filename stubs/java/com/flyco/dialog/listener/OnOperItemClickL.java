// A small stand-in for FlycoDialog / FlycoAnimation (com.flyco), written for this app:
// told which item of an action sheet was tapped.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
