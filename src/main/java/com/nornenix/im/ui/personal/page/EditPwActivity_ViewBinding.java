/*
 * Attaches EditPwActivity's two password EditText fields and its confirm view from the layout,
 * routing confirm clicks through a debouncing listener to the activity's onClick. unbind detaches
 * the listener and clears those fields, and a second unbind throws IllegalStateException.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class EditPwActivity_ViewBinding implements Unbinder {
  private EditPwActivity target;

  private View view2;

  public EditPwActivity_ViewBinding(EditPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPwActivity_ViewBinding(final EditPwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or is not an EditText,
    // and the quoted text names the field in the error message.
    target.etOriginal = Utils.findRequiredViewAsType(source, R.id.personal_editpw_original, "field 'etOriginal'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.personal_editpw_new_et, "field 'etNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personal_editpw_sure, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOriginal = null;
    target.etNew = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
