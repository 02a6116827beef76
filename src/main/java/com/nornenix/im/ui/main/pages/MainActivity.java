/*
 * Hosts five tab pages in one container and switches between them by hiding the current fragment
 * and showing the chosen one, so each page is created once and keeps its state. initView builds
 * all five fragments and shows the first, initListener binds each tab view to select with its
 * index, and initData sends the push registration id to the presenter.
 */
package com.nornenix.im.ui.main.pages;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.main.presenters.MainiPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * The main screen: five tabs (home, dynamics, chat, friends' circle, me) over a bottom bar.
 * Selecting the home tab again posts selectFrist, which FirstFragment waits for.
 */
public class MainActivity extends ToolbarTimActivity<MainiPresenter> implements MainiPresenter.CallBack {

    /**
     * Tab view ids, in the same order as fragments: TABS[i] selects fragments[i].
     */
    private static final int[] TABS = {R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_fourth, R.id.tab_fifth};
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 means no tab is shown yet, so the first select has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initParam(Bundle bundle) {
    }

    @Override
    protected void initView() {
        fragments[0] = FirstFragment.newInstance();
        fragments[1] = new SecondFragment();
        fragments[2] = new ThirdFragment();
        fragments[3] = new FourthFragment();
        fragments[4] = FifthFragment.newInstance();
        select(0);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        for (int i = 0; i < TABS.length; i++) {
            // Copy of i, because the lambda needs an effectively final value.
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> select(index));
        }
    }

    @Override
    protected void initData() {
        getPresenter().pushId(JPushInterface.getRegistrationID(getContext()));
    }

    /** Shows the tab's page; the home tab announces every selection. */
    public void select(int index) {
        if (index != current) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (current >= 0) {
                transaction.hide(fragments[current]);
            }
            // A fragment is added only on its first selection; after that it is just shown again.
            // commitNow runs the transaction at once, so isAdded() is already true by the next
            // call.
            if (!fragments[index].isAdded()) {
                transaction.add(R.id.main_container, fragments[index]);
            }
            transaction.show(fragments[index]).commitNow();
            // Marks only the chosen tab's view as selected and clears every other one.
            for (int i = 0; i < TABS.length; i++) {
                ((TextView) findViewById(TABS[i])).setSelected(i == index);
            }
            current = index;
        }
        // Placed outside the change check, so it fires on the first select(0) from initView and
        // again on every tap of the home tab, even when that tab is already shown.
        if (index == 0) {
            RxBusHelper.post(new EventMsg(0, 0, RxBusContants.selectFrist));
        }
    }

    @Override
    public void pushIdSuccess(BaseBean bean) {
    }
}
