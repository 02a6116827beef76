/*
 * Notification list: initData requests messages through MessageList with the fixed arguments "1"
 * and "10", and MessageListSuccess appends the returned items to the adapter. Tapping an item
 * opens Html1Activity titled 消息详情, with that item's context text passed under key Data. Refresh
 * and load-more are disabled, so that single request is the only load.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.adapter.MessageListAdapter;
import com.nornenix.im.ui.personal.bean.MessageListBean;
import com.nornenix.im.ui.personal.presenter.MessageListPresenter;
import com.nornenix.im.ui.start.page.Html1Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

public class MessageActivity extends ToolbarTimActivity<MessageListPresenter> implements MessageListPresenter.CallBack {

    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MessageListAdapter messageListAdapter;


    @Override
    protected void initData() {

        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        RecyclerViewUtil.setVerticalLayout(recyclerView, getContext(), 1, R.color.color_EEE, true);
        // messageListAdapter is created in initView, which has to run before this point or the
        // list gets a null adapter.
        recyclerView.setAdapter(messageListAdapter);
        getPresenter().MessageList("1","10");
    }

    @Override
    protected void initParam(Bundle savedInstanceState) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder
                .setTitle("通知");
    }


    @Override
    protected void initView() {
        messageListAdapter = new MessageListAdapter(new ArrayList<>());
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,false);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);

        // Reads the item from the adapter's current data at the tapped position, so the position
        // must still index that list.
        messageListAdapter.setOnItemClickListener((adapter, view, position) -> MyRouter.getInstance()
                .withString("title", "消息详情")
                .withString("Data", messageListAdapter.getData().get(position).getContext())
                .navigation(getActivity(), Html1Activity.class,false));
    }



    @Override
    public void MessageListSuccess(MessageListBean data) {
        messageListAdapter.addData(data.getData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_list;
    }
}
