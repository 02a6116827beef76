/*
 * Shows a member's gold and black diamond totals and the gift and red packet totals, and runs a
 * two-step recharge flow through bottom popups. initData asks the presenter for the balance and
 * the price list; the answers come back through the CallBack methods and are kept in myTrumpetBean
 * and priceBean, and the recharge button needs both before it opens anything. The recharge popup
 * fills up to five price tiles plus a custom-amount box, and a choice there stores the amount in
 * price and opens the payment popup. Its confirm button sends price to the presenter as an alipay
 * or WXpay request, depending on the pay item selected in the shared adapter, and the presenter's
 * answer goes on to MyPayUtil.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.pay.MyPayUtil;
import com.nornenix.im.common.pay.PayResultListener;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.adapter.PayItemAdapter;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.personal.bean.PayItemBean;
import com.nornenix.im.ui.personal.presenter.MyDiamondPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.PriceBean;
import com.nornenix.im.ui.start.bean.WXpayBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyDiamondActivity extends ToolbarTimActivity<MyDiamondPresenter> implements MyDiamondPresenter.CallBack, PayResultListener {

    @BindView(R.id.my_gloden_diamond)
    TextView tvGlodenDiamond;
    @BindView(R.id.my_black_diamond)
    TextView tvBlackDiamond;
    @BindView(R.id.my_diamond_give_gife_tv)
    TextView tvGiveGift;
    @BindView(R.id.my_diamond_send_red_tv)
    TextView tvSemdRed;

    /**
     * Balance data from the last myTrumpet answer; while it is null, the gift, red packet and
     * recharge entries ignore taps.
     */
    private MyTrumpetBean myTrumpetBean;
    /**
     * Both popups are rebuilt on every opening, and the click handlers read these fields, so they
     * always act on the latest instance.
     */
    private CustomPopWindow popRecharge, popPay;
    /**
     * Tile views of the recharge popup, looked up again each time it is built; tvPrice shows the
     * amount in the payment popup.
     */
    private TextView tv1, tv2, tv3, tv4, tv5, prive1, prive2, prive3, prive4, prive5, tvPrice;
    private EditText et;
    /**
     * Price tiers from diamondsBindingVehicle; the entry at index i feeds tile i+1.
     */
    private PriceBean priceBean;
    private List<PayItemBean> payItemBeans;
    /**
     * Created once and reused by every payment popup, so the chosen pay item carries over from one
     * opening to the next.
     */
    private PayItemAdapter payItemAdapter;
    /**
     * Amount to charge, set by a tile tap or the custom box, then read when the payment popup is
     * built and when it is confirmed.
     */
    private BigDecimal price;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_my_diamond;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }

    @Override
    protected void initParam(Bundle paramBundle) {

    }

    @Override
    protected void initView() {
        // Called only for its side effect; the returned instance is not kept.
        MyPayUtil.getInstance(getContext());
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // The order matters: the sure handler treats selected position 0 as the alipay call and
        // any other position as WXpay.
        payItemBeans = new ArrayList<>();
        payItemBeans.add(new PayItemBean(R.mipmap.pay_zfb, "支付宝支付"));
        payItemBeans.add(new PayItemBean(R.mipmap.pay_wx, "微信支付"));
        payItemAdapter = new PayItemAdapter(payItemBeans);
    }

    @Override
    protected void initListener() {

        // A tap records the row as the selected position and redraws the list so the selection
        // mark moves. payItemAdapter must already exist here, so initView has to run first.
        payItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            payItemAdapter.setOnClickItem(position);
            payItemAdapter.notifyDataSetChanged();
        });


        // Registers this activity as the presenter's CallBack, the receiver of the Success methods
        // below.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // Results land in myTrumpetSuccess and diamondsBindingVehicleSuccess; until both have
        // arrived, the recharge button does nothing.
        getPresenter().myTrumpet();
        getPresenter().diamondsBindingVehicle("2", "3");
    }

    @OnClick({R.id.my_diamond_give_gift_rl, R.id.my_diamond_give_red_packet_rl, R.id.my_diamond_recharge, R.id.my_diamond_recharge_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_diamond_give_gift_rl://赠送礼物
                // Before the balance has loaded the tap is ignored; the gift diamond count goes
                // along under the key "Data".
                if (myTrumpetBean != null) MyRouter.getInstance().withInt("Data", myTrumpetBean.getData().getGiftDiamondsSize()).navigation(getActivity(), MyGiveGiftActivity.class, false);
                break;
            case R.id.my_diamond_give_red_packet_rl://我的红包
                if (myTrumpetBean != null) MyRouter.getInstance().withInt("Data", myTrumpetBean.getData().getRedDiamondsSize()).navigation(getActivity(), MyGiveRedEnvelopeActivity.class, false);
                break;
            case R.id.my_diamond_recharge://充值

                // The recharge popup opens only after myTrumpet and the price list have answered,
                // because it shows the gold balance and the price tiles taken from those results.
                if (myTrumpetBean != null && priceBean != null) {
                    initRechargePop();
                }

                break;
            case R.id.my_diamond_recharge_list://充值列表
                MyRouter.getInstance().navigation(getActivity(), RechargeListActivity.class, false);
                break;
            default:
                break;
        }
    }


    /**
     * Builds a fresh recharge popup on each tap: handleLogic fills the view before the popup is
     * created, and the popup is then shown at the bottom of the content view, full screen width
     * and 250 dp high.
     */
    private void initRechargePop() {
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.pop_recharge_layout, null);

        handleLogic(view1);

        popRecharge = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(view1)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), DensityUtils.dip2px(getContext(), 250))
                .enableBackgroundDark(true).create();
        if (popRecharge != null) {
            popRecharge.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Wires the recharge popup. A tile tap takes the price at the tile's index, opens the payment
     * popup and dismisses this one; for example, with three tiers rll4 and rll5 fail their size
     * checks, do nothing and keep their layout text.
     */
    private void handleLogic(View view1) {

        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.pop_recharge_layout_back_rl://后退
                    popRecharge.dissmiss();
                    break;

                case R.id.pop_recharge_layout_contact_service://联系客服
                    MyRouter.getInstance().navigation(getActivity(), ContactServiceActivity.class, false);
                    popRecharge.dissmiss();
                    break;

                case R.id.rll1:

                    // The size guard keeps a tap on an unfilled tile from indexing past the end of
                    // the list.
                    if (priceBean.getData().size() > 0) {
                        price = priceBean.getData().get(0).getDiamondsPrice();
                        initPayPop();
                        popRecharge.dissmiss();
                    }

                    break;

                case R.id.rll2:

                    if (priceBean.getData().size() > 1) {
                        price = priceBean.getData().get(1).getDiamondsPrice();
                        initPayPop();
                        popRecharge.dissmiss();
                    }


                    break;

                case R.id.rll3:

                    if (priceBean.getData().size() > 2) {
                        price = priceBean.getData().get(2).getDiamondsPrice();
                        initPayPop();
                        popRecharge.dissmiss();
                    }
                    break;

                case R.id.rll4:

                    if (priceBean.getData().size() > 3) {
                        price = priceBean.getData().get(3).getDiamondsPrice();
                        initPayPop();
                        popRecharge.dissmiss();
                    }
                    break;

                case R.id.rll5:

                    if (priceBean.getData().size() > 4) {
                        price = priceBean.getData().get(4).getDiamondsPrice();
                        initPayPop();
                        popRecharge.dissmiss();
                    }


                    break;


            }
        };

        view1.findViewById(R.id.pop_recharge_layout_back_rl).setOnClickListener(listener);//后退
        view1.findViewById(R.id.pop_recharge_layout_contact_service).setOnClickListener(listener);//联系客服
        view1.findViewById(R.id.rll1).setOnClickListener(listener);
        view1.findViewById(R.id.rll2).setOnClickListener(listener);
        view1.findViewById(R.id.rll3).setOnClickListener(listener);
        view1.findViewById(R.id.rll4).setOnClickListener(listener);
        view1.findViewById(R.id.rll5).setOnClickListener(listener);
        tv1 = view1.findViewById(R.id.pop_recharge_layout_item_num1);
        prive1 = view1.findViewById(R.id.pop_recharge_layout_item_price1);
        tv2 = view1.findViewById(R.id.pop_recharge_layout_item_num2);
        prive2 = view1.findViewById(R.id.pop_recharge_layout_item_price2);
        tv3 = view1.findViewById(R.id.pop_recharge_layout_item_num3);
        prive3 = view1.findViewById(R.id.pop_recharge_layout_item_price3);
        tv4 = view1.findViewById(R.id.pop_recharge_layout_item_num4);
        prive4 = view1.findViewById(R.id.pop_recharge_layout_item_price4);
        tv5 = view1.findViewById(R.id.pop_recharge_layout_item_num5);
        prive5 = view1.findViewById(R.id.pop_recharge_layout_item_price5);
        prive5 = view1.findViewById(R.id.pop_recharge_layout_item_price5);

        et = view1.findViewById(R.id.et6);

        // myTrumpetBean is not null here because onClick checks it before building the popup.
        TextView textView = view1.findViewById(R.id.pop_recharge_layout_num);
        textView.setText(myTrumpetBean.getData().getMemberDiamondsizeOfGold() + "");

        // Fills only as many tiles as there are tiers, up to five, so any tier past the fifth is
        // not shown. Each price gets a ￥ prefix; a tier of 60 diamonds at 6.00 shows 60 and ￥6.00.
        if (!EmptyUtil.isEmpty(priceBean.getData())) {
            if (priceBean.getData().size() == 1) {
                tv1.setText(priceBean.getData().get(0).getDiamondsSize() + "");
                prive1.setText("￥" + priceBean.getData().get(0).getDiamondsPrice());
            } else if (priceBean.getData().size() == 2) {
                tv1.setText(priceBean.getData().get(0).getDiamondsSize() + "");
                prive1.setText("￥" + priceBean.getData().get(0).getDiamondsPrice());
                tv2.setText(priceBean.getData().get(1).getDiamondsSize() + "");
                prive2.setText("￥" + priceBean.getData().get(1).getDiamondsPrice());
            } else if (priceBean.getData().size() == 3) {
                tv1.setText(priceBean.getData().get(0).getDiamondsSize() + "");
                prive1.setText("￥" + priceBean.getData().get(0).getDiamondsPrice());
                tv2.setText(priceBean.getData().get(1).getDiamondsSize() + "");
                prive2.setText("￥" + priceBean.getData().get(1).getDiamondsPrice());
                tv3.setText(priceBean.getData().get(2).getDiamondsSize() + "");
                prive3.setText("￥" + priceBean.getData().get(2).getDiamondsPrice());
            } else if (priceBean.getData().size() == 4) {
                tv1.setText(priceBean.getData().get(0).getDiamondsSize() + "");
                prive1.setText("￥" + priceBean.getData().get(0).getDiamondsPrice());
                tv2.setText(priceBean.getData().get(1).getDiamondsSize() + "");
                prive2.setText("￥" + priceBean.getData().get(1).getDiamondsPrice());
                tv3.setText(priceBean.getData().get(2).getDiamondsSize() + "");
                prive3.setText("￥" + priceBean.getData().get(2).getDiamondsPrice());
                tv4.setText(priceBean.getData().get(3).getDiamondsSize() + "");
                prive4.setText("￥" + priceBean.getData().get(3).getDiamondsPrice());
            } else if (priceBean.getData().size() >= 5) {
                tv1.setText(priceBean.getData().get(0).getDiamondsSize() + "");
                prive1.setText("￥" + priceBean.getData().get(0).getDiamondsPrice());
                tv2.setText(priceBean.getData().get(1).getDiamondsSize() + "");
                prive2.setText("￥" + priceBean.getData().get(1).getDiamondsPrice());
                tv3.setText(priceBean.getData().get(2).getDiamondsSize() + "");
                prive3.setText("￥" + priceBean.getData().get(2).getDiamondsPrice());
                tv4.setText(priceBean.getData().get(3).getDiamondsSize() + "");
                prive4.setText("￥" + priceBean.getData().get(3).getDiamondsPrice());
                tv5.setText(priceBean.getData().get(4).getDiamondsSize() + "");
                prive5.setText("￥" + priceBean.getData().get(4).getDiamondsPrice());
            }
        }

        // Enter (IME_NULL) or Next on the custom box submits its text as the price and switches to
        // the payment popup, while an empty box shows a prompt instead. Returning false leaves the
        // event to the default handling.
        et.setOnEditorActionListener((v, actionId, event) -> {


            L.e("actionId:" + actionId + "    " + (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) + "    " + (event != null));

            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!EmptyUtil.isEmpty(et.getText().toString())) {
                    // The text becomes an exact decimal amount; "12.5" gives price 12.5, and the
                    // payment popup then shows ￥12.5.
                    price = new BigDecimal(et.getText().toString());
                    initPayPop();
                    popRecharge.dissmiss();
                    et.setText("");
                    popRecharge.dissmiss();
                } else {
                    ToastUtil.s("请输入自定义金额");
                }
            }
            return false;
        });


        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clears the box whenever its text starts with "." or "0", so an amount must begin
                // with a digit from 1 to 9 and amounts below 1 cannot be typed. The clear runs
                // this watcher again, which sees empty text and stops.
                if (et.getText().toString().startsWith(".") || et.getText().toString().startsWith("0")) {
                    et.setText("");
                }
            }
        });

    }

    @Override
    public void myTrumpetSuccess(MyTrumpetBean bean) {
        // Keeps the bean for the gift, red packet and recharge actions, then shows the four totals
        // with their labels.
        myTrumpetBean = bean;
        tvGlodenDiamond.setText("总额：" + bean.getData().getMemberDiamondsizeOfGold());
        tvBlackDiamond.setText("总额：" + bean.getData().getMemberDiamondsizeOfBlack());
        tvGiveGift.setText("总计：" + bean.getData().getGiftDiamondsSize());
        tvSemdRed.setText("总计：" + bean.getData().getRedDiamondsSize());
    }


    @Override
    public void diamondsBindingVehicleSuccess(PriceBean baseBean) {
        // Only stored here; the tiles read it the next time the recharge popup is built.
        priceBean = baseBean;
    }

    /**
     * WXpaySuccess and AlipaySuccess answer the sure button of the payment popup, and each passes
     * the returned data to the matching MyPayUtil call.
     */
    @Override
    public void WXpaySuccess(WXpayBean bean) {
        MyPayUtil.WxPay(bean.getData());
    }

    @Override
    public void AlipaySuccess(BaseBean bean) {
        MyPayUtil.AliPay(bean.getData());
    }

    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }


    /**
     * Builds a new payment popup for the current price. handleLogic1 fills it before creation, and
     * it is shown at the bottom, full width and 40% of the screen height, so a 2000 px tall screen
     * gives 800 px, with the cast dropping any fraction.
     */
    private void initPayPop() {
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_pop, null);

        handleLogic1(view1);

        popPay = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(view1)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), (int) (ScreenUtil.getScreenHeight(getContext()) * 0.4))
                .enableBackgroundDark(true).create();
        if (popPay != null) {
            popPay.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Wires the payment popup and shows price. The confirm button sends price as text with the
     * account id, and the adapter's selected position picks the call: 0 calls alipay, anything
     * else WXpay.
     */
    private void handleLogic1(View view1) {
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.pop_close_rl:
                    popPay.dissmiss();
                    break;

                case R.id.sure:
                    if (payItemAdapter.getOnClickItem() == 0) {
                        // price + "" uses BigDecimal's string form, so a price of 6.00 is sent as
                        // "6.00".
                        getPresenter().alipay("购买金钻", price + "", SPManager.getAccountId(), "3");
                    } else {
                        getPresenter().WXpay("购买金钻", price + "", SPManager.getAccountId(), "3");
                    }

                    // The popup closes as soon as the request is sent, and the answer comes back
                    // through WXpaySuccess or AlipaySuccess.
                    popPay.dissmiss();
                    break;

                default:
                    break;

            }
        };
        view1.findViewById(R.id.pop_close_rl).setOnClickListener(listener);
        view1.findViewById(R.id.sure).setOnClickListener(listener);

        tvPrice = view1.findViewById(R.id.pop_pay_price);

        tvPrice.setText("￥" + price);

        // payment method list
        RecyclerView giftRlv = view1.findViewById(R.id.pop_buy_rlv);
        // The same adapter is attached to each new list, so the earlier selection is still marked.
        RecyclerViewUtil.setVerticalLayout(giftRlv, getContext(), 1, R.color.color_EEE, true);
        giftRlv.setAdapter(payItemAdapter);
    }
}
