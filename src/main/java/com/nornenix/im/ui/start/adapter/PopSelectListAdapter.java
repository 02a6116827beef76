/*
 * Shows each string of the given list as the text of one row in a popup select list. The adapter
 * also keeps the index of the row last picked, with -1 meaning none; callers set and read it, but
 * drawing a row never uses it.
 */
package com.nornenix.im.ui.start.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class PopSelectListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int onClickItem = -1;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public PopSelectListAdapter(List<String> data) {
        super(R.layout.pop_select_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.pop_select_list_item_tv, item);
    }
}
