/*
 * Shows the customer service page: on start it asks the presenter for the hotline and writes the
 * result into the phone text view. A tap on the online-service button opens
 * SelectContactServiceActivity. The activity registers itself as the presenter's callback in
 * initListener, and the request is made in initData. The presenter needs that registration in
 * place before its reply comes back.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.presenter.ContactServicePresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

/**
 * 联系客服
 */
public class ContactServiceActivity extends ToolbarTimActivity<ContactServicePresenter> implements ContactServicePresenter.CallBack {
    @BindView(R.id.contact_service_phone)
    TextView tvPhone;

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    }

    @Override
    protected void initListener() {
        // Registers this activity as the receiver of consumerHotlineSuccess.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // Starts the request whose answer arrives in consumerHotlineSuccess.
        getPresenter().consumerHotline();
    }


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("联系客服");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_service;
    }

    /**
     * Only one id is bound, but the id check inside keeps the method safe to extend with more
     * buttons.
     */
    @OnClick({R.id.contact_service_rtv, })
    public void onClick(View view) {
        if (view.getId() == R.id.contact_service_rtv) {//联系线上客服
            MyRouter.getInstance().navigation(ContactServiceActivity.this, SelectContactServiceActivity.class, false);
        }
    }

    @Override
    public void consumerHotlineSuccess(BaseBean baseBean) {
        // The data is joined to the label by string concatenation, so whatever getData returns is
        // shown through its string form.
        tvPhone.setText("客服电话：" + baseBean.getData());
    }
}
