/*
 * Runs the black card purchase screen. The presenter loads an agreement page into the web view and
 * a price list whose first entry fills the price label. Once prices exist, tapping the open button
 * builds a bottom popup listing Alipay and WeChat Pay, and confirming asks the presenter for an
 * order whose reply goes to MyPayUtil. When payment succeeds, the registration fields read from
 * the launch bundle go to registrationBlack. That call's success closes the two registration
 * screens and this one. priceBean and price are shared between the price callback and the popup.
 */
package com.nornenix.im.ui.start.page;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.utils.ActivityManager;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.baselibrary.widget.NoScrollWebView;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.pay.MyPayUtil;
import com.nornenix.im.common.pay.PayResultListener;
import com.nornenix.im.ui.personal.adapter.PayItemAdapter;
import com.nornenix.im.ui.personal.bean.PayItemBean;
import com.nornenix.im.ui.personal.bean.getAgreementBean;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.nornenix.im.ui.start.bean.PriceBean;
import com.nornenix.im.ui.start.bean.WXpayBean;
import com.nornenix.im.ui.start.presenter.RegisterBlackDetailPresenter;
import com.tt.qd.tim.qiqi.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BlackCardDetailActivity extends ToolbarActivity<RegisterBlackDetailPresenter> implements RegisterBlackDetailPresenter.CallBack, PayResultListener {
    @BindView(R.id.black_card_detail_iv)
    ImageView imageView;
    @BindView(R.id.black_card_detail_price)
    TextView tvPrice;
    @BindView(R.id.invite_rule_tv)
    NoScrollWebView webView;
    private List<PayItemBean> payItemBeans;
    private PayItemAdapter payItemAdapter;
    /**
     * Holds the first entry's price for the popup label. It stays null until a price reply with
     * data arrives.
     */
    private BigDecimal price;
    private CustomPopWindow popPay;
    private TextView popTvPrice;
    /**
     * Holds the whole price reply. It is null before the reply arrives and is kept even when its
     * list is empty, and in both cases onClick keeps the popup closed.
     */
    private PriceBean priceBean;
    /**
     * Registration data read from the launch bundle and sent unchanged to registrationBlack after
     * a successful payment.
     */
    private String oldPassword;
    private String password;
    private String phone;
    private String sex;
    private String positivePhotoOfIDCard;
    private String facePhoto;
    private String invitationCode;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        CommonUtil.setViewWH(getContext(), imageView, 0.91, 0.63);
        int[] colors = {Color.parseColor("#E0BF71"), Color.parseColor("#FFEFC1"), Color.parseColor("#E0BF71"), Color.parseColor("#FFEFC1"), Color.parseColor("#E0BF71")};
        float[] positions = {0, 0.25f, 0.50f, 0.75f, 1};
        // Builds a vertical gold gradient that repeats twice over a height of text size times
        // character count. For example, 40 px text with 5 characters gives a 200 px span, and
        // CLAMP holds the edge colour beyond that. The length comes from the text present at this
        // point, not from the price set later.
        LinearGradient gradient = new LinearGradient(0, 0, 0, tvPrice.getPaint().getTextSize() * tvPrice.getText().length(), colors, positions, Shader.TileMode.CLAMP);
        tvPrice.getPaint().setShader(gradient);
        tvPrice.invalidate();
        payItemBeans = new ArrayList<>();
        // Position 0 must stay Alipay, because the confirm button picks Alipay when the selected
        // index is 0 and WeChat Pay for any other index.
        payItemBeans.add(new PayItemBean(R.mipmap.pay_zfb, "支付宝支付"));
        payItemBeans.add(new PayItemBean(R.mipmap.pay_wx, "微信支付"));
        payItemAdapter = new PayItemAdapter(payItemBeans);
    }

    @Override
    protected void initListener() {
        MyPayUtil.getInstance(getContext());
        getPresenter().onCallBack(this);
        // Makes the list a single choice: the adapter records the tapped position and the full
        // refresh redraws the old and new selection marks. The adapter is created in initView, so
        // initView must run before this.
        payItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            payItemAdapter.setOnClickItem(position);
            payItemAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {
        getPresenter().getAgreement();
        getPresenter().diamondsBindingVehicle("2", "1");
    }

    @Override
    protected void initParam(Bundle bundle) {
        oldPassword = bundle.getString("oldPassword");
        password = bundle.getString("password");
        phone = bundle.getString("phone");
        sex = bundle.getString("sex");
        positivePhotoOfIDCard = bundle.getString("positivePhotoOfIDCard");
        facePhoto = bundle.getString("facePhoto");

    }


    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("黑卡");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.black_card_detail;
    }

    @OnClick({R.id.black_card_detail_open})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.black_card_detail_open) {
            // Nothing happens until the price list has loaded; the popup's pay buttons read it.
            if (priceBean == null || EmptyUtil.isEmpty(priceBean.getData())) return;
            initPayPop();
        }
    }

    @Override
    public void getAgreementSuccess(getAgreementBean bean) {
        L.e(bean.getData().getGreenCard());
        String url = bean.getData().getGreenCard();
        // The agreement field is rendered as HTML markup with a null base URL rather than fetched
        // as an address.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        // Zero is fully transparent, so the page background shows behind the web content.
        webView.setBackgroundColor(0); // 设置背景色
    }

    @Override
    public void diamondsBindingVehicleSuccess(PriceBean bean) {
        // The reply is stored even when its list is empty; onClick's own check then keeps the
        // popup closed.
        priceBean = bean;
        if (!EmptyUtil.isEmpty(bean.getData())) {
            // Only the first entry counts. For example, a price of 99.00 shows as ￥99.00, because
            // BigDecimal keeps its scale in text.
            price = priceBean.getData().get(0).getDiamondsPrice();
            tvPrice.setText("￥" + price);
        }
    }

    @Override
    public void WXpaySuccess(WXpayBean bean) {
        // The presenter's order reply goes straight to the payment wrapper, and this activity
        // reacts to the outcome only through the PayResultListener methods below.
        MyPayUtil.WxPay(bean.getData());
    }

    @Override
    public void AlipaySuccess(BaseBean bean) {
        MyPayUtil.AliPay(bean.getData());
    }

    @Override
    public void registrationBlackSuccess(BaseBean bean) {
        ToastUtil.s(bean.getMessage());
        // Closes the earlier registration screens tracked by ActivityManager before this one, so
        // the user does not return into the sign-up flow.
        ActivityManager.getInstance().finish(RegisterFaceActivity.class);
        ActivityManager.getInstance().finish(RegisterActivity.class);
        finish();
    }


    private void initPayPop() {
        // Builds the popup anew on every tap: a fresh layout is inflated and wired, then shown at
        // the bottom over the content view at full screen width and 40% of screen height, with the
        // background dimmed.
        final View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_pop, null);
        //处理popWindow 显示内容
        handleLogic(bottomView);
        //创建并显示popWindow
        popPay = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(bottomView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(getContext()), (int) (ScreenUtil.getScreenHeight(getContext()) * 0.4))
                .enableBackgroundDark(true)
                .create();
        if (popPay != null) {
            popPay.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void handleLogic(View bottomView) {
        // One listener serves both close and confirm. It reads popPay at click time, and popPay is
        // already assigned by then because handleLogic runs before the popup is created and shown.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.pop_close_rl:
                    popPay.dissmiss();
                    break;
                case R.id.sure:
                    if (payItemAdapter.getOnClickItem() == 0) {
                        // The amount is the first price entry as text, so BigDecimal 99.00 becomes
                        // "99.00". It is read again from priceBean rather than from the cached
                        // price field.
                        getPresenter().alipay("购买黑卡", priceBean.getData().get(0).getDiamondsPrice() + "", null, "1");
                    } else {
                        getPresenter().WXpay("购买黑卡", priceBean.getData().get(0).getDiamondsPrice() + "", null, "1");
                    }
                    // The popup closes right after the request is sent, whatever the reply.
                    popPay.dissmiss();
                    break;
            }
        };
        bottomView.findViewById(R.id.pop_close_rl).setOnClickListener(listener);
        bottomView.findViewById(R.id.sure).setOnClickListener(listener);
        popTvPrice = (TextView) bottomView.findViewById(R.id.pop_pay_price);
        popTvPrice.setText("￥" + price);
        RecyclerView recyclerView = (RecyclerView) bottomView.findViewById(R.id.pop_buy_rlv);
        RecyclerViewUtil.setVerticalLayout(recyclerView, getContext(), LinearLayoutManager.VERTICAL, R.color.color_EEE, true);
        // The same adapter instance is reused across popups, so the last chosen payment method
        // stays selected when the popup reopens.
        recyclerView.setAdapter(payItemAdapter);
    }

    @Override
    public void onPaySuccess() {
        // Registration runs only after a successful payment; the error and cancel callbacks leave
        // the screen as it is.
        getPresenter().registrationBlack(facePhoto, oldPassword, password, phone, positivePhotoOfIDCard, sex);
    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onPayCancel() {

    }
}
