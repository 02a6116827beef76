/*
 * Connects ActivityDetailAppointActivity's annotated fields to views under a root view. Clicks on
 * three views are sent to its single onClick, which tells them apart by id. unbind clears the
 * fields and detaches the listeners. Two of the clickable views, sqqxcj and qzqxcj, have no field
 * in the activity and are looked up only so a listener can be attached. A missing id or a view of
 * the wrong type fails the lookup with a message naming the field or method.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

public class ActivityDetailAppointActivity_ViewBinding implements Unbinder {
  private ActivityDetailAppointActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View sureView;

  private View sqqxcjView;

  private View qzqxcjView;

  public ActivityDetailAppointActivity_ViewBinding(ActivityDetailAppointActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailAppointActivity_ViewBinding(final ActivityDetailAppointActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_item_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_item_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_item_start_time, "field 'tvTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.activity_item_meeting_place, "field 'tvPlace'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.my_activity_detail_appoint_status, "field 'tvStatus'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.activity_item_people_num, "field 'tvPeopleNum'", TextView.class);
    // A single lookup fills rtvSure and receives the listener, so the error message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.my_activity_detail_sure, "field 'rtvSure' and method 'onClick'");
    target.rtvSure = Utils.castView(view, R.id.my_activity_detail_sure, "field 'rtvSure'", RoundTextView.class);
    sureView = view;
    // Each listener captures the target parameter, not the field, and debounces rapid repeated
    // clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The description mentions only the method, because this view is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.my_activity_sqqxcj, "method 'onClick'");
    sqqxcjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_qzqxcj, "method 'onClick'");
    qzqxcjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDetailAppointActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvStatus = null;
    target.tvPeopleNum = null;
    target.rtvSure = null;
    target.ll = null;

    // Detaching the listeners keeps the views from holding the activity through the anonymous
    // listeners.
    sureView.setOnClickListener(null);
    sureView = null;
    sqqxcjView.setOnClickListener(null);
    sqqxcjView = null;
    qzqxcjView.setOnClickListener(null);
    qzqxcjView = null;
  }
}
