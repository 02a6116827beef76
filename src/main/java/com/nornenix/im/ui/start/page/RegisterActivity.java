/*
 * Starting screen for registration that offers three routes, black card, car and face, each opened
 * as its own activity, plus a back control that finishes this screen. The soft keyboard starts
 * hidden, and the window resizes for it. A bus listener is registered in initData for events with
 * request 0.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.tt.qd.tim.qiqi.R;

public class RegisterActivity extends ToolbarActivity {

    @BindView(R.id.register_type_ll)
    LinearLayout ll;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_register;
    }

    @Override
    protected void initParam(final Bundle params) {
        // Keeps the keyboard closed on entry and shrinks the window when it opens, so the layout
        // is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarDarkMode(this);
        // Sets the option row's placement through CommonUtil with fixed values.
        CommonUtil.setViewM(getContext(), ll, 0.26, 0.23, 0.26, 0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Only events with request 0 and the SelectReferrer type pass these checks.
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            if (msg.getRequest() == 0) {
                if (msg.getType() == RxBusContants.SelectReferrer) {
                }
            }
        });
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @OnClick({R.id.register_back_rl, R.id.black_cartoon, R.id.register_car_tv, R.id.register_face_tv})
    public void onClick(View v) {
        // Back only finishes this screen; each option opens its own activity, passing false to
        // navigation.
        switch (v.getId()) {
            case R.id.register_back_rl:
                finish();
                break;
            case R.id.black_cartoon:
                MyRouter.getInstance().navigation(getActivity(), BlackCardActivity.class, false);
                break;
            case R.id.register_car_tv:
                MyRouter.getInstance().navigation(getActivity(), RegisterCarActivity.class, false);
                break;
            case R.id.register_face_tv:
                MyRouter.getInstance().navigation(getActivity(), RegisterFaceActivity.class, false);
                break;
        }
    }
}
