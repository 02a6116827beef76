package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

/**
 * Connects the refresh layout, the list and the count text view of MyGiveRedEnvelopeActivity to
 * their views by id, and clears them again in unbind.
 */
public class MyGiveRedEnvelopeActivity_ViewBinding implements Unbinder {
  private MyGiveRedEnvelopeActivity target;

  @UiThread
  public MyGiveRedEnvelopeActivity_ViewBinding(MyGiveRedEnvelopeActivity target) {
    // The activity's window decor view is used as the root that is searched for the three views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiveRedEnvelopeActivity_ViewBinding(MyGiveRedEnvelopeActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The count view is bound to tv, and an error naming tv is raised if my_give_red_envelope_tv
    // is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.my_give_red_envelope_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiveRedEnvelopeActivity target = this.target;
    // Unbinding twice throws, since the first unbind sets target to null before clearing the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv = null;
  }
}
