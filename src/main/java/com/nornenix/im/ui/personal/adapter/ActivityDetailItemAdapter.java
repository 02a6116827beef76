/*
 * Binds each accepted participant of an activity to one my_activity_detail_item row, showing the
 * avatar in a circular image through GlideUtil, the nickname, the appointment time and a sex icon.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.ActivityDetailItemBean;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ActivityDetailItemAdapter extends BaseQuickAdapter<ActivityDetailItemBean.DataBean.ListBean, BaseViewHolder> {
    public ActivityDetailItemAdapter(List<ActivityDetailItemBean.DataBean.ListBean> list) {
        super(R.layout.my_activity_detail_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityDetailItemBean.DataBean.ListBean bean) {
        GlideUtil.load((CircleImageView) baseViewHolder.getView(R.id.activity_detail_item_head),bean.getAcceptMemberHead());
        baseViewHolder.setText(R.id.activity_detail_item_niname ,bean.getAcceptMemberNickName());
        baseViewHolder.setText(R.id.activity_detail_item_time ,bean.getKeepAnAppointmentTime());
        // Only sex value 1 gets the boy icon; any other value, including 0 or an unknown code,
        // shows the girl icon.
        if(bean.getAcceptMemberSex()==1){
            baseViewHolder.setImageResource(R.id.activity_detail_item_sex,R.mipmap.user_sex_boy);
        }else {
            baseViewHolder.setImageResource(R.id.activity_detail_item_sex,R.mipmap.user_sex_girl);
        }
    }
}
