/*
 * Connects MyDiamondActivity's four total labels to its fields and routes taps on its four action
 * rows to its onClick, looking each view up by id in a source view. Each tap passes through a
 * DebouncingOnClickListener. The tapped views are kept in fields so unbind can remove their
 * listeners, and unbind throws if it is called a second time.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class MyDiamondActivity_ViewBinding implements Unbinder {
  private MyDiamondActivity target;

  private View view7f090373;

  private View view7f090374;

  private View view7f090375;

  private View view7f090376;

  public MyDiamondActivity_ViewBinding(MyDiamondActivity target) {
    // Without an explicit source, views are searched for in the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDiamondActivity_ViewBinding(final MyDiamondActivity target, View source) {
    this.target = target;

    View view;
    target.tvGlodenDiamond = Utils.findRequiredViewAsType(source, R.id.my_gloden_diamond, "field 'tvGlodenDiamond'", TextView.class);
    target.tvBlackDiamond = Utils.findRequiredViewAsType(source, R.id.my_black_diamond, "field 'tvBlackDiamond'", TextView.class);
    target.tvGiveGift = Utils.findRequiredViewAsType(source, R.id.my_diamond_give_gife_tv, "field 'tvGiveGift'", TextView.class);
    target.tvSemdRed = Utils.findRequiredViewAsType(source, R.id.my_diamond_send_red_tv, "field 'tvSemdRed'", TextView.class);
    // A required lookup fails at once if the id is missing, and the message names the method the
    // view was meant for.
    view = Utils.findRequiredView(source, R.id.my_diamond_give_gift_rl, "method 'onClick'");
    view7f090373 = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_diamond_give_red_packet_rl, "method 'onClick'");
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_diamond_recharge, "method 'onClick'");
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_diamond_recharge_list, "method 'onClick'");
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDiamondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGlodenDiamond = null;
    target.tvBlackDiamond = null;
    target.tvGiveGift = null;
    target.tvSemdRed = null;

    // Listeners are removed before the references are dropped, so the rows stop calling into the
    // released activity.
    view7f090373.setOnClickListener(null);
    view7f090373 = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
  }
}
