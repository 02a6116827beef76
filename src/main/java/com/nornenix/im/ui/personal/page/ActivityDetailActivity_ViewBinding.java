/*
 * Connects ActivityDetailActivity's annotated fields to views found under a root view, and routes
 * clicks on the sure and cancel buttons to the activity's onClick. unbind undoes all of it. Each
 * lookup fails with an exception whose message names the field or method when the id is missing or
 * the view has the wrong type. The two clickable views are also kept here so their listeners can
 * be detached later.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View sureView;

  private View cancleView;

  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_item_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_item_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.activity_item_start_time, "field 'tvTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.activity_item_meeting_place, "field 'tvPlace'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.activity_item_status, "field 'tvStatus'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.activity_item_people_num, "field 'tvPeopleNum'", TextView.class);
    // One lookup serves both the rtvSure field and the click listener, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.my_activity_detail_sure, "field 'rtvSure' and method 'onClick'");
    target.rtvSure = Utils.castView(view, R.id.my_activity_detail_sure, "field 'rtvSure'", RoundTextView.class);
    sureView = view;
    // The debouncing listener drops rapid repeated clicks. It captures the target parameter rather
    // than the field, so it keeps pointing at the activity until it is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity_detail_cancle, "field 'rtvCancle' and method 'onClick'");
    target.rtvCancle = Utils.castView(view, R.id.my_activity_detail_cancle, "field 'rtvCancle'", RoundTextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // A second unbind throws here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a failure partway through still leaves this
    // binding marked as cleared.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvStatus = null;
    target.tvPeopleNum = null;
    target.rtvSure = null;
    target.rtvCancle = null;

    // Removing the listeners breaks the link from the views back to the activity held by the
    // anonymous listeners.
    sureView.setOnClickListener(null);
    sureView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
