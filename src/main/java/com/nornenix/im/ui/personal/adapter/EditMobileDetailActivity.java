/*
 * Screen titled 修改手机号 with a mobile number field and a verification code field. The send-code and
 * confirm buttons both go to one onClick, which shows the toast 获取 or 确定.
 */
package com.nornenix.im.ui.personal.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class EditMobileDetailActivity extends ToolbarTimActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.personal_editmobile;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder Builder) {
        return Builder.setTitle("修改手机号");
    }


    /**
     * Both fields are filled in by EditMobileDetailActivity_ViewBinding, which sets them directly,
     * so they cannot be private.
     */
    @BindView(R.id.personal_editmobile_detail_mobile)
    EditText etMobile;
    @BindView(R.id.personal_editmobile_detail_code_et)
    EditText etMobileCode;

    @OnClick({R.id.personal_editmobile_detail_send_code, R.id.personal_editmobile_detail_sure})
    public void onClick(View view) {
        // Branches on the clicked view's id. The two cases are the two ids bound in @OnClick.
        switch (view.getId()) {
            case R.id.personal_editmobile_detail_send_code:
                ToastUtil.s("获取");
                break;
            case R.id.personal_editmobile_detail_sure:
                ToastUtil.s("确定");
                break;
        }
    }
}
