/*
 * ViewPager whose swipe paging stays off until setScrollable(true) is called, since slide starts
 * false.
 */
package com.nornenix.im.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 描述: 是否支持滑动viewpager.
 */

public class ViewPagerSlide extends ViewPager {
    private boolean slide = false;

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public void setScrollable(boolean b) {
        this.slide = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With slide false, super is skipped, so the pager never claims the gesture and its
        // children still receive touches.
        return slide && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return slide && super.onTouchEvent(event);
    }

}
