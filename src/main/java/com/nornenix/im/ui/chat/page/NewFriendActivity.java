/*
 * Lists incoming friend requests in a swipe list, where swiping a row refuses that request. Each
 * onResume registers the callback and reloads the list for the current account. friendListSuccess
 * keeps the whole response and gives its data list to the adapter. A swipe reads the request id at
 * that position from the kept response and asks the presenter to refuse it. refuseFriendSuccess
 * shows the message and requests the list again, so the adapter and the kept response move forward
 * together.
 */
package com.nornenix.im.ui.chat.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.callback.OnItemCheckedChangeListener;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.NewFriendBean;
import com.nornenix.im.ui.chat.presenter.NewFriendPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;
import com.tt.qd.tim.qiqi.contact.NewFriendSwipeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends ToolbarTimActivity<NewFriendPresenter> implements NewFriendPresenter.CallBack {

  /**
   * TAG is this class's simple name.
   */
  private static final String TAG = NewFriendActivity.class.getSimpleName();
  @BindView(R.id.empty_text)
  TextView mEmptyView;

  @BindView(R.id.new_friend_titlebar)
  TitleBarLayout mTitleBar;
  @BindView(R.id.new_friend_list)
  ListView mNewFriendLv;

  private NewFriendSwipeListAdapter mAdapter;
  /**
   * Null until the first list response; swipe positions index into its data list, so it must stay
   * in step with what the adapter shows.
   */
  private NewFriendBean newFriendBean;

  @Override
  protected int getLayoutId() {
    return R.layout.contact_new_friend_activity;
  }

  @Override
  protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
    return builder.setTitle("新朋友");
  }

  @Override
  protected void initParam(Bundle data) {

  }

  @Override
  protected void initView() {
    StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    // Hides the layout's own title bar; the title comes from the toolbar builder instead.
    mTitleBar.setVisibility(View.GONE);
    // The adapter starts empty and gets real rows in friendListSuccess.
    List<NewFriendBean.DataBean> data = new ArrayList<>();

    mAdapter = new NewFriendSwipeListAdapter(getContext(), data);
    mNewFriendLv.setAdapter(mAdapter);
  }

  @Override
  protected void initListener() {
    mAdapter.onSwipDelete(new OnItemCheckedChangeListener() {
      @Override
      public void onItemCheckedChange(boolean isChecked, View view, int position) {
        // position indexes the kept response, which is the same list the adapter received in
        // setNewAdapter.
        String itemId = newFriendBean.getData().get(position).getNewFriendId() + "";
        getPresenter().refuseFriend(itemId);
        // Closes every open swipe row so none stays open over the list being reloaded.
        mAdapter.closeAllItems();
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  public void friendListSuccess(NewFriendBean newFriendBean) {
    this.newFriendBean = newFriendBean;
    mAdapter.setNewAdapter(newFriendBean.getData());
  }

  @Override
  public void refuseFriendSuccess(BaseBean bean) {
    ToastUtil.s(bean.getMessage());
    // Reloads the list so the refused request disappears and the positions match the kept response
    // again.
    getPresenter().friendList(SPManager.getAccountId());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The callback is set again before each request so that friendListSuccess and
    // refuseFriendSuccess arrive here.
    getPresenter().onCallBack(this);
    //每次进入页面都重新获取好友申请列表，避免显示上一次的数据
    getPresenter().friendList(SPManager.getAccountId());
  }
}
