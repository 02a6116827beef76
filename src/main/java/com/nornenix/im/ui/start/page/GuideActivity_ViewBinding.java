/*
 * The constructor must run after the activity's layout is in place, since every lookup fails when
 * a view is missing. The bound button is also kept locally, so unbind can still detach its
 * listener after the activity's field has been cleared. A second unbind throws instead of silently
 * doing nothing.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

/**
 * Binds the pager and the start button of GuideActivity, and routes the button to
 * onViewClicked. unbind releases them.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View tvStart;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so this constructor is only usable once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The description string ends up in the exception thrown when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'rtvStart' and method 'onViewClicked'");
    target.rtvStart = Utils.castView(view, R.id.tvStart, "field 'rtvStart'", RoundTextView.class);
    tvStart = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // target doubles as the "still bound" flag; nulling it right after the check makes a second
    // unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rtvStart = null;

    tvStart.setOnClickListener(null);
    tvStart = null;
  }
}
