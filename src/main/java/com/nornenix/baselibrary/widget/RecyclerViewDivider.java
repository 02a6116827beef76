/*
 * Reserves height px after an item (below it when vertical, otherwise to its right) and paints the
 * line there, spanning the list's padded cross size. hasLine decides per item, leaving the last
 * adapter item bare unless drawAfterLast is set.
 */
package com.nornenix.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a linear list: a line of heightPx between items (under them in a vertical list, to
 * their right in a horizontal one), and after the last item only when drawAfterLast. The colour
 * is a colour resource id. Height 0 draws nothing.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Compared with RecyclerView.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final int height;
    private final boolean drawAfterLast;

    public RecyclerViewDivider(Context context, int orientation, @ColorRes int colorRes, int heightPx, boolean drawAfterLast) {
        this.orientation = orientation;
        this.height = heightPx;
        this.drawAfterLast = drawAfterLast;
        // The colour is resolved once here, so a later theme change does not reach the paint.
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // Relies on an attached adapter and compares the adapter position with its last index.
        return drawAfterLast || parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Items without a line get a zero offset, so no empty gap remains after the last item.
        int size = hasLine(view, parent) ? height : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A non-positive height skips drawing; the offsets then reserve that height, 0 for height
        // 0.
        if (height <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            // The margins are read so the line starts past them; the cast holds for children of a
            // RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Example: a child bottom of 200 with a 10px bottom margin and height 2 gives a
                // line from 210 to 212.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + height, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
