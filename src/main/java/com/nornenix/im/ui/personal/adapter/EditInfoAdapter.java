/*
 * Builds the profile-editing list. Each row has a title and a TagFlowLayout of tag strings, and
 * the tag layout is hidden when the bean has no items. A new TagAdapter is attached on every bind
 * and inflates one TextView per tag. Clicks on the row's rl view are passed to the adapter's
 * child-click listener.
 */
package com.nornenix.im.ui.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.im.ui.personal.bean.EditInfoBean;
import com.tt.qd.tim.qiqi.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class EditInfoAdapter extends BaseQuickAdapter<EditInfoBean, BaseViewHolder> {

    public EditInfoAdapter(List<EditInfoBean> list) {
        super(R.layout.editinfo_rlv_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EditInfoBean editInfoBean) {
        baseViewHolder.setText(R.id.editinfo_item_title, editInfoBean.getTitle());
        TagFlowLayout mFlowLayout = baseViewHolder.getView(R.id.editinfo_item_flowlayout);
        // Visibility is set in both branches because rows are recycled; a row reused after an
        // empty item would otherwise stay hidden.
        if(EmptyUtil.isEmpty(editInfoBean.getItems())){
            mFlowLayout.setVisibility(View.GONE);
        }else {
            mFlowLayout.setVisibility(View.VISIBLE);
        }
        // A new TagAdapter replaces the one on the recycled view every time, so tags from the
        // previous item do not remain.
        mFlowLayout.setAdapter(new TagAdapter<String>(editInfoBean.getItems()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with the flow layout as parent but not attached, so the layout
                // parameters are resolved and the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.editinfo_flag_tv1, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        baseViewHolder.addOnClickListener(R.id.rl);
    }
}
