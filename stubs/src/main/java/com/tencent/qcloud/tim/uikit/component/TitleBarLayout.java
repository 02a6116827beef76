/*
 * The bar is built and wired entirely in code and never reads a layout resource, unlike the kit's
 * bar, which inflates its own layout. setTitle here takes only the text, where the kit's version
 * also takes the position (left, middle or right) to write to.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import static com.tencent.qcloud.tim.uikit.utils.ScreenUtil.getPxByDp;

/**
 * Stand-in for Tencent TUIKit's TitleBarLayout, with this app's additions (grade badge and a
 * location group that can replace the right group). Built in code: left group (android:id/home)
 * with its icon, title (android:id/title), grade (android:id/summary, hidden), right group
 * (android:id/icon_frame) with its icon (android:id/icon), location group (android:id/widget_frame,
 * hidden) with its text (android:id/text2).
 */
public class TitleBarLayout extends LinearLayout {
    private final LinearLayout leftGroup;
    private final ImageView leftIcon;
    private final TextView title;
    private final TextView grade;
    private final LinearLayout rightGroup;
    private final ImageView rightIcon;
    private final LinearLayout locationGroup;
    private final TextView location;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getPxByDp(48));
        setBackgroundColor(Color.WHITE);
        int icon = getPxByDp(40);

        leftGroup = group(android.R.id.home);
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftGroup.addView(leftIcon, new LayoutParams(icon, icon));
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        LinearLayout middle = new LinearLayout(context);
        middle.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setSingleLine(true);
        middle.addView(title);
        grade = new TextView(context);
        grade.setId(android.R.id.summary);
        grade.setTextSize(12);
        grade.setTextColor(Color.parseColor("#CFA050"));
        grade.setPadding(getPxByDp(6), 0, 0, 0);
        grade.setVisibility(GONE);
        middle.addView(grade);
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightGroup = group(android.R.id.icon_frame);
        rightIcon = new ImageView(context);
        rightIcon.setId(android.R.id.icon);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setImageResource(android.R.drawable.ic_menu_more);
        rightGroup.addView(rightIcon, new LayoutParams(icon, icon));
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        locationGroup = group(android.R.id.widget_frame);
        location = new TextView(context);
        location.setId(android.R.id.text2);
        location.setTextSize(12);
        location.setTextColor(Color.parseColor("#999999"));
        locationGroup.addView(location);
        locationGroup.setVisibility(GONE);
        addView(locationGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private LinearLayout group(int id) {
        LinearLayout g = new LinearLayout(getContext());
        g.setId(id);
        g.setGravity(Gravity.CENTER_VERTICAL);
        g.setPadding(getPxByDp(8), 0, getPxByDp(8), 0);
        return g;
    }

    /** Back to the kit's look: right group shown, grade and location hidden. */
    public void reset() {
        grade.setVisibility(GONE);
        rightIcon.setVisibility(VISIBLE);
        rightGroup.setVisibility(VISIBLE);
        locationGroup.setVisibility(GONE);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightGroup.setOnClickListener(listener);
    }

    public View getRightGroup() {
        return rightGroup;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getGrade() {
        return grade;
    }

    public View getLocationGroup() {
        return locationGroup;
    }

    public TextView getLocation() {
        return location;
    }
}
