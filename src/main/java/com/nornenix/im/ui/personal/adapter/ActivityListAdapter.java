/*
 * Fills activity list rows from ActivityListBean.DataBean items with the theme, the average
 * diamond size, the start time, the meeting place, the invite count and a coloured status label.
 * The flag given to the constructor picks one of two status tables, so the same numeric state is
 * worded from opposite sides. For example, state 2 reads 待对方确认 when flag is 1 and 待自己确认 otherwise.
 * The first table covers states 1 to 7 and the second only 1 to 5.
 */
package com.nornenix.im.ui.personal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.ui.personal.bean.ActivityListBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<ActivityListBean.DataBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime: 1 selects the first status table in convert, and any other
     * value selects the second.
     */
    private int flag;
    public ActivityListAdapter(List<ActivityListBean.DataBean> list, int  flag) {
        super(R.layout.my_activity_item, list);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,  ActivityListBean.DataBean bean) {
        baseViewHolder.setText(R.id.activity_item_name ,bean.getActivityTheme());
        // Appending to "" turns the number into text; passing a bare int to setText would be read
        // as a string resource id.
        baseViewHolder.setText(R.id.activity_item_price ,bean.getAverageDiamondsSize()+"");
        baseViewHolder.setText(R.id.activity_item_start_time ,"开始时间："+bean.getStartTime());
        baseViewHolder.setText(R.id.activity_item_meeting_place ,"聚会地点"+bean.getAddress());
        if(flag == 1){
            // A state outside 1 to 7 matches no case, so the status label is not set for it.
            switch (bean.getState()){
                case 1:
                    baseViewHolder.setText(R.id.activity_item_status,"待报名");
                    // Each case sets both the text and the colour, because rows are recycled and a
                    // colour left from an earlier item would otherwise carry over.
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.black));
                    break;
                case 2:
                    baseViewHolder.setText(R.id.activity_item_status,"待对方确认");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.color_DE2334));
                    break;
                case 3:
                    baseViewHolder.setText(R.id.activity_item_status,"待自己确认");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.color_009EED));
                    break;
                case 4:
                    baseViewHolder.setText(R.id.activity_item_status,"审核中");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.color_F69323));
                    break;
                case 5:
                    baseViewHolder.setText(R.id.activity_item_status,"已完成");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.black));
                    break;
                case 6:
                    baseViewHolder.setText(R.id.activity_item_status,"审核失败");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.black));
                    break;
                case 7:
                    baseViewHolder.setText(R.id.activity_item_status,"已取消");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.black));
                    break;
            }
        }else {
            // In the second table states 2 and 3 swap wording compared with the first, state 5
            // means 已取消 rather than 已完成, and states 6 and 7 set no status.
            switch (bean.getState()){
                case 1:
                    baseViewHolder.setText(R.id.activity_item_status,"已报名");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.black));
                    break;
                case 2:
                    baseViewHolder.setText(R.id.activity_item_status,"待自己确认");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.color_DE2334));
                    break;
                case 3:
                    baseViewHolder.setText(R.id.activity_item_status,"待对方确认");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.color_009EED));
                    break;
                case 4:
                    baseViewHolder.setText(R.id.activity_item_status,"审核中");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.color_F69323));
                    break;
                case 5:
                    baseViewHolder.setText(R.id.activity_item_status,"已取消");
                    baseViewHolder.setTextColor(R.id.activity_item_status,mContext.getResources().getColor(R.color.black));
                    break;
            }
        }
        // The invite count is wrapped in text, so perSize 3 shows as 邀请3人.
        baseViewHolder.setText(R.id.activity_item_people_num,"邀请"+bean.getPerSize()+"人");
    }
}
