/*
 * Loads a ranking list from one of two endpoints and reports it to the registered CallBack.
 * listType picks the endpoint: 1 uses charmList, and any other value, such as 0 or 2, uses
 * prideList. numberOfPeople and type are sent as query parameters with the Lock-Token header. No
 * progress dialog is shown; instead, the caller's SmartRefreshLayout animation is stopped when the
 * reply or error arrives.
 */
package com.nornenix.im.ui.personal.presenter;

import androidx.collection.ArrayMap;

import com.nornenix.baselibrary.base.BasePresenter;
import com.nornenix.baselibrary.network.MyRetrofit;
import com.nornenix.baselibrary.network.constants.Constants;
import com.nornenix.baselibrary.network.impl.OnRetrofit;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.SPUtil;
import com.nornenix.im.ui.personal.bean.CharmListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

public class CharmListPresenter extends BasePresenter {

    private CallBack callBack;

    public void onCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void charmListSuccess(CharmListBean bean);
    }

    public void charmList(final String numberOfPeople, final String type,final SmartRefreshLayout mRefreshLayout,int listType) {
        String strUrl;
        if (listType==1){//魅力值
            strUrl = "jiaoyou_app/member/charmList";
        }else {//霸气值

            strUrl = "jiaoyou_app/member/prideList";
        }
        Map<String, String> heads = new ArrayMap<>();
        heads.put("Lock-Token", (String) SPUtil.get(Constants.TokenKey, ""));
        // The layout passed in is the only loading indicator, because both the library dialog and
        // mView's dialog stay off here.
        MyRetrofit.create().addHeard(heads).build("http://app.example/").isShowDialog(false)
                .doGet(getBaseActivity(), CharmListBean.class, strUrl, new OnRetrofit.OnQueryMapListener<CharmListBean>() {

                    @Override
                    public void onMap(Map<String, String> paramsMap) {
                        paramsMap.put("numberOfPeople", numberOfPeople);
                        paramsMap.put("type", type);
                    }

                    @Override
                    public void onSuccess(CharmListBean bean) {
                        // Each finish call runs only if that state is active, and this happens
                        // before the status check so the indicator stops even when the server
                        // returns an error status.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadMore();
                        }
                        if (bean.getStatus() == 200) {
                            callBack.charmListSuccess(bean);
                        } else {
                            onApiException(new ApiException(bean.getStatus(), bean.getMessage()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same cleanup as in onSuccess runs here, so a failed request also
                        // leaves the layout idle.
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
}
