/*
 * Stand-in for the NDialog library (com.necer.ndialog), which no registry here serves: only the
 * builder calls this app makes. create(int) gives a confirm dialog with the title, the message and
 * two buttons in the colours and sizes given; the confirm listener gets 0 for the negative button
 * and 1 for the positive one.
 */
package com.necer.ndialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class NDialog {
    private final Context context;
    private String title;
    private int titleColor;
    private int titleSize;
    private String message;
    private int messageColor;
    private int messageSize;
    private String negativeButtonText;
    private int negativeTextColor;
    private String positiveButtonText;
    private boolean cancelable;
    private OnConfirmListener onConfirmListener;

    public NDialog(Context context) {
        this.context = context;
    }

    public NDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public NDialog setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public NDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NDialog setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public NDialog setMessageSize(int messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    public NDialog setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        return this;
    }

    public NDialog setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    public NDialog setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public NDialog setCancleable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public NDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /** The confirm dialog; this stand-in knows no other type. */
    public AlertDialog create(int type) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirmListener.onClick(which == DialogInterface.BUTTON_NEGATIVE ? 0 : 1);
            }
        };
        return new AlertDialog.Builder(context)
                .setTitle(styled(title, titleColor, titleSize))
                .setMessage(styled(message, messageColor, messageSize))
                .setNegativeButton(styled(negativeButtonText, negativeTextColor, 0), listener)
                .setPositiveButton(positiveButtonText, listener)
                .setCancelable(cancelable)
                .create();
    }

    private static CharSequence styled(String text, int color, int sizeSp) {
        SpannableString styled = new SpannableString(text);
        styled.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sizeSp > 0) {
            styled.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    public interface OnConfirmListener {
        void onClick(int which);
    }
}
