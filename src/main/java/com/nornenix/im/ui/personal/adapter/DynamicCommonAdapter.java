/*
 * Renders the comment list of a post detail with the avatar, nickname, formatted time and text. A
 * level 1 comment shows its text as it is. Any other level is treated as a reply: its text is
 * prefixed with 回复 and the nickname of the comment it targets, and that nickname is coloured. The
 * target is found by scanning the adapter's own loaded data, so a reply can only name a comment
 * that is in the same list.
 */
package com.nornenix.im.ui.personal.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornenix.im.common.utils.DateUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.DynamicDetailBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class DynamicCommonAdapter extends BaseQuickAdapter<DynamicDetailBean.DataBean.DynamicReviewOfFriendsCircleListBean, BaseViewHolder> {


    public DynamicCommonAdapter(List<DynamicDetailBean.DataBean.DynamicReviewOfFriendsCircleListBean> list) {
        super(R.layout.dynamic_detail_common_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicDetailBean.DataBean.DynamicReviewOfFriendsCircleListBean bean) {
        RoundedImageView view = baseViewHolder.getView(R.id.dynamic_comment_head_civ);
        GlideUtil.load(view, bean.getMemberHead());
        baseViewHolder.setText(R.id.dynamic_comment_name, bean.getMemberNickName());
        // addTime is parsed with the pattern yyyy-MM-dd HH:mm:ss into a timestamp, which
        // DateUtil.format then turns into display text.
        baseViewHolder.setText(R.id.dynamic_comment_time, DateUtil.format(DateUtil.date2TimeStamp(bean.getAddTime(), "yyyy-MM-dd HH:mm:ss")));
        if(bean.getLevel() == 1){
            baseViewHolder.setText(R.id.dynamic_comment_content, bean.getContext());
        }else {
            String name = "";
            // Searches the whole list for the comment whose id equals this reply's target. If
            // several match, the last one wins; if none matches, name stays empty.
            for (DynamicDetailBean.DataBean.DynamicReviewOfFriendsCircleListBean bean1 : getData()) {
                if(bean.getDynamicIdOrCommentId() == bean1.getId()){
                    name = bean1.getMemberNickName();
                }
            }
            // For name abc and context hi, str is 回复abc：hi and index is 5, so the characters from
            // 2 up to 5 (abc) are coloured.
            String str = "回复" + name + "：" + bean.getContext();
            SpannableString spannableString = new SpannableString(str);
            int index = str.indexOf("：");
            // colour the replied-to nickname; an exclusive span must not be empty
            if (index > 2) {
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_5E638C)), 2, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            baseViewHolder.setText(R.id.dynamic_comment_content,spannableString);
        }
    }
}
