/*
 * Wires RecommendFriendsActivity's back control and pager into its fields and sends back clicks to
 * its onClick through a debouncing listener. unbind clears those fields and the listener and
 * refuses to run a second time.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class RecommendFriendsActivity_ViewBinding implements Unbinder {
  private RecommendFriendsActivity target;

  /**
   * Kept so unbind can detach the click listener from the back control.
   */
  private View view7f0904d5;

  @UiThread
  public RecommendFriendsActivity_ViewBinding(RecommendFriendsActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFriendsActivity_ViewBinding(final RecommendFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names both the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.recommend_friends_back_rl, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.recommend_friends_back_rl, "field 'rlBack'", RelativeLayout.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.recommend_friends_vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFriendsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.vp2 = null;

    // Removing the listener stops later clicks from reaching a released activity.
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
  }
}
