/*
 * Every constructor applies FontCache type 2 after the TextView constructor has run. Views from
 * layouts and from code alike get that font, and any typeface set through XML attributes is
 * replaced.
 */
package com.eltavik.taidonghelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eltavik.taidonghelper.utils.FontCache;

/**
 * A TextView in the app's own font (FontCache type 2).
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
        setTypeface(FontCache.getTypeface(2));
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontCache.getTypeface(2));
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontCache.getTypeface(2));
    }
}
