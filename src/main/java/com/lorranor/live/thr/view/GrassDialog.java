/*
 * Builds an AlertDialog subclass from an inflated dialog_grass layout. The nested Builder collects
 * optional positive and negative button texts with their listeners and an optional content view,
 * and create() applies them to the layout. A button with no text is hidden, and a button with text
 * but no listener is shown but does nothing when tapped. A given content view replaces whatever
 * the layout's content container holds. create() only builds the dialog, so the caller still has
 * to show it.
 */
package com.lorranor.live.thr.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorranor.live.R;

public class GrassDialog extends AlertDialog {


    public GrassDialog(Context context) {
        super(context);
    }

    public GrassDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter stores its value and returns the same builder so calls can be chained; nothing
     * reaches a dialog until create().
     */
    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;

        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog view
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            // Calling a setter again overwrites both the text and the listener for that button.
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public GrassDialog create() {
            // The dialog uses the GrassDialog style. The screen size read here sets the width of
            // the whole layout and both the width and height of any custom content.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final GrassDialog dialog = new GrassDialog(context,
                    R.style.GrassDialog);
            View layout = inflater.inflate(R.layout.dialog_grass, null);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            int screenHeight = wm.getDefaultDisplay().getHeight();

            // Attached with the full screen width and a height that wraps its content.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The handler reads the builder's listener field at click
                                    // time, not at create(). A later setPositiveButton on the same
                                    // builder therefore changes which listener runs for a dialog
                                    // already built. The handler does not dismiss the dialog, so
                                    // the listener must do that if needed.
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Works like the positive button, reporting BUTTON_NEGATIVE
                                    // with this dialog as the source.
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView).setVisibility(
                        View.GONE);
            }

            // The container's existing children are removed only when a content view was given;
            // otherwise the layout's own content stays. Example: on a 1080 by 1920 pixel screen
            // the added view is sized 1080 by 1920, whatever size the view itself asks for.
            if(contentView!=null) {
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                // add the Content page to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new LinearLayout.LayoutParams(
                                screenWidth, screenHeight));
            }
            // Sets the inflated layout as the dialog's content once the buttons and content are
            // wired.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
