/*
 * Binds twenty-one views of EditInfoActivity's layout to its fields and wires ten row views to its
 * onClick method, then reverses both in unbind. Field bindings come first, each a single call that
 * looks up and casts the view. The click targets follow, and each is kept in a private View field
 * of this object because unbind must clear its listener. The activity gets no field for these row
 * views. The constructor needs the layout already present, and unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null value is what makes a repeat unbind
   * throw.
   */
  private EditInfoActivity target;

  /**
   * Each of these ten View fields holds one clickable row so that unbind can remove its listener;
   * none of them is exposed to the activity.
   */
  private View editHeadRlView;

  private View editNinameRlView;

  private View editCityRlView;

  private View editTradeRlView;

  private View editEducationRlView;

  private View editIncomeRlView;

  private View editCarRlView;

  private View editImageRlView;

  private View editCharacterRlView;

  private View editStatusRlView;

  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content layout is
    // set; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view found is not of the given class, and the
    // quoted text names the field in that error.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.editinfo_head_flag, "field 'ivCar'", ImageView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.editinfo_head, "field 'civHead'", CircleImageView.class);
    target.etNiname = Utils.findRequiredViewAsType(source, R.id.editinfo_niname, "field 'etNiname'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.editinfo_age, "field 'etAge'", EditText.class);
    // tvCity only displays text; clicks for the city row are wired through editinfo_city_rl below.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.editinfo_city_tv, "field 'tvCity'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.editinfo_name, "field 'etName'", EditText.class);
    target.tvTrade = Utils.findRequiredViewAsType(source, R.id.editinfo_trade, "field 'tvTrade'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.editinfo_education, "field 'tvEducation'", TextView.class);
    target.etOccupation = Utils.findRequiredViewAsType(source, R.id.editinfo_occupation, "field 'etOccupation'", EditText.class);
    target.etStature = Utils.findRequiredViewAsType(source, R.id.editinfo_stature, "field 'etStature'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.editinfo_weight, "field 'etWeight'", EditText.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.editinfo_income, "field 'tvIncome'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.editinfo_car, "field 'tvCar'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.editinfo_status, "field 'tvStatus'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.editinfo_image, "field 'tvImage'", TextView.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.editinfo_character, "field 'tvCharacter'", TextView.class);
    target.etLiquor = Utils.findRequiredViewAsType(source, R.id.editinfo_capacity_liquor, "field 'etLiquor'", EditText.class);
    target.etSmoking = Utils.findRequiredViewAsType(source, R.id.editinfo_smoking, "field 'etSmoking'", EditText.class);
    target.etPet = Utils.findRequiredViewAsType(source, R.id.editinfo_pet, "field 'etPet'", EditText.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.editinfo_introduction, "field 'etIntroduction'", EditText.class);
    // Bound as a field only; no adapter or layout manager is set here.
    target.rlvEditInfo = Utils.findRequiredViewAsType(source, R.id.editinfo_rlv, "field 'rlvEditInfo'", RecyclerView.class);
    // Bound for its click only: the description names just the method, and the activity has no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.editinfo_head_rl, "method 'onClick'");
    editHeadRlView = view;
    // All ten listeners forward to the same target.onClick, so that method must tell the rows
    // apart by the clicked view's id. The debouncing base drops a click that arrives before it has
    // re-enabled itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id here throws and leaves every later row unbound, since the constructor stops at
    // the first failed lookup.
    view = Utils.findRequiredView(source, R.id.editinfo_niname_rl, "method 'onClick'");
    editNinameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_city_rl, "method 'onClick'");
    editCityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_trade_rl, "method 'onClick'");
    editTradeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_education_rl, "method 'onClick'");
    editEducationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_income_rl, "method 'onClick'");
    editIncomeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_car_rl, "method 'onClick'");
    editCarRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_image_rl, "method 'onClick'");
    editImageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editinfo_character_rl, "method 'onClick'");
    editCharacterRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click target; reaching the end of the constructor means every field and listener is
    // set, because any failed lookup would have thrown before this point.
    view = Utils.findRequiredView(source, R.id.editinfo_status_rl, "method 'onClick'");
    editStatusRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the twenty-one views, in the same order they were
    // bound.
    target.ivCar = null;
    target.civHead = null;
    target.etNiname = null;
    target.etAge = null;
    target.tvCity = null;
    target.etName = null;
    target.tvTrade = null;
    target.tvEducation = null;
    target.etOccupation = null;
    target.etStature = null;
    target.etWeight = null;
    target.tvIncome = null;
    target.tvCar = null;
    target.tvStatus = null;
    target.tvImage = null;
    target.tvCharacter = null;
    target.etLiquor = null;
    target.etSmoking = null;
    target.etPet = null;
    target.etIntroduction = null;
    target.rlvEditInfo = null;

    // Each listener captures target, so clearing it stops the view from keeping the activity
    // reachable; the View field is nulled afterwards.
    editHeadRlView.setOnClickListener(null);
    editHeadRlView = null;
    editNinameRlView.setOnClickListener(null);
    editNinameRlView = null;
    editCityRlView.setOnClickListener(null);
    editCityRlView = null;
    editTradeRlView.setOnClickListener(null);
    editTradeRlView = null;
    editEducationRlView.setOnClickListener(null);
    editEducationRlView = null;
    editIncomeRlView.setOnClickListener(null);
    editIncomeRlView = null;
    editCarRlView.setOnClickListener(null);
    editCarRlView = null;
    editImageRlView.setOnClickListener(null);
    editImageRlView = null;
    editCharacterRlView.setOnClickListener(null);
    editCharacterRlView = null;
    editStatusRlView.setOnClickListener(null);
    editStatusRlView = null;
  }
}
