/*
 * Lists payment methods, each with a name, an icon resource from the item, and a checkbox image
 * that is checked only on the row whose adapter position equals the stored selection.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.PayItemBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class PayItemAdapter extends BaseQuickAdapter<PayItemBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row starts checked; setting it alone does not refresh the
     * checkbox images.
     */
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public PayItemAdapter(List<PayItemBean> data) {
        super(R.layout.pay_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayItemBean item) {
        helper.setText(R.id.pay_item_name, item.getName());
        if (helper.getAdapterPosition() == onClickItem) {
            helper.setImageResource(R.id.pay_item_select_iv, R.mipmap.cb_select);
        } else {
            helper.setImageResource(R.id.pay_item_select_iv, R.mipmap.cb_default);
        }
        helper.setImageResource(R.id.pay_item_iv, item.getIvId());
    }
}
