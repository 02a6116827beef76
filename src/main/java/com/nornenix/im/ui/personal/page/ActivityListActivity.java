/*
 * Hosts two party lists in a ViewPager under a sliding tab strip: the first page is
 * StartedActivityFragment and the second is ReceivedActivityFragment. The base toolbar's content
 * is hidden, and a back view in the layout finishes the screen instead.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.widget.MyPagerAdapter;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

public class ActivityListActivity extends ToolbarTimActivity {

    @BindView(R.id.my_activity_list_title_stl)
    SlidingTabLayout tabLayout;

    @BindView(R.id.my_activity_list_title_vp2)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    //声明一个ArrayList存储Fragment
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    //声明数据源
    private String[] mTitles = {"我发起的", "我收到的"};

    @Override
    protected void initParam(Bundle bundle) {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // The standard toolbar content is hidden because this layout supplies its own back view.
        getToolbar().hideToolBarContent();

        // Index 0 gets the first title and index 1 the second, so adding these in another order
        // would mislabel the tabs.
        mFagments.add(StartedActivityFragment.newInstance());
        mFagments.add(ReceivedActivityFragment.newInstance());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFagments, mTitles);
        //添加适配器
        viewPager.setAdapter(mAdapter);
        // The tab strip reads its pages from the pager's adapter, so it is attached only after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.my_activity_list_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_activity_list_title_back:
                finish();
                break;
        }
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // Returns the builder unchanged, since the toolbar content is hidden anyway.
        return builder;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_list;
    }
}
