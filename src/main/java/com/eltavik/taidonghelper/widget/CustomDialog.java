/*
 * Builder gathers a message and two button texts with their listeners. create then inflates the
 * caller's layout and fills it. It wires each button to call its listener with the dialog and the
 * matching BUTTON_POSITIVE or BUTTON_NEGATIVE code, and makes the layout the content of an
 * untitled dialog.
 */
package com.eltavik.taidonghelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.eltavik.taidonghelper.R;

/**
 * A dialog drawn from a given layout holding dialog_message, dialog_positive and dialog_negative.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonListener;
        private DialogInterface.OnClickListener negativeButtonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveButtonText = text;
            positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeButtonText = text;
            negativeButtonListener = listener;
            return this;
        }

        public CustomDialog create(int layoutResId) {
            CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, which runs at the end of create, because a window
            // feature requested after the content is set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent view, so the root's layout params get no parent to resolve
            // against.
            View layout = LayoutInflater.from(context).inflate(layoutResId, null);
            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            bindButton(dialog, layout.findViewById(R.id.dialog_positive), positiveButtonText,
                    positiveButtonListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, layout.findViewById(R.id.dialog_negative), negativeButtonText,
                    negativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Both buttons are wired on every create, so both setters must have run. A null listener
         * goes unnoticed until its button is tapped.
         */
        private static void bindButton(final Dialog dialog, Button button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the listener decides whether the dialog closes; a tap does not dismiss
                    // it on its own.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
