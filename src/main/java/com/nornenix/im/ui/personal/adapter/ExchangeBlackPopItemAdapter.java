/*
 * Fills exchange option rows from the pop_exchange_item layout, each with a fixed black-diamond
 * icon and the item's num1 and num amounts. One selected position is kept, and each bound row
 * whose adapter position equals it gets a stroke width of 2, every other row 1.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.nornenix.im.ui.personal.bean.RechargeItemBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class ExchangeBlackPopItemAdapter extends BaseQuickAdapter<RechargeItemBean, BaseViewHolder> {

    /**
     * Highlighted row, the first row by default; setting it redraws nothing, so the border moves
     * only when rows are bound again.
     */
    private int onClickItem = 0;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ExchangeBlackPopItemAdapter(List<RechargeItemBean> data) {
        super(R.layout.pop_exchange_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeItemBean item) {
        helper.setImageResource(R.id.pop_exchange_iv, R.mipmap.black_diamond);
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
