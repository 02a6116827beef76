/*
 * Connects BindCarInfoActivity to its layout. The constructor finds each required view by id,
 * assigns it to the activity's fields, and attaches debouncing click listeners that forward to the
 * activity's onClick. Each of the two photo tiles is both a field and a click target, so it is
 * found once, cast to LinearLayout and also kept for unbinding. The submit button is only a click
 * target. unbind clears the activity's fields and detaches all three listeners.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tt.qd.tim.qiqi.R;

public class BindCarInfoActivity_ViewBinding implements Unbinder {
  private BindCarInfoActivity target;

  private View clzpLlView;
  private View xszzpLlView;
  private View btView;

  public BindCarInfoActivity_ViewBinding(BindCarInfoActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BindCarInfoActivity_ViewBinding(final BindCarInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_car_clzp_ll, "field 'llClzp' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and fails with the given field
    // description if it is not.
    target.llClzp = Utils.castView(view, R.id.my_car_clzp_ll, "field 'llClzp'", LinearLayout.class);
    clzpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_car_xszzp_ll, "field 'llXszzp' and method 'onClick'");
    target.llXszzp = Utils.castView(view, R.id.my_car_xszzp_ll, "field 'llXszzp'", LinearLayout.class);
    xszzpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rivClzp = Utils.findRequiredViewAsType(source, R.id.my_car_clzp, "field 'rivClzp'", RoundedImageView.class);
    target.rivXszzp = Utils.findRequiredViewAsType(source, R.id.my_car_xszzp, "field 'rivXszzp'", RoundedImageView.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.my_car_brand, "field 'etBrand'", EditText.class);
    // The submit button is kept only so its listener can be removed in unbind.
    btView = Utils.findRequiredView(source, R.id.my_car_bt, "method 'onClick'");
    btView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BindCarInfoActivity target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClzp = null;
    target.llXszzp = null;
    target.rivClzp = null;
    target.rivXszzp = null;
    target.etBrand = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it.
    clzpLlView.setOnClickListener(null);
    clzpLlView = null;
    xszzpLlView.setOnClickListener(null);
    xszzpLlView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
