package com.nornenix.im.common.widget;

import android.graphics.Rect;
import android.view.View;

/**
 * 视图控件相关工具类
 */

public class UiUtil {

    /**
     * 临时的View的区域
     */
    private static volatile Rect sTempViewRect = new Rect();

    /**
     * 判断view是否在屏幕中真实可见，这个方法不适用于 visibility 为 gone 的时候还想判断.
     *
     * @param view 这个视图是否被真正的显示
     * @return true 显示, false 隐藏
     */
    public static boolean isViewShowReally(View view) {
        // getGlobalVisibleRect returns false when no part of the view is on screen, so a VISIBLE
        // view that is scrolled off counts as not shown.
        return view != null && view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect
                (sTempViewRect);

    }

    /**
     * 判断view是否被真正的隐藏.
     *
     * @param view 要判断的视图
     * @return 仅当view不为空、不是 visible 且局部可见区域的 top 为 0 时返回 false, 其余情况返回 true
     */
    public static boolean isViewHideReally(View view) {
        // Null and VISIBLE views always return true.
        boolean hidden = true;
        if (view != null && view.getVisibility() != View.VISIBLE) {
            // sTempViewRect is shared static scratch space and is overwritten on every call.
            view.getLocalVisibleRect(sTempViewRect);
            if (sTempViewRect.top == 0) {
                hidden = false;
            }
        }
        return hidden;
    }
}
