/*
 * Lets the user withdraw part of their available balance to a chosen bank card. When the screen
 * opens, it asks the presenter for the balance, which fills amount and proportion. A bus event
 * sent after a card is picked fills bankBean and strBankId. Pressing confirm runs Verify, and only
 * if that passes are the card number, account id, typed amount and proportion sent to the
 * presenter. Results come back through the two CallBack methods, and a successful submission shows
 * the server message and closes the screen. Until the balance reply arrives, amount stays 0, so
 * Verify rejects every submission.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.CashierInputFilter;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.BankBean;
import com.nornenix.im.ui.personal.presenter.WithDrawPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class WithDrawActivity extends ToolbarTimActivity<WithDrawPresenter> implements WithDrawPresenter.CallBack {

    @BindView(R.id.withdraw_amount_et)
    EditText etAmount;
    @BindView(R.id.withdraw_amount_tv)
    TextView tvAmount;
    @BindView(R.id.withdarw_bank_id)
    TextView tvBankId;

    /**
     * The card chosen most recently. It is written only by the SelectBank bus event.
     */
    private BankBean.DataBean bankBean;

    /**
     * Starts empty, so Verify rejects a submission until a card has been picked.
     */
    private String strBankId = "";
    /**
     * Taken from data1 of the balance reply and sent back unchanged with the withdraw request. It
     * is null until that reply arrives.
     */
    private String proportion;
    /**
     * Available balance parsed from the balance reply. It is 0 before the reply arrives.
     */
    private double amount;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_withdraw;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder
                .setTitle("提现");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        //输入金额格式化
        InputFilter[] filters = {new CashierInputFilter()};
        // setFilters replaces any filters the layout gave the field, so CashierInputFilter is the
        // only filter on the amount input.
        etAmount.setFilters(filters);
    }

    @Override
    protected void initListener() {
        // Registers this activity as the presenter's CallBack. The success methods below receive
        // results only once this has run.
        getPresenter().onCallBack(this);

        RxBusHelper.doOnMainThread(this, EventMsg.class, eventMsg -> {
            L.e("11111");
            // Only events with request 0 and the SelectBank message change state; any other event
            // is ignored.
            if (eventMsg.getRequest() == 0) {
                if (!EmptyUtil.isEmpty(eventMsg.getMsg())) {
                    if (eventMsg.getMsg().equals(RxBusContants.SelectBank)) {
                        bankBean = eventMsg.getData();
                        strBankId = bankBean.getBankNumber();
                        // Shows only the last four digits. For example, card number
                        // 6222001234567890 is displayed as the prefix followed by 7890.
                        tvBankId.setText("尾号：" + bankBean.getBankNumber().substring(bankBean.getBankNumber().length() - 4));
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the available balance. Its reply lands in withdrawalBalanceSuccess.
        getPresenter().withdrawalBalance();
    }

    /**
     * One handler serves the three clickable views and switches on the view id.
     */
    @OnClick({R.id.withdraw_bank_rl, R.id.withdarw_sure, R.id.withdraw_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_list:
                //提现列表
                MyRouter.getInstance().navigation(getActivity(), WithDrawListActivity.class, false);
                break;

            case R.id.withdarw_sure:
                if (Verify()) {
                    // The amount is sent as the typed text, not as the parsed double, and
                    // proportion is the value from the balance reply.
                    getPresenter().addWithdraw(strBankId, SPManager.getAccountId(), etAmount.getText().toString(), proportion);
                }
                break;

            case R.id.withdraw_bank_rl:
                //选择提现银行卡
                MyRouter.getInstance().navigation(getActivity(), SelectBankActivity.class, false);
                break;
        }
    }

    /**
     * Checks run in order: the amount is non-empty (otherwise the field hint is toasted), the
     * balance is positive, the typed amount does not exceed the balance, and a card is chosen. The
     * first failure toasts and returns false. With a balance of 50.0, typing 60 toasts the balance
     * and fails, while typing 50 passes because equality is allowed.
     */
    private boolean Verify() {
        if (EmptyUtil.isEmpty(etAmount.getText().toString())) {
            ToastUtil.s(etAmount.getHint().toString());
            return false;
        } else {
            if (amount <= 0) {
                ToastUtil.s("可提现金额为" + amount);
                return false;
            } else {
                if (Double.parseDouble(etAmount.getText().toString()) > amount) {
                    ToastUtil.s("可提现金额为" + amount);
                    return false;
                }
            }
        }

        if (EmptyUtil.isEmpty(strBankId)) {
            ToastUtil.s("请选择银行卡");
            return false;
        }

        return true;
    }

    /**
     * 提现
     *
     * @param bean
     */
    @Override
    public void addWithdrawSuccess(BaseBean bean) {
        ToastUtil.s(bean.getMessage());
        // The screen closes only on a successful submission; failures are handled inside the
        // presenter.
        finish();
    }

    /**
     * 可提现金额
     *
     * @param bean
     */
    @Override
    public void withdrawalBalanceSuccess(BaseBean bean) {
        proportion = (String) bean.getData1();
        // amount holds the parsed number, but the label shows the server text as received. For
        // example, data "12.50" shows ￥12.50 while amount is 12.5.
        amount = Double.parseDouble(bean.getData());
        tvAmount.setText("￥" + bean.getData());
    }

}
