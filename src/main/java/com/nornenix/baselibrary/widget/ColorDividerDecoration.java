/*
 * Draws a one-colour horizontal line under every item of a vertical list except the adapter's
 * last. getItemOffsets reserves the line's height below each item and onDraw paints into that gap,
 * across the list's width inside its left and right padding.
 */
package com.nornenix.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Line of one colour under every item of a vertical list but the last.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public ColorDividerDecoration(@ColorInt int color) {
        // The line defaults to a height of 1px.
        this(color, 1);
    }

    public ColorDividerDecoration(@ColorInt int color, int heightPx) {
        paint.setColor(color);
        height = heightPx;
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Compares the adapter position with the adapter's last index, so the check needs an
        // attached adapter.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                // The line starts at the child's bottom edge, which lies inside the gap reserved
                // by getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + height, paint);
            }
        }
    }
}
