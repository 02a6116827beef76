/*
 * Shows the avatars of invited friends: each row only loads the item's head image URL through
 * GlideUtil into the invite_friend_face_item_riv view, with no text, click registration or
 * selection state kept.
 */
package com.nornenix.im.ui.personal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.personal.bean.InviteFriendBean;
import com.tt.qd.tim.qiqi.R;

import java.util.List;

public class InviteFriendFaceAdapter extends BaseQuickAdapter<InviteFriendBean.DataBean, BaseViewHolder> {
    public InviteFriendFaceAdapter(List<InviteFriendBean.DataBean> data) {
        super(R.layout.invite_friend_face_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendBean.DataBean item) {
        GlideUtil.load((ImageView) helper.getView(R.id.invite_friend_face_item_riv), item.getHead());
    }
}
