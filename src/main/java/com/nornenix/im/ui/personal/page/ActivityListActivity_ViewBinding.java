/*
 * Connects ActivityListActivity's tab strip and pager fields to views under a root view, and sends
 * clicks on the back view to the activity's onClick. unbind clears both fields and detaches that
 * listener, and a second call throws. A missing id or a view of the wrong type fails with a
 * message naming the field or method.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tt.qd.tim.qiqi.R;

public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  private View backView;

  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    // Uses the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListActivity_ViewBinding(final ActivityListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_activity_list_title_stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_activity_list_title_vp2, "field 'viewPager'", ViewPager.class);
    // The back view has no field in the activity; it is bound only so its click reaches onClick
    // through a debouncing listener.
    view = Utils.findRequiredView(source, R.id.my_activity_list_title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener frees the view from the captured activity reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
