/*
 * Fetches the friend list for one member with a single GET and hands the result to the view.
 * friendList shows the progress dialog, adds the stored Lock-Token header, sends the member id
 * with fixed paging values, and hides the dialog in both callbacks. Status 200 reaches the
 * CallBack registered with onCallBack; other statuses become an ApiException, and Throwable
 * failures go to mView.showError.
 */
package com.nornenix.im.ui.chat.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.chat.bean.NewFriendBean;

import java.util.Map;

public class ContactPresenter extends BasePresenter {

    private CallBack callBack;

    public void onCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    /*
     *  获取好友列表
     * */
    public void friendList(String newFriendOneselfId){
        Map<String, String> mHeader = new ArrayMap<>();
        mHeader.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();

        MyRetrofit.create()
                .addHeard(mHeader)
                .build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), NewFriendBean.class, "jiaoyou_app/newFriend/friendList", new OnRetrofit.OnQueryMapListener<NewFriendBean>() {
                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("newFriendOneselfId",newFriendOneselfId);
                        // Paging is fixed: only page 1 with a size of 100 is requested, and this
                        // method never asks for a later page.
                        map.put("pageNum","1");
                        map.put("pageSize","100");
                    }

                    @Override
                    public void onSuccess(NewFriendBean bean) {
                        mView.hideProgressDialog();

                        if(bean.getStatus()==200){
                            // callBack must have been set by onCallBack, as it is used here
                            // without a null check.
                            callBack.friendListSuccess(bean);
                        }else{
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

    public interface CallBack {

        void friendListSuccess(NewFriendBean bean);

    }
}
