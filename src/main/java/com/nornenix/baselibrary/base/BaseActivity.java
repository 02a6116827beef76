/*
 * Base of the app's activities: it tracks each instance in ActivityManager from onCreate to
 * onDestroy, owns its presenter and one lazily created loading dialog, and is the IBaseView that
 * presenter reports to.
 */
package com.nornenix.baselibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nornenix.baselibrary.utils.ActivityManager;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base Activity. onCreate creates the presenter named by the subclass's type argument (none for a
 * raw subclass) and attaches this activity as its view, then runs initParam with the intent
 * extras (may be null), bindView, initView, initListener and initData, in that order.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends RxAppCompatActivity implements IBaseView {

    protected final String TAG = getClass().getSimpleName();
    protected Unbinder unbinder;
    private P mPresenter;
    private Dialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked before initParam, which may already finish the activities before or after this one.
        ActivityManager.getInstance().add(this);
        // Created and attached before initParam, so every init step can already call getPresenter.
        mPresenter = IBasePresenter.create(this);
        if (mPresenter != null) {
            mPresenter.attachView(this, this);
        }
        initParam(getIntent().getExtras());
        // bindView runs after initParam, so initParam has no views yet, and before initView, whose
        // findViewById calls need the layout.
        bindView();
        initView();
        initListener();
        initData();
    }

    public void bindView() {
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initParam(Bundle bundle);

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    public Context getContext() {
        return this;
    }

    public RxAppCompatActivity getActivity() {
        return this;
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected void setStatusBarLightMode() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    }

    @Override
    public void showProgressDialog() {
        // A finishing activity shows no dialog.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            // Created once and reused, so repeated calls keep one dialog.
            mProgressDialog = IBaseView.newProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(Throwable e) {
        ToastUtil.s(IBaseView.errorText(this, e));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        hideProgressDialog();
        if (mPresenter != null) {
            // After this the presenter's mView is null, and BasePresenter.onApiException falls
            // back to a toast.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so unbind runs at most once.
            unbinder = null;
        }
        ActivityManager.getInstance().remove(this);
        super.onDestroy();
    }
}
