/*
 * Shows a list of common questions whose answers expand and collapse when tapped. initView creates
 * an empty adapter and initListener attaches to it, so initListener must run after initView.
 * initData sets up the list with refresh and load-more off and asks the presenter for page "1" of
 * size "10". StandardQuestionSuccess appends what comes back.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.adapter.StandardQuestionAdapter;
import com.nornenix.im.ui.personal.bean.StandardQuestionBean;
import com.nornenix.im.ui.personal.presenter.StandardQuestionPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

/**
 * @instructions  常见问题
 */
public class StandardQuestionActivity extends ToolbarTimActivity<StandardQuestionPresenter> implements StandardQuestionPresenter.CallBack{
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private StandardQuestionAdapter standardQuestionAdapter;
    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("常见问题");
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        standardQuestionAdapter = new StandardQuestionAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener()
    {
        getPresenter().onCallBack(this);
        standardQuestionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.standard_question_item_rl:{
                  // Toggles the tapped item's unfold flag, and notifyDataSetChanged then redraws
                  // every row so the item shows its new state.
                  standardQuestionAdapter.getData().get(position).setUnfold(!standardQuestionAdapter.getData().get(position).isUnfold());
                  standardQuestionAdapter.notifyDataSetChanged();
                }
                break;
            }
        });
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        RecyclerViewUtil.setVerticalLayout(recyclerView,getContext(),0, R.color.color_EEE,true);
        recyclerView.setAdapter(standardQuestionAdapter);
        // Only this first page of 10 is ever requested, since load-more and refresh are both off.
        getPresenter().StandardQuestion("1","10");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.standard_question_list;
    }

    @Override
    public void StandardQuestionSuccess(StandardQuestionBean data) {
        // Rows are appended rather than replaced, so each successful reply adds its rows after
        // those already shown.
        standardQuestionAdapter.addData(data.getData());
    }
}
