/*
 * Connects a RegisterFaceActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It then attaches a click listener to seven more views,
 * each forwarding to the activity's single onClick, and keeps those views here. unbind later
 * detaches those listeners and nulls every field it filled. Construction must follow the
 * activity's content being set, and unbind may run only once.
 */
package com.nornenix.im.ui.start.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tt.qd.tim.qiqi.R;

public class RegisterFaceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, which uses null as its
   * already-unbound marker.
   */
  private RegisterFaceActivity target;

  /**
   * Keeps the register_face_idcard_rll view so unbind can clear its listener; each view field
   * below does the same for one other clickable id.
   */
  private View viewSource;

  private View view2131296976;

  private View view2131296900;

  private View view2131296977;

  private View view2131297107;

  private View view2131296806;

  private View view2131296839;

  public RegisterFaceActivity_ViewBinding(RegisterFaceActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFaceActivity_ViewBinding(final RegisterFaceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.rivIdcard = Utils.findRequiredViewAsType(source, R.id.register_face_idcard_riv, "field 'rivIdcard'", RoundedImageView.class);
    target.rivVideo = Utils.findRequiredViewAsType(source, R.id.register_face_video_riv, "field 'rivVideo'", RoundedImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.register_face_video, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.tvKfdh = Utils.findRequiredViewAsType(source, R.id.kfdh, "field 'tvKfdh'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'etAccount'", EditText.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.register_pw, "field 'etPw'", EditText.class);
    target.etSurePw = Utils.findRequiredViewAsType(source, R.id.register_sure_pw, "field 'etSurePw'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.register_inviteation_cade, "field 'etInviteCode'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.register_sex, "field 'tvSex'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.register_protocol_cb, "field 'cbProtocol'", AppCompatCheckBox.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.register_face_rlv, "field 'mRecyclerView'", RecyclerView.class);
    // All seven click targets call the same target.onClick, so that method has to tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.yhys, "method 'onClick'");
    view2131296976 = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread has
    // handled the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This target is the captured final constructor parameter, not the field, so it still
        // points at the activity after unbind nulls the field; removing the listeners is what
        // drops that reference.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_face_idcard_rll, "method 'onClick'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_face_video_rll, "method 'onClick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_face, "method 'onClick'");
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_protocol_tv, "method 'onClick'");
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_back_rl, "method 'onClick'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_sex_rrl, "method 'onClick'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFaceActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivIdcard = null;
    target.rivVideo = null;
    target.videoPlayer = null;
    target.tvKfdh = null;
    target.etAccount = null;
    target.etPw = null;
    target.etSurePw = null;
    target.etInviteCode = null;
    target.tvSex = null;
    target.cbProtocol = null;
    target.mRecyclerView = null;

    // The listeners are cleared before the view fields are nulled, because these fields are the
    // only handle on those views here.
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
