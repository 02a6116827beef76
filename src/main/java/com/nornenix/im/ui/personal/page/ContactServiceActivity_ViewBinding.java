/*
 * Binds ContactServiceActivity to its window. It fills tvPhone and routes taps on the
 * online-service button to the activity's onClick. unbind clears the field and removes the
 * listener, and may run once only.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class ContactServiceActivity_ViewBinding implements Unbinder {
  private ContactServiceActivity target;

  private View contactServiceRtv;

  public ContactServiceActivity_ViewBinding(ContactServiceActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ContactServiceActivity_ViewBinding(ContactServiceActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.contact_service_phone, "field 'tvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.contact_service_rtv, "method 'onClick'");
    contactServiceRtv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view goes to onClick, which checks its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    // Removing the listener drops its captured reference to the activity.
    contactServiceRtv.setOnClickListener(null);
    contactServiceRtv = null;
  }
}
