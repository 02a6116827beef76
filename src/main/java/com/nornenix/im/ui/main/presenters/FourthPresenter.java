/*
 * Loads one page of friend-circle posts and deletes a post. Both are authenticated GET requests
 * that carry the stored token in a "Lock-Token" header. Status 200 responses reach the CallBack,
 * other statuses go to onApiException, and transport errors go to mView.showError. The list
 * request also stops the spinner of the SmartRefreshLayout the caller passes in. onCallBack must
 * be called first, because the success paths use callBack directly.
 */
package com.nornenix.im.ui.main.presenters;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.main.bean.RidersDynamicListBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

public class FourthPresenter extends BasePresenter {
    /**
     * Listener for successful results, set through onCallBack.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //朋友圈列表

    public void FriendsOfFriendsList(String id,String pageNum,String pageSize,SmartRefreshLayout smartRefreshLayout) {
        // Fetches page pageNum, of size pageSize, for the given id and sends all three as query
        // fields. The layout's spinner is only stopped here, never started, and no progress dialog
        // is shown.
        Map<String, String> header = new ArrayMap<>();
        header.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create()
                .addHeard(header)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), RidersDynamicListBean.class, "jiaoyou_app/circleOfFriends/friendsOfFriendsList", new OnRetrofit.OnQueryMapListener<RidersDynamicListBean>() {

                    @Override
                    public void onMap(Map<String, String> map) {
                        map.put("id", id);
                        map.put("pageNum",pageNum);
                        map.put("pageSize",pageSize);

                    }

                    @Override
                    public void onSuccess(RidersDynamicListBean bean) {
                        // A running pull-down refresh is finished. In every other case
                        // finishLoadMore is called, so a load-more started by scrolling also ends.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                        if (bean.getStatus() == 200) {


                            callBack.FriendsOfFriendsListSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mirrors the success path, so a failed page request still releases the
                        // layout.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }

                        mView.showError(e);
                    }
                });
    }

    //删除朋友圈
    public void del(String id) {
        // Deletes the post with the given id through a GET with an "id" query field. There is no
        // dialog or refresh handling, and on status 200 the CallBack receives the plain BaseBean.
        Map<String, String> map1 = new ArrayMap<>();
        map1.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        MyRetrofit.create()
                .addHeard(map1)
                .build("http://api.example/")
                .isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class, "jiaoyou_app/circleOfFriends/del", new OnRetrofit.OnQueryMapListener<BaseBean>() {

                    @Override
                    public void onMap(Map<String, String> map) {

                        map.put("id", id);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean.getStatus() == 200) {

                            callBack.delSuccess(bean);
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
    /**
     * Hooks for the view; each runs only after a status 200 response.
     */
    public interface CallBack {

        void FriendsOfFriendsListSuccess(RidersDynamicListBean bean);

        void delSuccess(BaseBean bean);
    }
}
