/*
 * Renders price plans as rows showing the plan name, its duration and its price. The row whose
 * adapter position equals the stored selection is outlined in one color and every other row in
 * another. The selection starts at 0, so the first row is outlined before any pick. setOnClickItem
 * does not redraw anything, so the caller must refresh the list for the outline to move.
 */
package com.nornenix.im.ui.start.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundViewDelegate;
import com.nornenix.im.ui.start.bean.PriceBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class RemberPriceAdapter extends BaseQuickAdapter<PriceBean.DataBean, BaseViewHolder> {

    private int onClickItem = 0;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public RemberPriceAdapter(List<PriceBean.DataBean> data) {
        super(R.layout.layout_rember_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceBean.DataBean item) {

        // The outline color lives on the row's round layout delegate, and recycled rows keep their
        // old color, so the if/else below must set it on every bind.
        RoundViewDelegate delegate = ((RoundRelativeLayout) helper.getView(R.id.rlv)).getDelegate();
        helper.setText(R.id.type, item.getDiamondsName());
        // Only these three names set a duration. For any other name the time text is cleared.
        if (item.getDiamondsName().equals("月卡")) {
            helper.setText(R.id.time, "1个月");
        } else if (item.getDiamondsName().equals("季卡")) {
            helper.setText(R.id.time, "3个月");
        } else if (item.getDiamondsName().equals("年卡")) {
            helper.setText(R.id.time, "12个月");
        } else {
            helper.setText(R.id.time, "");
        }
        // Concatenating with an empty string turns the price value into text for the label.
        helper.setText(R.id.price, item.getDiamondsPrice()+"");
        // The comparison uses the row's current adapter position, and rows are only recolored when
        // they are bound again.
        if (onClickItem == helper.getAdapterPosition()) {
            delegate.setStrokeColor(mContext.getResources().getColor(R.color.color_FAC937));
        } else {
            delegate.setStrokeColor(mContext.getResources().getColor(R.color.color_999));
        }
    }
}
