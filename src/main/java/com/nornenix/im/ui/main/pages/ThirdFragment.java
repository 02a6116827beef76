/*
 * Chat page that puts two child pages, conversations and contacts, in a swipeable pager under
 * sliding tabs titled "消息" and "好友". initEventAndData hides the toolbar content and then builds
 * the pager. The tab layout is also passed to the contact page.
 */
package com.nornenix.im.ui.main.pages;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.widget.MyPagerAdapter;
import com.nornenix.im.common.widget.ViewPagerSlide;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;
import com.tt.qd.tim.qiqi.contact.ContactFragment;
import com.tt.qd.tim.qiqi.conversation.ConversationFragment;

import java.util.ArrayList;

/**
 * 聊天 - 页面标签形式
 */
public class ThirdFragment extends ToolbarTimFragment {

    @BindView(R.id.chat_vp)
    ViewPagerSlide viewPager;

    /**
     * mFagments and mTitles are matched by index: 0 is the conversation page with "消息", and 1 is
     * the contact page with "好友".
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private String[] mTitles = {"消息", "好友"};

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }


    @Override
    protected int getLayoutId() {
        return R.layout._fragment_third;
    }

    /**
     * Returns a new ThirdFragment with an empty arguments Bundle.
     */
    public static ThirdFragment newInstance() {
        Bundle args = new Bundle();
        ThirdFragment fragment = new ThirdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * This page's tab layout, assigned by initView.
     */
    public SlidingTabLayout tabLayout;

    @Override
    protected void initEventAndData() {
        getToolbar().hideToolBarContent();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // getView() must already be non-null here, and the tab layout is found before the contact
        // page is created because that page takes it as an argument.
        tabLayout = getView().findViewById(R.id.chat_title_stl);
        mFagments.add(ConversationFragment.newInstance());
        mFagments.add(ContactFragment.newInstance(tabLayout));
        // The child fragment manager makes the two pages children of this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFagments, mTitles);
        viewPager.setAdapter(mAdapter);
        // This must follow setAdapter because the tab layout builds its tabs from the pager's
        // adapter and titles.
        tabLayout.setViewPager(viewPager);

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void initData() {

    }

    private void initListener() {

    }

}
