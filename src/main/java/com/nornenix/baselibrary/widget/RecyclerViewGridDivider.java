/*
 * Fills grid gaps with one colour. getItemOffsets splits the column spacing between neighbours and
 * adds spacingBottom under each cell; onDraw paints the left gap, the right gap and the strip
 * under each child within its decorated bounds.
 */
package com.nornenix.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid gaps filled with one colour: spacing (px) between the columns and spacingBottom (px) under
 * every row.
 */
public class RecyclerViewGridDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int spacing;
    private final int spacingBottom;

    public RecyclerViewGridDivider(int spacing, @ColorInt int color, int spacingBottom) {
        this.spacing = spacing;
        this.spacingBottom = spacingBottom;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, which gives zero
        // side offsets.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With spanCount 2 and spacing 20, column 0 gets left 0 and right 10 and column 1 gets
        // left 10 and right 0, so the gap between them is 20.
        outRect.set(column * spacing / spanCount, 0, spacing - (column + 1) * spacing / spanCount, spacingBottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds include both the decoration offsets and the margins, so the three
            // rectangles cover exactly the reserved gaps.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            // Bottom strip between the side strips, which already reach the full bounds height.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }
}
