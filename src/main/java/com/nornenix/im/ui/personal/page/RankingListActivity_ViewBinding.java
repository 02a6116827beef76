/*
 * Binds RankingListActivity's two tab titles, their underlines and the pager into the activity's
 * fields. It routes three click rows to its onClick through debounced listeners. unbind clears
 * those fields and listeners and may run only once.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  private View view7f08020f;

  private View view7f080216;

  private View view7f080217;

  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // Uses the decor view as the lookup root, so it is valid only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the AsType form also throws if the
    // view has the wrong class, so layout mismatches surface here.
    target.tvTitleCharm = Utils.findRequiredViewAsType(source, R.id.charm_list_title_charm_tv, "field 'tvTitleCharm'", TextView.class);
    target.vLineCharm = Utils.findRequiredView(source, R.id.charm_list_title_charm_line, "field 'vLineCharm'");
    target.tvTitleRich = Utils.findRequiredViewAsType(source, R.id.charm_list_title_rich_tv, "field 'tvTitleRich'", TextView.class);
    target.vLineRich = Utils.findRequiredView(source, R.id.charm_list_title_rich_line, "field 'vLineRich'");
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.charm_list_vp2, "field 'vp2'", ViewPager2.class);
    // These three rows carry only a click handler and no target field. Each forwards to
    // RankingListActivity.onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.charm_list_back_rl, "method 'onClick'");
    view7f08020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charm_list_title_charm_rl, "method 'onClick'");
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charm_list_title_rich_rl, "method 'onClick'");
    view7f080217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankingListActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCharm = null;
    target.vLineCharm = null;
    target.tvTitleRich = null;
    target.vLineRich = null;
    target.vp2 = null;

    // Detaching the listeners stops the views from keeping references to the activity after
    // unbind.
    view7f08020f.setOnClickListener(null);
    view7f08020f = null;
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
    view7f080217.setOnClickListener(null);
    view7f080217 = null;
  }
}
