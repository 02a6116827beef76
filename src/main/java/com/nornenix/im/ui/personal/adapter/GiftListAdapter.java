/*
 * Shows a gift catalogue: each row loads the gift image through GlideUtil, writes the name and
 * price, and registers the send_gift_rtv child view so that taps on it reach the item-child-click
 * listener set by the host.
 */
package com.nornenix.im.ui.personal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.GiftListBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class GiftListAdapter extends BaseQuickAdapter<GiftListBean.DataBean, BaseViewHolder> {
    public GiftListAdapter(List<GiftListBean.DataBean> data) {
        super(R.layout.send_gift_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.DataBean item) {

        GlideUtil.load((ImageView) helper.getView(R.id.send_gift_itme_iv), item.getImages());

        helper.setText(R.id.send_gift_itme_name, item.getName());
        helper.setText(R.id.send_gift_itme_num, item.getPrice() + "");
        // Registered on every bind; the tap reports this row's position to the child-click
        // listener.
        helper.addOnClickListener(R.id.send_gift_rtv);
    }
}
