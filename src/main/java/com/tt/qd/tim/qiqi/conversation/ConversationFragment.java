/*
 * Shows the instant-messaging conversation list and routes its taps: a row tap opens the chat
 * screen, a child tap deletes the conversation, and an avatar tap opens the friend detail page.
 * All the wiring happens in initView, which onResume runs on every resume, so the list is
 * initialised and its listeners are set again each time the fragment resumes. Before a chat opens,
 * the fragment records in shared settings whether the conversation's peer is in the friend list.
 */
package com.tt.qd.tim.qiqi.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.page.FriendDetailActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.base.ToolbarTimFragment;
import com.tt.qd.tim.qiqi.chat.ChatTimActivity;

/*
 * 对话列表页面
 */
public class ConversationFragment extends ToolbarTimFragment {

    private ConversationLayout mConversationLayout;
    private View mBaseView;
    private ListView mConversationPopList;

    /**
     * Creates the fragment with an empty argument bundle; nothing in the shown code reads those
     * arguments back.
     */
    public static ConversationFragment newInstance() {
        
        Bundle args = new Bundle();
        
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void initView() {
        // Needs the fragment's root view to exist already, which holds by the time onResume calls
        // this method.
        mBaseView = getView();
        mConversationLayout = (ConversationLayout) mBaseView.findViewById(R.id.conversation_layout);
        mConversationLayout.initDefault();
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {

                // A non-null friend lookup for the conversation id marks the peer as a friend; the
                // flag is written before startChatActivity, so it is already stored when the chat
                // launches.
                if (TIMFriendshipManager.getInstance().queryFriend(conversationInfo.getId()) != null) {
                    SPManager.setIsFriend(true);
                } else {
                    SPManager.setIsFriend(false);
                }

                startChatActivity(conversationInfo);
            }
        });
        mConversationLayout.getConversationList().setOnItemChildClickListener(new ConversationListLayout.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position, ConversationInfo messageInfo) {

                // Removes the conversation at the tapped position, using both the position and its
                // info.
                mConversationLayout.deleteConversation(position, messageInfo);
            }
        });

        mConversationLayout.getConversationList().setOnItemHeadClickListener(new ConversationListLayout.OnItemHeadClickListener() {
            @Override
            public void onItemHeadClick(View view, int position, ConversationInfo messageInfo) {
                //跳转朋友详情
                MyRouter.getInstance().withString("Data", messageInfo.getId()) //对方id
                        .withInt("type", 2)
                        .navigation(getActivity(), FriendDetailActivity.class, false);
            }
        });
        // Hides the conversation layout's built-in title bar.
        mConversationLayout.getTitleBar().setVisibility(View.GONE);

    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo info = new ChatInfo();
        // Group conversations get the group type and all others the one-to-one type; the id and
        // title are copied straight from the conversation.
        info.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        info.setId(conversationInfo.getId());
        info.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(DemoApplication.instance(), ChatTimActivity.class);
        intent.putExtra("chatInfo", info);
        // Required because the intent is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DemoApplication.instance().startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();

        L.e("会话列表：onResume");
        initView();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain conversation_layout, which initView looks up in the root view.
        return R.layout.conversation_fragment;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }
}
