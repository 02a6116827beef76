/*
 * Wires AddBankActivity to its layout. The constructor looks up the three text fields by id and
 * stores them in the activity. It also hooks the submit view to the activity's onClick through a
 * debouncing listener that drops rapid repeat taps. unbind reverses all of this and may run only
 * once per binding.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View rtvView;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    target.etOpeningBank = Utils.findRequiredViewAsType(source, R.id.add_bank_opening_bank, "field 'etOpeningBank'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.add_bank_username, "field 'etUserName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.add_bank_idcard, "field 'etIdcard'", EditText.class);
    rtvView = Utils.findRequiredView(source, R.id.add_bank_rtv, "method 'onClick'");
    rtvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOpeningBank = null;
    target.etUserName = null;
    target.etIdcard = null;

    rtvView.setOnClickListener(null);
    // Dropping the listener removes the view's reference back to the activity.
    rtvView = null;
  }
}
