/*
 * Shows a ranking as a three-slot podium above a three-column grid, with a popup that switches the
 * period between daily, weekly and monthly. initEventAndData builds the views, registers this
 * fragment as the presenter's callback and then starts a refresh. loadData sends the request with
 * the current type field, and charmListSuccess spreads the answer over the podium and the grid.
 * The popup handlers change type and refresh again, so type is the state shared by the selector,
 * the request and every reload. Each podium slot and grid cell opens FriendDetailActivity with
 * that entry's id.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshFragment;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.personal.adapter.CharmListAdapter;
import com.nornenix.im.ui.personal.bean.CharmListBean;
import com.nornenix.im.ui.personal.presenter.CharmListPresenter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * des:魅力榜列表
 */

public class CharmListFragment extends RefreshFragment<CharmListPresenter> implements CharmListPresenter.CallBack {

    /**
     * Avatar images for the three podium slots; charmListSuccess loads the matching entry's head
     * value into each.
     */
    @BindView(R.id.rank_first_iv)
    ImageView ivFirst;
    @BindView(R.id.rank_second_iv)
    ImageView ivSecond;
    @BindView(R.id.rank_third_iv)
    ImageView ivThird;
    /**
     * Nickname text for podium slots one to three, filled from entries 0, 1 and 2.
     */
    @BindView(R.id.charm_item_niname_frist)
    TextView tvFristNiname;
    @BindView(R.id.charm_item_niname_second)
    TextView tvSecondNiname;
    @BindView(R.id.charm_item_niname_third)
    TextView tvThirdNiname;
    /**
     * Score text for each podium slot, set from the entry's sum.
     */
    @BindView(R.id.charm_item_num_frist)
    TextView tvFristNum;
    @BindView(R.id.charm_item_num_second)
    TextView tvSecondNum;
    @BindView(R.id.charm_item_num_third)
    TextView tvThirdNum;
    /**
     * Containers for the three podium slots; charmListSuccess switches their visibility and
     * replaces their click listeners on every answer.
     */
    @BindView(R.id.rank_frist_rl)
    RelativeLayout rlFrist;
    @BindView(R.id.rank_second_rl)
    RelativeLayout rlSecond;
    @BindView(R.id.rank_third_rl)
    RelativeLayout rlThird;
    /**
     * Period label, set to 每日, 每周 or 每月 when an option in the popup is picked.
     */
    @BindView(R.id.charm_list_select_tv)
    TextView tvSelect;
    /**
     * Badge images next to each slot, filled once in initView with a fixed drawable rather than
     * from the data.
     */
    @BindView(R.id.charm_item_iv_frist)
    ImageView iv1First;
    @BindView(R.id.charm_item_iv_second)
    ImageView iv1Second;
    @BindView(R.id.charm_item_iv_third)
    ImageView iv1Third;

    /**
     * Grid adapter holding only entries from index 3 of the answer onward, so grid position p
     * matches answer index p + 3.
     */
    private CharmListAdapter charmListAdapter;
    /**
     * Popup for the current selector tap; initPop assigns a new one each time, and the popup's own
     * option handlers read it to close it.
     */
    private CustomPopWindow popSelectList;
    private CharmListBean charmListBeans;
    /**
     * Period code passed as the second argument of charmList: "1", "2" or "3" from the day, week
     * and month options. It starts at "1", which matches the daily label set when that option is
     * picked.
     */
    private String type = "1";


    /**
     * Builds the fragment with an empty argument Bundle; it reads no arguments.
     */
    public static CharmListFragment newInstance() {
        Bundle args = new Bundle();
        CharmListFragment fragment = new CharmListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_charm_list_fragment;
    }

    /**
     * Left empty: the first load starts from initEventAndData through initData's autoRefresh
     * instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        // initView has to come first, because it attaches the adapter and registers the callback
        // that the refresh in initData will answer through.
        initView();
        initData();
    }

    private void initData() {
        autoRefresh();
    }

    private void initView() {
        GlideUtil.loadSrc(iv1First,  R.mipmap.silver_diamond);
        GlideUtil.loadSrc(iv1Second,  R.mipmap.silver_diamond);
        GlideUtil.loadSrc(iv1Third,  R.mipmap.silver_diamond);
        initRecyclerView();
        initRefreshLayout();
        // Only pull-to-refresh is on; the whole ranking arrives in one answer, so there is no
        // paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        CommonUtil.setViewWH(mContext, rlFrist, 0.68, 1.713, DensityUtil.dp2px(40));
        // The adapter starts with an empty list; charmListSuccess replaces its data on each
        // answer.
        charmListAdapter = new CharmListAdapter(new ArrayList<>());
        RecyclerViewUtil.setGridNoScrollLayout(mRecyclerView, getContext(), 3, DensityUtil.dp2px(11),
                DensityUtil.dp2px(1), R.color.colorTransparent);
        mRecyclerView.setAdapter(charmListAdapter);
        // position indexes the adapter's data, which starts at the fourth-ranked entry, so tapping
        // the first cell opens answer index 3. The id becomes a string by concatenation, and the
        // type extra is always 1.
        charmListAdapter.setOnItemClickListener((adapter, view, position) -> MyRouter.getInstance()
                        .withString("Data", charmListAdapter.getData().get(position).getId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)

        );
        // Registered here, before the autoRefresh in initData, so the first answer already has a
        // receiver.
        getPresenter().onCallBack(this);
    }


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }


    @OnClick({R.id.charm_list_select_rl})
    public void onClick(View view) {
        if (view.getId() == R.id.charm_list_select_rl) {
            initPop();
        }
    }

    /**
     * Inflates and builds a new popup on every tap of the selector instead of reusing the previous
     * one.
     */
    private void initPop() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentview = inflater.inflate(R.layout.pop_rank_list, null, false);

        // The option handlers are wired before popSelectList is assigned. They read that field
        // only when tapped, and by then the statement below has stored this window in it.
        handleLogic(contentview);
        popSelectList = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentview)
                .setAnimationStyle(R.style.dialogCenterAnim)
                .enableBackgroundDark(false)
                .size(DisplayUtil.dip2px(mContext, 90), DisplayUtil.dip2px(mContext, 140))
                .create();
        if (popSelectList != null) {
            // Anchored below the selector row, which is looked up through the activity's view
            // tree.
            popSelectList.showAsDropDown(getActivity().findViewById(R.id.charm_list_select_rl));
        }
    }


    /**
     * Each option closes the popup, stores its period code in type and its label in tvSelect, then
     * reloads.
     */
    private void handleLogic(final View contentView) {
        contentView.findViewById(R.id.pop_rank_list_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelectList.dissmiss();
                type = "1";
                tvSelect.setText("每日");
                autoRefresh();


            }
        });

        contentView.findViewById(R.id.pop_rank_list_week).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelectList.dissmiss();
                // type is set before autoRefresh because loadData builds the request from it. The
                // label is set afterwards, which does not change the request.
                type = "2";
                autoRefresh();
                tvSelect.setText("每周");
            }
        });

        contentView.findViewById(R.id.pop_rank_list_mon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelectList.dissmiss();
                type = "3";
                autoRefresh();
                tvSelect.setText("每月");
            }
        });
    }

    @Override
    public void charmListSuccess(CharmListBean charmListBeans) {
        // Each branch fills the slots from the front and hides the unused ones with INVISIBLE, so
        // the podium keeps its layout space. An empty or missing list hides all three slots.
        // The grid starts empty for every answer; entries past the third refill it below.
        charmListAdapter.setNewData(new ArrayList<>());
        if (!EmptyUtil.isEmpty(charmListBeans.getData())) {
            // The branch is chosen by list size. For example, two entries fill slots one and two
            // and make slot three INVISIBLE. A hidden slot may keep a listener from an earlier
            // answer, but an INVISIBLE view gets no taps.
            if (charmListBeans.getData().size() == 1) {
                rlFrist.setVisibility(View.VISIBLE);
                rlSecond.setVisibility(View.INVISIBLE);
                rlThird.setVisibility(View.INVISIBLE);
                GlideUtil.load(ivFirst, charmListBeans.getData().get(0).getHead());
                tvFristNiname.setText(charmListBeans.getData().get(0).getNickName());
                // The sum is turned into text by concatenation with an empty string.
                tvFristNum.setText(charmListBeans.getData().get(0).getSum() + "");
                rlFrist.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(0).getId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );
            } else if (charmListBeans.getData().size() == 2) {
                rlFrist.setVisibility(View.VISIBLE);
                rlSecond.setVisibility(View.VISIBLE);
                rlThird.setVisibility(View.INVISIBLE);
                GlideUtil.load(ivFirst, charmListBeans.getData().get(0).getHead());
                tvFristNiname.setText(charmListBeans.getData().get(0).getNickName());
                tvFristNum.setText(charmListBeans.getData().get(0).getSum() + "");
                rlFrist.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(0).getId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );

                GlideUtil.load(ivSecond, charmListBeans.getData().get(1).getHead());
                tvSecondNiname.setText(charmListBeans.getData().get(1).getNickName());
                tvSecondNum.setText(charmListBeans.getData().get(1).getSum() + "");
                rlSecond.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(1).getId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );
            } else if (charmListBeans.getData().size() >= 3) {
                rlFrist.setVisibility(View.VISIBLE);
                rlSecond.setVisibility(View.VISIBLE);
                rlThird.setVisibility(View.VISIBLE);
                GlideUtil.load(ivFirst, charmListBeans.getData().get(0).getHead());
                tvFristNiname.setText(charmListBeans.getData().get(0).getNickName());
                tvFristNum.setText(charmListBeans.getData().get(0).getSum() + "");
                rlFrist.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(0).getId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );

                GlideUtil.load(ivSecond, charmListBeans.getData().get(1).getHead());
                tvSecondNiname.setText(charmListBeans.getData().get(1).getNickName());
                tvSecondNum.setText(charmListBeans.getData().get(1).getSum() + "");
                rlSecond.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(1).getId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );

                GlideUtil.load(ivThird, charmListBeans.getData().get(2).getHead());
                tvThirdNiname.setText(charmListBeans.getData().get(2).getNickName());
                tvThirdNum.setText(charmListBeans.getData().get(2).getSum() + "");
                rlThird.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(2).getId() + "")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );
                // entries after the top three go into the grid
                List<CharmListBean.DataBean> data = new ArrayList<>();
                // setNewData is only called when more than three entries arrive. With three or
                // fewer, the grid stays empty. For example, 10 entries put indices 0–2 in the
                // slots and 7 entries (indices 3–9) in the grid.
                if (charmListBeans.getData().size() > 3) {
                    for (int i = 3; i < charmListBeans.getData().size(); i++) {
                        data.add(charmListBeans.getData().get(i));
                    }
                    charmListAdapter.setNewData(data);
                }
            }
        } else {
            rlFrist.setVisibility(View.INVISIBLE);
            rlSecond.setVisibility(View.INVISIBLE);
            rlThird.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void loadData() {
        // type is read at call time, so a period picked in the popup applies to the next load. The
        // refresh layout is handed to the presenter along with the request.
        getPresenter().charmList("10", type, mRefreshLayout, 1);
    }
}
