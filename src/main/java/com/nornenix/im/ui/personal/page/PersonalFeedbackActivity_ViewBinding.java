/*
 * Looks up the feedback screen's views in the given root and stores them in the activity's fields.
 * The submit button's clicks reach the activity's onClick through a debouncing listener. unbind
 * may run only once; afterwards the activity's view fields are null and the button has no
 * listener.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

/**
 * Binds the picture list, the two text fields and the submit button of PersonalFeedbackActivity,
 * and routes the button to onClick. unbind releases them.
 */
public class PersonalFeedbackActivity_ViewBinding implements Unbinder {
  private PersonalFeedbackActivity target;

  /**
   * Kept apart from the activity's field, so unbind can still remove the listener after that field
   * is cleared.
   */
  private View rtvSure;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity
   * when this constructor runs, or the required lookups throw.
   */
  public PersonalFeedbackActivity_ViewBinding(PersonalFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalFeedbackActivity_ViewBinding(final PersonalFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.feedback_rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.personal_editmobile_detail_sure, "field 'rtvSure' and method 'onClick'");
    target.rtvSure = Utils.castView(view, R.id.personal_editmobile_detail_sure, "field 'rtvSure'", RoundTextView.class);
    rtvSure = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.personal_feedback_content, "field 'etContent'", EditText.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.personal_feedback_contact_way, "field 'etContactWay'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalFeedbackActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.rtvSure = null;
    target.etContent = null;
    target.etContactWay = null;

    // Runs after the fields are cleared, using the view kept in this class; that kept copy is why
    // rtvSure is stored here at all.
    rtvSure.setOnClickListener(null);
    rtvSure = null;
  }
}
