/*
 * Starts the app: it records a last known position, then leaves for the next screen, so the splash
 * itself shows only its layout. The first-launch flag is cleared before the guide opens, so every
 * later launch goes to the login screen.
 */
package com.nornenix.im.ui.start.page;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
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
        // Returns null instead of filling the builder.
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
        // Registers this activity for the presenter's answers before initData runs.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // Runs before navigation, so the position is stored by the time the next screen starts.
        storeLocation();
        if (BaseSPManager.isFirstLaunch()) {
            BaseSPManager.setIsFirstLaunch(false);
            MyRouter.getInstance().navigation(getContext(), GuideActivity.class, true);
        } else {
            MyRouter.getInstance().navigation(getContext(), LoginForDevActivity.class, true);
        }
    }

    /** Stores the device's last known position, which the login upload, the matches and the place search read. */
    private void storeLocation() {
        // getLastKnownLocation throws SecurityException when location permission is missing; the
        // catch keeps the splash from crashing.
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers; the first one in that list with a
            // cached fix wins.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    // Stored as text, for example 31.2304 becomes "31.2304".
                    BaseSPManager.setLatitude(String.valueOf(location.getLatitude()));
                    BaseSPManager.setLontitude(String.valueOf(location.getLongitude()));
                    // Stops at the first fix; when no provider has one, the previously stored
                    // coordinates are left untouched.
                    return;
                }
            }
        } catch (SecurityException e) {
            // no location permission: the position stays unknown
        }
    }
}
