/*
 * Binds SettingInfoActivity's TagFlowLayout from the given root, or from the window's decor view
 * when none is given; unbind clears the field and throws if it is called again.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SettingInfoActivity_ViewBinding implements Unbinder {
  private SettingInfoActivity target;

  public SettingInfoActivity_ViewBinding(SettingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingInfoActivity_ViewBinding(SettingInfoActivity target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a TagFlowLayout.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.editinfo_item_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SettingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
  }
}
