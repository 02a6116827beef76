/*
 * Connects a CharmListFragment1 to its inflated layout by looking up sixteen views by id, storing
 * them in the fragment's fields, and sending taps on the selector row to the fragment's onClick.
 * The constructor needs a source view tree that holds every id used here. The target and the
 * selector row are kept as fields so that unbind can clear the fragment's fields and detach the
 * click listener. unbind may run only once per binding.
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

public class CharmListFragment1_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null here marks the binding as already cleared.
   */
  private CharmListFragment1 target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View charmListSelectRl;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class, so
   * construction fails on the first absent view rather than leaving a field null.
   */
  public CharmListFragment1_ViewBinding(CharmListFragment1 target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the lookup fails.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.charm_list_select_tv, "field 'tvSelect'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.rank_first_iv, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.rank_second_iv, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.rank_third_iv, "field 'ivThird'", ImageView.class);
    // These three image views come from different ids than ivFirst, ivSecond and ivThird above, so
    // each podium slot has two separate image fields.
    target.iv1First = Utils.findRequiredViewAsType(source, R.id.charm_item_iv_frist, "field 'iv1First'", ImageView.class);
    target.iv1Second = Utils.findRequiredViewAsType(source, R.id.charm_item_iv_second, "field 'iv1Second'", ImageView.class);
    target.iv1Third = Utils.findRequiredViewAsType(source, R.id.charm_item_iv_third, "field 'iv1Third'", ImageView.class);
    target.rlFrist = Utils.findRequiredViewAsType(source, R.id.rank_frist_rl, "field 'rlFrist'", RelativeLayout.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rank_second_rl, "field 'rlSecond'", RelativeLayout.class);
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rank_third_rl, "field 'rlThird'", RelativeLayout.class);
    target.tvFristNiname = Utils.findRequiredViewAsType(source, R.id.charm_item_niname_frist, "field 'tvFristNiname'", TextView.class);
    target.tvFristNum = Utils.findRequiredViewAsType(source, R.id.charm_item_num_frist, "field 'tvFristNum'", TextView.class);
    target.tvSecondNiname = Utils.findRequiredViewAsType(source, R.id.charm_item_niname_second, "field 'tvSecondNiname'", TextView.class);
    target.tvSecondNum = Utils.findRequiredViewAsType(source, R.id.charm_item_num_second, "field 'tvSecondNum'", TextView.class);
    target.tvThirdNiname = Utils.findRequiredViewAsType(source, R.id.charm_item_niname_third, "field 'tvThirdNiname'", TextView.class);
    target.tvThirdNum = Utils.findRequiredViewAsType(source, R.id.charm_item_num_third, "field 'tvThirdNum'", TextView.class);
    View view;
    // No cast is needed here because this view only receives a listener.
    view = Utils.findRequiredView(source, R.id.charm_list_select_rl, "method 'onClick'");
    charmListSelectRl = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the fragment's onClick can branch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local lets the field be nulled first while the fields of the old target can
    // still be cleared.
    CharmListFragment1 target = this.target;
    // A second unbind call fails here instead of hitting a null target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected even if the fragment object
    // stays alive.
    target.tvSelect = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.iv1First = null;
    target.iv1Second = null;
    target.iv1Third = null;
    target.rlFrist = null;
    target.rlSecond = null;
    target.rlThird = null;
    target.tvFristNiname = null;
    target.tvFristNum = null;
    target.tvSecondNiname = null;
    target.tvSecondNum = null;
    target.tvThirdNiname = null;
    target.tvThirdNum = null;

    // Removing the listener breaks the listener's hold on the fragment through the captured
    // target.
    charmListSelectRl.setOnClickListener(null);
    charmListSelectRl = null;
  }
}
