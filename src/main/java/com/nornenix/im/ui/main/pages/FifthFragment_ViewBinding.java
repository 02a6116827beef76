/*
 * Connects a FifthFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up each required view in the source view by resource id and assigns it to a
 * field on the fragment. It also attaches a click listener to fifteen more views, and every one of
 * those listeners forwards to the fragment's single onClick method. Those fifteen clickable views
 * are kept in this object's own fields because unbind needs them to remove the listeners. The
 * expected order is one construction after the layout exists, then exactly one unbind; a second
 * unbind throws.
 */
package com.nornenix.im.ui.main.pages;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * views go away.
 */
public class FifthFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared at the start of unbind, so
   * null here means the bindings were already released.
   */
  private FifthFragment target;

  /**
   * Each of these View fields holds one clickable view only so that unbind can detach its
   * listener; the fragment gets no field for these views.
   */
  private View offlineRl;

  private View openMemberRl;

  private View settingRl;

  private View rankingListRl;

  private View myCarRl;

  private View shareRl;

  private View myDiamondRl;

  private View myTrumpetRl;

  private View myGiftRl;

  private View withdrawRl;

  private View myFriendsRl;

  private View myDynamicRl;

  private View gradeDetailTv;

  private View wdslRl;

  private View wdmlRl;

  /**
   * Binding happens in two phases: first thirty-six typed view fields on target are assigned, then
   * fifteen views get click listeners. If an id is missing from source, or a view has the wrong
   * class, the Utils lookup throws, and the quoted field or method name in that call appears in
   * the error to point at the failing binding. target is final because every anonymous listener
   * below captures it.
   */
  public FifthFragment_ViewBinding(final FifthFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each click block overwrites it with the next looked-up view before
    // storing that view in its own field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_tv, "field 'tvTitle'", TextView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_more_rl, "field 'rlMore'", RelativeLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.me_more_iv, "field 'ivMore'", ImageView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.friend_detail_title_back_rl, "field 'rlBack'", RelativeLayout.class);
    // The typed lookup checks the view against SmartRefreshLayout, so the layout must declare that
    // class, or a subclass, under this id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.friend_detail_bg, "field 'iv'", ImageView.class);
    // CircleImageView comes from the hdodenhof library, so the view under this id in the layout
    // must be that widget.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.personal_head_civ, "field 'civHead'", CircleImageView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.personal_head_car, "field 'ivCar'", ImageView.class);
    target.tvNiname = Utils.findRequiredViewAsType(source, R.id.personal_head_niname, "field 'tvNiname'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.personal_head_name_mobile, "field 'tvInfo'", TextView.class);
    target.tvIncomeTv = Utils.findRequiredViewAsType(source, R.id.friend_detail_income_tv, "field 'tvIncomeTv'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.friend_detail_income, "field 'tvIncome'", TextView.class);
    target.tvJz = Utils.findRequiredViewAsType(source, R.id.personal_jz_tv, "field 'tvJz'", TextView.class);
    target.tvYz = Utils.findRequiredViewAsType(source, R.id.personal_yz_tv, "field 'tvYz'", TextView.class);
    target.tvCarTv = Utils.findRequiredViewAsType(source, R.id.friend_detail_car_tv, "field 'tvCarTv'", TextView.class);
    target.tvImageTv = Utils.findRequiredViewAsType(source, R.id.friend_detail_image_tv, "field 'tvImageTv'", TextView.class);
    target.tvCharacterTv = Utils.findRequiredViewAsType(source, R.id.friend_detail_character_tv, "field 'tvCharacterTv'", TextView.class);
    target.tvCharmTv = Utils.findRequiredViewAsType(source, R.id.friend_detail_charm_tv, "field 'tvCharmTv'", TextView.class);
    target.tvStature = Utils.findRequiredViewAsType(source, R.id.friend_detail_stature, "field 'tvStature'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.friend_detail_weight, "field 'tvWeight'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.friend_detail_status, "field 'tvStatus'", TextView.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.friend_detail_trade, "field 'tvTrade'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.friend_detail_occupation, "field 'tvOccupation'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.friend_detail_education, "field 'tvEducation'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.friend_detail_car, "field 'tvCar'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.friend_detail_image, "field 'tvImage'", TextView.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.friend_detail_character, "field 'tvCharacter'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.friend_detail_charm, "field 'tvCharm'", TextView.class);
    target.tvLikeCity = Utils.findRequiredViewAsType(source, R.id.friend_detail_like_city, "field 'tvLikeCity'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.friend_detail_place, "field 'tvPlace'", TextView.class);
    target.tvSmoking = Utils.findRequiredViewAsType(source, R.id.friend_detail_smoking, "field 'tvSmoking'", TextView.class);
    target.tvCapacityLiquor = Utils.findRequiredViewAsType(source, R.id.friend_detail_capacity_liquor, "field 'tvCapacityLiquor'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.friend_detail_hobby, "field 'tvHobby'", TextView.class);
    target.tvPet = Utils.findRequiredViewAsType(source, R.id.friend_detail_pet, "field 'tvPet'", TextView.class);
    // tvGrade and tvGrade1 come from two different ids and are distinct views despite their
    // similar names.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.personal_next_grade_tv, "field 'tvGrade'", TextView.class);
    target.tvGrade1 = Utils.findRequiredViewAsType(source, R.id.personal_grade_rtv, "field 'tvGrade1'", TextView.class);
    // From here on, views are looked up untyped with findRequiredView, because only
    // setOnClickListener, a plain View method, is needed.
    view = Utils.findRequiredView(source, R.id.personal_offline_rl, "method 'onClick'");
    offlineRl = view;
    // DebouncingOnClickListener ignores further clicks that arrive before its re-enable step has
    // run on the main thread, so a rapid double tap reaches onClick once. The method to override
    // is doClick, not onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view through unchanged, so the fragment's onClick must
        // branch on v.getId() to tell these fifteen views apart. For example, tapping the setting
        // row calls target.onClick with the view whose id is R.id.personal_setting_rl.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_open_member_rl, "method 'onClick'");
    openMemberRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_setting_rl, "method 'onClick'");
    settingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_ranking_list_rl, "method 'onClick'");
    rankingListRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_car_rl, "method 'onClick'");
    myCarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_share_rl, "method 'onClick'");
    shareRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_diamond_rl, "method 'onClick'");
    myDiamondRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_trumpet_rl, "method 'onClick'");
    myTrumpetRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_gift_rl, "method 'onClick'");
    myGiftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_withdraw_rl, "method 'onClick'");
    withdrawRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_friends_rl, "method 'onClick'");
    myFriendsRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_dynamic_rl, "method 'onClick'");
    myDynamicRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view's id marks it as a text view, but it is handled exactly like the row layouts: only
    // its click is bound, and the fragment gets no typed field for it.
    view = Utils.findRequiredView(source, R.id.personal_grade_detail_tv, "method 'onClick'");
    gradeDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two ids are spelled peraonsl as declared in R, so renaming them in the layout means
    // changing these references too.
    view = Utils.findRequiredView(source, R.id.peraonsl_wdsl_rl, "method 'onClick'");
    wdslRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peraonsl_wdml_rl, "method 'onClick'");
    wdmlRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings and must be called at most once per instance.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled at once while the rest of the method can
    // still reach the fragment.
    FifthFragment target = this.target;
    // A second call lands here because the first call set this.target to null, so misuse raises an
    // exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be garbage collected while the
    // fragment itself lives on. Any fragment code that touches these fields after unbind will see
    // null.
    target.tvTitle = null;
    target.rlMore = null;
    target.ivMore = null;
    target.rlBack = null;
    target.smartRefreshLayout = null;
    target.iv = null;
    target.civHead = null;
    target.ivCar = null;
    target.tvNiname = null;
    target.tvInfo = null;
    target.tvIncomeTv = null;
    target.tvIncome = null;
    target.tvJz = null;
    target.tvYz = null;
    target.tvCarTv = null;
    target.tvImageTv = null;
    target.tvCharacterTv = null;
    target.tvCharmTv = null;
    target.tvStature = null;
    target.tvWeight = null;
    target.tvStatus = null;
    target.tvTrade = null;
    target.tvOccupation = null;
    target.tvEducation = null;
    target.tvCar = null;
    target.tvImage = null;
    target.tvCharacter = null;
    target.tvCharm = null;
    target.tvLikeCity = null;
    target.tvPlace = null;
    target.tvSmoking = null;
    target.tvCapacityLiquor = null;
    target.tvHobby = null;
    target.tvPet = null;
    target.tvGrade = null;
    target.tvGrade1 = null;

    // Removing each listener drops the view's reference to its anonymous listener, which in turn
    // holds target. Clearing only this object's field would leave that chain in place. Each field
    // was assigned in the constructor, which either binds all fifteen views or throws, so these
    // calls never find null before the first unbind.
    offlineRl.setOnClickListener(null);
    offlineRl = null;
    openMemberRl.setOnClickListener(null);
    openMemberRl = null;
    settingRl.setOnClickListener(null);
    settingRl = null;
    rankingListRl.setOnClickListener(null);
    rankingListRl = null;
    myCarRl.setOnClickListener(null);
    myCarRl = null;
    shareRl.setOnClickListener(null);
    shareRl = null;
    myDiamondRl.setOnClickListener(null);
    myDiamondRl = null;
    myTrumpetRl.setOnClickListener(null);
    myTrumpetRl = null;
    myGiftRl.setOnClickListener(null);
    myGiftRl = null;
    withdrawRl.setOnClickListener(null);
    withdrawRl = null;
    myFriendsRl.setOnClickListener(null);
    myFriendsRl = null;
    myDynamicRl.setOnClickListener(null);
    myDynamicRl = null;
    gradeDetailTv.setOnClickListener(null);
    gradeDetailTv = null;
    wdslRl.setOnClickListener(null);
    wdslRl = null;
    // This releases the last clickable view, so this object now holds no view or fragment
    // references and can be discarded.
    wdmlRl.setOnClickListener(null);
    wdmlRl = null;
  }
}
