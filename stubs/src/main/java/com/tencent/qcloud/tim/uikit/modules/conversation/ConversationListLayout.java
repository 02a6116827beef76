/*
 * Shows the given conversations in a RecyclerView whose rows are built in code rather than
 * inflated; setConversations replaces the whole list and redraws every row. Each bind sets fresh
 * click handlers that pass the row's current adapter position and its ConversationInfo to
 * whichever listener is set, and a tap with no listener set does nothing.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.tencent.qcloud.tim.uikit.utils.ScreenUtil.getPxByDp;

/**
 * Stand-in for Tencent TUIKit's ConversationListLayout (not served here): the list
 * (android:id/list) of conversations. Each row, built in code: avatar (android:id/icon1, tap =
 * head click), title (android:id/text1), last message (android:id/text2), time (android:id/hint)
 * and a delete button (android:id/closeButton, tap = child click); a tap elsewhere is an item
 * click.
 */
public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemHeadClickListener {
        void onItemHeadClick(View view, int position, ConversationInfo messageInfo);
    }

    private final List<ConversationInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemHeadClickListener onItemHeadClickListener;
    private int avatarRadius = 5;

    public ConversationListLayout(@NonNull Context context) {
        this(context, null);
    }

    public ConversationListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setId(android.R.id.list);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationAdapter());
    }

    public void setConversations(List<ConversationInfo> conversations) {
        data.clear();
        data.addAll(conversations);
        getAdapter().notifyDataSetChanged();
    }

    /** Avatar corner radius in dp (half the avatar size or more makes it round). */
    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemHeadClickListener(OnItemHeadClickListener listener) {
        onItemHeadClickListener = listener;
    }

    private static class Holder extends ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView last;
        final TextView time;
        final TextView delete;

        Holder(View row, ImageView avatar, TextView title, TextView last, TextView time, TextView delete) {
            super(row);
            this.avatar = avatar;
            this.title = title;
            this.last = last;
            this.time = time;
            this.delete = delete;
        }
    }

    private class ConversationAdapter extends Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            int pad = getPxByDp(12);
            LinearLayout row = new LinearLayout(c);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            ImageView avatar = new ImageView(c);
            avatar.setId(android.R.id.icon1);
            row.addView(avatar, new LinearLayout.LayoutParams(getPxByDp(48), getPxByDp(48)));
            LinearLayout middle = new LinearLayout(c);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(pad, 0, pad, 0);
            TextView title = text(c, android.R.id.text1, 16, Color.parseColor("#333333"));
            TextView last = text(c, android.R.id.text2, 13, Color.GRAY);
            middle.addView(title);
            middle.addView(last);
            row.addView(middle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(c);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            TextView time = text(c, android.R.id.hint, 12, Color.GRAY);
            TextView delete = text(c, android.R.id.closeButton, 13, Color.RED);
            delete.setText("删除");
            right.addView(time);
            right.addView(delete);
            row.addView(right);
            return new Holder(row, avatar, title, last, time, delete);
        }

        private TextView text(Context c, int id, int sp, int color) {
            TextView t = new TextView(c);
            t.setId(id);
            t.setTextSize(sp);
            t.setTextColor(color);
            t.setSingleLine(true);
            return t;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            ConversationInfo info = data.get(position);
            GradientDrawable round = new GradientDrawable();
            // The radius is capped at 24 dp, half the 48 dp avatar: the default 5 gives slightly
            // rounded corners, while 30 is cut to 24 and draws a circle.
            round.setCornerRadius(Math.min(getPxByDp(avatarRadius), getPxByDp(24)));
            // No picture is loaded; the avatar is a plain colored shape, blue for groups and light
            // gray otherwise.
            round.setColor(info.isGroup() ? Color.parseColor("#8EB4F0") : Color.LTGRAY);
            h.avatar.setImageDrawable(round);
            h.title.setText(info.getTitle());
            MessageInfo last = info.getLastMessage();
            h.last.setText(last == null ? "" : String.valueOf(last.getExtra()));
            // Message time is in seconds, so it is multiplied by 1000 for Date; 90 becomes 90000
            // ms.
            h.time.setText(last == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(last.getMsgTime() * 1000)));
            h.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, h.getAdapterPosition(), info);
                }
            });
            h.avatar.setOnClickListener(v -> {
                if (onItemHeadClickListener != null) {
                    onItemHeadClickListener.onItemHeadClick(v, h.getAdapterPosition(), info);
                }
            });
            h.delete.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(v, h.getAdapterPosition(), info);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
