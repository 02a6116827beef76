/*
 * Wires RegisterActivity's option row into its field and attaches debouncing click listeners to
 * four views: face, car, black card and back. Each listener forwards to the activity's onClick,
 * which tells them apart by view id. unbind clears the field, removes every listener and throws if
 * the binding was already released.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * One field per clickable view, each kept so that unbind can detach its listener.
   */
  private View view7f0904fc;

  private View view7f0904f0;

  private View view7f0900a9;

  private View view7f0904ec;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Only the option row becomes a field; the four click views are kept just in the binding
    // itself.
    target.ll = Utils.findRequiredViewAsType(source, R.id.register_type_ll, "field 'll'", LinearLayout.class);
    // findRequiredView throws if the face option is missing, naming the onClick method that needs
    // it.
    view = Utils.findRequiredView(source, R.id.register_face_tv, "method 'onClick'");
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local variable is reused for each view; its value is stored in a field before the
    // next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.register_car_tv, "method 'onClick'");
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_cartoon, "method 'onClick'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_back_rl, "method 'onClick'");
    view7f0904ec = view;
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
    RegisterActivity target = this.target;
    // The null check makes a second unbind fail rather than touch cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;

    // All four listeners are removed so a retained view cannot call into a finished activity.
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
  }
}
