/*
 * Collects a bank card's opening bank, holder name and ID number, checks that none is blank, and
 * asks the presenter to add the card for the stored account. The activity registers itself as the
 * presenter's callback in initListener, so the presenter can report back through
 * addBankcardSuccess. That callback announces the new card on the event bus and closes the screen.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.presenter.AddBankPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

/**
 * 功能：添加银行卡
 */
public class AddBankActivity extends ToolbarTimActivity<AddBankPresenter> implements AddBankPresenter.CallBack {
    @BindView(R.id.add_bank_opening_bank)
    EditText etOpeningBank;
    @BindView(R.id.add_bank_username)
    EditText etUserName;
    @BindView(R.id.add_bank_idcard)
    EditText etIdcard;

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("添加银行卡");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_add_bank;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    }

    @Override
    protected void initListener() {
        // Must run before any submit, because the presenter reports success through this callback.
        getPresenter().onCallBack(this);
    }

    @OnClick({R.id.add_bank_rtv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bank_rtv:
                if (Verify()) {
                    // Arguments follow the presenter's order: holder name, ID number, account id,
                    // then opening bank. This differs from the order of the fields on screen, so
                    // reordering them would send the wrong values.
                    getPresenter().addBankcard(etUserName.getText().toString(),
                            etIdcard.getText().toString(), SPManager.getAccountId(), etOpeningBank.getText().toString());
                }
                break;
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first blank one, showing that field's hint
     * as the message. For example, with the bank filled and the name empty, the name hint is shown
     * and the ID field is not checked. Returns true only when all three fields hold text.
     */
    private boolean Verify() {
        if (EmptyUtil.isEmpty(etOpeningBank.getText().toString())) {
            ToastUtil.s(etOpeningBank.getHint().toString());
            return false;
        }
        if (EmptyUtil.isEmpty(etUserName.getText().toString())) {
            ToastUtil.s(etUserName.getHint().toString());
            return false;
        }
        if (EmptyUtil.isEmpty(etIdcard.getText().toString())) {
            ToastUtil.s(etIdcard.getHint().toString());
            return false;
        }
        return true;

    }

    @Override
    public void addBankcardSuccess(BaseBean baseBean) {
        // Posts an event tagged AddBank with both numeric arguments set to zero, so subscribers to
        // that tag can react before this screen finishes.
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.AddBank));
        finish();
    }
}
