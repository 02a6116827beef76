/*
 * Connects MyTrumpetBuyActivity's annotated fields and click handler to its layout. The
 * constructor looks up the three bound views and stores them on the activity. It routes taps on
 * the add, subtract and confirm buttons through debouncing listeners to the activity's onClick,
 * and keeps each button so unbind can detach its listener. unbind undoes all of this, and only
 * once.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class MyTrumpetBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MyTrumpetBuyActivity target;

  /**
   * The add button, kept so unbind can remove its listener.
   */
  private View view11a1;

  private View view11a6;

  private View view11a2;

  public MyTrumpetBuyActivity_ViewBinding(MyTrumpetBuyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTrumpetBuyActivity_ViewBinding(final MyTrumpetBuyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type.
    target.tvTrumpertUnit = Utils.findRequiredViewAsType(source, R.id.my_trumpert_unit, "field 'tvTrumpertUnit'", TextView.class);
    target.tvTrumpertBuyNum = Utils.findRequiredViewAsType(source, R.id.my_trumpet_buy_num, "field 'tvTrumpertBuyNum'", TextView.class);
    target.rlvPay = Utils.findRequiredViewAsType(source, R.id.my_trumpert_pay_rlv, "field 'rlvPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.my_trumpet_buy_add, "method 'onClick'");
    view11a1 = view;
    // Debounces rapid repeat taps before forwarding the view to onClick, which tells the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_trumpet_buy_sub, "method 'onClick'");
    view11a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_trumpert_buy_sure, "method 'onClick'");
    view11a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTrumpetBuyActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrumpertUnit = null;
    target.tvTrumpertBuyNum = null;
    target.rlvPay = null;

    view11a1.setOnClickListener(null);
    view11a1 = null;
    view11a6.setOnClickListener(null);
    view11a6 = null;
    view11a2.setOnClickListener(null);
    view11a2 = null;
  }
}
