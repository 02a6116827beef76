/*
 * Binds the activity's view fields by id and wires click listeners on four views to its onClick,
 * then undoes all of it in unbind. The register_car_idcard_riv view is both a bound field and a
 * click target. Each listener is a DebouncingOnClickListener, which guards against rapid repeated
 * clicks. unbind may run only once per binding, and a second call throws IllegalStateException.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tt.qd.tim.qiqi.R;

public class BlackCardActivity_ViewBinding implements Unbinder {
  private BlackCardActivity target;

  /**
   * These four fields keep the click-wired views so unbind can detach their listeners:
   * view7f0904ee is the ID card image, view7f090685 is yhys, view7f0904f6 is register_face and
   * view7f090505 is register_protocol_tv.
   */
  private View view7f0904ee;

  private View view7f090685;

  private View view7f0904f6;

  private View view7f090505;

  @UiThread
  public BlackCardActivity_ViewBinding(BlackCardActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackCardActivity_ViewBinding(final BlackCardActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing or the view has another type, so a layout
    // lacking one of these views fails at bind time rather than later.
    target.tvKfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'tvKfdh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_car_idcard_riv, "field 'rivIdcard' and method 'onClick'");
    target.rivIdcard = Utils.castView(view, R.id.register_car_idcard_riv, "field 'rivIdcard'", RoundedImageView.class);
    view7f0904ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'etAccount'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.register_pw, "field 'etPw'", EditText.class);
    target.etSurePw = Utils.findRequiredViewAsType(source, R.id.register_sure_pw, "field 'etSurePw'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.register_sex, "field 'tvSex'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.register_protocol_cb, "field 'cbProtocol'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.yhys, "method 'onClick'");
    view7f090685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_face, "method 'onClick'");
    view7f0904f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_protocol_tv, "method 'onClick'");
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackCardActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKfdh = null;
    target.rivIdcard = null;
    target.etAccount = null;
    target.etPw = null;
    target.etSurePw = null;
    target.tvSex = null;
    target.cbProtocol = null;

    // Removing the listeners drops their references to the activity, so views held elsewhere do
    // not keep it alive.
    view7f0904ee.setOnClickListener(null);
    view7f0904ee = null;
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f0904f6.setOnClickListener(null);
    view7f0904f6 = null;
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
  }
}
