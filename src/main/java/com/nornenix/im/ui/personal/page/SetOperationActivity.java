/*
 * Shows two on/off switch icons, one for the same-city setting and one for the other-city setting,
 * each drawn from a state kept in BaseSPManager. A tap asks the presenter to set the opposite of
 * the stored state and queues which switch was tapped and the value asked for. Each success reply
 * takes the oldest queued entry, stores its value and redraws that icon, and each error drops the
 * oldest entry. Replies are paired with requests only by order, so this works only if replies
 * arrive in the order the requests were sent.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayDeque;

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

    /**
     * FIFO of {switch, requested state}: switch is 1 for same-city and 2 for other-city, and state
     * is 1 for on and 0 for off; onClick adds to it and each reply removes one entry.
     */
    private final ArrayDeque<int[]> pending = new ArrayDeque<>();


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("操作设置");
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        GlideUtil.loadSrc(cbLocal, BaseSPManager.sameCityWithinState()? R.mipmap.personal_switch_open: R.mipmap.personal_switch_close);
        GlideUtil.loadSrc(cbOtherCity, !BaseSPManager.sameCityExternalState()? R.mipmap.personal_switch_close: R.mipmap.personal_switch_open);
    }

    @Override
    protected void initListener() {
        // Registers this activity with the presenter so that its success replies reach
        // updateSettingtSuccess.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_operation;
    }

    @OnClick({R.id.personal_operation_local_cb, R.id.personal_operation_other_city_cb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_operation_local_cb:
                // Records which switch sent the request and the state asked for, in order, so
                // updateSettingtSuccess knows which stored state to set and to what.
                flag = 1;
                // The requested value is the inverse of the stored state, which changes only on
                // success, so two quick taps before a reply ask for the same value: with the
                // stored state false, both taps queue {1, 1} and send "1", "1".
                boolean localOn = !BaseSPManager.sameCityWithinState();
                pending.add(new int[]{flag, localOn ? 1 : 0});
                // The first argument picks the setting ("1" same-city, "2" other-city), and the
                // second is "1" for on and "2" for off.
                getPresenter().updateSetting("1",localOn?"1":"2");
                break;
            case R.id.personal_operation_other_city_cb:
                flag = 2;
                boolean otherOn = !BaseSPManager.sameCityExternalState();
                pending.add(new int[]{flag, otherOn ? 1 : 0});
                getPresenter().updateSetting("2",otherOn?"1":"2");
                break;
        }
    }

    @Override
    public void updateSettingtSuccess(BaseBean data) {
        int[] req = pending.poll();
        // A reply that arrives with nothing queued changes nothing.
        if (req == null) return;
        // flag is taken from the queued entry, not from the last click: after tapping same-city
        // and then other-city, flag is 2, but the first reply's entry sets it back to 1.
        flag = req[0];
        boolean on = req[1] == 1;
        if (flag == 1){
            // Stores the requested value, then redraws the icon from that value so the two stay in
            // step.
            BaseSPManager.setSameCityWithinState(on);
            GlideUtil.loadSrc(cbLocal, !BaseSPManager.sameCityWithinState()? R.mipmap.personal_switch_close: R.mipmap.personal_switch_open);
        }else if (flag == 2){
            BaseSPManager.setSameCityExternalState(on);
            GlideUtil.loadSrc(cbOtherCity, !BaseSPManager.sameCityExternalState()? R.mipmap.personal_switch_close: R.mipmap.personal_switch_open);
        }
    }

    /**
     * A failed request's entry is dropped, so the next reply sets the switch it was sent for.
     */
    @Override
    public void showError(Throwable e) {
        pending.poll();
        super.showError(e);
    }
}
