/*
 * Binds the nine annotated views of NoticeDetailActivity to their layout ids and clears them
 * again. The constructor assigns each field by id and expected class, and unbind nulls them all
 * and refuses to run twice. No click listeners are set here, because the activity attaches the
 * agree button's listener itself in initListener.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // The window's decor view is the lookup root, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if a view is missing or not of the expected class.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.notice_detail_civ, "field 'civHead'", CircleImageView.class);
    target.tvNiname = Utils.findRequiredViewAsType(source, R.id.notice_detail_niname, "field 'tvNiname'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.notice_detail_sex, "field 'ivSex'", ImageView.class);
    target.tvSqsj = Utils.findRequiredViewAsType(source, R.id.notice_detail_sqsj, "field 'tvSqsj'", TextView.class);
    target.tvDcsj = Utils.findRequiredViewAsType(source, R.id.notice_detail_dcsj, "field 'tvDcsj'", TextView.class);
    target.tvJhzt = Utils.findRequiredViewAsType(source, R.id.notice_detail_jhzt, "field 'tvJhzt'", TextView.class);
    target.tvKssj = Utils.findRequiredViewAsType(source, R.id.notice_detail_kssj, "field 'tvKssj'", TextView.class);
    target.tvJhdd = Utils.findRequiredViewAsType(source, R.id.notice_detail_jhdd, "field 'tvJhdd'", TextView.class);
    target.rtvAgree = Utils.findRequiredViewAsType(source, R.id.notice_detail_agree, "field 'rtvAgree'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // target is nulled on the first call, so repeating unbind throws instead of touching the
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvNiname = null;
    target.ivSex = null;
    target.tvSqsj = null;
    target.tvDcsj = null;
    target.tvJhzt = null;
    target.tvKssj = null;
    target.tvJhdd = null;
    target.rtvAgree = null;
  }
}
