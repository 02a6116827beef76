/*
 * Binds the three switch images into the activity and makes each call the activity's onClick when
 * tapped, so each view is both a field and a click source. unbind nulls the fields, detaches the
 * three listeners and throws if called again.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class SetNoticeActivity_ViewBinding implements Unbinder {
  private SetNoticeActivity target;

  private View friendsView;

  private View systemView;

  private View dynamicView;

  public SetNoticeActivity_ViewBinding(SetNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNoticeActivity_ViewBinding(final SetNoticeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses; castView then checks that the found view is an ImageView and
    // throws if it is not.
    view = Utils.findRequiredView(source, R.id.personal_notice_friends_cb, "field 'cbFriends' and method 'onClick'");
    target.cbFriends = Utils.castView(view, R.id.personal_notice_friends_cb, "field 'cbFriends'", ImageView.class);
    // Each view is kept so that unbind can remove its listener.
    friendsView = view;
    // The debouncing listener adds a short guard against rapid repeat taps on top of the
    // activity's own flag lock, which blocks taps only while a request is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_notice_system_cb, "field 'cbSystem' and method 'onClick'");
    target.cbSystem = Utils.castView(view, R.id.personal_notice_system_cb, "field 'cbSystem'", ImageView.class);
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_notice_dynamic_cb, "field 'cbDynamic' and method 'onClick'");
    target.cbDynamic = Utils.castView(view, R.id.personal_notice_dynamic_cb, "field 'cbDynamic'", ImageView.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbFriends = null;
    target.cbSystem = null;
    target.cbDynamic = null;

    friendsView.setOnClickListener(null);
    friendsView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
  }
}
