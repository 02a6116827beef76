package com.nornenix.baselibrary.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.text.DecimalFormat;

public class CommonUtil {

    public static void setViewWH(Context context, View view, double widthRatio, double hwRatio) {
        setViewWH(context, view, widthRatio, hwRatio, 0);
    }

    /**
     * Width = (screen width - marginPx) * widthRatio, height = width * hwRatio.
     */
    public static void setViewWH(Context context, View view, double widthRatio, double hwRatio, int marginPx) {
        int width = (int) ((ScreenUtil.getScreenWidth(context) - marginPx) * widthRatio);
        setViewWidthAndHeight(context, view, width, (int) (width * hwRatio));
    }

    /**
     * Sets the view's size in px, keeping the kind of LayoutParams its parent gave it.
     */
    public static void setViewWidthAndHeight(Context context, View view, int widthPx, int heightPx) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(widthPx, heightPx);
        }
        lp.width = widthPx;
        lp.height = heightPx;
        view.setLayoutParams(lp);
    }

    /**
     * Margins as fractions of the screen: left and right of its width, top and bottom of its height.
     */
    public static void setViewM(Context context, View view, double left, double top, double right, double bottom) {
        int w = ScreenUtil.getScreenWidth(context);
        int h = ScreenUtil.getScreenHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp
                : new ViewGroup.MarginLayoutParams(lp != null ? lp : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mlp.setMargins((int) (w * left), (int) (h * top), (int) (w * right), (int) (h * bottom));
        view.setLayoutParams(mlp);
    }

    /**
     * Replaces each character from start (inclusive) to end (exclusive) with mask, e.g.
     * ("13812345678", 3, 7, "*") gives "138****5678". The range is cut to the text.
     */
    public static String strReplace(String s, int start, int end, String mask) {
        if (s == null) {
            return "";
        }
        start = Math.max(0, Math.min(start, s.length()));
        end = Math.max(start, Math.min(end, s.length()));
        StringBuilder sb = new StringBuilder(s.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append(mask);
        }
        return sb.append(s.substring(end)).toString();
    }

    /**
     * e.g. 1536 gives "1.50KB".
     */
    public static String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return df.format(bytes / 1048576.0) + "MB";
        }
        return df.format(bytes / 1073741824.0) + "GB";
    }
}
