package com.flyco.roundview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for FlycoRoundView RoundViewDelegate (not served here): paints the view's background
 * as a rounded rectangle. Reads app:rv_backgroundColor, app:rv_cornerRadius, app:rv_strokeWidth
 * and app:rv_strokeColor from the layout (literal values or @color/@dimen references); the
 * setters take dp and colours as in the library. With none of them set the background is left
 * as the layout gave it.
 */
public class RoundViewDelegate {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final View view;
    private final Context context;
    private int backgroundColor, strokeColor;
    private float cornerRadius, strokeWidth;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        if (attrs != null) {
            backgroundColor = color(attrs, "rv_backgroundColor");
            strokeColor = color(attrs, "rv_strokeColor");
            cornerRadius = dimension(attrs, "rv_cornerRadius");
            strokeWidth = dimension(attrs, "rv_strokeWidth");
        }
        // A view that sets none of these keeps its layout background here, whereas the library
        // repaints every round view's background on layout.
        if (backgroundColor != 0 || cornerRadius > 0 || strokeWidth > 0) {
            setBgSelector();
        }
    }

    private int color(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getResources().getColor(res, context.getTheme());
        }
        String value = attrs.getAttributeValue(NS, name);
        return value == null ? 0 : Color.parseColor(value);
    }

    private float dimension(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return 0;
        }
        String number = value.replaceAll("[a-z]+$", "");
        String unit = value.substring(number.length());
        int type = unit.equals("px") ? TypedValue.COMPLEX_UNIT_PX
                : unit.equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(type, Float.parseFloat(number), context.getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Stroke width in dp. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dp(strokeWidth);
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /**
     * One plain drawable is set, with none of the pressed-state colours the library's selector can
     * add.
     */
    private void setBgSelector() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke((int) strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
