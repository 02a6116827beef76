/*
 * Binds each image path to one grid cell. The image loads through GlideUtil with the same light
 * placeholder for loading and for errors. The cell is sized by CommonUtil.setViewWH from the ratio
 * w, an aspect of 1.0 and the wight value converted from dp to pixels. The delete badge is hidden,
 * so cells are view-only. onClickItem is only stored here for callers to read.
 */
package com.nornenix.im.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    private int wight;
    private double w;

    public ImageAdapter(List<String> data, int wight, double w) {
        super(R.layout.layout_iamge_upload, data);
        this.wight = wight;
        this.w = w;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       ImageView view= helper.getView(R.id.image_item_iv);
       GlideUtil.load(view,item,R.mipmap.bga_pp_ic_holder_light,R.mipmap.bga_pp_ic_holder_light);
        // wight is treated as dp, so on a screen with a density of 2, a wight of 100 reaches
        // setViewWH as 200 pixels.
        CommonUtil.setViewWH(mContext, view, w, 1.0, DensityUtil.dp2px(wight));
        // setGone with false sets the delete icon to GONE on every bind, so recycled cells never
        // show it.
        helper.setGone(R.id.image_item_del,false);
    }
}
