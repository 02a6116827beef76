/*
 * Connects BlackCardDetailActivity's annotated fields and click handler to its layout. The
 * constructor finds each required view by id and casts it. It also wraps the open button's clicks
 * in a DebouncingOnClickListener that forwards to onClick. unbind reverses this once by clearing
 * the fields and the listener, and a second call throws.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornenix.baselibrary.widget.NoScrollWebView;
import com.tt.qd.tim.qiqi.R;

public class BlackCardDetailActivity_ViewBinding implements Unbinder {
  private BlackCardDetailActivity target;

  private View view7f0900a5;

  public BlackCardDetailActivity_ViewBinding(BlackCardDetailActivity target) {
    // Binds against the window's decor view, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BlackCardDetailActivity_ViewBinding(final BlackCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.black_card_detail_iv, "field 'imageView'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.black_card_detail_price, "field 'tvPrice'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.invite_rule_tv, "field 'webView'", NoScrollWebView.class);
    view = Utils.findRequiredView(source, R.id.black_card_detail_open, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlackCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvPrice = null;
    target.webView = null;

    // The button is kept so its listener can be detached, which drops its last reference back to
    // the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
