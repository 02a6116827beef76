/*
 * Fetches two sets of data for the invite-friend page: the agreement bean and this month's
 * invitation data. Both are GET requests that add the stored Lock-Token header and wrap the call
 * in the presenter's progress dialog. A bean with status 200 goes to the matching CallBack method,
 * other statuses go to onApiException, and errors go to showError. The two methods are independent
 * and may be called in either order, but callBack must be registered first.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.InviteFriendBean;
import com.nornenix.im.ui.personal.bean.getAgreementBean;

import java.util.Map;

public class InviteFriendPresenter extends BasePresenter {
    /**
     * Assigned by onCallBack; the success branches call it without a null check.
     */
    private CallBack callBack;

    public interface CallBack{
        void invitationThisMonthSuccess(InviteFriendBean bean);
        void getAgreementSuccess(getAgreementBean bean);
    }

    public void onCallBack(CallBack callBack){
        this.callBack=callBack;
    }


    /**
     *  获取邀请好友页面的协议相关文案
     */
    public void getAgreement() {
        // The token header is the only request data here, because onMap below adds no query
        // parameters.
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), getAgreementBean.class, "jiaoyou_app/agreement/getAgreement", new OnRetrofit.OnQueryMapListener<getAgreementBean>() {
                    @Override
                    public void onSuccess(getAgreementBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.getAgreementSuccess(bean);
                        }else {
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }

                    // Adds nothing, so the agreement request carries only the header.
                    @Override
                    public void onMap(Map<String, String> map) {

                    }
                });

    }

    /**
     *  获取本月成功邀请多少人
     */
    public void invitationThisMonth() {
        Map<String, String> map = new ArrayMap<>();
        map.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey,""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(map)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), InviteFriendBean.class, "jiaoyou_app/member/invitationThisMonth", new OnRetrofit.OnQueryMapListener<InviteFriendBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The count is requested for the logged-in account, whose id is read from
                        // SPManager when the query is built.
                        map.put("memberId",SPManager.getAccountId());
                    }

                    @Override
                    public void onSuccess(InviteFriendBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus()==200){
                            callBack.invitationThisMonthSuccess(bean);
                        }else {
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }
                });

    }

}
