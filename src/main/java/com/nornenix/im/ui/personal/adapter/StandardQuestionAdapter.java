/*
 * Renders question rows with a title and an answer, showing the answer and swapping the arrow icon
 * only while the item's unfold flag is true. Clicks on the row container go to the child-click
 * listener. This adapter never changes the flag, so expanding a row needs the flag flipped and the
 * row rebound.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.StandardQuestionBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class StandardQuestionAdapter extends BaseQuickAdapter<StandardQuestionBean.DataBean, BaseViewHolder> {
    public StandardQuestionAdapter(List<StandardQuestionBean.DataBean> data) {
        super(R.layout.standard_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StandardQuestionBean.DataBean item) {
        helper.setText(R.id.standard_question_item_title, item.getTitle());
        helper.setText(R.id.standard_question_item_content, item.getAnswer());
        helper.addOnClickListener(R.id.standard_question_item_rl);

        if (item.isUnfold()) {
            helper.setGone(R.id.standard_question_item_content, true);
            helper.setImageResource(R.id.standard_question_item_iv, R.mipmap.fold);
        } else {
            helper.setGone(R.id.standard_question_item_content, false);
            helper.setImageResource(R.id.standard_question_item_iv, R.mipmap.unfold);
        }


    }
}
