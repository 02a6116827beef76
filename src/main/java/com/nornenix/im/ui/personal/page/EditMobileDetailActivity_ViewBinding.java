/*
 * Connects an EditMobileDetailActivity to its layout. The constructor looks up the mobile and code
 * EditText fields and wires the send-code and confirm views to the activity's single onClick, and
 * unbind undoes all of it. Both click views are kept in fields only so that unbind can detach
 * their listeners.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class EditMobileDetailActivity_ViewBinding implements Unbinder {
  private EditMobileDetailActivity target;

  private View view2;

  private View view3;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public EditMobileDetailActivity_ViewBinding(EditMobileDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMobileDetailActivity_ViewBinding(final EditMobileDetailActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.personal_editmobile_detail_mobile, "field 'etMobile'", EditText.class);
    target.etMobileCode = Utils.findRequiredViewAsType(source, R.id.personal_editmobile_detail_code_et, "field 'etMobileCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personal_editmobile_detail_send_code, "method 'onClick'");
    view2 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in quick succession,
    // then forwards the view to onClick, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_editmobile_detail_sure, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditMobileDetailActivity target = this.target;
    // A second unbind fails fast instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etMobileCode = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
