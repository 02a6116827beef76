/*
 * Issues four authenticated GET requests for one screen: a member's details, unread system message
 * info, the signed-in account's assets, and the agreement text. Each method builds a header map
 * with the token stored under Constants.TokenKey, sent as "Lock-Token", and fills that request's
 * query fields in the listener's onMap. Responses are routed by status: 200 goes to the matching
 * CallBack method, other statuses go to onApiException, and transport failures go to
 * mView.showError. onCallBack must be called before any response arrives, because every success
 * path calls callBack directly.
 */
package com.nornenix.im.ui.main.presenters;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

public class FifthFragmentPresenter extends BasePresenter {

    /**
     * Receiver for successful results; one per presenter, replaced by each onCallBack call.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //成员详情
    public void MemberDetail(String id, SmartRefreshLayout mRefreshLayout) {
        // Loads the details of the member with the given id. The refresh layout is passed in so
        // its spinner can be stopped however the request ends. The header map is rebuilt on each
        // call, so a token saved after login is used by the next request.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MemberDetailBean.class, "jiaoyou_app/member/membershipDetails", new OnRetrofit.OnQueryMapListener<MemberDetailBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // The caller's id goes out as the "id" query field; onMap is where each
                        // request adds its query fields.
                        map.put("id", id);

                    }

                    @Override
                    public void onSuccess(MemberDetailBean bean) {
                        // Refresh and load-more are checked separately, so the layout is released
                        // after a pull-down or a load-more, and nothing is finished when neither
                        // is running.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        // Only status 200 counts as success. Any other server status, such as 401,
                        // becomes an ApiException that carries the server's status and message.
                        if (bean.getStatus() == 200) {

                            callBack.MemberDetailSuccess(bean);


                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same release as in onSuccess, so a failed request does not leave the
                        // spinner running.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        mView.showError(e);
                    }
                });
    }

    //未读消息
    public void notRead() {
        // Fetches unread message info for the signed-in account. The account comes from
        // SPManager.getAccountId(), not from a parameter.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/systemMessage/notRead", new OnRetrofit.OnQueryMapListener<BaseBean>() {


                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("memberId", SPManager.getAccountId());


                    }

                    @Override
                    public void onSuccess(BaseBean bean) {

                        if (bean.getStatus() == 200) {

                            callBack.notReadSuccess(bean);


                        } else if (bean.getStatus() == 500) {
                            // Status 500 is also passed to notReadSuccess, so the CallBack
                            // receives both outcomes and must read bean.getStatus() itself. Only
                            // other statuses reach onApiException.
                            callBack.notReadSuccess(bean);

                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.showError(e);
                    }
                });
    }

    //获取我的财产
    public void myTrumpet() {
        // Fetches the signed-in account's assets. The account id is sent as "id", not as
        // "memberId" the way notRead sends it.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MyTrumpetBean.class, "jiaoyou_app/memberAssets/myTrumpet", new OnRetrofit.OnQueryMapListener<MyTrumpetBean>() {


                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id", SPManager.getAccountId());


                    }

                    @Override
                    public void onSuccess(MyTrumpetBean bean) {

                        if (bean.getStatus() == 200) {

                            callBack.myTrumpetSuccess(bean);


                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.showError(e);
                    }
                });
    }
//获取系统条例

    public void getAgreement() {
        // Fetches the agreement text with no query fields, which is why the onMap below leaves the
        // map empty.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        // A progress dialog is shown before the request. Both onSuccess and onError hide it first,
        // so any new exit path must hide it too.
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), getAgreementBean.class, "jiaoyou_app/agreement/getAgreement", new OnRetrofit.OnQueryMapListener<getAgreementBean>() {



                    @Override
                    public void onSuccess(getAgreementBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {

                            callBack.getAgreementSuccess(bean);


                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }

                    @Override
                    public void onMap(Map<String, String> map) {

                    }
                });
    }
    /**
     * Result hooks for the view. Each is called only for a status 200 response, except
     * notReadSuccess, which also receives status 500.
     */
    public interface CallBack {

        void MemberDetailSuccess(MemberDetailBean bean);
        void notReadSuccess(BaseBean bean);
        void myTrumpetSuccess(MyTrumpetBean bean);
        void getAgreementSuccess(getAgreementBean bean);
    }
}
