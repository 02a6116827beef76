/*
 * Two sources feed the page on every resume. The server's pending greetings go through
 * ContactPresenter into friendListSuccess, while the friend list comes straight from
 * TIMFriendshipManager into the adapter. The adapter is built in initEventAndData and the
 * presenter callback is registered in initialize, so both exist before the first onResume sends
 * the requests. The tab layout is a plain field set by newInstance and is not saved in the
 * arguments, so a fragment re-created by the system has none and skips the tab badge.
 */
package com.tt.qd.tim.qiqi.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.NewFriendBean;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.nornenix.im.ui.chat.page.NewFriendActivity;
import com.nornenix.im.ui.chat.presenter.ContactPresenter;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The "好友" page of the chat tab: the member's friends as the IM service keeps them, reloaded
 * each time the page resumes, and the "新朋友" entry that opens NewFriendActivity. The count of the
 * pending greetings from ContactPresenter.friendList is stored (getNewFriendSize) and shown on the
 * entry and as a badge on tab 1 of the tab layout handed in. A row opens that friend's profile.
 */
public class ContactFragment extends ToolbarTimFragment<ContactPresenter> implements ContactPresenter.CallBack {

    private SlidingTabLayout tabLayout;
    private TextView tvCount;
    private TextView tvEmpty;
    private BaseQuickAdapter<TIMFriend, BaseViewHolder> adapter;

    public static ContactFragment newInstance(SlidingTabLayout tabLayout) {
        ContactFragment fragment = new ContactFragment();
        // The bundle stays empty; the tab layout is kept only in the field below.
        fragment.setArguments(new Bundle());
        fragment.tabLayout = tabLayout;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_fragment;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initEventAndData() {
        View view = getView();
        // getView() is non-null here by the base class's contract.
        tvCount = view.findViewById(R.id.contact_new_friend_count);
        tvEmpty = view.findViewById(R.id.contact_empty);
        RecyclerView rlv = view.findViewById(R.id.contact_rlv);
        rlv.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; each successful friend-list answer replaces the whole list.
        adapter = new BaseQuickAdapter<TIMFriend, BaseViewHolder>(R.layout.contact_friend_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TIMFriend item) {
                // The remark, else the nickname, else the id, as the conversation list titles a chat.
                String name = item.getRemark();
                // For example, an empty remark with nickname "Amy" shows "Amy"; with both empty,
                // the identifier is shown.
                if (EmptyUtil.isEmpty(name)) {
                    name = EmptyUtil.isEmpty(item.getTimUserProfile().getNickName()) ? item.getIdentifier()
                            : item.getTimUserProfile().getNickName();
                }
                helper.setText(R.id.contact_item_name, name);
                CircleImageView head = helper.getView(R.id.contact_item_head);
                GlideUtil.load(head, item.getTimUserProfile().getFaceUrl(), R.mipmap._default_avatar, R.mipmap._default_avatar);
            }
        };
        rlv.setAdapter(adapter);
        // position indexes the list last set by setNewData; the friend's identifier is sent as
        // "Data" together with type 2.
        adapter.setOnItemClickListener((a, v, position) -> MyRouter.getInstance()
                .withString("Data", adapter.getData().get(position).getIdentifier())
                .withInt("type", 2)
                .navigation(getActivity(), FriendDetailActivity.class, false));
        view.findViewById(R.id.contact_new_friend_ll).setOnClickListener(v ->
                MyRouter.getInstance().navigation(getActivity(), NewFriendActivity.class, false));
    }

    @Override
    protected void initialize() {
        getPresenter().onCallBack(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two requests are independent, and their answers may come back in either order.
        getPresenter().friendList(SPManager.getAccountId());
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                // On error, the rows from the previous load stay on screen.
                L.e("getFriendList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                adapter.setNewData(friends);
                // An empty friend list still clears the rows and shows the empty text.
                tvEmpty.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void friendListSuccess(NewFriendBean bean) {
        // A missing list counts as 0. For example, 3 pending greetings show "3" on the entry and a
        // badge of 3 on tab 1.
        int size = bean.getData() == null ? 0 : bean.getData().size();
        SPManager.setNewFriendSize(size);
        // The text is set even when the count is hidden, so it is already current when it shows
        // again.
        tvCount.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        tvCount.setText(String.valueOf(size));
        if (tabLayout != null) {
            if (size == 0) {
                tabLayout.hideMsg(1);
            } else {
                tabLayout.showMsg(1, size);
            }
        }
    }
}
