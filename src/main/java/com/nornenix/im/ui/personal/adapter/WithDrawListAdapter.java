/*
 * Lists withdrawal records, each row showing the fixed label 提现 (withdraw), the apply time, the
 * price after a minus sign and the balance after the label 余额 (balance); a price of 50 shows as
 * -50.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.WithDrawBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class WithDrawListAdapter extends BaseQuickAdapter<WithDrawBean.DataBean, BaseViewHolder> {
    public WithDrawListAdapter(List<WithDrawBean.DataBean> data) {
        super(R.layout.withdraw_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawBean.DataBean item) {
        helper.setText(R.id.withdraw_item_name, "提现");
        helper.setText(R.id.withdraw_item_time, item.getApplyTime());
        helper.setText(R.id.withdraw_item_num, "-" + item.getPrice());
        helper.setText(R.id.withdraw_item_balance, "余额" + item.getBalance());
    }
}
