/*
 * Binds InviteFriendActivity's three award and count TextViews, its rules web view and its invite
 * grid from the layout. Taps on the invite button reach the activity's onClick through a
 * debouncing listener. unbind clears all five fields and removes that listener; the target is
 * nulled first, so a second unbind throws IllegalStateException.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.baselibrary.widget.NoScrollWebView;
import com.tt.qd.tim.qiqi.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View view2;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.tvGoldenAward = Utils.findRequiredViewAsType(source, R.id.invite_friend_golden_award_tv, "field 'tvGoldenAward'", TextView.class);
    target.tvSilverAward = Utils.findRequiredViewAsType(source, R.id.invite_friend_silver_award_tv, "field 'tvSilverAward'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.invite_friend_people_num, "field 'tvPeopleNum'", TextView.class);
    // The rules view is looked up as NoScrollWebView, so the view with id invite_rule_tv must be
    // of that type or binding fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.invite_rule_tv, "field 'webView'", NoScrollWebView.class);
    target.rlvInvite = Utils.findRequiredViewAsType(source, R.id.invite_friend_rlv, "field 'rlvInvite'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.invite_friend_tv, "method 'onClick'");
    // Held only so that unbind can remove the click listener.
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldenAward = null;
    target.tvSilverAward = null;
    target.tvPeopleNum = null;
    target.webView = null;
    target.rlvInvite = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
