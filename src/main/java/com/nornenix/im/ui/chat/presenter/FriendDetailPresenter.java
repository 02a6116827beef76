/*
 * Loads a member's profile and that member's moments list, each with one GET, and ends the
 * pull-to-refresh or load-more state of the SmartRefreshLayout passed in by the caller. Both
 * requests add the stored Lock-Token header. Replies with status 200 go to the CallBack set by
 * onCallBack, other statuses become an ApiException, and Throwable failures go to mView.showError.
 * Neither method shows the progress dialog before its request; MemberDetail still hides it in both
 * callbacks, while memberDetailFriendsList does not touch it.
 */
package com.nornenix.im.ui.chat.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.MemberDetailBean;
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

public class FriendDetailPresenter extends BasePresenter {

    /**
     * Null until onCallBack is called; both success paths call it without a check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /*
        会员详情
     */
    public void MemberDetail(String id, SmartRefreshLayout mRefreshLayout){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MemberDetailBean.class, "jiaoyou_app/member/membershipDetails", new OnRetrofit.OnQueryMapListener<MemberDetailBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",id);
                    }

                    @Override
                    public void onSuccess(MemberDetailBean bean) {
                        // Only one state is ended: if the layout is refreshing, finishRefresh runs
                        // and the load-more check is skipped, and if neither state is active
                        // nothing is called. mRefreshLayout must not be null.
                        if (mRefreshLayout.isRefreshing()){
                            mRefreshLayout.finishRefresh();
                        }else if(mRefreshLayout.isLoading()){
                            mRefreshLayout.finishLoadMore();
                        }
                        // Called even though this method never shows the dialog, so a dialog the
                        // view opened before this call is closed too.
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            callBack.MemberDetailSuccess(bean);
                        }else{
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same stop logic as onSuccess, so the layout leaves its
                        // refreshing or loading state even when the request fails.
                        if (mRefreshLayout.isRefreshing()){
                            mRefreshLayout.finishRefresh();
                        }else if(mRefreshLayout.isLoading()){
                            mRefreshLayout.finishLoadMore();
                        }
                        mView.hideProgressDialog();

                        mView.showError(e);
                    }
                });
    }

    /*
        会员的朋友圈动态列表
     */
    public void memberDetailFriendsList(String beiMemberId, String pageNum, String pageSize, SmartRefreshLayout mRefreshLayout){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));


        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), RidersDynamicListBean.class, "jiaoyou_app/circleOfFriends/memberDetailFriendsList", new OnRetrofit.OnQueryMapListener<RidersDynamicListBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        // beiMemberId comes from the caller, while memberId is always the current
                        // account read from SPManager; both are sent.
                        map.put("beiMemberId",beiMemberId);
                        map.put("memberId",SPManager.getAccountId());
                        // Paging values are passed through as strings without validation; pageNum
                        // "2" and pageSize "10", for example, are sent exactly as those strings.
                        map.put("pageNum",pageNum);
                        map.put("pageSize",pageSize);
                    }

                    @Override
                    public void onSuccess(RidersDynamicListBean bean) {
                        if (mRefreshLayout.isRefreshing()){
                            mRefreshLayout.finishRefresh();
                        }else if(mRefreshLayout.isLoading()){
                            mRefreshLayout.finishLoadMore();
                        }

                        // No dialog is hidden in this method's callbacks, since none is shown
                        // before the request.
                        if(bean.getStatus()==200){
                            callBack.memberDetailFriendsListSuccess(bean);
                        }else{
                            onApiException(new ApiException(bean.getStatus(),bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRefreshLayout.isRefreshing()){
                            mRefreshLayout.finishRefresh();
                        }else if(mRefreshLayout.isLoading()){
                            mRefreshLayout.finishLoadMore();
                        }

                        // The CallBack is not called on failure; only the refresh state is ended
                        // and the error shown.
                        mView.showError(e);
                    }
                });
    }

    public interface CallBack {
        /**
         * Receives only the status-200 profile replies from MemberDetail.
         */
        void MemberDetailSuccess(MemberDetailBean bean);

        void memberDetailFriendsListSuccess(RidersDynamicListBean bean);
    }
}
