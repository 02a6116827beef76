/*
 * Static helpers that set up a RecyclerView in one call: each picks a linear or grid layout
 * manager, in some cases stops the list scrolling vertically on its own, and attaches a divider
 * decoration built from the caller's size and color. Every method except autoFixHeight does
 * nothing when the RecyclerView is null. The methods share no state, but each one that adds a
 * decoration adds a new one, so calling it twice on the same view stacks dividers.
 */
package com.nornenix.baselibrary.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.baselibrary.widget.GridDivider;
import com.nornenix.baselibrary.widget.RecyclerViewDivider;
import com.nornenix.baselibrary.widget.RecyclerViewGridDivider;

/**
 * desc : RecyclerView 的工具类
 */
public class RecyclerViewUtil {

    /**
     * 解决RecyclerView自适应高度问题
     */
    public static void autoFixHeight(RecyclerView recyclerView, LinearLayoutManager manager) {
        // Unlike the other methods there is no null check, so both arguments must be non-null or
        // this throws.
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the layout manager size the RecyclerView to its items, for example
        // when its height wraps its content.
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // Fixed size means adapter changes do not resize the view itself, and turning off nested
        // scrolling lets an enclosing scrolling parent take the scroll gestures.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 设置 RecyclerView 垂直列表显示
     *
     * @param recyclerView   recyclerView
     * @param context        context
     * @param height         高度
     * @param color          颜色
     * @param isDrawBottomLv 是否画低下的一条线
     */
    public static void setVerticalLayout(RecyclerView recyclerView, Context context, int height, int color, boolean isDrawBottomLv) {
        if (recyclerView != null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // Color and height go to the divider exactly as passed, while the grid methods instead
            // treat color as a resource id and resolve it first.
            recyclerView.addItemDecoration(new RecyclerViewDivider(context, manager.getOrientation(), color, height, isDrawBottomLv));
        }
    }

    public static void setVerticalNoScrollLayout(RecyclerView recyclerView, Context context, int height, int color, boolean isDrawBottomLv) {
        if (recyclerView != null) {
            LinearLayoutManager manager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false keeps the list from scrolling vertically by itself, so it
                    // moves only with whatever contains it.
                    return false;
                }
            };
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setFocusable(false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // The divider gets the same arguments as in setVerticalLayout, so both methods draw
            // the same lines.
            recyclerView.addItemDecoration(new RecyclerViewDivider(context, manager.getOrientation(), color, height, isDrawBottomLv));
        }
    }

    /**
     * 设置 RecyclerView 水平列表显示
     */
    public static void setHorizontalLayout(RecyclerView recyclerView, Context context) {
        if (recyclerView != null) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        }
    }

    /**
     * 设置 RecyclerView 网格列表显示
     */
    public static void setGridLayout(RecyclerView recyclerView, Context context, int spanCount, int spacing, int spacingBottom, int color) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            // Here color is a color resource id resolved through the context, which therefore must
            // be non-null. With spanCount 3, items sit three to a row.
            recyclerView.addItemDecoration(new RecyclerViewGridDivider(spacing, context.getResources().getColor(color), spacingBottom));
        }
    }


    /**
     * 设置 RecyclerView 水平网格列表显示
     */
    public static void setHoriGridLayout(RecyclerView recyclerView, Context context, int spanCount, int spacing, int spacingBottom, int color) {
        if (recyclerView != null) {
            GridLayoutManager manager = new GridLayoutManager(context, spanCount);
            // In a horizontal grid spanCount is the number of rows and items fill column by
            // column, so spanCount 2 with 6 items gives three columns.
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new RecyclerViewGridDivider(spacing, context.getResources().getColor(color), spacingBottom));
        }
    }

    public static void setGridNoScrollLayout(RecyclerView recyclerView, Context context, int spanCount, int spacing, int spacingBottom, int color) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount) {
                @Override
                public boolean canScrollVertically() {
                    // Vertical scrolling is blocked just as in setVerticalNoScrollLayout.
                    return false;
                }
            });
            recyclerView.setFocusable(false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // This decoration gets spanCount, spacing and a false flag, and no color.
            recyclerView.addItemDecoration(new GridDivider(spanCount, spacing, false));
        }
    }

    public static void setGridNoScrollLayout1(RecyclerView recyclerView, Context context, int spanCount, int spacing, int spacingBottom, int color) {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setFocusable(false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // The layout matches setGridNoScrollLayout, but the decoration matches setGridLayout,
            // with the resolved color and bottom spacing.
            recyclerView.addItemDecoration(new RecyclerViewGridDivider(spacing, context.getResources().getColor(color), spacingBottom));
        }
    }

}
