/*
 * Connects InviteActivity's annotated view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root view it is given. Each field is looked up by id and checked
 * against its expected class; findRequiredViewAsType throws if the id is missing or the type does
 * not match, and the quoted field name goes into the error message. unbind clears the stored
 * target and every field so the views are no longer referenced.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.tt.qd.tim.qiqi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.civ = Utils.findRequiredViewAsType(source, R.id.activity_invite_head, "field 'civ'", CircleImageView.class);
    target.tvNiname = Utils.findRequiredViewAsType(source, R.id.activity_invite_niname, "field 'tvNiname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_invite_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.activity_invite_golden_diamond_num, "field 'tvNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.activity_invite_address, "field 'tvAddress'", TextView.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.activity_invite_apply_num, "field 'tvApplyNum'", TextView.class);
    target.tvTitlebar = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_tv, "field 'tvTitlebar'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_back_rl, "field 'rlBack'", RelativeLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_more_rl, "field 'rlMore'", RelativeLayout.class);
    target.rlInviteApply = Utils.findRequiredViewAsType(source, R.id.activity_invite_apply, "field 'rlInviteApply'", RoundLinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.invite_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call hits the guard above.
    this.target = null;

    target.civ = null;
    target.tvNiname = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvAddress = null;
    target.tvApplyNum = null;
    target.tvTitlebar = null;
    target.rlBack = null;
    target.rlMore = null;
    target.rlInviteApply = null;
    target.mFlowLayout = null;
  }
}
