/*
 * Binds ModifyRemarkActivity's edit text by id and routes clicks on the confirm view to the
 * activity's onClick. unbind clears the target and the field and removes the click listener, and a
 * second call throws IllegalStateException.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class ModifyRemarkActivity_ViewBinding implements Unbinder {
  private ModifyRemarkActivity target;

  /**
   * Kept only so that unbind can remove the listener it set.
   */
  private View modifyRemarkRtv;

  public ModifyRemarkActivity_ViewBinding(ModifyRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyRemarkActivity_ViewBinding(final ModifyRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.modify_remark_et, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_remark_rtv, "method 'onClick'");
    modifyRemarkRtv = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps one fast double tap
    // from sending two remark requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    modifyRemarkRtv.setOnClickListener(null);
    modifyRemarkRtv = null;
  }
}
