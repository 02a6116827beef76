/*
 * Connects WithDrawActivity's three view fields and its onClick handler to the views of a layout,
 * and later undoes that connection. The constructor looks up each view by id with required lookups
 * that throw if a view is missing or has the wrong type. Clicks on the three ids are forwarded to
 * target.onClick through debouncing listeners. unbind clears the fields and listeners and can
 * succeed only once.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View withdrawBankRlView;

  private View withdarwSureView;

  private View withdrawListView;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    target.etAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount_et, "field 'etAmount'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount_tv, "field 'tvAmount'", TextView.class);
    target.tvBankId = Utils.findRequiredViewAsType(source, R.id.withdarw_bank_id, "field 'tvBankId'", TextView.class);
    View view;
    // The local view variable is reused for each lookup, and each clickable view is also kept in a
    // field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.withdraw_bank_rl, "method 'onClick'");
    withdrawBankRlView = view;
    // Forwards the click to the activity only after the ButterKnife debouncing listener has
    // filtered out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdarw_sure, "method 'onClick'");
    withdarwSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_list, "method 'onClick'");
    withdrawListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // target doubles as the bound flag: the second call to unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.tvAmount = null;
    target.tvBankId = null;

    // Listeners are removed before the references are dropped, so no view keeps a listener that
    // points back to the activity.
    withdrawBankRlView.setOnClickListener(null);
    withdrawBankRlView = null;
    withdarwSureView.setOnClickListener(null);
    withdarwSureView = null;
    withdrawListView.setOnClickListener(null);
    withdrawListView = null;
  }
}
