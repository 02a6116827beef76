/*
 * Lists invitation rules as plain strings, one per row, writing each string unchanged into the
 * invite_friend_rule_item_tv text view of its row.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class InviteFriendRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InviteFriendRuleAdapter(List<String> data) {
        super(R.layout.invite_friend_rule_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.invite_friend_rule_item_tv, item);
    }
}
