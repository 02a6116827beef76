/*
 * Binds FirstFragment's view fields by id, routes clicks on four containers to its onClick, and
 * undoes both in unbind. The constructor looks up each required view in source and fails if an id
 * is absent or has the wrong type. It keeps each click target so unbind can detach its listener.
 * After unbind, every bound field is null, so fragment code running later sees null views.
 */
package com.nornenix.im.ui.main.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FirstFragment_ViewBinding implements Unbinder {
  private FirstFragment target;

  /**
   * Each of these four fields keeps one click target so that unbind can remove its listener.
   */
  private View view7f090275;

  private View view7f090272;

  private View view7f090271;

  private View view7f090274;

  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'tv'", TextView.class);
    target.tvNiname = Utils.findRequiredViewAsType(source, R.id.home_niname, "field 'tvNiname'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.home_switch_tv, "field 'tvSwitch'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.home_bg_iv, "field 'ivBg'", ImageView.class);
    target.cirLast = Utils.findRequiredViewAsType(source, R.id.firit_civ, "field 'cirLast'", CircleImageView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.frist_tv, "field 'tvLast'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.test_surfaceView, "field 'videoView'", VideoView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_switch_ll, "method 'onClick'");
    view7f090275 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All four targets
    // share target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_ll, "method 'onClick'");
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_car_march_ll, "method 'onClick'");
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_sour_march_ll, "method 'onClick'");
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FirstFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tvNiname = null;
    target.tvSwitch = null;
    target.ivBg = null;
    target.cirLast = null;
    target.tvLast = null;
    target.videoView = null;
    target.rl = null;
    target.ll = null;

    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
  }
}
