/*
 * Wires RecommendFriendsFragment's background image, avatar, nickname, info text and greet button
 * into its fields, using the view passed in as the root for every lookup. Only the greet button
 * gets a click listener, which forwards to the fragment's onClick. unbind nulls all five fields
 * and detaches that listener, and it throws if called twice.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendFriendsFragment_ViewBinding implements Unbinder {
  private RecommendFriendsFragment target;

  /**
   * Kept so unbind can remove the greet button's listener.
   */
  private View view7f0904d7;

  @UiThread
  public RecommendFriendsFragment_ViewBinding(final RecommendFriendsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.recommend_friends_bg_iv, "field 'ivBg'", ImageView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.recommend_friends_head_civ, "field 'civHead'", CircleImageView.class);
    target.tvNiname = Utils.findRequiredViewAsType(source, R.id.recommend_friends_niname_tv, "field 'tvNiname'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.recommend_friends_info_tv, "field 'tvInfo'", TextView.class);
    // The greet view is found once and serves as both the rtvGreet field and the click source.
    view = Utils.findRequiredView(source, R.id.recommend_friends_greet, "field 'rtvGreet' and method 'onClick'");
    target.rtvGreet = Utils.castView(view, R.id.recommend_friends_greet, "field 'rtvGreet'", RoundTextView.class);
    view7f0904d7 = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick, so one tap
    // opens the gift screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFriendsFragment target = this.target;
    // Clearing target first makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.civHead = null;
    target.tvNiname = null;
    target.tvInfo = null;
    target.rtvGreet = null;

    // Detaching the listener keeps a retained view from calling into a released fragment.
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
