/*
 * Connects a RemberPriceActivity to three views of its layout. The constructor finds the sure
 * button, the refresh layout and the recycler view by id and stores them in the activity's fields,
 * and unbind nulls them again. A missing or mistyped view makes construction throw, and a second
 * unbind throws as well.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

public class RemberPriceActivity_ViewBinding implements Unbinder {
  private RemberPriceActivity target;

  public RemberPriceActivity_ViewBinding(RemberPriceActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RemberPriceActivity_ViewBinding(RemberPriceActivity target, View source) {
    this.target = target;

    target.rtvSure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'rtvSure'", RoundTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemberPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvSure = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
