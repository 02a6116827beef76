/*
 * Connects NewFriendActivity's empty-text view, title bar and list view to the layout by id,
 * searching either the window's decor view or a root view passed in. Each lookup fails if the id
 * is missing or has the wrong type. unbind clears the target and the three fields, and throws if
 * it is called again.
 */
package com.nornenix.im.ui.chat.page;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tt.qd.tim.qiqi.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard checks it to refuse a second call.
   */
  private NewFriendActivity target;

  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyView'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.new_friend_titlebar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mNewFriendLv = Utils.findRequiredViewAsType(source, R.id.new_friend_list, "field 'mNewFriendLv'", ListView.class);
  }

  @Override
  public void unbind() {
    NewFriendActivity target = this.target;
    // Throws when the bindings were already cleared, instead of clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mTitleBar = null;
    target.mNewFriendLv = null;
  }
}
