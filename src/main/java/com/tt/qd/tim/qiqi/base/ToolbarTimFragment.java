/*
 * Places a toolbar above a subclass's inflated layout. The toolbar comes from a builder preset to
 * a white status bar and background with dark title and subtext colours, which the subclass may
 * change or decline. onCreateView inflates the layout, passes it through setSupportToolbar and
 * then binds ButterKnife to the returned view. The public show and hide methods act on the stored
 * toolbar and do nothing when none was built.
 */
package com.tt.qd.tim.qiqi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.nornenix.baselibrary.base.IBasePresenter;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tt.qd.tim.qiqi.R;

/**
 * Toolbar TimFragment.
 * 标题栏 TimFragment
 */

public abstract class ToolbarTimFragment<P extends IBasePresenter> extends BaseLazyTimFragment<P> {

    /**
     * Stays null when setToolbar returns null, which is why every toolbar method below checks it
     * first.
     */
    private BaseToolbar mBaseToolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        view = setSupportToolbar(view);
        // Binding runs on the possibly wrapped view, so the view this method returns is the one
        // bound.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    private View setSupportToolbar(View view) {
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(getContext())
                .setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white))
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                .setSubTextColor(ContextCompat.getColor(getContext(), R.color.color_333))
                .setTitleTextColor(ContextCompat.getColor(getContext(), R.color.color_333)));

        // A null builder from setToolbar means this fragment has no toolbar.
        if (builder != null) {
            mBaseToolbar = builder.build();
        }
        if (mBaseToolbar != null) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The toolbar is added before the content, so the vertical layout stacks it on top.
            linearLayout.addView(mBaseToolbar);
            linearLayout.addView(view);
            return linearLayout;
        } else {
            // Without a toolbar, the inflated layout is returned as is, with no wrapper.
            return view;
        }
    }

    /**
     * Receives the preset builder and returns it, changed or not, or null to show no toolbar.
     */
    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);

    /**
     * 获取toolbar
     */
    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }


    /**
     * 显示toolbar
     */
    public void showToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏toolbar
     */
    public void hideToolbar() {
        if (mBaseToolbar != null) {
            // GONE removes the toolbar from layout, so the content below moves up into its space.
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示toolbar content
     */
    public void showToolbarContent() {
        if (mBaseToolbar != null) {
            mBaseToolbar.showToolBarContent();
        }
    }

    /**
     * 隐藏toolbar content
     */
    public void hideToolbarContent() {
        if (mBaseToolbar != null) {
            mBaseToolbar.hideToolBarContent();
        }
    }

    /**
     * 隐藏 statusbar
     */
    public void hideStatusBar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.hideStatusBar();
        }
    }

}
