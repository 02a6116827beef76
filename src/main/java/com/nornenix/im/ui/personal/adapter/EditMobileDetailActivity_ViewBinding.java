/*
 * Connects EditMobileDetailActivity to its layout. It finds both EditText fields and both buttons
 * in the given root view and keeps the buttons so their listeners can be removed later. unbind
 * undoes all of this and throws if it is called a second time.
 */
package com.nornenix.im.ui.personal.adapter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class EditMobileDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private EditMobileDetailActivity target;

  private View view7f0903e5;

  private View view7f0903e6;

  @UiThread
  public EditMobileDetailActivity_ViewBinding(EditMobileDetailActivity target) {
    // When no root is given, the search runs in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMobileDetailActivity_ViewBinding(final EditMobileDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.personal_editmobile_detail_mobile, "field 'etMobile'", EditText.class);
    target.etMobileCode = Utils.findRequiredViewAsType(source, R.id.personal_editmobile_detail_code_et, "field 'etMobileCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personal_editmobile_detail_send_code, "method 'onClick'");
    view7f0903e5 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_editmobile_detail_sure, "method 'onClick'");
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMobileDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so any later call hits the check above
    // and fails at once.
    this.target = null;

    target.etMobile = null;
    target.etMobileCode = null;

    // The listeners are removed so the buttons no longer refer back to the activity through the
    // target.
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
  }
}
