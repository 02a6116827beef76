/*
 * Connects the refresh layout, the list and the count text view of MyGiveGiftActivity to their
 * views by id, and sets all three back to null in unbind.
 */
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

public class MyGiveGiftActivity_ViewBinding implements Unbinder {
  private MyGiveGiftActivity target;

  @UiThread
  public MyGiveGiftActivity_ViewBinding(MyGiveGiftActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiveGiftActivity_ViewBinding(MyGiveGiftActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The count view is bound to the field tv, and an error naming tv is raised if my_give_gift_tv
    // is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.my_give_gift_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiveGiftActivity target = this.target;
    // Clearing target on the first call is what makes a later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv = null;
  }
}
