/*
 * Connects LoginPwActivity's annotated fields to the views in its layout and routes ten views'
 * clicks to its onClick. The constructor finds each required view by id, failing if one is absent
 * or of the wrong type, assigns the fields, and keeps each clickable view in its own field so
 * unbind can detach it. unbind clears the activity's fields and listeners, and may run only once.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

public class LoginPwActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginPwActivity target;

  /**
   * Each of these ten fields holds one clickable view so unbind can remove its listener; they
   * match the ten ids wired in the constructor.
   */
  private View view2131297042;

  private View view2131297041;

  private View view2131297044;

  private View view2131297925;

  private View view2131297049;

  private View view2131297053;

  private View view2131297052;

  private View view2131297051;

  private View view2131297060;

  private View view2131297059;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public LoginPwActivity_ViewBinding(LoginPwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPwActivity_ViewBinding(final LoginPwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // message names the field.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'etAccount'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.login_pw, "field 'etPw'", EditText.class);
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.login_image_code, "field 'etImageCode'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.login_forget_pw, "field 'btForgetPw' and method 'onClick'");
    target.btForgetPw = Utils.castView(view, R.id.login_forget_pw, "field 'btForgetPw'", Button.class);
    view2131297042 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a rapid double tap on login reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'rtvLogin' and method 'onClick'");
    target.rtvLogin = Utils.castView(view, R.id.login_bt, "field 'rtvLogin'", TextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_image_code_iv, "field 'ivImageCode' and method 'onClick'");
    target.ivImageCode = Utils.castView(view, R.id.login_image_code_iv, "field 'ivImageCode'", RoundTextView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have fields but no click handler, so they get no listener and no field here.
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.login_register_face_tv, "field 'tvFace'", TextView.class);
    target.tvKfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'tvKfdh'", TextView.class);
    target.cbRemberPw = Utils.findRequiredViewAsType(source, R.id.login_rember_pw_cb, "field 'cbRemberPw'", AppCompatCheckBox.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.test_surfaceView, "field 'videoView'", VideoView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Views that only have a click handler and no field are found with findRequiredView alone,
    // without a cast.
    view = Utils.findRequiredView(source, R.id.yhys, "method 'onClick'");
    view2131297925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_pw_back_rl, "method 'onClick'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_face, "method 'onClick'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_car, "method 'onClick'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onClick'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onClick'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared before anything else.
   */
  @Override
  public void unbind() {
    LoginPwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field; the activity's null checks on videoView rely on this.
    target.etAccount = null;
    target.etPw = null;
    target.etImageCode = null;
    target.btForgetPw = null;
    target.rtvLogin = null;
    target.ivImageCode = null;
    target.tvFace = null;
    target.tvKfdh = null;
    target.cbRemberPw = null;
    target.videoView = null;
    target.rl = null;

    // Removes each listener and drops the reference, so the views no longer point back to the
    // activity.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297925.setOnClickListener(null);
    view2131297925 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
  }
}
