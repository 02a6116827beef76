/*
 * Builds a screen toolbar entirely in code: a vertical column holds a view of status-bar height
 * above a 48dp RelativeLayout with a back image on the left, a centred bold title and a right-hand
 * row. Builder only records settings and creates the right-hand views with its own context;
 * build() then constructs the toolbar, colours its parts and moves those views into the row in the
 * order they were added. Title reads and writes go to the centred TextView once it exists. The
 * default back click walks the context's wrappers to find the hosting activity and finishes it.
 */
package com.nornenix.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar of the screens: a strip of status-bar height (the content is laid out under a
 * transparent status bar), then a bar with the back button on the left, the title in the middle
 * and a row of right images and texts. Built with {@link Builder}.
 */
public class BaseToolbar extends Toolbar {

    /**
     * Painted with the builder's status-bar colour; hideStatusBar removes its height from the
     * layout.
     */
    private final View statusBar;
    /**
     * Holds back button, title and right row together, so hideToolBarContent hides all three with
     * one visibility change.
     */
    private final RelativeLayout content;
    private final ImageView ivBack;
    private final TextView tvTitle;
    private final LinearLayout rightLayout;

    private BaseToolbar(Context context) {
        super(context);
        // Zero insets, padding and minimum height let the column fill the toolbar from edge to
        // edge; the default content inset would otherwise push it right.
        setContentInsetsAbsolute(0, 0);
        setContentInsetStartWithNavigation(0);
        setPadding(0, 0, 0, 0);
        setMinimumHeight(0);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        statusBar = new View(context);
        // The platform's own status-bar dimension; getIdentifier gives 0 when it is absent, and
        // the strip then falls back to 24dp.
        int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        column.addView(statusBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusId > 0 ? getResources().getDimensionPixelSize(statusId) : dp(24)));
        content = new RelativeLayout(context);
        ivBack = new ImageView(context);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        ivBack.setVisibility(GONE);
        // A 48dp-wide touch area; ScaleType.CENTER keeps the icon at its own size in the middle.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        content.addView(ivBack, backParams);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not in the space between back button and right row, so a long
        // title can run under them.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(tvTitle, titleParams);
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 8dp right padding keeps the last right view off the screen edge.
        rightLayout.setPadding(0, 0, dp(8), 0);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        content.addView(rightLayout, rightParams);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        addView(column, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, dp(8) is 21.0 +
     * 0.5 = 21.5, which becomes 21.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The title is this bar's own centred text. setSupportActionBar sees a title already set here,
     * so the activity label does not replace it.
     */
    @Override
    public void setTitle(CharSequence title) {
        // tvTitle is final but still null while the Toolbar constructor runs, so a title set from
        // there goes to the base class.
        if (tvTitle == null) {
            super.setTitle(title);
        } else {
            tvTitle.setText(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        // Same null guard as setTitle, for reads made during construction.
        return tvTitle == null ? super.getTitle() : tvTitle.getText();
    }

    public void showToolBarContent() {
        content.setVisibility(VISIBLE);
    }

    /**
     * Hides the back button, title and right row; the status-bar strip stays.
     */
    public void hideToolBarContent() {
        content.setVisibility(GONE);
    }

    public void showStatusBar() {
        statusBar.setVisibility(VISIBLE);
    }

    public void hideStatusBar() {
        statusBar.setVisibility(GONE);
    }

    /**
     * Shows the back button; a click finishes the activity.
     */
    public void setBackButton(@DrawableRes int res) {
        // The activity is looked up when the click happens, from the toolbar's own context.
        setBackButton(res, v -> {
            Activity activity = activityOf(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public void setBackButton(@DrawableRes int res, View.OnClickListener listener) {
        ivBack.setImageResource(res);
        ivBack.setOnClickListener(listener);
        ivBack.setVisibility(VISIBLE);
    }

    public View getRightLayout() {
        return rightLayout;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity turns up; a chain that ends in a context
     * that is not a wrapper yields null, and the back click then does nothing.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Collects the settings; build() applies them, so the last call of a setter wins.
     */
    public static class Builder {
        /**
         * Used to create the right views as they are added, before the toolbar exists.
         */
        private final Context context;
        private int backRes;
        /**
         * Colours left unset stay 0, which is fully transparent when build() applies them.
         */
        private int statusBarColor;
        private int backgroundColor;
        private int subTextColor;
        private int titleTextColor;
        private String title;
        /**
         * Parallel to textColors: entry i there is the explicit colour of rightViews entry i, or
         * null.
         */
        private final List<View> rightViews = new ArrayList<>();
        private final List<Integer> textColors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackButton(@DrawableRes int res) {
            backRes = res;
            return this;
        }

        public Builder setStatusBarColor(@ColorInt int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setSubTextColor(@ColorInt int color) {
            subTextColor = color;
            return this;
        }

        public Builder setTitleTextColor(@ColorInt int color) {
            titleTextColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * listener may be null.
         */
        public Builder addRightImage(@DrawableRes int res, View.OnClickListener listener) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(res);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            // 40dp is truncated here without the rounding dp() uses, e.g. 40 × 2.625 = 105.
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            iv.setOnClickListener(listener);
            rightViews.add(iv);
            // A null placeholder keeps both lists the same length and index-aligned.
            textColors.add(null);
            return this;
        }

        /**
         * The text takes the sub-text colour.
         */
        public Builder addRightText(String text, View.OnClickListener listener) {
            // The null colour tells build() to use subTextColor; 15sp is the default size.
            return rightText(text, null, 15, listener);
        }

        /**
         * textSize is in sp.
         */
        public Builder addRightText(String text, @ColorInt int color, int textSize, View.OnClickListener listener) {
            // The colour is boxed into a non-null Integer, so build() keeps it instead of the
            // sub-text colour.
            return rightText(text, color, textSize, listener);
        }

        private Builder rightText(String text, Integer color, int textSize, View.OnClickListener listener) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tv.setGravity(Gravity.CENTER);
            // Horizontal padding of 8dp, truncated, on both sides widens the touch area of the
            // text.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(padding, 0, padding, 0);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setOnClickListener(listener);
            rightViews.add(tv);
            textColors.add(color);
            return this;
        }

        /**
         * Every setting is applied here to a fresh toolbar, so settings changed after build() do
         * not reach it.
         */
        public BaseToolbar build() {
            BaseToolbar toolbar = new BaseToolbar(context);
            toolbar.statusBar.setBackgroundColor(statusBarColor);
            toolbar.setBackgroundColor(backgroundColor);
            toolbar.tvTitle.setTextColor(titleTextColor);
            toolbar.tvTitle.setText(title);
            // Resource id 0 means no back button was set, and the button stays GONE.
            if (backRes != 0) {
                toolbar.setBackButton(backRes);
            }
            for (int i = 0; i < rightViews.size(); i++) {
                View view = rightViews.get(i);
                // Only TextView entries get a colour; image entries carry null and are added
                // untouched.
                if (view instanceof TextView) {
                    Integer color = textColors.get(i);
                    ((TextView) view).setTextColor(color != null ? color : subTextColor);
                }
                toolbar.rightLayout.addView(view);
            }
            return toolbar;
        }
    }
}
