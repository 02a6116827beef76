/*
 * Binds the report list and text box into the activity and sends taps on the submit and back views
 * to one onClick, which tells them apart by view id. Both click views are remembered so that
 * unbind can detach their listeners after nulling the activity's fields.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View reportRtvView;

  private View backRlView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.rlvReport = Utils.findRequiredViewAsType(source, R.id.report_rlv, "field 'rlvReport'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_rtv, "method 'onClick'");
    reportRtvView = view;
    // The debouncing listener ignores a tap that arrives before it has re-enabled itself after the
    // previous one, so a quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_back_rl, "method 'onClick'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Calling unbind a second time throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvReport = null;
    target.et = null;

    reportRtvView.setOnClickListener(null);
    reportRtvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
