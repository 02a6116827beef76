/*
 * Fills recharge option rows with the item's num as the amount and num1 as a price after the ￥
 * sign, and outlines the row at the selected position with a 2-wide rounded border and other rows
 * 1-wide.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.nornenix.im.ui.personal.bean.RechargeItemBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class RechargePopItemAdapter extends BaseQuickAdapter<RechargeItemBean, BaseViewHolder> {

    /**
     * No initializer, so it starts at 0 and the first row is outlined; a new value shows only once
     * rows are bound again.
     */
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public RechargePopItemAdapter(List<RechargeItemBean> data) {
        super(R.layout.pop_recharge_layout_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeItemBean item) {
        helper.setText(R.id.pop_recharge_layout_item_num, item.getNum() + "");
        helper.setText(R.id.pop_recharge_layout_item_price, "￥" + item.getNum1());
        RoundViewDelegate rll = ((RoundLinearLayout) helper.getView(R.id.rll)).getDelegate();
        if (onClickItem == helper.getAdapterPosition()) {
            rll.setStrokeWidth(2);
        } else {
            rll.setStrokeWidth(1);
        }
    }
}
