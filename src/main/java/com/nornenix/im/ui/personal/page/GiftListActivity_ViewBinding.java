/*
 * Looks up GiftListActivity's refresh layout and RecyclerView from the layout when constructed,
 * and clears both fields on unbind. There are no click listeners here, so unbind only nulls
 * fields, and it throws IllegalStateException if called twice.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

public class GiftListActivity_ViewBinding implements Unbinder {
  private GiftListActivity target;

  public GiftListActivity_ViewBinding(GiftListActivity target) {
    // Uses the decor view, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GiftListActivity_ViewBinding(GiftListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
