/*
 * Connects MyTrumpetActivity's horn count field to its view and routes taps on the buy button to
 * onClick; unbind undoes both and may run only once.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class MyTrumpetActivity_ViewBinding implements Unbinder {
  private MyTrumpetActivity target;

  private View view7f09037f;

  @UiThread
  public MyTrumpetActivity_ViewBinding(MyTrumpetActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrumpetActivity_ViewBinding(final MyTrumpetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTrumpertNum = Utils.findRequiredViewAsType(source, R.id.my_trumpert_num, "field 'tvTrumpertNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_trumpert_buy, "method 'onClick'");
    view7f09037f = view;
    // Repeated quick taps are debounced into a single onClick, so one tap burst opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrumpetActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrumpertNum = null;

    // Removing the listener drops its reference to the activity before the view field is released.
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
  }
}
