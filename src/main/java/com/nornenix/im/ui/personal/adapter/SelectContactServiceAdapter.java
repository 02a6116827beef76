/*
 * Lists contacts with a nickname and an avatar, and the avatar load passes one mipmap resource for
 * both image arguments after the URL. onClickItem is an int held for callers through its getter
 * and setter, and binding does not read it.
 */
package com.nornenix.im.ui.personal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.SelectContactBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class SelectContactServiceAdapter extends BaseQuickAdapter<SelectContactBean.DataBean, BaseViewHolder> {
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public SelectContactServiceAdapter(List<SelectContactBean.DataBean> data) {
        super(R.layout.layout_item_selcet_contact_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectContactBean.DataBean item) {
        // Appending "" yields a String even for a null nickname, which then shows as the text
        // null.
        helper.setText(R.id.layout_item_select_service_name, item.getNickName() + "");

        GlideUtil.load((ImageView) helper.getView(R.id.layout_item_select_service_riv), item.getHead() + "", R.mipmap.group_new_friend, R.mipmap.group_new_friend);
    }
}
