package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.BaseSPManager;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.presenter.SetOperationPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

/**
 * @instructions  操作设置
 */
public class SetOperationActivity extends ToolbarTimActivity<SetOperationPresenter> implements SetOperationPresenter.CallBack {
    @BindView(R.id.personal_operation_local_cb)
    ImageView cbLocal;
    @BindView(R.id.personal_operation_other_city_cb)
    ImageView cbOtherCity;

    private int flag;


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("操作设置");
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // Each switch icon mirrors the state stored in BaseSPManager; the server is not asked when
        // the screen opens.
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        GlideUtil.loadSrc(cbLocal, BaseSPManager.sameCityWithinState()? R.mipmap.personal_switch_open: R.mipmap.personal_switch_close);
        GlideUtil.loadSrc(cbOtherCity, !BaseSPManager.sameCityExternalState()? R.mipmap.personal_switch_close: R.mipmap.personal_switch_open);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_operation;
    }

    /**
     * The value sent is the state being switched to, "1" for on and "2" for off. The first
     * argument picks the switch: "1" for the local one, "2" for the other-city one.
     */
    @OnClick({R.id.personal_operation_local_cb, R.id.personal_operation_other_city_cb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_operation_local_cb:
                // Records which switch sent the request, so updateSettingtSuccess knows which
                // stored state to flip.
                flag = 1;
                getPresenter().updateSetting("1",!BaseSPManager.sameCityWithinState()?"1":"2");
                break;
            case R.id.personal_operation_other_city_cb:
                flag = 2;
                getPresenter().updateSetting("2",BaseSPManager.sameCityExternalState()?"2":"1");
                break;
        }
    }

    /**
     * The stored state and the icon change only after the server accepts the change. Until then, a
     * click leaves both as they were.
     */
    @Override
    public void updateSettingtSuccess(BaseBean data) {
        if (flag == 1){
            // Flips the stored value, then redraws the icon from that value so the two stay in
            // step.
            BaseSPManager.setSameCityWithinState(!BaseSPManager.sameCityWithinState());
            GlideUtil.loadSrc(cbLocal, !BaseSPManager.sameCityWithinState()? R.mipmap.personal_switch_close: R.mipmap.personal_switch_open);
        }else if (flag == 2){
            BaseSPManager.setSameCityExternalState(!BaseSPManager.sameCityExternalState());
            GlideUtil.loadSrc(cbOtherCity, !BaseSPManager.sameCityExternalState()? R.mipmap.personal_switch_close: R.mipmap.personal_switch_open);
        }
    }
}
