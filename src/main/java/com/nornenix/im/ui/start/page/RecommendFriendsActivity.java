/*
 * Shows recommended people as a swipeable pager with one page per entry from the presenter, and
 * sends the user to the main screen when there are no entries or every page has been greeted.
 * initData asks the presenter for recommendations, and recommendAFriendSuccess wraps each entry in
 * a page fragment whose arguments hold its list index under "type". A bus listener set up in
 * initListener removes the page whose "type" matches a SendGift event, then either refreshes the
 * pager or leaves once no page remains. The adapter reads the shared mFragments list directly, so
 * its pages and ids always follow that list.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.home.bean.MatchFriendsBean;
import com.nornenix.im.ui.main.pages.MainActivity;
import com.nornenix.im.ui.start.presenter.RecommendPresenter;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

public class RecommendFriendsActivity extends ToolbarTimActivity<RecommendPresenter> implements RecommendPresenter.CallBack {

    @BindView(R.id.recommend_friends_back_rl)
    RelativeLayout rlBack;
    @BindView(R.id.recommend_friends_vp2)
    ViewPager2 vp2;
    /**
     * Assigned only in recommendAFriendSuccess when entries arrive; the bus handler refreshes it
     * after a removal.
     */
    private MyAdapter myAdapter;

    /**
     * Pages in display order, shared with MyAdapter; created in initView and filled from the
     * presenter result.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.start_recommend_friends;
    }

    @Override
    protected void initParam(Bundle params) {

    }

    @Override
    protected void initView() {
        getToolbar().hideToolBarContent();
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        mFragments = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        // Only events with request 0 and the SendGift message count; the event's type carries the
        // index of the page that was greeted.
        RxBusHelper.doOnMainThread(this, EventMsg.class, msg -> {
            if (msg.getRequest() == 0) {
                if (!EmptyUtil.isEmpty(msg.getMsg()) && msg.getMsg().equals(RxBusContants.SendGift)) {
                    // "type" is the greeted page's first index, kept in its arguments; pages before it may be gone.
                    mFragments.removeIf(f -> f.getArguments().getInt("type") == msg.getType());
                    // Removing the last page ends the screen with a toast instead of leaving an
                    // empty pager.
                    if (mFragments.size() == 0) {
                        ToastUtil.s("匹配的新朋友，已全部打过招呼！");
                        MyRouter.getInstance().navigation(getActivity(), MainActivity.class, true);
                    } else {
                        // Because getItemId returns each page's "type", the pager keeps the
                        // remaining pages' fragments and drops only the removed one.
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Registers this activity so the presenter's result reaches recommendAFriendSuccess.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        getPresenter().recommendAFriend("10");
        // Empties the page list so that only entries from the presenter become pages.
        setFragments();
    }

    private void setFragments() {
        mFragments.clear();
    }

    @OnClick({R.id.recommend_friends_back_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_friends_back_rl:
                MyRouter.getInstance().navigation(getActivity(), MainActivity.class, true);
                break;
        }
    }

    @Override
    public void recommendAFriendSuccess(MatchFriendsBean data) {
        // With no entries, the server message is shown and the user goes straight to the main
        // screen.
        if (EmptyUtil.isEmpty(data.getData())) {
            ToastUtil.s(data.getMessage());
            MyRouter.getInstance().navigation(getActivity(), MainActivity.class, true);
        } else {
            // Each entry gets its position as "type"; for example, three entries give pages 0, 1
            // and 2, and greeting page 1 leaves pages 0 and 2 at positions 0 and 1.
            for (int i = 0; i < data.getData().size(); i++) {
                mFragments.add(RecommendFriendsFragment.newInstance(data.getData().get(i), i));
                // A fresh adapter over the same list is set on every pass, so the pager ends on
                // the one made for the last entry.
                myAdapter = new MyAdapter(RecommendFriendsActivity.this);
                vp2.setAdapter(myAdapter);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves for the main screen rather than returning to the previous screen; returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyRouter.getInstance().navigation(getActivity(), MainActivity.class, true);
            return true;
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }


    /**
     * Serves pages straight from mFragments, so a change to the list shows after the next notify.
     */
    class MyAdapter extends FragmentStateAdapter {

        public MyAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public MyAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        public MyAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance already stored in the list rather than building a new one.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

        // Pages are known by their first index, so a page left after a removal is not taken for the one removed.
        @Override
        public long getItemId(int position) {
            return mFragments.get(position).getArguments().getInt("type");
        }

        @Override
        public boolean containsItem(long itemId) {
            for (Fragment f : mFragments) {
                if (f.getArguments().getInt("type") == itemId) return true;
            }
            return false;
        }
    }


}
