/*
 * Fills exchange option rows from the pop_exchange_item layout with each item's num1 and num
 * amounts, leaving the layout's own icon in place. One selected position is kept, and convert
 * draws a 2-wide rounded border on the row at that adapter position and a 1-wide border on the
 * others.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.nornenix.im.ui.personal.bean.RechargeItemBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class ExchangePopItemAdapter extends BaseQuickAdapter<RechargeItemBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before any choice is made.
     */
    private int onClickItem = 0;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ExchangePopItemAdapter(List<RechargeItemBean> data) {
        super(R.layout.pop_exchange_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeItemBean item) {
        helper.setText(R.id.pop_exchange_item_golden_diamond, item.getNum1() + "");
        helper.setText(R.id.pop_exchange_item_silver_diamond, item.getNum() + "");
        RoundViewDelegate roundTextView = ((RoundLinearLayout) helper.getView(R.id.pop_exchange_item)).getDelegate();
        if (onClickItem == helper.getAdapterPosition()) {
            roundTextView.setStrokeWidth(2);
        } else {
            roundTextView.setStrokeWidth(1);
        }
    }

}
