/*
 * Connects MyReceiveGiftActivity's annotated fields to their views and routes taps on both
 * exchange buttons to its onClick. The constructor looks up each view and fails if a required one
 * is missing. unbind releases every reference and may be called only once.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

public class MyReceiveGiftActivity_ViewBinding implements Unbinder {
  private MyReceiveGiftActivity target;

  private View view7f0904cd;

  private View view7f0904cc;

  @UiThread
  public MyReceiveGiftActivity_ViewBinding(MyReceiveGiftActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiveGiftActivity_ViewBinding(final MyReceiveGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the view exists and has the expected type; the quoted
    // text names the field in the error it reports.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSilverDiamond = Utils.findRequiredViewAsType(source, R.id.receive_gift_silver_diamond, "field 'tvSilverDiamond'", TextView.class);
    target.tvSilverDiamond1 = Utils.findRequiredViewAsType(source, R.id.receive_gift_silver_diamond1, "field 'tvSilverDiamond1'", TextView.class);
    target.tvWithBlackDiamond = Utils.findRequiredViewAsType(source, R.id.receive_gift_withdraw_black_diamond, "field 'tvWithBlackDiamond'", TextView.class);
    target.tvBlackDiamond = Utils.findRequiredViewAsType(source, R.id.receive_gift_black_diamond, "field 'tvBlackDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_gift_glode_diamond_exchange, "method 'onClick'");
    view7f0904cd = view;
    // The debouncing listener suppresses a repeat tap arriving in quick succession, so a fast
    // double tap forwards only one call to onClick and opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_gift_black_diamond_exchange, "method 'onClick'");
    view7f0904cc = view;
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
    MyReceiveGiftActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvSilverDiamond = null;
    target.tvSilverDiamond1 = null;
    target.tvWithBlackDiamond = null;
    target.tvBlackDiamond = null;

    // Detaching the listeners drops their references to the activity before the view fields
    // themselves are released.
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
  }
}
