/*
 * Screen for choosing a payment method and a purchase count. initView fills a non-scrolling
 * vertical RecyclerView with two payment options, and tapping one marks it as the adapter's
 * selected position. The count lives only in the tvTrumpertBuyNum text, which the plus and minus
 * buttons parse and rewrite. The confirm button toasts the selected position.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.adapter.PayItemAdapter;
import com.nornenix.im.ui.personal.bean.PayItemBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;
import java.util.List;

public class MyTrumpetBuyActivity extends ToolbarTimActivity {
    @BindView(R.id.my_trumpert_unit)
    TextView tvTrumpertUnit;
    @BindView(R.id.my_trumpet_buy_num)
    TextView tvTrumpertBuyNum;
    @BindView(R.id.my_trumpert_pay_rlv)
    RecyclerView rlvPay;

    private PayItemAdapter payItemAdapter;
    private List<PayItemBean> payItemBeans;

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("购买小喇叭");
    }

    @Override
    protected void initParam(Bundle paramsBundle) {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // The order of adding fixes the positions: 0 is the first entry and 1 the second. These
        // are the values getOnClickItem reports.
        payItemBeans = new ArrayList<>();
        payItemBeans.add(new PayItemBean(R.mipmap.pay_zfb, "支付宝支付"));
        payItemBeans.add(new PayItemBean(R.mipmap.pay_wx, "微信支付"));
        payItemAdapter = new PayItemAdapter(payItemBeans);
        RecyclerViewUtil.setVerticalNoScrollLayout(rlvPay, getContext(), 0, R.color.white, false);
        rlvPay.setAdapter(payItemAdapter);
    }

    @Override
    protected void initListener() {
        // Marks the tapped position as selected, then redraws every row so the previous selection
        // is cleared too.
        payItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            payItemAdapter.setOnClickItem(position);
            payItemAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_trumpet_buy;
    }

    @OnClick({R.id.my_trumpert_buy_sure, R.id.my_trumpet_buy_add, R.id.my_trumpet_buy_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_trumpert_buy_sure://确认购买
                ToastUtil.s(payItemAdapter.getOnClickItem() + "");
                break;
            case R.id.my_trumpet_buy_add:
                // The count is read back from the text on each tap, so the text must hold an
                // integer, since parseInt throws on anything else; for example "3" becomes "4".
                int i = Integer.parseInt(tvTrumpertBuyNum.getText().toString().trim());
                i++;
                tvTrumpertBuyNum.setText(i + "");
                break;
            case R.id.my_trumpet_buy_sub:
                int j = Integer.parseInt(tvTrumpertBuyNum.getText().toString().trim());
                // The count never drops below 1: at "1" a toast is shown and the text stays
                // unchanged, while "2" becomes "1".
                if (j == 1) {
                    ToastUtil.s("最小值为1");
                } else {
                    j--;
                    tvTrumpertBuyNum.setText(j + "");
                }
                break;
        }
    }
}
