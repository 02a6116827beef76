package com.nornenix.im.ui.start.page;

import android.os.Bundle;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.ui.start.presenter.SplashPresenter;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.login.LoginForDevActivity;

/**
 * Launcher: the guide on first launch, else the login screen.
 */
public class SplashActivity extends ToolbarActivity<SplashPresenter> implements SplashPresenter.CallBack {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initParam(Bundle bundle) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        if (BaseSPManager.isFirstLaunch()) {
            BaseSPManager.setIsFirstLaunch(false);
            MyRouter.getInstance().navigation(getContext(), GuideActivity.class, true);
        } else {
            MyRouter.getInstance().navigation(getContext(), LoginForDevActivity.class, true);
        }
    }
}
