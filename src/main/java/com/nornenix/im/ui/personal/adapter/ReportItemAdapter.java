/*
 * Renders report reasons, each row showing its name and one of two icons chosen by the item's
 * select flag; the adapter only reads the flag, so a changed selection appears once that row is
 * bound again.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.ReportItemBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class ReportItemAdapter extends BaseQuickAdapter<ReportItemBean, BaseViewHolder> {
    public ReportItemAdapter(List<ReportItemBean> data) {
        super(R.layout.report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportItemBean item) {
        helper.setText(R.id.report_item_name, item.getName());
        if (item.isSelect()) {
            helper.setImageResource(R.id.report_item_iv, R.mipmap.red_select);
        } else {
            helper.setImageResource(R.id.report_item_iv, R.mipmap.red_unselect);
        }
    }
}
