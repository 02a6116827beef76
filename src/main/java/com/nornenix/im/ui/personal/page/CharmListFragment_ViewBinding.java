/*
 * Binds a CharmListFragment to its layout. The constructor looks up sixteen required views by id
 * and writes them straight into the fragment's fields, then attaches a debounced tap handler on
 * the selector row that calls the fragment's onClick. unbind undoes both steps and can run only
 * once. The ids match those used for CharmListFragment1, so either fragment can bind against the
 * same layout.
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

public class CharmListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
   */
  private CharmListFragment target;

  /**
   * Stored so the listener set in the constructor can be removed later.
   */
  private View charmListSelectRl;

  /**
   * Any missing id or a view of an unexpected class throws right away, naming the field in the
   * message.
   */
  public CharmListFragment_ViewBinding(CharmListFragment target, View source) {
    this.target = target;

    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.charm_list_select_tv, "field 'tvSelect'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.rank_first_iv, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.rank_second_iv, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.rank_third_iv, "field 'ivThird'", ImageView.class);
    // The three RelativeLayouts are the containers of the first, second and third rank slots,
    // found by the rank_*_rl ids.
    target.rlFrist = Utils.findRequiredViewAsType(source, R.id.rank_frist_rl, "field 'rlFrist'", RelativeLayout.class);
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rank_second_rl, "field 'rlSecond'", RelativeLayout.class);
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rank_third_rl, "field 'rlThird'", RelativeLayout.class);
    target.iv1First = Utils.findRequiredViewAsType(source, R.id.charm_item_iv_frist, "field 'iv1First'", ImageView.class);
    target.iv1Second = Utils.findRequiredViewAsType(source, R.id.charm_item_iv_second, "field 'iv1Second'", ImageView.class);
    target.iv1Third = Utils.findRequiredViewAsType(source, R.id.charm_item_iv_third, "field 'iv1Third'", ImageView.class);
    target.tvFristNiname = Utils.findRequiredViewAsType(source, R.id.charm_item_niname_frist, "field 'tvFristNiname'", TextView.class);
    target.tvFristNum = Utils.findRequiredViewAsType(source, R.id.charm_item_num_frist, "field 'tvFristNum'", TextView.class);
    target.tvSecondNiname = Utils.findRequiredViewAsType(source, R.id.charm_item_niname_second, "field 'tvSecondNiname'", TextView.class);
    target.tvSecondNum = Utils.findRequiredViewAsType(source, R.id.charm_item_num_second, "field 'tvSecondNum'", TextView.class);
    target.tvThirdNiname = Utils.findRequiredViewAsType(source, R.id.charm_item_niname_third, "field 'tvThirdNiname'", TextView.class);
    target.tvThirdNum = Utils.findRequiredViewAsType(source, R.id.charm_item_num_third, "field 'tvThirdNum'", TextView.class);
    View view;
    // Only the selector row gets a click handler; the other views are plain field bindings.
    view = Utils.findRequiredView(source, R.id.charm_list_select_rl, "method 'onClick'");
    charmListSelectRl = view;
    // Taps that repeat before the previous tap has been handled are ignored, which stops one
    // double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment decides what to do from the view's id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CharmListFragment target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment must not touch these views
    // after unbind.
    target.tvSelect = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.rlFrist = null;
    target.rlSecond = null;
    target.rlThird = null;
    target.iv1First = null;
    target.iv1Second = null;
    target.iv1Third = null;
    target.tvFristNiname = null;
    target.tvFristNum = null;
    target.tvSecondNiname = null;
    target.tvSecondNum = null;
    target.tvThirdNiname = null;
    target.tvThirdNum = null;

    // Detaching first matters because the anonymous listener keeps a reference to the fragment.
    charmListSelectRl.setOnClickListener(null);
    charmListSelectRl = null;
  }
}
