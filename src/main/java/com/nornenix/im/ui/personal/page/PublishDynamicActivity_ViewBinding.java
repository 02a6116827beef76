/*
 * Binds the publish-post screen's views into PublishDynamicActivity and sends their clicks to its
 * onClick. Two constructors lead to the same lookup. Each view is found once under source, cast to
 * its field's type and stored on the target. Clickable views are also kept here, so unbind can
 * take their listeners off later. unbind reverses all of this and may run only once per binding.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  /**
   * These six View fields hold every view that got a click listener, so unbind can detach them.
   * The last two have no matching target field, because those views are bound for clicks only.
   */
  private View rtvSure;

  private View ivYxtcmsrck;

  private View ivYxtcywmsrck;

  private View ivYxtbdkx;

  private View view7f080285;

  private View view7f080113;

  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Uses the window's decor view as the lookup root, so views can be found only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source. The AsType and castView
    // variants also throw when the view is not of the given class, so a layout mismatch fails here
    // at bind time rather than later as a null.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.publish_dynamic_content, "field 'etContent'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tvAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.publish_dynamic_rlv, "field 'mRecyclerView'", RecyclerView.class);
    // Each clickable field's view is looked up once and used three ways: cast into the target
    // field, kept in this binding for unbind, and given a debounced listener. Every listener
    // forwards to the target's single onClick(View), which has to branch on the view id.
    view = Utils.findRequiredView(source, R.id.publish_dynamic_rtv, "field 'rtvSure' and method 'onClick'");
    target.rtvSure = Utils.castView(view, R.id.publish_dynamic_rtv, "field 'rtvSure'", RoundTextView.class);
    rtvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_dynamic_yxtcmsrck, "field 'ivYxtcmsrck' and method 'onClick'");
    target.ivSameCityWithin = Utils.castView(view, R.id.publish_dynamic_yxtcmsrck, "field 'ivSameCityWithin'", ImageView.class);
    ivYxtcmsrck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_dynamic_yxtcywmsrck, "field 'ivYxtcywmsrck' and method 'onClick'");
    target.ivSameCityExternal = Utils.castView(view, R.id.publish_dynamic_yxtcywmsrck, "field 'ivSameCityExternal'", ImageView.class);
    ivYxtcywmsrck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_dynamic_yxtbdkx, "field 'ivYxtbdkx' and method 'onClick'");
    target.ivCitySynchronization = Utils.castView(view, R.id.publish_dynamic_yxtbdkx, "field 'ivCitySynchronization'", ImageView.class);
    ivYxtbdkx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.public_dynamic_video, "field 'jzvdStd'", StandardGSYVideoPlayer.class);
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.public_dynamic_video_rl, "field 'rlVideoView'", RelativeLayout.class);
    // These views have a click handler but no target field, so this binding holds the only stored
    // reference to them.
    view = Utils.findRequiredView(source, R.id.publish_dynamic_address_rl, "method 'onClick'");
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_image_video_riv_delete, "method 'onClick'");
    view7f080113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // target is nulled before anything else, so a second unbind call fails fast here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's references to its views.
    target.etContent = null;
    target.tvAddress = null;
    target.mRecyclerView = null;
    target.rtvSure = null;
    target.ivSameCityWithin = null;
    target.ivSameCityExternal = null;
    target.ivCitySynchronization = null;
    target.jzvdStd = null;
    target.rlVideoView = null;

    // Detaching the listeners stops each view from keeping an anonymous listener that captures the
    // activity. This relies on the constructor having set all six fields.
    rtvSure.setOnClickListener(null);
    rtvSure = null;
    ivYxtcmsrck.setOnClickListener(null);
    ivYxtcmsrck = null;
    ivYxtcywmsrck.setOnClickListener(null);
    ivYxtcywmsrck = null;
    ivYxtbdkx.setOnClickListener(null);
    ivYxtbdkx = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
  }
}
