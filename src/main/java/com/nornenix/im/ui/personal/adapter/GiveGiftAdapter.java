/*
 * Lists received gift records: each row loads the sender's head image into a circular view and the
 * gift picture, then shows the sender's nickname, the time string and the gift name with its
 * count.
 */
package com.nornenix.im.ui.personal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.SendGiftBean;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GiveGiftAdapter extends BaseQuickAdapter<SendGiftBean.DataBean, BaseViewHolder> {
    public GiveGiftAdapter(List<SendGiftBean.DataBean> data) {
        super(R.layout.my_give_red_gift_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendGiftBean.DataBean item) {

        GlideUtil.load((CircleImageView) helper.getView(R.id.give_gift_item_civ), item.getSendMemberHead());
        GlideUtil.load((ImageView) helper.getView(R.id.gift_iv), item.getGiftImages());
        helper.setText(R.id.give_gift_item_niname, item.getSendMemberNickName());
        helper.setText(R.id.give_gift_item_time, item.getAddTime());
        // Joined with a literal x and no spaces, so name Rose with size 3 shows as Rosex3.
        helper.setText(R.id.give_gift_item_num, item.getGiftName() + "x" + item.getGiftSize());
    }
}
