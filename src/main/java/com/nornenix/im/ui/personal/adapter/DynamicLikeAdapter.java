/*
 * Shows one rounded avatar for each image URL in the list, loaded through GlideUtil into a
 * layout_dynamic_like_iv cell.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class DynamicLikeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DynamicLikeAdapter(List<String> dataList) {
        super(R.layout.layout_dynamic_like_iv, dataList);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,String url) {
        RoundedImageView view = baseViewHolder.getView(R.id.layout_dynamic_like_riv);
        // Resized on every bind through CommonUtil.setViewWH with 0.125, 1 and a 120dp value, the
        // same helper that sizes the charm ranking cells.
        CommonUtil.setViewWH(mContext,view,0.125,1, DensityUtil.dp2px(120));
        GlideUtil.load(view,url);
    }
}
