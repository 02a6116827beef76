/*
 * Binds gift entries into pop_gift_item rows and marks one row as chosen through its stroke
 * colour. The chosen row is the adapter position held in onClickItem. A caller stores a new
 * position with setOnClickItem, and the outlines change only once the list is bound again.
 */
package com.nornenix.im.ui.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.GiftListBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class GiveGiftItemAdapter extends BaseQuickAdapter<GiftListBean.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first gift is outlined in
     * white before any selection is stored.
     */
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public GiveGiftItemAdapter(List<GiftListBean.DataBean> data) {
        super(R.layout.pop_gift_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.DataBean item) {

        RoundLinearLayout rll = helper.getView(R.id.pop_gift_item_rll);

        GlideUtil.load((ImageView) helper.getView(R.id.pop_gift_item_iv), item.getImages());
        RoundViewDelegate delegate = rll.getDelegate();
        // The "" + prefix turns any value into a String, so a null name shows as the text null.
        helper.setText(R.id.pop_gift_item_tv, "" + item.getName());
        helper.setText(R.id.pop_gift_item_num, "" + item.getPrice());

        if (onClickItem == helper.getAdapterPosition()) {
            delegate.setStrokeColor(mContext.getResources().getColor(R.color.white));
        } else {
            delegate.setStrokeColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
