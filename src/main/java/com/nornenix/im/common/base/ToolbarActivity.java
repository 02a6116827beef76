/*
 * Builds an activity's content with an optional toolbar on top. bindView hands the subclass a
 * builder preset to a white bar with black text and a back icon. If setToolbar returns null, the
 * layout from getLayoutId is used alone. Otherwise the toolbar and that layout are stacked in a
 * vertical LinearLayout and the toolbar becomes the support action bar. The show and hide methods
 * do nothing when no toolbar was built.
 */
package com.nornenix.im.common.base;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.nornenix.baselibrary.base.BaseActivity;
import com.nornenix.baselibrary.base.IBasePresenter;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tt.qd.tim.qiqi.R;

/***
 * 带Toolbar的Activity
 */
public abstract class ToolbarActivity<P extends IBasePresenter> extends BaseActivity<P> {

    private BaseToolbar mBaseToolbar;

    @Override
    public void bindView() {
        // 先通过setToolbar进行定义
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar
                .Builder(getContext())
                .setBackButton(R.mipmap._back_black)
                .setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white))
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                .setSubTextColor(ContextCompat.getColor(getContext(), R.color.black))
                .setTitleTextColor(ContextCompat.getColor(getContext(), R.color.black))
        );
        // A null builder from setToolbar means no toolbar, and mBaseToolbar then stays null for
        // the other methods.
        if (builder != null) {
            mBaseToolbar = builder.build();
        }
        if (mBaseToolbar != null) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(mBaseToolbar);
            // Inflating against the LinearLayout with attachToRoot false applies the layout's own
            // width and height params. The layout is then added below the toolbar.
            linearLayout.addView(getActivity().getLayoutInflater().inflate(getLayoutId(), linearLayout, false));
            setContentView(linearLayout);
            setSupportActionBar(mBaseToolbar);
        } else {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so that the annotated views can be found in the
        // layout just set.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
    }

    /**
     * 获取 Toolbar
     */
    public BaseToolbar getToolbar() {
        // This is null when setToolbar returned a null builder.
        return mBaseToolbar;
    }

    /**
     * Toolbar 可见
     */
    public void showToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toolbar 内部内容可见
     */
    public void showToolbarContent() {
        if (mBaseToolbar != null) {
            mBaseToolbar.showToolBarContent();
        }
    }

    /**
     * Toolbar 内部内容不可见
     */
    public void hideToolbarContent() {
        if (mBaseToolbar != null) {
            mBaseToolbar.hideToolBarContent();
        }
    }

    /**
     * Toolbar 不可见
     */
    public void hideToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * StatusBar 不可见
     */
    public void hideStatusBar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.hideStatusBar();
        }

    }

    /**
     * StatusBar 可见
     */
    public void showStatusBar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.showStatusBar();
        }
    }

    /**
     * 设置Toolbar
     *
     * @param builder
     * @return Toolbar
     */
    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);

    @Override
    protected void initView() {
        setStatusBarLightMode();
    }

    public Resources getRes() {
        return getContext().getResources();
    }
}
