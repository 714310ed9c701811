/*
 * Shows a two-action dialog whose choices, set as avatar and delete, report the fixed strings
 * "setAvatar" or "delete" through the DialogListener and then close the dialog. Both constructors
 * share init, which inflates the layout and wires both clicks, so a listener set later is still
 * seen.
 */
package com.lorranor.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorranor.live.R;
import com.lorranor.live.listener.DialogListener;
import com.star.baselibrary.dialog.BaseDialog;

public class PhotoMoreDialog extends BaseDialog {

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public PhotoMoreDialog(Context context) {
        super(context);
        init(context);
    }

    public PhotoMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Runs from both constructors after super, so the content view exists before any click can
     * happen.
     */
    private void init(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_photo_more,null);
        setContentView(view);

        TextView text_set_head=view.findViewById(R.id.text_set_head);
        TextView text_delete=view.findViewById(R.id.text_delete);

        text_set_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click neither reports nor dismisses, so the dialog stays
                // open.
                if(listener!=null){
                    listener.onComplete("setAvatar");
                    dismiss();
                }
            }
        });
        text_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onComplete("delete");
                    dismiss();
                }
            }
        });

    }
}
