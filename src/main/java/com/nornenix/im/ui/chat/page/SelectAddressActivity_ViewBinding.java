/*
 * Wires SelectAddressActivity's search box to its etSearch field; the one-argument constructor
 * looks the view up in the window's decor view.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.select_address_et, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Nulling target before clearing the field makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
