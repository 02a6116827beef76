/*
 * Binds a mixed list of picked media, where each item is a String path or URL, a File, or an
 * Integer drawable resource. Strings and Files load through GlideUtil, and resources are set
 * directly on the view. Each row is sized through CommonUtil.setViewWH. A delete view is shown for
 * all but Integer items, and its clicks go to the adapter's child-click listener.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.im.common.utils.GlideUtil;
import com.tt.qd.tim.qiqi.R;

import java.io.File;
import java.util.List;

public class SelectImageVedioAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private int onClickItem;

    public int getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(int onClickItem) {
        this.onClickItem = onClickItem;
    }

    public SelectImageVedioAdapter(List<Object> data) {
        super(R.layout.layout_select_image_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RoundedImageView view = (RoundedImageView) helper.getView(R.id.select_image_video_riv);

        getData().size();
        CommonUtil.setViewWH(mContext, view, 0.3, 1.0);

        // An item of any other type matches no branch, and the recycled view keeps its previous
        // image.
        if (item instanceof String) {
            GlideUtil.load(view, (String)item);

        } else if (item instanceof Integer) {
            helper.setImageResource(R.id.select_image_video_riv, (int) item);

        } else if (item instanceof File) {
            File file = (File) item;
            L.e(file.getAbsolutePath());
            GlideUtil.load(view, file.getAbsolutePath());
        }

        // resource-id items get no delete button
        if (item instanceof Integer) {
            helper.setGone(R.id.select_image_video_riv_delete, false);

        } else {
            helper.setGone(R.id.select_image_video_riv_delete, true);
        }

        helper.addOnClickListener(R.id.select_image_video_riv_delete);

    }
}
