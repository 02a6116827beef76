/*
 * Binds one red-envelope receive record per list row. Each row gets the avatar, nickname, time, a
 * level label and the gold amount, and a marker block is toggled from the record's luck flag. The
 * constructor fixes the row layout, and the library calls convert for each bound row.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.RedEnvelopeDetailBean;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedEnvelopeDetailAdapter extends BaseQuickAdapter<RedEnvelopeDetailBean.DataBean.ListBean, BaseViewHolder> {
    public RedEnvelopeDetailAdapter(List<RedEnvelopeDetailBean.DataBean.ListBean> data) {
        super(R.layout.red_envelope_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEnvelopeDetailBean.DataBean.ListBean item) {
        GlideUtil.load((CircleImageView) helper.getView(R.id.red_envelope_detail_item_head), item.getRedReceiveLogMemberHead());
        helper.setText(R.id.red_envelope_detail_item_niname, item.getRedReceiveLogMemberNickName());
        helper.setText(R.id.red_envelope_detail_item_time, item.getRedReceiveLogTime());
        helper.setText(R.id.red_detail_grade, "V" + item.getRedReceiveLogMemberLevel());
        // Appending to "" makes a String, so setText uses its text overload rather than the int
        // resource-id one.
        helper.setText(R.id.red_envelope_detail_item_num, "" + item.getRedReceiveLogGoldSize());
        // Only a flag of exactly 1 passes true to setGone.
        if (item.getRedReceiveLogIsLuck() == 1) {
            helper.setGone(R.id.red_envelope_detail_item_most_ll, true);
        } else {
            helper.setGone(R.id.red_envelope_detail_item_most_ll, false);
        }

    }
}
