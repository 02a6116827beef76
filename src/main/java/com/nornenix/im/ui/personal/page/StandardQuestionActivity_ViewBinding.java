/*
 * Binds StandardQuestionActivity's refresh layout and RecyclerView from the given root, or from
 * the window's decor view when none is given. unbind nulls both fields and throws on a second
 * call.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

public class StandardQuestionActivity_ViewBinding implements Unbinder {
  private StandardQuestionActivity target;

  public StandardQuestionActivity_ViewBinding(StandardQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StandardQuestionActivity_ViewBinding(StandardQuestionActivity target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or has the wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StandardQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
