/*
 * Only a text field, a "+" panel and a send button are offered; the voice and emoji inputs of the
 * kit's layout are absent. The RxBus event is posted only after the service reports a successful
 * send, which the kit's own input never does.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import static com.tencent.qcloud.tim.uikit.utils.ScreenUtil.getPxByDp;

/**
 * Stand-in for Tencent TUIKit's InputLayout (not served here), built in code: text field
 * (android:id/input), "+" button (android:id/button2) opening the "more" panel
 * (android:id/extractArea) that holds the added actions (each an icon over its title), and the
 * send button (android:id/button1), which sends the typed text through the ChatLayout. Each typed
 * text sent is announced on the app's RxBus, as the app's ChatFragment expects: sendMessage with
 * request MessageNormal in a group (it spends a horn), else MessageAddFriden (it accepts a pending
 * greeting).
 */
public class InputLayout extends LinearLayout {
    private final EditText input;
    private final GridLayout morePanel;
    private ChatLayout chatLayout;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F6F6F6"));
        int pad = getPxByDp(6);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        input = new EditText(context);
        input.setId(android.R.id.input);
        input.setMaxLines(4);
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setId(android.R.id.button2);
        more.setText("+");
        row.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        row.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        morePanel = new GridLayout(context);
        morePanel.setId(android.R.id.extractArea);
        morePanel.setColumnCount(4);
        morePanel.setPadding(pad, pad, pad, pad);
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        more.setOnClickListener(v -> morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE));
        send.setOnClickListener(v -> sendText());
    }

    /** Set by ChatLayout: where typed text is sent. */
    public void setChatLayout(ChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    public void addAction(InputMoreActionUnit action) {
        Context c = getContext();
        LinearLayout unit = new LinearLayout(c);
        unit.setOrientation(VERTICAL);
        unit.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = getPxByDp(8);
        unit.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(c);
        if (action.getIconResId() != 0) {
            icon.setImageResource(action.getIconResId());
        }
        unit.addView(icon, new LayoutParams(getPxByDp(48), getPxByDp(48)));
        TextView title = new TextView(c);
        title.setTextSize(12);
        if (action.getTitleId() != 0) {
            title.setText(action.getTitleId());
            unit.setContentDescription(title.getText());
        }
        unit.addView(title);
        unit.setOnClickListener(v -> {
            morePanel.setVisibility(GONE);
            if (action.getOnClickListener() != null) {
                action.getOnClickListener().onClick(v);
            }
        });
        morePanel.addView(unit);
    }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || chatLayout == null || chatLayout.getChatInfo() == null) {
            return;
        }
        MessageInfo info = MessageInfoUtil.buildTextMessage(text);
        info.setGroup(chatLayout.getChatInfo().getType() == TIMConversationType.Group);
        chatLayout.sendMessage(info, false, () -> RxBusHelper.post(new EventMsg<>(info.isGroup() ? RxBusContants.MessageNormal
                : RxBusContants.MessageAddFriden, 0, RxBusContants.sendMessage)));
        input.setText("");
    }
}
