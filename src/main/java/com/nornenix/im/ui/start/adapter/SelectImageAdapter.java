/*
 * Shows image tiles whose items may be a URL or path string, a drawable resource id, or a File,
 * and sizes each tile before loading it. Strings and files are loaded by path through the Glide
 * helper, while Integer items are set directly as resources. Every tile that is not an Integer
 * shows a delete control, and taps on it reach the host through the adapter's child click
 * listener.
 */
package com.nornenix.im.ui.start.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.qd.tim.qiqi.R;

import java.io.File;
import java.util.List;

public class SelectImageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Defaults to 0. Callers can read and write it, but drawing a tile does not use it.
     */
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public SelectImageAdapter(List<Object> data) {
        super(R.layout.layout_select_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RoundedImageView roundedImageView = helper.getView(R.id.select_image_riv);
        CommonUtil.setViewWH(mContext, roundedImageView, 0.5, 0.698, DensityUtil.dp2px(42));
        // An item of any other type is not loaded, so the view keeps whatever image the recycled
        // tile last showed.
        if (item instanceof String) {
            GlideUtil.load(roundedImageView, (String) item);
        } else if (item instanceof Integer) {
            helper.setImageResource(R.id.select_image_riv, (Integer) item);
        } else if (item instanceof File) {
            GlideUtil.load(roundedImageView, ((File)item).getAbsolutePath());
        }
        // setGone with false hides the delete control, so resource-id tiles have no delete control
        // while every other item type does.
        if (item instanceof Integer) {
            helper.setGone(R.id.select_image_riv_delete, false);
        } else {
            helper.setGone(R.id.select_image_riv_delete, true);
        }
        // Registering the child click lets the host's item-child click listener receive taps on
        // the delete control along with the row position.
        helper.addOnClickListener(R.id.select_image_riv_delete);
    }

}
