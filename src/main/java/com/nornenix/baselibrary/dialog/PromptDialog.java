/*
 * Builds the prompt in code: a rounded white column of title, content, a one-pixel divider and a
 * row of two equal-width buttons. Every text view starts hidden and the setters show it only for
 * non-empty text, so a button the caller never sets takes no room and the other fills the row. The
 * setters return the dialog for chaining.
 */
package com.nornenix.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Prompt with an optional title and content and up to two buttons. Only the buttons that were set
 * are shown; a click tells the listener (if any) which one it was, then closes the dialog.
 */
public class PromptDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnNegative;
    private final TextView btnPositive;
    /**
     * Null means a click only closes the dialog.
     */
    private OnButtonClickListener listener;
    private int flag;

    public interface OnButtonClickListener {
        void onButtonClick(PromptDialog dialog, boolean isPositive);
    }

    public PromptDialog(Context context) {
        super(context);
        // Requested before setContentView, as Dialog requires, so no system title bar sits above
        // the custom content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dp values become pixels by this density, e.g. at 3.0 the 8 dp corner radius is 24 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * dp);
        root.setBackground(background);
        tvTitle = text(context, 17, Color.parseColor("#333333"), dp);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent = text(context, 15, Color.parseColor("#666666"), dp);
        root.addView(tvTitle);
        root.addView(tvContent);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        btnNegative = text(context, 16, Color.parseColor("#666666"), dp);
        btnPositive = text(context, 16, Color.parseColor("#333333"), dp);
        // Width 0 with weight 1 each splits the row evenly; a GONE button gives up its share.
        buttons.addView(btnNegative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnPositive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        btnNegative.setOnClickListener(v -> onButton(false));
        btnPositive.setOnClickListener(v -> onButton(true));
        setContentView(root);
        if (getWindow() != null) {
            // The window's own background is cleared so the rounded corners of root show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width, e.g. 864 px on a 1080 px screen; the height follows the
            // content.
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, int sp, int color, float dp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * dp), (int) (14 * dp), (int) (16 * dp), (int) (14 * dp));
        // Hidden until a setter gives it text.
        tv.setVisibility(View.GONE);
        return tv;
    }

    private void onButton(boolean isPositive) {
        if (listener != null) {
            // The listener runs before dismiss, and dismiss always follows, so the listener cannot
            // keep the dialog open.
            listener.onButtonClick(this, isPositive);
        }
        dismiss();
    }

    private PromptDialog setText(TextView tv, String text) {
        tv.setText(text);
        // null and "" both hide the view.
        tv.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public PromptDialog setTitle(String title) {
        return setText(tvTitle, title);
    }

    public PromptDialog setContent(String content) {
        return setText(tvContent, content);
    }

    public PromptDialog setPositiveButton(String text, @ColorRes int color) {
        // color is a color resource id, resolved against the dialog's context, not a color value.
        btnPositive.setTextColor(ContextCompat.getColor(getContext(), color));
        return setText(btnPositive, text);
    }

    public PromptDialog setNegativeButton(String text, @ColorRes int color) {
        btnNegative.setTextColor(ContextCompat.getColor(getContext(), color));
        return setText(btnNegative, text);
    }

    /**
     * Keeps the default grey of the negative button.
     */
    public PromptDialog setNegativeButton(String text) {
        return setText(btnNegative, text);
    }

    /**
     * Kept for the callers, which all pass 0; it changes nothing here.
     */
    public PromptDialog setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public PromptDialog setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }
}
