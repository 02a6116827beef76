/*
 * Requests recommended friends for the current account. recommendAFriend sends a GET with the
 * stored Lock-Token header, the account id and the requested count, and shows the view's progress
 * dialog until a reply or error arrives. It passes a status-200 MatchFriendsBean to the registered
 * CallBack and sends other statuses to onApiException.
 */
package com.nornenix.im.ui.start.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.home.bean.MatchFriendsBean;

import java.util.Map;

public class RecommendPresenter extends BasePresenter {


    public interface CallBack {
        void recommendAFriendSuccess(MatchFriendsBean info);
    }

    /**
     * Must be registered through onCallBack before the request completes, since onSuccess calls it
     * without a null check.
     */
    private CallBack callBack;

    public void onCallBack(CallBack listener) {

        this.callBack = listener;

    }


    /**
     * numberOfReferrals is sent as the string given, so "10" goes out as numberOfReferrals=10;
     * nothing here checks that it is numeric.
     */
    public void recommendAFriend(final String numberOfReferrals){
        Map<String, String> heards = new ArrayMap<>();
        heards.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create()
                .addHeard(heards)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), MatchFriendsBean.class, "jiaoyou_app/member/recommendAFriend", new OnRetrofit.OnQueryMapListener<MatchFriendsBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id",SPManager.getAccountId());
                        map.put("numberOfReferrals",numberOfReferrals);
                    }

                    @Override
                    public void onSuccess(MatchFriendsBean info) {
                        mView.hideProgressDialog();
                        // Only status 200 reaches recommendAFriendSuccess, and the dialog is
                        // already hidden by then.
                        if (info.getStatus() == 200){
                            callBack.recommendAFriendSuccess(info);
                        }else {
                            onApiException(new ApiException(info.getStatus(), info.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        mView.hideProgressDialog();
                        mView.showError(error);
                    }
                });
    }

}
