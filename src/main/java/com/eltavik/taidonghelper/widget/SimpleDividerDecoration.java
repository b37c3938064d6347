/*
 * getItemOffsets reserves a strip height pixels tall under each row that hasDivider accepts.
 * onDraw fills that same strip between the parent's left and right padding, so both methods must
 * agree on which rows qualify.
 */
package com.eltavik.taidonghelper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider of one colour and height under each row; drawLast says whether the last row
 * gets one too.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final boolean drawLast;

    public SimpleDividerDecoration(Context context, int colorRes, int height, boolean drawLast) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.height = height;
        this.drawLast = drawLast;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter position is itemCount - 1. With 5 items, positions 0 to 3 always get a
        // divider, and position 4 gets one only when drawLast is set.
        return drawLast || parent.getChildAdapterPosition(view) < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent, state) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent, state)) {
                // Drawn from getBottom, which leaves out translation, so a row that is moving gets
                // its strip at its laid-out place.
                c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
            }
        }
    }
}
