/*
 * Lists notices with their title and time and shows or hides a mark according to read state; the
 * stored selected position is kept for callers and is not read when binding.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.im.ui.personal.bean.NoticeBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeBean.DataBean, BaseViewHolder> {

    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public NoticeListAdapter(List<NoticeBean.DataBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.DataBean item) {
        helper.setText(R.id.notice_item_title, item.getTitle());
        // A time that EmptyUtil reports empty is shown as an empty string instead.
        helper.setText(R.id.notice_item_time, EmptyUtil.isEmpty(item.getTimeOld()) ? "" : item.getTimeOld());
        // setGone takes visibility, so isNotRead true hides notice_item_rll and false shows it.
        if (item.isNotRead()) {
            helper.setGone(R.id.notice_item_rll, false);
        } else {
            helper.setGone(R.id.notice_item_rll, true);
        }
    }
}
