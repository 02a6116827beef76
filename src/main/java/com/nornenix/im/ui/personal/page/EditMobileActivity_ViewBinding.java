/*
 * Binds EditMobileActivity's number label and code field to its fields and sends clicks on the
 * send-code view to its onClick, then clears both in unbind. The send-code view is kept only in
 * sendCodeView so that unbind can remove its listener; a second unbind throws
 * IllegalStateException.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class EditMobileActivity_ViewBinding implements Unbinder {
  private EditMobileActivity target;

  private View sendCodeView;

  public EditMobileActivity_ViewBinding(EditMobileActivity target) {
    // Because the search starts at the decor view, this must run after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public EditMobileActivity_ViewBinding(final EditMobileActivity target, View source) {
    this.target = target;

    View view;
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.personal_editmobile_tv, "field 'tvMobile'", TextView.class);
    target.etMobileCode = Utils.findRequiredViewAsType(source, R.id.personal_editmobile_code_et, "field 'etMobileCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personal_editmobile_send_code, "method 'onClick'");
    sendCodeView = view;
    // A tap that arrives before this listener re-enables itself after the last one is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.etMobileCode = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
