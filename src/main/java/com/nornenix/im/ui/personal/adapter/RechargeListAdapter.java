/*
 * Lists recharge records with name, time, the amount after a plus sign and the remaining balance
 * after a label.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.RechargeListBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeListBean.DataBean, BaseViewHolder> {
    public RechargeListAdapter(List<RechargeListBean.DataBean> data) {
        super(R.layout.rechager_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListBean.DataBean item) {
        helper.setText(R.id.recharge_item_name, item.getName());
        helper.setText(R.id.recharge_item_time, item.getAddTime());
        // The plus is always added, so a run size of 50 reads +50, and the balance label is joined
        // to the surplus without a space.
        helper.setText(R.id.recharge_item_num, "+" + item.getRunSize());
        helper.setText(R.id.recharge_item_balance, "余额" + item.getSurplus());
    }
}
