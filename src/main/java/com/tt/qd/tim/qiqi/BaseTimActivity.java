package com.tt.qd.tim.qiqi;

import com.nornenix.baselibrary.base.BaseActivity;
import com.nornenix.baselibrary.base.IBasePresenter;
import com.nornenix.baselibrary.widget.BaseToolbar;

/**
 * Base of the chat-side screens: the library's BaseActivity (presenter from the type argument,
 * initParam, bindView, initView, initListener, initData, ActivityManager tracking), plus the
 * toolbar hook that ToolbarTimActivity overrides.
 */
public abstract class BaseTimActivity<P extends IBasePresenter> extends BaseActivity<P> {

    /**
     * Receives a preset builder; returning null shows the layout without a toolbar.
     */
    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);
}
