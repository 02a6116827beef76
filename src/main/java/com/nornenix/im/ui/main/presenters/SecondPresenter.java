/*
 * Sends two GET requests for rider posts: one fetches a page of posts and one deletes a post by
 * id. Each request reads the saved token on every call and sends it as the Lock-Token header.
 * Query parameters are supplied through the onMap callback. A response reaches the screen through
 * the CallBack set with onCallBack only when its status is 200; any other status goes to
 * onApiException, and a failed request goes to mView.showError. The list request ends the refresh
 * layout's running animation, while the delete request uses a progress dialog instead.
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

public class SecondPresenter extends BasePresenter {

    /**
     * The one listener that both success paths call directly, so onCallBack has to run before
     * either request completes.
     */
    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void RidersDynamicListSuccess(RidersDynamicListBean bean);

        void delRiderDynamicSuccess(BaseBean bean);
    }

    /**
     * 骑友动态列表
     */
    public void RidersDynamicList(String id, String pageNum, String pageSize, SmartRefreshLayout refreshLayout) {
        Map<String, String> map = new ArrayMap<>();
        // The token is read fresh on each call, so a token saved after login is used by the next
        // request.
        String token = (String) SPUtil.get(Constants.TokenKey, "");
        map.put("Lock-Token", token);
        // isShowDialog(false) turns off the network layer's own dialog, because this list shows
        // progress through the refresh layout's animation.
        MyRetrofit.create().addHeard(map).build("https://api.example/").isShowDialog(false).doGet(getBaseActivity(), RidersDynamicListBean.class, "jiaoyou_app/riderDynamics/ridersDynamicList", new OnRetrofit.OnQueryMapListener<RidersDynamicListBean>() {
            @Override
            public void onMap(Map<String, String> map) {
                // 参数
                map.put("id", id);
                // Paging values are sent as the caller's strings unchanged, so the caller decides
                // where numbering starts.
                map.put("pageNum", pageNum);
                map.put("pageSize", pageSize);
            }

            @Override
            public void onError(Throwable e) {
                // isRefreshing tells a pull-to-refresh apart from a load-more, so only the
                // animation that is actually running is finished and the layout does not stay
                // stuck loading.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mView.showError(e);
            }

            @Override
            public void onSuccess(RidersDynamicListBean bean) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // The body's status is checked even when the call itself succeeded: a body with
                // status 500, for example, goes to onApiException with its message and never
                // reaches the callback.
                if (bean.getStatus() == 200) {
                    callBack.RidersDynamicListSuccess(bean);
                } else {
                    onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                }
            }
        });
    }

    /**
     * 删除骑友动态
     */
    public void delRiderDynamic(String id) {
        Map<String, String> map = new ArrayMap<>();
        String token = (String) SPUtil.get(Constants.TokenKey, "");
        map.put("Lock-Token", token);
        // Unlike the list request, deletion shows the view's progress dialog, so both outcomes
        // below have to hide it.
        mView.showProgressDialog();
        MyRetrofit.create().addHeard(map).build("https://api.example/").isShowDialog(false)
                .doGet(getBaseActivity(), BaseBean.class,
                        "jiaoyou_app/riderDynamics/del", new OnRetrofit.OnQueryMapListener<BaseBean>() {
                            @Override
                            public void onMap(Map<String, String> map) {
                                map.put("id", id);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hideProgressDialog();
                                mView.showError(e);
                            }

                            @Override
                            public void onSuccess(BaseBean bean) {
                                mView.hideProgressDialog();
                                // Same rule as the list request: only status 200 reaches
                                // delRiderDynamicSuccess.
                                if (bean.getStatus() == 200) {
                                    callBack.delRiderDynamicSuccess(bean);
                                } else {
                                    onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                                }
                            }
                        });
    }
}
