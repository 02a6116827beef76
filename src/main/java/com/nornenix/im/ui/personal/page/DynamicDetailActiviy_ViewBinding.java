/*
 * Binds the views of DynamicDetailActiviy's layout to its fields and sends clicks on six of them
 * to its onClick method, then undoes both in unbind. The constructor looks up each id under the
 * source view, casts the view to the field's type and stores it on the target. Views that carry a
 * click handler are also kept in this object's own fields, because unbind needs them to detach the
 * listeners. The binding must be built after the layout is in place, and it can be unbound only
 * once: a second unbind throws.
 */
package com.nornenix.im.ui.personal.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;

public class DynamicDetailActiviy_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private DynamicDetailActiviy target;

  /**
   * Kept only so unbind can remove the listener set on this view; the other five View fields
   * follow the same pattern.
   */
  private View civView;

  private View tvDeleteView;

  private View rlMoreView;

  private View tvNameView;

  private View likeNumLlView;

  private View publishTvView;

  public DynamicDetailActiviy_ViewBinding(DynamicDetailActiviy target) {
    // Searches from the window's decor view, so the content layout must already be set; otherwise
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailActiviy_ViewBinding(final DynamicDetailActiviy target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source, and the quoted text names the field and method in
    // that error; the castView on the next line throws if the view is not a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.dynamic_user_head_civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.dynamic_user_head_civ, "field 'civ'", RoundedImageView.class);
    civView = view;
    // All six listeners forward to the same target.onClick, which must tell the views apart by the
    // clicked view. The debouncing base ignores a click that arrives before it has re-enabled
    // itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_comment_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.dynamic_comment_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, since
    // unbind only has to null the target field.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_comment_rl, "field 'rlComment'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_dynamic_image, "field 'ivImage'", ImageView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_like_rl, "field 'rlLike'", RelativeLayout.class);
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.item_dynamic_video, "field 'jzvdStd'", StandardGSYVideoPlayer.class);
    target.rlvImages = Utils.findRequiredViewAsType(source, R.id.dynamic_content_rlv, "field 'rlvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_detail_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, R.id.dynamic_detail_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPublish = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_comment_publish_et, "field 'etPublish'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dynamic_user_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.dynamic_user_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.dynamic_user_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.dynamic_user_age, "field 'tvAge'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.dynamic_user_city, "field 'tvCity'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.dynamic_content_time, "field 'tvTime'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.dynamic_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.dynamic_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_comment_rlv, "field 'rlv'", RecyclerView.class);
    target.rlvLike = Utils.findRequiredViewAsType(source, R.id.dynamic_detail_like_rlv, "field 'rlvLike'", RecyclerView.class);
    // This view and the publish view below are bound only for their clicks, so the target gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.dynamic_like_num_ll, "method 'onClick'");
    likeNumLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_detail_comment_publish_tv, "method 'onClick'");
    publishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActiviy target = this.target;
    // Guards against a second unbind: this.target is nulled right after, so a repeat call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the target drop its references to the views after unbinding.
    target.civ = null;
    target.tvDelete = null;
    target.ll = null;
    target.rlComment = null;
    target.ivImage = null;
    target.rlLike = null;
    target.jzvdStd = null;
    target.rlvImages = null;
    target.rlMore = null;
    target.etPublish = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvCity = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvLikeNum = null;
    target.tvCommentNum = null;
    target.rlv = null;
    target.rlvLike = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity.
    civView.setOnClickListener(null);
    civView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    likeNumLlView.setOnClickListener(null);
    likeNumLlView = null;
    publishTvView.setOnClickListener(null);
    publishTvView = null;
  }
}
