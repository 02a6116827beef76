/*
 * Wires ForgetPwActivity's fields and click handler to its layout. The constructor looks up each
 * required view by id and casts it to the field's type. The captcha image, submit button and
 * send-code button also get a DebouncingOnClickListener that forwards to onClick, and those three
 * views are kept in fields. unbind clears everything once, and a second call throws.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

public class ForgetPwActivity_ViewBinding implements Unbinder {
  private ForgetPwActivity target;

  private View view7f0901fa;

  private View view7f0901f6;

  private View view7f0901fe;

  public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
    // Searches the window's decor view, so every id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click wiring. The message names both uses, so a
    // missing view is reported against each of them.
    view = Utils.findRequiredView(source, R.id.forget_pw_image_code_iv, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.forget_pw_image_code_iv, "field 'ivCode'", ImageView.class);
    view7f0901fa = view;
    // Debouncing drops a click that arrives too soon after the previous one, which keeps the
    // send-code and submit handlers from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.forget_account, "field 'etAccount'", EditText.class);
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.forget_pw_image_code, "field 'etImageCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_code, "field 'etCode'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.forget_pw, "field 'etPw'", EditText.class);
    target.etSurePw = Utils.findRequiredViewAsType(source, R.id.forget_pw_sure, "field 'etSurePw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_bt, "field 'rtvSubmit' and method 'onClick'");
    target.rtvSubmit = Utils.castView(view, R.id.forget_bt, "field 'rtvSubmit'", RoundTextView.class);
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_send_code, "field 'rtvSendCode' and method 'onClick'");
    target.rtvSendCode = Utils.castView(view, R.id.forget_send_code, "field 'rtvSendCode'", RoundTextView.class);
    view7f0901fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwActivity target = this.target;
    // Guards against a second unbind after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.etAccount = null;
    target.etImageCode = null;
    target.etCode = null;
    target.etPw = null;
    target.etSurePw = null;
    target.rtvSubmit = null;
    target.rtvSendCode = null;

    // Listeners are detached before the references are dropped, so the views keep nothing that
    // points back at the activity.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
  }
}
