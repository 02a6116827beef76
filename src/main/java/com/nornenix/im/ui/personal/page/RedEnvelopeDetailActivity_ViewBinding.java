/*
 * Binds the red envelope detail screen's views to the activity's fields and routes taps on the
 * back row to the activity's onClick; unbind reverses both. The one-argument constructor searches
 * the whole window decor view, so it can only be used after the activity's layout has been set.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedEnvelopeDetailActivity_ViewBinding implements Unbinder {
  private RedEnvelopeDetailActivity target;

  private View backRlView;

  public RedEnvelopeDetailActivity_ViewBinding(RedEnvelopeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeDetailActivity_ViewBinding(final RedEnvelopeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so a
    // layout change shows up at bind time rather than as a null field later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.red_envelope_detail_head, "field 'civ'", CircleImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.red_envelope_detail_amount, "field 'tvAmount'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.red_envelope_detail_tv, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onClick'");
    // The back row is kept only so that unbind can detach its listener.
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
    RedEnvelopeDetailActivity target = this.target;
    // A second unbind call fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.civ = null;
    target.tvAmount = null;
    target.tvDetail = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
