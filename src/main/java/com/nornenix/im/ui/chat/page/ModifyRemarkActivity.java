/*
 * Changes the remark on one friend, whose identifier arrives as a string under "Data". The
 * @OnClick handler reads the edit text: if it is empty, the field's hint is shown as a toast;
 * otherwise modifyRemark sends the text to the IM SDK's friendship manager as the friend remark
 * field. The reply comes back through a callback, and on success the page shows a toast and
 * closes.
 */
package com.nornenix.im.ui.chat.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.HashMap;

public class ModifyRemarkActivity extends ToolbarTimActivity {

    @BindView(R.id.modify_remark_et)
    EditText etRemark;

    /**
     * The friend's identifier; it is passed as the target of the remark change without being
     * checked.
     */
    private String mid;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_remark;
    }

    @Override
    protected void initParam(Bundle data) {
        mid = data.getString("Data");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("修改备注");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.modify_remark_rtv})
    public void onClick(View view){
        if (view.getId() == R.id.modify_remark_rtv){
            if (EmptyUtil.isEmpty(etRemark.getText().toString())){
                // The field's hint doubles as the empty-input message.
                ToastUtil.s(etRemark.getHint().toString());
            }else{
                modifyRemark(etRemark.getText().toString(), mid);
            }
        }
    }

    private void modifyRemark(String remark, String identifier) {
        HashMap<String, Object> profileParams = new HashMap<>();
        // The map key names the friend remark field in the IM SDK; the value is the text typed by
        // the user.
        profileParams.put("Tag_SNS_IM_Remark", remark);
        TIMFriendshipManager.getInstance().modifyFriend(identifier, profileParams, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Failures are logged and shown as a toast; the page stays open.
                TUIKitLog.e("修改备注：", "modifyRemark err code = " + code + ", desc = " + desc);
                ToastUtil.s("修改失败！");
            }

            @Override
            public void onSuccess() {
                ToastUtil.s("修改成功！");
                // finish runs inside the SDK callback, so the page stays open until the server
                // answers.
                finish();
            }
        });
    }

}
