/*
 * Ties a presenter's lifetime to the fragment: it is attached in onAttach and detached only in
 * onDestroy, so it outlives a view re-creation. The progress dialog and the view binder go in
 * onDestroyView. The three visibility callbacks all feed tryLazyLoad, whose single flag allows
 * lazyLoad one run per instance. A reported error becomes a toast and then a call to
 * onRequestFinish, which subclasses can override to end their loading state.
 */
package com.tt.qd.tim.qiqi.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.nornenix.baselibrary.BaseApplication;
import com.nornenix.baselibrary.base.IBasePresenter;
import com.nornenix.baselibrary.base.IBaseView;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base fragment. The presenter named by the type argument is created on attach, with this
 * fragment as its view and the host activity for its requests. Once the view exists,
 * initEventAndData and then initialize run; lazyLoad runs once, the first time the fragment is
 * shown (resumed, not hidden, and the current page of a pager).
 */
public abstract class BaseLazyTimFragment<P extends IBasePresenter> extends Fragment implements IBaseView {

    protected Context mContext;
    protected AppCompatActivity mActivity;
    protected Unbinder unbinder;
    private P mPresenter;
    private Dialog mProgressDialog;
    /**
     * Never reset, not even in onDestroyView, so a fragment whose view is rebuilt does not run
     * lazyLoad again.
     */
    private boolean lazyLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // When the host is not an AppCompatActivity this stays null, and showProgressDialog then
        // does nothing.
        mActivity = getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
        // Created only on the first attach; a later attach of the same instance reuses it and only
        // re-attaches the view.
        if (mPresenter == null) {
            mPresenter = IBasePresenter.create(this);
        }
        if (mPresenter != null) {
            // The presenter gets the host as an RxAppCompatActivity, or null when the host is not
            // one.
            mPresenter.attachView(this, mActivity instanceof RxAppCompatActivity ? (RxAppCompatActivity) mActivity : null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can arrive before the fragment is resumed; the isResumed check in tryLazyLoad then
        // defers loading to onResume.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        // All four must hold. For example, a resumed pager page that is not current has
        // getUserVisibleHint false and waits until setUserVisibleHint(true).
        if (!lazyLoaded && isResumed() && !isHidden() && getUserVisibleHint()) {
            // The flag is set before the call, so a visibility change during lazyLoad cannot start
            // a second run.
            lazyLoaded = true;
            lazyLoad();
        }
    }

    protected abstract int getLayoutId();

    /**
     * Runs each time the view has been created; getView() is already non-null.
     */
    protected abstract void initEventAndData();

    protected abstract void lazyLoad();

    /**
     * Runs right after initEventAndData, before the first onResume.
     */
    protected void initialize() {
    }

    public void onRequestFinish() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void showProgressDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Built once on first use and reused; show is skipped when it is already up.
        if (mProgressDialog == null) {
            mProgressDialog = IBaseView.newProgressDialog(mActivity);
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
        // Uses the application instance for the text, so it does not depend on mActivity being
        // set.
        ToastUtil.s(IBaseView.errorText(BaseApplication.getInstance(), e));
        onRequestFinish();
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        // Nothing here assigns unbinder; a subclass sets it, and it is released and nulled with
        // the view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detached here and not in onDestroyView, so answers arriving while only the view is gone
        // still reach this fragment.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
