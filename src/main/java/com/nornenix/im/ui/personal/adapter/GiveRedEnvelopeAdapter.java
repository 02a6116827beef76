/*
 * Lists sent red envelopes, showing each one's gold amount, a status text chosen by how many
 * shares remain, and the send time.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.GiveRedEnvelopBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class GiveRedEnvelopeAdapter extends BaseQuickAdapter<GiveRedEnvelopBean.DataBean, BaseViewHolder> {
    public GiveRedEnvelopeAdapter(List<GiveRedEnvelopBean.DataBean> data) {
        super(R.layout.my_give_red_envelope_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveRedEnvelopBean.DataBean item) {

        helper.setText(R.id.give_red_envelope_item_amount, item.getRedLogGoldSize() + "");
        // Any nonzero remaining count, negative included, gives the first status text; only
        // exactly 0 gives the second.
        if (item.getRedLogNumberRemaining() != 0) {
            helper.setText(R.id.give_red_envelope_item_status, "未被抢光");
        } else {
            helper.setText(R.id.give_red_envelope_item_status, "全部被抢光");
        }
        helper.setText(R.id.give_red_envelope_item_time, item.getRedLogSendTime());
    }
}
