/*
 * Binds rows of a charm ranking, each with a silver diamond icon, the member's head image as
 * background, the nickname, the sum and a rank label. Every bind resizes the row's RelativeLayout
 * through CommonUtil.setViewWH with 0.333, 1.75 and a 51dp value, so the cell size follows the
 * screen rather than the layout file.
 */
package com.nornenix.im.ui.personal.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.CharmListBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class CharmListAdapter extends BaseQuickAdapter<CharmListBean.DataBean, BaseViewHolder> {
    public CharmListAdapter(List<CharmListBean.DataBean> list) {
        super(R.layout.personal_charm_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CharmListBean.DataBean bean) {
        // The icon is set again on every bind, since a recycled row may have shown another item.
        ImageView iv = baseViewHolder.getView(R.id.iv);
        GlideUtil.loadSrc(iv,R.mipmap.silver_diamond);
        ImageView view = baseViewHolder.getView(R.id.charm_item_bg_iv);
        RelativeLayout view1 = baseViewHolder.getView(R.id.charm_item_rl);
        CommonUtil.setViewWH(mContext,view1,0.333,1.75, DensityUtil.dp2px(51));
        GlideUtil.load(view,bean.getHead());
        baseViewHolder.setText(R.id.charm_item_niname,bean.getNickName());
        baseViewHolder.setText(R.id.charm_item_num,bean.getSum()+"");
        // The rank is the adapter position plus 4, so the first row here reads NO.4 and the tenth
        // reads NO.13.
        baseViewHolder.setText(R.id.charm_item_rank_num,"NO."+(baseViewHolder.getAdapterPosition()+4));
    }
}
