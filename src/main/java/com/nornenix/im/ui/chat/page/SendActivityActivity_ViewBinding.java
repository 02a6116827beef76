/*
 * Binds SendActivityActivity's views to its fields and routes clicks on five of them to its
 * onClick method. The constructor looks up each view by id and fails if one is missing. It wraps
 * every click in a DebouncingOnClickListener. The five clicked views are kept in fields so that
 * unbind can detach their listeners. unbind clears the fields and throws if it is called a second
 * time.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class SendActivityActivity_ViewBinding implements Unbinder {
  private SendActivityActivity target;

  /**
   * Holds the address view so unbind can remove its click listener; the other four view fields
   * serve the same purpose for the time row and the minus, plus and send buttons.
   */
  private View view2131297640;

  private View view2131297654;

  private View view2131297647;

  private View view2131297639;

  private View view2131297652;

  public SendActivityActivity_ViewBinding(SendActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. They forward each click,
   * with the clicked view, to onClick, which tells the buttons apart by id.
   */
  public SendActivityActivity_ViewBinding(final SendActivityActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.send_activity_title_et, "field 'etTitle'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.send_activity_time, "field 'tvTime'", TextView.class);
    // The address view is both a bound field and a click source. It is found once as a plain View,
    // cast to TextView for tvPlace, and then given a listener.
    view = Utils.findRequiredView(source, R.id.send_activity_address, "field 'tvPlace' and method 'onClick'");
    target.tvPlace = Utils.castView(view, R.id.send_activity_address, "field 'tvPlace'", TextView.class);
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.send_activity_invite_num, "field 'tvNum'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.send_activity_award, "field 'tvAward'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.send_activity_et, "field 'etContent'", EditText.class);
    target.etAward = Utils.findRequiredViewAsType(source, R.id.send_activity_award_et, "field 'etAward'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_activity_time_rl, "method 'onClick'");
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_activity_cut, "method 'onClick'");
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_activity_add, "method 'onClick'");
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_activity_send, "method 'onClick'");
    view2131297652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendActivityActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.tvNum = null;
    target.tvAward = null;
    target.etContent = null;
    target.etAward = null;

    // Detaching the listeners drops the references they hold to the activity through the captured
    // target.
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297652.setOnClickListener(null);
    view2131297652 = null;
  }
}
