/*
 * Builds an activity screen whose content sits below a custom toolbar. bindView hands a white
 * toolbar builder, with a black back icon and black text, to the subclass's setToolbar and builds
 * whatever it returns. If that builder is null, the layout is set directly. Otherwise the toolbar
 * and the inflated layout are stacked in a vertical LinearLayout. The show and hide methods then
 * act on that toolbar and do nothing when none was built.
 */
package com.tt.qd.tim.qiqi;

import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.nornenix.baselibrary.base.IBasePresenter;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;

public abstract class ToolbarTimActivity<P extends IBasePresenter> extends BaseTimActivity<P> {

    private BaseToolbar mBaseToolbar;

    @Override
    public void bindView() {
        // A subclass can return null from setToolbar to get a screen without a toolbar.
        BaseToolbar.Builder builder = setToolbar(
                new BaseToolbar.Builder(getContext())
                        .setBackButton(R.mipmap._back_black)
                        .setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white))
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                        .setSubTextColor(ContextCompat.getColor(getContext(), R.color.black))
                        .setTitleTextColor(ContextCompat.getColor(getContext(), R.color.black))
        );
        if (builder != null) {
            mBaseToolbar = builder.build();
        }

        if (mBaseToolbar != null) {
            // Stack the toolbar above the inflated content layout
            LinearLayout rootLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(layoutParams);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            rootLayout.addView(mBaseToolbar);
            // Inflating against rootLayout without attaching keeps the layout's own LinearLayout
            // params, while addView places it below the toolbar.
            rootLayout.addView(getActivity().getLayoutInflater().inflate(getLayoutId(), rootLayout, false));
            setContentView(rootLayout);

            setSupportActionBar(mBaseToolbar);
        } else {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so ButterKnife can find the views of the inflated
        // layout.
        unbinder = ButterKnife.bind(this);

        StatusBarUtil.setImmersiveTransparentStatusBar(this);

        // The keyboard starts hidden, and the window resizes when it opens rather than being
        // covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);

    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }

    public void showToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }
    public void showToolbarContent() {
        if (mBaseToolbar != null) {
            mBaseToolbar.showToolBarContent();
        }
    }

    public void hideToolbarContent() {
        if (mBaseToolbar !=null) {
            mBaseToolbar.hideToolBarContent();
        }
    }

    /**
     * GONE rather than INVISIBLE lets the content below take the toolbar's space.
     */
    public void hideToolbar() {
        if (mBaseToolbar !=null) {
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    public void hideStatusBar() {
        if (mBaseToolbar !=null) {
            mBaseToolbar.hideStatusBar();
        }
    }

    public void showStatusBar() {
        if (mBaseToolbar !=null) {
            mBaseToolbar.showStatusBar();
        }
    }

    public Resources getRes() {
        return getContext().getResources();
    }

    @Override
    protected void initView() {
        // Makes the navigation bar translucent and switches the status bar to light mode.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarLightMode();
    }
}
