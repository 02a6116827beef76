package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent TUIKit's MessageInfoUtil (not served here), with this app's additions
 * (red packet, gift, location and activity messages, all custom messages whose data is the JSON
 * the app passes, stored as UTF-8 bytes as on Android).
 */
public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return build(elem, MessageInfo.MSG_TYPE_TEXT, elem.getText());
    }

    public static MessageInfo buildCustomMessage(String data) {
        return buildCustom(data, "[自定义消息]");
    }

    public static MessageInfo buildRedPacketMessage(String data) {
        return buildCustom(data, "[红包]");
    }

    public static MessageInfo buildGiftPacketMessage(String data) {
        return buildCustom(data, "[礼物]");
    }

    public static MessageInfo buildLocationMessage(String data) {
        return buildCustom(data, "[位置]");
    }

    public static MessageInfo buildActivityPacketMessage(String data) {
        return buildCustom(data, "[聚会]");
    }

    /** One MessageInfo per element of msg (messages built here have one); empty for null. */
    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage msg, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (msg == null) {
            return list;
        }
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            MessageInfo info = new MessageInfo();
            info.setTIMMessage(msg);
            info.setElement(elem);
            info.setFromUser(msg.getSender());
            info.setSelf(msg.isSelf());
            info.setGroup(isGroup);
            info.setMsgTime(msg.timestamp());
            if (elem instanceof TIMCustomElem) {
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(((TIMCustomElem) elem).getDesc());
            } else {
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "");
            }
            list.add(info);
        }
        return list;
    }

    private static MessageInfo buildCustom(String data, String desc) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8));
        elem.setDesc(desc);
        return build(elem, MessageInfo.MSG_TYPE_CUSTOM, desc);
    }

    /**
     * msgTime is left at 0 here, so a message that has just been built has no time until it is
     * sent. TUIKit's own builders stamp it with the current time in seconds.
     */
    private static MessageInfo build(TIMElem elem, int type, String extra) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(msg);
        info.setElement(elem);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setSelf(true);
        return info;
    }
}
