/*
 * Connects InviteApplyActivity's annotated view fields to views by id, searching either the
 * window's decor view or a root view passed in, and fails with an error naming the field if an id
 * is missing or has the wrong type. unbind clears the stored target and each field, and calling it
 * twice throws IllegalStateException.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

public class InviteApplyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what the guard in unbind tests.
   */
  private InviteApplyActivity target;

  public InviteApplyActivity_ViewBinding(InviteApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteApplyActivity_ViewBinding(InviteApplyActivity target, View source) {
    this.target = target;

    target.tvApplyTitle = Utils.findRequiredViewAsType(source, R.id.activity_apply_title, "field 'tvApplyTitle'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.activity_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPlace = Utils.findRequiredViewAsType(source, R.id.activity_apply_place, "field 'tvApplyPlace'", TextView.class);
    // rlTime is bound here too, although the activity attaches its click handler to tvGoTime.
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.activity_apply_time_rl, "field 'rlTime'", RelativeLayout.class);
    target.tvGoTime = Utils.findRequiredViewAsType(source, R.id.activity_go_time, "field 'tvGoTime'", TextView.class);
    target.rtvSure = Utils.findRequiredViewAsType(source, R.id.activity_apply_sure, "field 'rtvSure'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    InviteApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the guard.
    this.target = null;

    target.tvApplyTitle = null;
    target.tvApplyTime = null;
    target.tvApplyPlace = null;
    target.rlTime = null;
    target.tvGoTime = null;
    target.rtvSure = null;
  }
}
