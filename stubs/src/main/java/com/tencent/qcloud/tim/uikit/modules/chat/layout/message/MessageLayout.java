/*
 * The messages are held in a plain list that only setMessages fills. Scrolling to the top loads
 * nothing older, unlike the kit's list, which pages in earlier history. There is no real header
 * row; positions are only shifted by one when handed to listeners.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import static com.tencent.qcloud.tim.uikit.utils.ScreenUtil.getPxByDp;

/**
 * Stand-in for Tencent TUIKit's MessageLayout (not served here): the list (android:id/list) of a
 * chat's messages, oldest first. Each row is built in code: sender name in groups
 * (android:id/text1), avatar (android:id/icon1) and bubble (android:id/custom); text messages show
 * their text (android:id/message), custom messages are drawn by the IOnCustomMessageDrawListener.
 * As in the kit, the list's first position is its header, so listeners get message i at
 * position i + 1, and showItemPopMenu takes the message index.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private int leftFontColor = Color.BLACK;
    private int rightFontColor = Color.WHITE;

    public MessageLayout(@NonNull Context context) {
        this(context, null);
    }

    public MessageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setId(android.R.id.list);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setStackFromEnd(true);
        setLayoutManager(lm);
        setAdapter(new MessageAdapter());
    }

    /** Shows these messages and scrolls to the newest. */
    public void setMessages(List<MessageInfo> messages) {
        data.clear();
        data.addAll(messages);
        getAdapter().notifyDataSetChanged();
        if (!data.isEmpty()) {
            scrollToPosition(data.size() - 1);
        }
    }

    public void setLeftChatContentFontColor(int color) {
        leftFontColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightFontColor = color;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** The long-press menu of message index: copy (text messages) and delete (from this user's history). */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        if (messageInfo == null || view == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        // Only copy and delete are offered; the kit's long-press menu can also recall a message
        // the user sent.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else {
                if (messageInfo.getTIMMessage() != null) {
                    messageInfo.getTIMMessage().remove();
                }
                data.remove(messageInfo);
                getAdapter().notifyDataSetChanged();
            }
            return true;
        });
        menu.show();
    }

    private static class Holder extends ViewHolder {
        final TextView name;
        final LinearLayout line;
        final ImageView avatar;
        final LinearLayout bubble;

        Holder(LinearLayout row, TextView name, LinearLayout line, ImageView avatar, LinearLayout bubble) {
            super(row);
            this.name = name;
            this.line = line;
            this.avatar = avatar;
            this.bubble = bubble;
        }
    }

    private class MessageAdapter extends Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            int pad = getPxByDp(8);
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, 0);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(c);
            name.setId(android.R.id.text1);
            name.setTextSize(12);
            name.setTextColor(Color.GRAY);
            name.setPadding(getPxByDp(48), 0, 0, 0);
            row.addView(name);
            LinearLayout line = new LinearLayout(c);
            row.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ImageView avatar = new ImageView(c);
            avatar.setId(android.R.id.icon1);
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(Color.LTGRAY);
            avatar.setImageDrawable(round);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(getPxByDp(40), getPxByDp(40)));
            LinearLayout bubble = new LinearLayout(c);
            bubble.setId(android.R.id.custom);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, 0, pad, 0);
            bubble.setLayoutParams(lp);
            return new Holder(row, name, line, avatar, bubble);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            MessageInfo info = data.get(position);
            boolean self = info.isSelf();
            String from = info.getFromUser() == null ? "" : info.getFromUser();
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(from);
            h.name.setText(profile.getNickName().isEmpty() ? from : profile.getNickName());
            h.name.setVisibility(info.isGroup() && !self ? VISIBLE : GONE);

            h.line.removeAllViews();
            h.line.setGravity(self ? Gravity.END : Gravity.START);
            if (self) {
                h.line.addView(h.bubble);
                h.line.addView(h.avatar);
            } else {
                h.line.addView(h.avatar);
                h.line.addView(h.bubble);
            }

            h.bubble.removeAllViews();
            h.bubble.setBackground(null);
            if (info.getElement() instanceof TIMCustomElem && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(view -> h.bubble.addView(view), info);
            }
            if (h.bubble.getChildCount() == 0) {
                TextView text = new TextView(h.bubble.getContext());
                text.setId(android.R.id.message);
                text.setTextSize(15);
                text.setText(String.valueOf(info.getExtra()));
                text.setTextColor(self ? rightFontColor : leftFontColor);
                int pad = getPxByDp(10);
                text.setPadding(pad, pad, pad, pad);
                h.bubble.addView(text);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(getPxByDp(6));
                bg.setColor(self ? Color.parseColor("#3D7EFF") : Color.parseColor("#EEEEEE"));
                h.bubble.setBackground(bg);
            }
            h.avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, h.getAdapterPosition() + 1, info);
                }
            });
            h.bubble.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, h.getAdapterPosition() + 1, info);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
