/*
 * Lists messages by setting each row's title and its time text from the item's getTimeOld value;
 * the adapter keeps no state and registers no child clicks, so only the base item click listener
 * can react to taps.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.MessageListBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {
    public MessageListAdapter(List<MessageListBean.DataBean> data) {
        super(R.layout.message_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean item) {
        helper.setText(R.id.message_list_item_title, item.getTitle());
        helper.setText(R.id.message_list_item_time, item.getTimeOld());
    }
}
