/*
 * Binds red-envelope choices into give_red_envelope_item rows, showing each item's text and a
 * selected or unselected image depending on whether the row's adapter position equals onClickItem.
 */
package com.nornenix.im.ui.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.chat.bean.GiveRedEnvelopeItemBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class GiveRedEnvelopeItemAdapter extends BaseQuickAdapter<GiveRedEnvelopeItemBean, BaseViewHolder> {
    /**
     * Selected position, 0 by default. The setter only stores it, so rows keep their old image
     * until they are bound again.
     */
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public GiveRedEnvelopeItemAdapter(List<GiveRedEnvelopeItemBean> data) {
        super(R.layout.give_red_envelope_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveRedEnvelopeItemBean item) {
        helper.setText(R.id.give_red_envelope_item_tv, "" + item.getText());

        if (onClickItem == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.give_red_envelope_item_iv,R.mipmap.red_select);
        } else {
            helper.setImageResource(R.id.give_red_envelope_item_iv,R.mipmap.red_unselect);
        }
    }
}
