package com.nornenix.baselibrary.base;

import android.content.Context;

import com.nornenix.baselibrary.BaseApplication;
import com.nornenix.baselibrary.network.model.ApiException;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every presenter. The view base that owns it attaches the view and its host activity
 * before the first request; mView is null again once the view is gone.
 */
public abstract class BasePresenter implements IBasePresenter {

    protected IBaseView mView;
    private RxAppCompatActivity mActivity;

    @Override
    public void attachView(IBaseView view, RxAppCompatActivity activity) {
        mView = view;
        mActivity = activity;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The activity requests are bound to; for a fragment's presenter, the fragment's host.
     */
    public RxAppCompatActivity getBaseActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity != null ? mActivity : BaseApplication.getInstance();
    }

    /**
     * A reply whose status is not 200: the server's message is shown to the user.
     */
    protected void onApiException(ApiException e) {
        if (mView != null) {
            mView.hideProgressDialog();
            mView.showError(e);
        } else {
            ToastUtil.s(e.getMessage());
        }
    }
}
