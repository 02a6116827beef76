/*
 * Connects the poster screen's views and click handlers to PosterActivity fields, looking up each
 * one by id under a root view. The constructor assigns every bound field and sends taps on the
 * share row and the back row to onClick. unbind clears all of this again and may run only once.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  private View viewSendRl;

  private View viewBackRl;

  public PosterActivity_ViewBinding(PosterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PosterActivity_ViewBinding(final PosterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.poster_share_send_rl, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.poster_share_send_rl, "field 'rlShare'", RelativeLayout.class);
    viewSendRl = view;
    // After one tap the debouncing listener ignores further taps until the main looper re-enables
    // it, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNiname = Utils.findRequiredViewAsType(source, R.id.poster_niname, "field 'tvNiname'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.poster_logo, "field 'ivLogo'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.poster_code, "field 'ivCode'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.poster_tv, "field 'tv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.poster_share_rl, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.poster_share_iv, "field 'iv'", ImageView.class);
    // The back row has no field, only a listener, so the view is kept just so unbind can clear
    // that listener.
    view = Utils.findRequiredView(source, R.id.poster_back_rl, "method 'onClick'");
    viewBackRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShare = null;
    target.tvNiname = null;
    target.ivLogo = null;
    target.ivCode = null;
    target.tv = null;
    target.rl = null;
    target.iv = null;

    viewSendRl.setOnClickListener(null);
    viewSendRl = null;
    viewBackRl.setOnClickListener(null);
    viewBackRl = null;
  }
}
