/*
 * Shows a swipeable pager of recommended-friend pages, one RecommendFriendsFragment per matched
 * person, seeded from the bean in the launch bundle. When the user sits on the last page, it asks
 * the presenter for the next batch of ten of the kind chosen by the launch type, and the
 * presenter's success callbacks append pages. A SendGift bus event removes the page carrying the
 * event's number, and the screen closes once no pages remain. mFragments is the one list read by
 * the adapter and changed by the bus handler and the callbacks, and its changes reach the pager
 * through notifyDataSetChanged.
 */
package com.nornenix.im.ui.home.page;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.home.bean.MatchFriendsBean;
import com.nornenix.im.ui.main.presenters.FriendsMatchPresenter;
import com.nornenix.im.ui.start.page.RecommendFriendsFragment;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;

/**
 * 推荐朋友
 */
public class FriendsMatchActivity extends ToolbarTimActivity<FriendsMatchPresenter>
        implements FriendsMatchPresenter.CallBack {


    @BindView(R.id.recommend_friends_back_rl)
    RelativeLayout rlBack;

    @BindView(R.id.recommend_friends_vp2)
    ViewPager2 vp2;

    /**
     * Pager position is the index in this list, while each fragment's "type" argument is a fixed
     * number. For example, after number 1 is removed from [0, 1, 2], position 1 holds number 2.
     */
    private ArrayList<Fragment> mFragments;
    private MatchFriendsBean matchFriendsBean;
    /**
     * 进入类型，1：骑手匹配   2：灵魂匹配（决定翻到最后一页时加载哪种匹配）
     */

    private int flag;

    @Override
    protected void initParam(Bundle mBundle) {
        // setFragments walks this bean's data list, so the bundle must carry "Data". getInt gives
        // 0 when "type" is absent, and 0 loads neither match kind.
        matchFriendsBean = (MatchFriendsBean) mBundle.getSerializable("Data");
        flag = mBundle.getInt("type");
    }

    @Override
    protected void initView() {
        getToolbar().hideToolBarContent();
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this,
                false);
        mFragments = new ArrayList<>();
    }


    @Override
    protected void initListener() {
        // Registering here is what lets ridersMatchSuccess and soulMatchSuccess reach this
        // activity.
        getPresenter().onCallBack(this);
        RxBusHelper.doOnMainThread(this, EventMsg.class, eventMsg -> {
            // Only events with request 0 and the SendGift message are handled. Every other event
            // is dropped.
            if (eventMsg.getRequest() == 0) {
                if (EmptyUtil.isEmpty(eventMsg.getMsg()))
                    return;
                if (!eventMsg.getMsg().equals(RxBusContants.SendGift))
                    return;
                L.e("移除的pos:" + eventMsg.getType());

                // The event's type is the number the greeted page was made with; that page goes
                // and later pages shift down by one.
                mFragments.removeIf(page -> page.getArguments().getInt("type") == eventMsg.getType());
                // When the last page goes, the screen finishes without refreshing the pager.
                if (mFragments.size() == 0) {
                    ToastUtil.s("匹配的新朋友，已全部打过招呼！");
                    finish();
                } else {

                    myAdapter.notifyDataSetChanged();
                }
            }
        });

        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                L.e(myAdapter.getItemCount() + "   position:" + position + "\npositionOffset:" + positionOffset + "\npositionOffsetPixels:" + positionOffsetPixels);
                // This runs on every scroll callback while the last page is shown. A request for
                // page PageIndex with 10 items is sent unless one is still pending: flag 1 asks for
                // riders, flag 2 for soul match.
                if (myAdapter.getItemCount() == position + 1) {
                    // A single swipe fires many scroll callbacks. The first one on the last page
                    // sets the flag and the rest return here, so one request goes out per visit.
                    if (loadingMore) {
                        return;
                    }
                    loadingMore = true;
                    // For any other flag value no request is sent, yet loadingMore stays true
                    // until the last page is left.
                    if (flag == 1) {
                        getPresenter().ridersMatch(SPManager.latitude(), SPManager.lontitude(), PageIndex + "", "10");
                    } else if (flag == 2) {
                        getPresenter().soulMatch(SPManager.latitude(), SPManager.lontitude(), PageIndex + "", "10");
                    }
                } else {
                    // If no success callback arrives, the next page is asked for again only after
                    // the user leaves the last page and comes back.
                    loadingMore = false;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Pages must exist before the adapter is attached, because the pager reads getItemCount as
        // soon as it is set. Both listeners also read myAdapter, which is assigned here.
        setFragments();

        myAdapter = new MyAdapter(this);
        vp2.setAdapter(myAdapter);

    }


    private void setFragments() {
        mFragments.clear();
        // Launch items are numbered from 0, e.g. ten items get 0 to 9, so loaded pages continue
        // from 10.
        for (int i = 0; i < matchFriendsBean.getData().size(); i++) {
            mFragments.add(RecommendFriendsFragment.newInstance(matchFriendsBean.getData().get(i), i));
        }
    }


    @OnClick(R.id.recommend_friends_back_rl)
    public void onClick(View view) {
        if (view.getId() == R.id.recommend_friends_back_rl) {
            finish();
        }
    }

    /**
     * Holds the next page number to request. It starts at 2 because page 1 arrived in the launch
     * bundle.
     */
    private int PageIndex = 2;

    /**
     * True while a request for the next page is pending; cleared on success or when the last
     * page is left.
     */
    private boolean loadingMore;

    @Override
    public void ridersMatchSuccess(MatchFriendsBean bean) {
        loadingMore = false;
        // The increment runs before numbering, so the formula sees the received page as PageIndex
        // - 1. For example, page 3 moves PageIndex to 4 and gives 20 to 29. An empty batch still
        // advances the page.
        PageIndex += 1;
        for (int i = 0; i < bean.getData().size(); i++) {
            // Each page is numbered by its place in the whole match list (pages of 10): page 2
            // gives 10, 11 and so on, whatever pages have left since.
            mFragments.add(RecommendFriendsFragment.newInstance(bean.getData().get(i), (PageIndex - 2) * 10 + i));
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void soulMatchSuccess(MatchFriendsBean bean) {
        loadingMore = false;
        PageIndex += 1;
        for (int i = 0; i < bean.getData().size(); i++) {
            mFragments.add(RecommendFriendsFragment.newInstance(bean.getData().get(i), (PageIndex - 2) * 10 + i));
        }
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends FragmentStateAdapter {

        public MyAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public MyAdapter(Fragment fragment) {
            super(fragment);
        }

        public MyAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance, so the fragment the bus handler removes is the same one
            // the pager shows.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

        // A page is known by its fragment, so a page that left takes its fragment with it.
        @Override
        public long getItemId(int position) {
            return mFragments.get(position).hashCode();
        }

        @Override
        public boolean containsItem(long itemId) {
            // Scans the whole list on each call.
            return mFragments.stream().anyMatch(page -> page.hashCode() == itemId);
        }
    }

    private MyAdapter myAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.start_recommend_friends;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // The builder is returned unchanged, because initView hides the toolbar content instead.
        return builder;
    }

}
