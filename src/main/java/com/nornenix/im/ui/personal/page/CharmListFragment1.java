/*
 * Shows a ranking as a podium of three slots with a three-column grid below it for the remaining
 * entries. A popup lets the user pick a daily, weekly or monthly period. Startup builds the views,
 * registers this fragment with the presenter and triggers a refresh. loadData asks for the list
 * using the stored period, and charmListSuccess places entries 0 to 2 on the podium and the rest
 * in the grid. The type field links the popup choice to every later request, and every slot or
 * cell opens FriendDetailActivity for its entry's id.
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
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshFragment;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.personal.adapter.CharmListAdapter1;
import com.nornenix.im.ui.personal.bean.CharmListBean;
import com.nornenix.im.ui.personal.presenter.CharmListPresenter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;
import java.util.List;

public class CharmListFragment1 extends RefreshFragment<CharmListPresenter> implements CharmListPresenter.CallBack {

    /**
     * Avatar views for podium places one, two and three, loaded from each entry's head value.
     */
    @BindView(R.id.rank_first_iv)
    ImageView ivFirst;
    @BindView(R.id.rank_second_iv)
    ImageView ivSecond;
    @BindView(R.id.rank_third_iv)
    ImageView ivThird;
    /**
     * Nickname views for the three podium places.
     */
    @BindView(R.id.charm_item_niname_frist)
    TextView tvFristNiname;
    @BindView(R.id.charm_item_niname_second)
    TextView tvSecondNiname;
    @BindView(R.id.charm_item_niname_third)
    TextView tvThirdNiname;
    /**
     * Score views for the three podium places, showing each entry's sum as text.
     */
    @BindView(R.id.charm_item_num_frist)
    TextView tvFristNum;
    @BindView(R.id.charm_item_num_second)
    TextView tvSecondNum;
    @BindView(R.id.charm_item_num_third)
    TextView tvThirdNum;
    /**
     * Podium slot containers; each answer sets their visibility and installs a fresh tap listener.
     */
    @BindView(R.id.rank_frist_rl)
    RelativeLayout rlFrist;
    @BindView(R.id.rank_second_rl)
    RelativeLayout rlSecond;
    @BindView(R.id.rank_third_rl)
    RelativeLayout rlThird;
    /**
     * Shows the chosen period, 每日, 每周 or 每月, after a popup option is tapped.
     */
    @BindView(R.id.charm_list_select_tv)
    TextView tvSelect;
    /**
     * Badge images for the podium, set once to the golden_diamond drawable in initView and never
     * changed by data.
     */
    @BindView(R.id.charm_item_iv_frist)
    ImageView iv1First;
    @BindView(R.id.charm_item_iv_second)
    ImageView iv1Second;
    @BindView(R.id.charm_item_iv_third)
    ImageView iv1Third;

    /**
     * Grid adapter for entries past the top three, so cell p holds answer index p + 3.
     */
    private CharmListAdapter1 charmListAdapter1;
    /**
     * Holds the popup created by the latest selector tap; its option handlers dismiss it through
     * this field.
     */
    private CustomPopWindow popSelectList;
    private CharmListBean charmListBeans;
    /**
     * Period code sent to charmList, set to "1", "2" or "3" by the day, week and month options.
     * The starting "1" lines up with the daily option.
     */
    private String type = "1";


    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back.
     */
    public static CharmListFragment1 newInstance() {
        Bundle args = new Bundle();
        CharmListFragment1 fragment = new CharmListFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_charm_list_fragment;
    }

    /**
     * Intentionally empty; initData's autoRefresh starts the first load instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        // initView runs first so the adapter is attached and the callback is registered before
        // initData asks for data.
        initView();
        initData();
    }

    private void initData() {
        autoRefresh();
    }

    private void initView() {
        GlideUtil.loadSrc(iv1First,  R.mipmap.golden_diamond);
        GlideUtil.loadSrc(iv1Second,  R.mipmap.golden_diamond);
        GlideUtil.loadSrc(iv1Third, R.mipmap.golden_diamond);
        initRecyclerView();
        initRefreshLayout();
        // Loading more is switched off and refreshing on, since one answer carries the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        CommonUtil.setViewWH(mContext, rlFrist, 0.68, 1.713, DensityUtil.dp2px(40));
        L.e("11111");
        // Starts with an empty list; charmListSuccess swaps in new data for each answer.
        charmListAdapter1 = new CharmListAdapter1(new ArrayList<>());
        L.e("22222222");
        RecyclerViewUtil.setGridNoScrollLayout(mRecyclerView, getContext(), 3, DensityUtil.dp2px(11),
                DensityUtil.dp2px(1), R.color.colorTransparent);
        mRecyclerView.setAdapter(charmListAdapter1);
        // The tapped position indexes adapter data that begins at the fourth-ranked entry, so the
        // first cell opens answer index 3. The id is stringified by concatenation, and type is
        // always 1.
        charmListAdapter1.setOnItemClickListener((adapter, view, position) -> MyRouter.getInstance()
                .withString("Data",charmListAdapter1.getData().get(position).getId()+"")
                .withInt("type", 1)
                .navigation(getActivity(), FriendDetailActivity.class, false)

        );
        // Registered before initData's autoRefresh, so the first answer has somewhere to go.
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
     * Each tap on the selector inflates and builds a brand-new popup.
     */
    private void initPop() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentview = inflater.inflate(R.layout.pop_rank_list, null, false);

        // The handlers are attached before popSelectList is set. They touch that field only on a
        // tap, after the builder below has stored this window.
        handleLogic(contentview);
        popSelectList = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentview)
                .setAnimationStyle(R.style.dialogCenterAnim)
                .enableBackgroundDark(false)
                .size(DisplayUtil.dip2px(mContext, 90), DisplayUtil.dip2px(mContext, 140))
                .create();
        if (popSelectList != null) {
            // Shown as a drop-down under the selector row, found through the activity's views.
            popSelectList.showAsDropDown(getActivity().findViewById(R.id.charm_list_select_rl));
        }
    }


    /**
     * Each of the three options follows the same steps: dismiss the popup, record the period code
     * and label, then refresh.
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
                // type must change before autoRefresh, since the request in loadData reads it. The
                // label comes after and does not affect the request.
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
        // Slots beyond the list size are made INVISIBLE rather than GONE, so the podium keeps its
        // layout space. An empty or missing list hides every slot.
        // The grid starts empty for every answer; entries past the third refill it below.
        charmListAdapter1.setNewData(new ArrayList<>());
        if (!EmptyUtil.isEmpty(charmListBeans.getData())) {
            // The branch depends on list size. For example, one entry shows slot one and hides
            // slots two and three. Hidden slots can still hold old listeners, but INVISIBLE views
            // receive no touches.
            if (charmListBeans.getData().size() == 1) {
                rlFrist.setVisibility(View.VISIBLE);
                rlSecond.setVisibility(View.INVISIBLE);
                rlThird.setVisibility(View.INVISIBLE);
                GlideUtil.load(ivFirst, charmListBeans.getData().get(0).getHead());
                tvFristNiname.setText(charmListBeans.getData().get(0).getNickName());
                // The sum is converted to text by appending an empty string.
                tvFristNum.setText(charmListBeans.getData().get(0).getSum()+"");
                rlFrist.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data",charmListBeans.getData().get(0).getId()+"")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );
            } else if (charmListBeans.getData().size() == 2) {
                rlFrist.setVisibility(View.VISIBLE);
                rlSecond.setVisibility(View.VISIBLE);
                rlThird.setVisibility(View.INVISIBLE);
                GlideUtil.load(ivFirst, charmListBeans.getData().get(0).getHead());
                tvFristNiname.setText(charmListBeans.getData().get(0).getNickName());
                tvFristNum.setText(charmListBeans.getData().get(0).getSum()+"");
                rlFrist.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data",charmListBeans.getData().get(0).getId()+"")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );

                GlideUtil.load(ivSecond, charmListBeans.getData().get(1).getHead());
                tvSecondNiname.setText(charmListBeans.getData().get(1).getNickName());
                tvSecondNum.setText(charmListBeans.getData().get(1).getSum()+"");
                rlSecond.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(1).getId()+"")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );
            } else if (charmListBeans.getData().size() >= 3) {
                rlFrist.setVisibility(View.VISIBLE);
                rlSecond.setVisibility(View.VISIBLE);
                rlThird.setVisibility(View.VISIBLE);
                GlideUtil.load(ivFirst, charmListBeans.getData().get(0).getHead());
                tvFristNiname.setText(charmListBeans.getData().get(0).getNickName());
                tvFristNum.setText(charmListBeans.getData().get(0).getSum()+"");
                rlFrist.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(0).getId()+"")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );

                GlideUtil.load(ivSecond, charmListBeans.getData().get(1).getHead());
                tvSecondNiname.setText(charmListBeans.getData().get(1).getNickName());
                tvSecondNum.setText(charmListBeans.getData().get(1).getSum()+"");
                rlSecond.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data",charmListBeans.getData().get(1).getId()+"")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );

                GlideUtil.load(ivThird, charmListBeans.getData().get(2).getHead());
                tvThirdNiname.setText(charmListBeans.getData().get(2).getNickName());
                tvThirdNum.setText(charmListBeans.getData().get(2).getSum()+"");
                rlThird.setOnClickListener(v -> MyRouter.getInstance()
                        .withString("Data", charmListBeans.getData().get(2).getId()+"")
                        .withInt("type", 1)
                        .navigation(getActivity(), FriendDetailActivity.class, false)
                );
                // entries after the top three go into the grid
                List<CharmListBean.DataBean> data = new ArrayList<>();
                // The grid is updated only when there are more than three entries. Otherwise it
                // stays empty. For example, 5 entries put indices 0–2 in the slots
                // and indices 3–4 in the grid.
                if (charmListBeans.getData().size() > 3) {
                    for (int i = 3; i < charmListBeans.getData().size(); i++) {
                        data.add(charmListBeans.getData().get(i));
                    }
                    charmListAdapter1.setNewData(data);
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
        // Reads type when called, so a newly picked period is used on the next load. The refresh
        // layout is passed along with the request.
        getPresenter().charmList("10", type, mRefreshLayout,2);
    }
}
