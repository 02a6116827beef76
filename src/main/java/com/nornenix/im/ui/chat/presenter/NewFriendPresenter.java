/*
 * Loads the new-friend list for a given user and refuses individual friend requests, reporting
 * results through one CallBack with a method per request. Both requests follow the same path. Each
 * shows the progress dialog and sends a GET carrying the stored token in a Lock-Token header. The
 * dialog is hidden when a reply or error arrives, then status 200 goes to the callback and other
 * statuses go to onApiException. The two calls share only the callBack field, so a view using
 * either must register it first through onCallBack.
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
import com.nornenix.im.ui.start.bean.BaseBean;

import java.util.Map;

public class NewFriendPresenter extends BasePresenter {
    private NewFriendPresenter.CallBack callBack;

    public void onCallBack(NewFriendPresenter.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The list is requested for newFriendOneselfId, the id passed in, not for the stored account
     * id.
     */
    public void friendList(final String newFriendOneselfId){
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), NewFriendBean.class, "jiaoyou_app/newFriend/friendList", new OnRetrofit.OnQueryMapListener<NewFriendBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        maps.put("newFriendOneselfId", newFriendOneselfId);
                        // Paging is fixed at page 1 with a page size of 100, and no code here asks
                        // for later pages, so entries beyond the first 100 are never requested.
                        maps.put("pageNum", "1");
                        maps.put("pageSize", "100");
                    }

                    @Override
                    public void onSuccess(NewFriendBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.friendListSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }
                });
    }

    /**
     * Sends the id of one friend-request record. On status 200 the view gets refuseFriendSuccess
     * with the bare BaseBean, and any refresh of the list is left to the caller.
     */
    public void refuseFriend(final String newFriendId){
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(headers).build("http://server.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/newFriend/refuseFriend", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                    @Override
                    public void onMap(Map<String, String> maps) {
                        maps.put("newFriendId", newFriendId);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        mView.hideProgressDialog();
                        if (bean.getStatus() == 200) {
                            callBack.refuseFriendSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgressDialog();
                        mView.showError(e);
                    }
                });
    }
    /**
     * Implementers must provide both methods even if they only trigger one request, since the
     * interface declares no defaults.
     */
    public interface CallBack {
        void friendListSuccess(NewFriendBean bean);
        void refuseFriendSuccess(BaseBean bean);
    }
}
