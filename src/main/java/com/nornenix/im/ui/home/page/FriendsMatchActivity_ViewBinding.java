/*
 * ButterKnife binding that finds the back button and the pager in the activity's view tree and
 * stores them in the activity's fields. It routes back-button taps through a debounced listener to
 * onClick. unbind undoes all of this once.
 */
package com.nornenix.im.ui.home.page;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class FriendsMatchActivity_ViewBinding implements Unbinder {
  private FriendsMatchActivity target;

  private View backRlView;

  @UiThread
  public FriendsMatchActivity_ViewBinding(FriendsMatchActivity target) {
    // Uses the window's decor view as the root, so both ids must already be in the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsMatchActivity_ViewBinding(final FriendsMatchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recommend_friends_back_rl, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.recommend_friends_back_rl, "field 'rlBack'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.recommend_friends_vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsMatchActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.vp2 = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
