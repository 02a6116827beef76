/*
 * Shows the gifts the user has received in a paged, refreshable list, together with silver and
 * black diamond balances. It also lets the user trade silver diamonds for gold or black diamonds
 * through a bottom popup. A parameters request returns comma-separated amount lists and exchange
 * rates, which otherParametersSuccess turns into the option items of two grid adapters. Tapping an
 * exchange button sets flag, opens the popup with the matching adapter and preselects the
 * highlighted item; item taps and the confirm button then read and send the chosen amounts.
 * Presenter callbacks fill the list and balances, and balances are reloaded after each successful
 * exchange.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.ui.home.bean.ParameterBean;
import com.nornenix.im.ui.personal.adapter.ExchangeBlackPopItemAdapter;
import com.nornenix.im.ui.personal.adapter.ExchangePopItemAdapter;
import com.nornenix.im.ui.personal.adapter.GiveGiftAdapter;
import com.nornenix.im.ui.personal.bean.GiveRedEnvelopBean;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.personal.bean.RechargeItemBean;
import com.nornenix.im.ui.personal.bean.SendGiftBean;
import com.nornenix.im.ui.personal.presenter.MyReceiveGiftPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

import java.util.ArrayList;
import java.util.List;

public class MyReceiveGiftActivity extends RefreshActivity<MyReceiveGiftPresenter> implements MyReceiveGiftPresenter.CallBack {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.receive_gift_silver_diamond)
    TextView tvSilverDiamond;
    @BindView(R.id.receive_gift_silver_diamond1)
    TextView tvSilverDiamond1;
    @BindView(R.id.receive_gift_withdraw_black_diamond)
    TextView tvWithBlackDiamond;
    @BindView(R.id.receive_gift_black_diamond)
    TextView tvBlackDiamond;
    private GiveGiftAdapter adapter;
    private CustomPopWindow popExchange;

    private ExchangePopItemAdapter itemAdapter;
    private ExchangeBlackPopItemAdapter itemBlackAdapter;
    private ArrayList<RechargeItemBean> rechargeBeans;
    private ArrayList<RechargeItemBean> rechargeBlackBeans;
    private String sixBlackSize;
    private String sixGoldSize;
    private double exchangeRateForBlackDiamonds;
    private double exchangeRateOfGoldDiamond;
    /**
     * Selects the exchange direction: 0 means gold and any other value means black. onClick sets
     * it before the popup is built, and it is read both when choosing the adapter and when the
     * confirm button fires.
     */
    private int flag;
    /**
     * Pending exchange amounts are kept as strings because the presenter calls take strings. They
     * are filled from the chosen item's getNum1 (gold or black) and getNum (silver), and the
     * silver one is blanked after a successful exchange.
     */
    private String memberDiamondsizeOfGold;
    private String memberDiamondsizeOfBlack;
    private String memberDiamondsizeOfSilver;
    private TextView tv;

    private List<GiveRedEnvelopBean> envelopBeans;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(MyReceiveGiftActivity.this,false);
        // The list adapter starts empty and must exist before it is attached below; pages arrive
        // through giftsReceivedSuccess.
        adapter = new GiveGiftAdapter(new ArrayList<>());
        initRecyclerView();
        initRefreshLayout();
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), GridLayoutManager.VERTICAL, R.color.color_EEE, true);

        // The two option adapters are created once and reused by every popup, so a chosen position
        // survives closing and reopening it. They must exist before initListener attaches their
        // listeners and before otherParametersSuccess fills them.
        itemAdapter=new ExchangePopItemAdapter(new ArrayList<>());
        itemBlackAdapter=new ExchangeBlackPopItemAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
        // Registers this activity as the receiver of presenter results, which the requests in
        // initData depend on.
        getPresenter().onCallBack(this);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Records the tapped position and redraws every row, then stores that item's two
            // amounts; concatenating with an empty string turns the numbers into strings.
            itemAdapter.setOnClickItem(position);
            itemAdapter.notifyDataSetChanged();
            memberDiamondsizeOfGold=
                    itemAdapter.getData().get(position).getNum1()+"";
            memberDiamondsizeOfSilver=itemAdapter.getData().get(position).getNum()+"";
        });
        itemBlackAdapter.setOnItemClickListener((adapter, view, position) -> {
            itemBlackAdapter.setOnClickItem(position);
            itemBlackAdapter.notifyDataSetChanged();
            memberDiamondsizeOfBlack=itemBlackAdapter.getData().get(position).getNum1()+"";
            memberDiamondsizeOfSilver=itemBlackAdapter.getData().get(position).getNum()+"";
        });
    }

    @Override
    protected void initData() {
        // Loads the exchange options and rates, then the current balances, then the first page of
        // received gifts.
        getPresenter().otherParameters();
        getPresenter().myTrumpet();
        autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_receive_gift;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("我收到的礼物");
    }
    @OnClick({R.id.receive_gift_glode_diamond_exchange,R.id.receive_gift_black_diamond_exchange})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.receive_gift_black_diamond_exchange:
                // flag must be set before initRechargePop, because handleLogic picks the adapter
                // from it.
                flag=1;
                initRechargePop();
                // Preselects the currently highlighted option, so confirming without tapping an
                // item still sends an amount. If EmptyUtil reports no options yet, the previous
                // amounts are kept.
                if (!EmptyUtil.isEmpty(rechargeBlackBeans)){
                    int onClickItem = itemBlackAdapter.getOnClickItem();

                    memberDiamondsizeOfSilver=rechargeBlackBeans.get(onClickItem).getNum()+"";
                    memberDiamondsizeOfBlack=rechargeBlackBeans.get(onClickItem).getNum1()+"";
                }
                break;
            case R.id.receive_gift_glode_diamond_exchange:
                flag=0;
                initRechargePop();
                if (!EmptyUtil.isEmpty(rechargeBeans)){
                    int onClickItem = itemAdapter.getOnClickItem();
                    memberDiamondsizeOfSilver=rechargeBeans.get(onClickItem).getNum()+"";
                    memberDiamondsizeOfGold=rechargeBeans.get(onClickItem).getNum1()+"";
                }
                break;
        }
    }
    /**
     * 兑换pop
     */
    private void initRechargePop() {
        // A new popup view is inflated on each open, while the adapters shown in it are the shared
        // fields.
        View model = LayoutInflater.from(getContext()).inflate(R.layout.pop_exchange, null);
        handleLogic(model);

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(model)
                .setAnimationStyle(R.style.popwin_anim_style);
        int width = ScreenUtil.getScreenWidth(getContext());
        int height = ScreenUtil.getScreenHeight(getContext());
        // The popup spans the full screen width and half the screen height, truncated to an int;
        // on a screen 1920 pixels tall it is 960 pixels high.
        popExchange = builder.size(width, (int) (height * 0.5)).enableBackgroundDark(true).create();
        if (popExchange != null) {
            //显示PopupWindow
            popExchange.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.pop_exchange:
                        // A blank silver amount only shows a prompt instead of calling the
                        // presenter; in both cases the popup then closes.
                        if (!EmptyUtil.isEmpty(memberDiamondsizeOfSilver)) {
                            if (flag==0){
                                getPresenter().silverDiamondForGoldDiamond(memberDiamondsizeOfGold,memberDiamondsizeOfSilver);
                            }else {
                                getPresenter().silverDiamondForBlackDiamond(memberDiamondsizeOfBlack,memberDiamondsizeOfSilver);
                            }
                        } else {
                            ToastUtil.s("请选择");
                        }
                        popExchange.dissmiss();
                        break;
                    case R.id.pop_exchange_layout_back_rl:
                        popExchange.dissmiss();
                        break;

                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.pop_exchange).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_exchange_layout_back_rl).setOnClickListener(listener);
        tv=contentView.findViewById(R.id.pop_exchange_rate);
        RecyclerView recyclerView=contentView.findViewById(R.id.pop_exchange_layout_rlv);
        // Shows the options in a three-column grid.
        RecyclerViewUtil.setGridNoScrollLayout(recyclerView, getContext(), 3,20,20,R.color.white);
        if (flag==0){
            recyclerView.setAdapter(itemAdapter);
        }else {
            recyclerView.setAdapter(itemBlackAdapter);
        }
    }
    @Override
    public void otherParametersSuccess(ParameterBean bean) {
        exchangeRateForBlackDiamonds = bean.getData().getExchangeRateForBlackDiamonds();
        exchangeRateOfGoldDiamond = bean.getData().getExchangeRateOfGoldDiamond();
        sixBlackSize = bean.getData().getSixBlackSize();
        sixGoldSize = bean.getData().getSixGoldSize();
        double exchangeGoldRate = bean.getData().getExchangeRateOfGoldDiamond();
        // Both settings are comma-separated amounts, and each entry goes through Integer.parseInt,
        // so a blank or non-numeric entry throws NumberFormatException.
        String[] blackMoney = sixBlackSize.split(",");
        String[] glodeMoney = sixGoldSize.split(",");
        rechargeBeans = new ArrayList<>();
        rechargeBlackBeans = new ArrayList<>();
        // Position i pairs the i-th gold and the i-th black amount, and the loop length follows
        // the black list. Each item's first value is the amount divided by the rate and truncated:
        // an entry of 100 with a rate of 3.0 gives 33 and 100. A zero rate divides to Infinity,
        // which the int cast turns into Integer.MAX_VALUE.
        for (int i = 0; i < blackMoney.length; i++) {
            rechargeBeans.add(new RechargeItemBean((int)(Integer.parseInt(glodeMoney[i]) / exchangeGoldRate), Integer.parseInt(glodeMoney[i])));
            rechargeBlackBeans.add(new RechargeItemBean((int)(Integer.parseInt(blackMoney[i]) / exchangeRateForBlackDiamonds), Integer.parseInt(blackMoney[i])));
        }
        // Replacing the adapters' data lets the next popup show the new options.
        itemAdapter.setNewData(rechargeBeans);
        itemBlackAdapter.setNewData(rechargeBlackBeans);
    }

    @Override
    public void myTrumpetSuccess(MyTrumpetBean bean) {
        // Each value is concatenated with an empty string so setText always gets text, whatever
        // the getter returns, and a number is never taken as a string resource id.
        tvSilverDiamond.setText(bean.getData().getOldMemberDiamondsizeOfSilver()+"");
        tvSilverDiamond1.setText(bean.getData().getMemberDiamondsizeOfSilver()+"");
        tvWithBlackDiamond.setText(bean.getData().getMemberDiamondsizeOfBlack()+"");
        tvBlackDiamond.setText(bean.getData().getOldMemberDiamondsizeOfBlack()+"");
    }

    @Override
    public void giftsReceivedSuccess(SendGiftBean bean) {
        // Hands the page's items and the total page count from getData1 to the inherited
        // setLoadMore.
        setLoadMore(adapter, bean.getData(), bean.getData1().getPages());
    }

    @Override
    public void silverDiamondForBlackDiamondSuccess(BaseBean bean) {
        // Blanks the pending silver amount and reloads the balances so the displayed values
        // reflect the exchange; reopening the popup refills the amount from the highlighted
        // option.
        memberDiamondsizeOfSilver="";
        ToastUtil.s(bean.getMessage());
        getPresenter().myTrumpet();
    }

    @Override
    public void silverDiamondForGoldDiamondSuccess(BaseBean bean) {
        // Same handling as the black exchange above.
        memberDiamondsizeOfSilver="";
        ToastUtil.s(bean.getMessage());
        getPresenter().myTrumpet();
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    public void loadData() {
        // Requests one page of received gifts using the inherited PageIndex and PageSize; the
        // result comes back in giftsReceivedSuccess.
        getPresenter().giftsReceived(PageIndex,PageSize);
    }
}
