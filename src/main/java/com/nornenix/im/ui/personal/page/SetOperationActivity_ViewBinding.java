/*
 * Binds SetOperationActivity's two switch ImageViews and sends clicks on either one through a
 * debouncing listener to its onClick. unbind clears the fields and the listeners and may run only
 * once per binding.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class SetOperationActivity_ViewBinding implements Unbinder {
  private SetOperationActivity target;

  private View view2131297298;

  private View view2131297300;

  public SetOperationActivity_ViewBinding(SetOperationActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetOperationActivity_ViewBinding(final SetOperationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout has no view with this id,
    // so both switches must exist in the layout.
    view = Utils.findRequiredView(source, R.id.personal_operation_local_cb, "field 'cbLocal' and method 'onClick'");
    target.cbLocal = Utils.castView(view, R.id.personal_operation_local_cb, "field 'cbLocal'", ImageView.class);
    // The view is kept so that unbind can remove its click listener.
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_operation_other_city_cb, "field 'cbOtherCity' and method 'onClick'");
    target.cbOtherCity = Utils.castView(view, R.id.personal_operation_other_city_cb, "field 'cbOtherCity'", ImageView.class);
    view2131297300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetOperationActivity target = this.target;
    // A second unbind call throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbLocal = null;
    target.cbOtherCity = null;

    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
  }
}
