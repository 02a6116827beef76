/*
 * Shows the face video verification screen with a black toolbar, a white title and the status
 * bar's light mode switched off, with content coming from the layout alone. Its listener, data and
 * parameter hooks are empty, so it reads no input and makes no requests.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;

import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class FaceAuthenticationActivity extends ToolbarTimActivity {

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("人脸视频认证").setTitleTextColor(getRes().getColor(R.color.white)).setBackgroundColor(getRes().getColor(R.color.black));
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout._face_authentication;
    }
}
