/*
 * Runs a membership purchase screen. initData asks the presenter for price options, and
 * diamondsBindingVehicleSuccess shows them in a three-column grid where a tap marks the selection.
 * The sure button copies the chosen price and opens a bottom popup listing two payment methods.
 * Confirming there sends the chosen price to the presenter's alipay or WXpay request. The
 * presenter's success callbacks hand the returned data to MyPayUtil, and onPaySuccess closes the
 * screen. The two adapters' selected indexes, the price field and popPay are the state these steps
 * share.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.pay.MyPayUtil;
import com.nornenix.im.common.pay.PayResultListener;
import com.nornenix.im.ui.personal.adapter.PayItemAdapter;
import com.nornenix.im.ui.personal.bean.PayItemBean;
import com.nornenix.im.ui.start.adapter.RemberPriceAdapter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.PriceBean;
import com.nornenix.im.ui.start.bean.WXpayBean;
import com.nornenix.im.ui.start.presenter.RemberPricePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RemberPriceActivity extends ToolbarActivity<RemberPricePresenter> implements RemberPricePresenter.CallBack, PayResultListener{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the price options and the selected index; both the sure button and the popup's confirm
     * read from it.
     */
    private RemberPriceAdapter remberPriceAdapter;
    @BindView(R.id.sure)
    RoundTextView rtvSure;
    private CustomPopWindow popPay;

    /**
     * Created once in initView, and its adapter is reused by every popup, so the chosen payment
     * method carries over when the popup is reopened.
     */
    private List<PayItemBean> payItemBeans;
    private PayItemAdapter payItemAdapter;
    private TextView tvPrice;
    /**
     * Set only when sure is tapped with a valid selection; handleLogic shows it in the popup
     * label.
     */
    private BigDecimal price;

    @Override
    protected int getLayoutId() {
        return R.layout.rember_price;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("会员开通");
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // Called for its side effect; the returned instance is not kept.
        MyPayUtil.getInstance(getContext());
        // The layout serves only as a container here; pull-to-refresh and load-more are both off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        remberPriceAdapter=new RemberPriceAdapter(new ArrayList<>());
        RecyclerViewUtil.setGridLayout(mRecyclerView,getContext(),3,10,10,R.color.colorTransparent);
        mRecyclerView.setAdapter(remberPriceAdapter);
        payItemBeans=new ArrayList<>();
        payItemBeans.add(new PayItemBean(R.mipmap.pay_zfb,"支付宝支付"));
        payItemBeans.add(new PayItemBean(R.mipmap.pay_wx,"微信支付"));
        payItemAdapter=new PayItemAdapter(payItemBeans);
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        // Relies on initView having created both adapters. Redrawing the whole list lets every
        // item rebind against the new selected index.
        remberPriceAdapter.setOnItemClickListener((adapter, view, position) -> {
            remberPriceAdapter.setOnClickItem(position);
            remberPriceAdapter.notifyDataSetChanged();
        });
        payItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            payItemAdapter.setOnClickItem(position);
            payItemAdapter.notifyDataSetChanged();
        });
        rtvSure.setOnClickListener(v->{
            // Nothing happens until the price list contains the selected index. price is read
            // later by handleLogic to fill the popup's label.
            int selected = remberPriceAdapter.getOnClickItem();
            // Before the price list arrives the size is 0 and every index fails this check; with
            // three options only 0, 1 or 2 pass.
            if (selected < 0 || selected >= remberPriceAdapter.getData().size()) return;
            price = remberPriceAdapter.getData().get(selected).getDiamondsPrice();
            initPayPop();
        });
    }

    @Override
    protected void initData() {
        // The reply arrives in diamondsBindingVehicleSuccess; the two arguments are passed as
        // given.
        getPresenter().diamondsBindingVehicle("2","2");
    }

    @Override
    public void diamondsBindingVehicleSuccess(PriceBean priceBean) {
        // Replaces the whole grid content with the options from the reply.
        remberPriceAdapter.setNewData(priceBean.getData());
    }

    @Override
    public void WXpaySuccess(WXpayBean wXpayBean) {
        // Hands the presenter's payload straight to the static WeChat Pay call; AlipaySuccess does
        // the same for Alipay.
        MyPayUtil.WxPay(wXpayBean.getData());

    }

    @Override
    public void AlipaySuccess(BaseBean baseBean) {
        MyPayUtil.AliPay(baseBean.getData());

    }

    private void initPayPop() {
        // A fresh popup view is inflated on every tap of sure, and handleLogic wires it before the
        // window is built.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_pop, null);
        handleLogic(view);
        CustomPopWindow.PopupWindowBuilder popBuilder = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(view)
                .setAnimationStyle(R.style.popwin_anim_style);
        // Full screen width by 40% of screen height, truncated to int; for example, a
        // 2340-pixel-tall screen gives 936.
        popBuilder.size(ScreenUtil.getScreenWidth(getContext()),
                (int) (ScreenUtil.getScreenHeight(getContext()) * 0.4));
        popBuilder.enableBackgroundDark(true);
        popPay = popBuilder.create();
        // The window is shown only if the builder returned one, anchored at the bottom centre of
        // the activity's content view.
        if(null != popPay) {
            popPay.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0);
        }
    }



    private void handleLogic(View contentView) {
        // One listener serves both popup buttons and tells them apart by id; the popup's sure is a
        // separate view from rtvSure, found inside contentView.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.pop_close_rl:
                    popPay.dissmiss();
                    break;
                case R.id.sure:
                    // Pay item 0 is Alipay, any other is WeChat Pay
                    if(payItemAdapter.getOnClickItem()==0) getPresenter().alipay("开通会员",remberPriceAdapter.getData().get(remberPriceAdapter.getOnClickItem()).getDiamondsPrice()+"","2");
                    else getPresenter().WXpay("开通会员",remberPriceAdapter.getData().get(remberPriceAdapter.getOnClickItem()).getDiamondsPrice()+"","2");
                    // The popup closes as soon as the request is sent, without waiting for the
                    // presenter's reply.
                    popPay.dissmiss();
                    break;
            }
        };

        contentView.findViewById(R.id.pop_close_rl).setOnClickListener(listener);
        contentView.findViewById(R.id.sure).setOnClickListener(listener);
        tvPrice = (TextView) contentView.findViewById(R.id.pop_pay_price);
        // Shows the price captured when sure was tapped, after a fixed symbol character, using the
        // BigDecimal's own text form.
        tvPrice.setText("\uffe5"+price);
        RecyclerView lvBuy = contentView.findViewById(R.id.pop_buy_rlv);
        RecyclerViewUtil.setVerticalLayout(lvBuy,getContext(),1,R.color.color_EEE,true);
        // The shared payItemAdapter is attached to each new list and keeps its earlier selection.
        lvBuy.setAdapter(payItemAdapter);
    }

    @Override
    public void onPaySuccess() {
        // A successful payment closes the purchase screen; the error and cancel callbacks leave it
        // open.
        finish();
    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }
}
