/*
 * Shows an upload grid whose items may be URL strings, drawable resource ids or local files. Each
 * cell is sized through CommonUtil, loaded according to its type, and gets a delete button unless
 * it is a resource id.
 */
package com.nornenix.im.ui.personal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.tt.qd.tim.qiqi.R;

import java.io.File;
import java.util.List;

public class ImageItemAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ImageItemAdapter(List<Object> data) {
        super(R.layout.layout_iamge_upload, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ImageView iv = helper.getView(R.id.image_item_iv);
        // Applied on every bind with the factors 0.3 and 1.0, so recycled cells are sized again.
        CommonUtil.setViewWH(mContext, iv, 0.3, 1.0);
        // Strings load as URLs and files by absolute path, both through GlideUtil; items of any
        // other type skip loading here.
        if (item instanceof String) {
            GlideUtil.load(iv, (String) item);
        } else if (item instanceof Integer) {
            helper.setImageResource(R.id.image_item_iv, (int) item);
        } else if (item instanceof File) {
            GlideUtil.load(iv, ((File) item).getAbsolutePath());
        }

        // Integer items hide the delete button; strings, files and any other type show it, and its
        // taps go to the child-click listener.
        if (item instanceof Integer) {
            helper.setGone(R.id.image_item_del, false);
        } else {
            helper.setGone(R.id.image_item_del, true);
        }
        helper.addOnClickListener(R.id.image_item_del);
    }
}
