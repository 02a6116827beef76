/*
 * Binds ThirdFragment's viewPager to the chat_vp view and clears that field on unbind.
 */
package com.nornenix.im.ui.main.pages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornenix.im.common.widget.ViewPagerSlide;
import com.tt.qd.tim.qiqi.R;

public class ThirdFragment_ViewBinding implements Unbinder {
  private ThirdFragment target;

  public ThirdFragment_ViewBinding(ThirdFragment target, View source) {
    this.target = target;

    // Butter Knife throws if chat_vp is missing or is not a ViewPagerSlide.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.chat_vp, "field 'viewPager'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    ThirdFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
