/*
 * Looks up the login screen's views by resource id in a source view and assigns them to fields of
 * a LoginForDevActivity. It also routes clicks on five views to the activity's single onClick
 * handler through debouncing listeners. The constructor does all binding at once, and unbind
 * reverses it by nulling the activity's view fields and detaching each listener. Views that carry
 * a listener are also kept in this object's own fields, so unbind can still reach them after the
 * activity's references are cleared. unbind may run once after construction; a second call throws.
 */
package com.tt.qd.tim.qiqi.login;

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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

public class LoginForDevActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private LoginForDevActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields below
   * serve the same role.
   */
  private View view7f090312;

  private View view7f090311;

  private View view7f090685;

  private View view7f09031d;

  private View view7f09031c;

  public LoginForDevActivity_ViewBinding(LoginForDevActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginForDevActivity_ViewBinding(final LoginForDevActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is not found under source or the view is not of
    // the given type, and the quoted text names the field in that error.
    target.tvKfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'tvKfdh'", TextView.class);
    target.rrlAccount = Utils.findRequiredViewAsType(source, R.id.login_mobile, "field 'rrlAccount'", RoundRelativeLayout.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.login_pw, "field 'etPw'", EditText.class);
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.login_image_code, "field 'etImageCode'", EditText.class);
    // Looked up as a plain View first so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.login_forget_pw, "field 'btForgetPw' and method 'onClick'");
    target.btForgetPw = Utils.castView(view, R.id.login_forget_pw, "field 'btForgetPw'", Button.class);
    view7f090312 = view;
    // The debouncing listener ignores repeat clicks until it re-enables after handling one, so a
    // fast double tap reaches onClick once; the activity tells the views apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'rtvLogin' and method 'onClick'");
    target.rtvLogin = Utils.castView(view, R.id.login_bt, "field 'rtvLogin'", TextView.class);
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImageCode = Utils.findRequiredViewAsType(source, R.id.login_image_code_iv, "field 'ivImageCode'", RoundTextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.login_register_face_tv, "field 'tvFace'", TextView.class);
    target.cbRemberPw = Utils.findRequiredViewAsType(source, R.id.login_rember_pw_cb, "field 'cbRemberPw'", AppCompatCheckBox.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.test_surfaceView, "field 'videoView'", VideoView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.test_parent_play, "field 'mParent'", RelativeLayout.class);
    // This view gets a listener but no activity field, so the stored reference is the only handle
    // unbind has on it.
    view = Utils.findRequiredView(source, R.id.yhys, "method 'onClick'");
    view7f090685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_face, "method 'onClick'");
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_car, "method 'onClick'");
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForDevActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on the nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer holds the activity.
    this.target = null;

    target.tvKfdh = null;
    target.rrlAccount = null;
    target.etPw = null;
    target.etImageCode = null;
    target.btForgetPw = null;
    target.rtvLogin = null;
    target.ivImageCode = null;
    target.tvFace = null;
    target.cbRemberPw = null;
    target.rl = null;
    target.videoView = null;
    target.mParent = null;

    // Removing each listener drops its anonymous class, which holds the activity through the
    // captured target.
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
  }
}
