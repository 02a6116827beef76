/*
 * Renders a chat bubble for a party-invitation custom message and opens the invite screen when it
 * is tapped. The element's bytes are read as JSON into a ChatActivityMessageBean. Its title fills
 * the body, and its sender name fills the header unless the message is the user's own. The click
 * listener captures that same parsed bean and passes it on when navigating.
 */
package com.tt.qd.tim.qiqi.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nornenix.baselibrary.common.router.MyRouter;
import com.nornenix.baselibrary.utils.CommonUtil;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.ui.chat.bean.ChatActivityMessageBean;
import com.nornenix.im.ui.chat.page.InviteActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.utils.DemoLog;

public class ActivityTIMUIController {
    private static final String TAG = ActivityTIMUIController.class.getSimpleName();
    /**
     * 绘制聚会消息的气泡UI
     * @param viewGroup
     * @param messageInfo 消息实体封装体
     */
    public static void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo) {
        // Inflated without a parent so that the holder can attach it in the next step.
        View view = LayoutInflater.from(DemoApplication.instance()).inflate(R.layout.message_adapter_content_activity,null,false);
        viewGroup.addMessageContentView(view);
        LinearLayout message_red_bg = (LinearLayout) view.findViewById(R.id.message_red_bg);
        TextView red_content = (TextView) view.findViewById(R.id.red_content);
        TextView red_title = (TextView) view.findViewById(R.id.red_title);
        ImageView content_image_iv = (ImageView) view.findViewById(R.id.content_image_iv);
        // Fixes the bubble at 213 by 80 dp, whatever size the layout declares.
        CommonUtil.setViewWidthAndHeight(TUIKitImpl.getAppContext(),message_red_bg, DensityUtil.dp2px(213),DensityUtil.dp2px(80));
        GlideUtil.loadSrc(content_image_iv, R.mipmap.activity);
        // The cast assumes a custom element; CustomMessageDraw only dispatches here after its
        // instanceof check.
        TIMCustomElem customElem = (TIMCustomElem) messageInfo.getElement();
        Gson gson = new Gson();
        String json = new String(customElem.getData());
        // A null result leaves both labels at their layout defaults, and a tap then only logs and
        // shows a toast.
        ChatActivityMessageBean activityMessageBean = gson.fromJson(json,ChatActivityMessageBean.class);
        if (activityMessageBean != null) {
            red_content.setText(activityMessageBean.getTitleStr());
            if (messageInfo.isSelf()){
                red_title.setText("我发起了聚会");
            }else {
                red_title.setText(activityMessageBean.getName()+"发起了聚会");
            }
        }

        view.setClickable(true);
        //点击事件处理
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityMessageBean == null) {
                    DemoLog.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("聚会消息为空");
                    return;
                }else {
                    // Passes the parsed bean to InviteActivity as a Serializable extra under
                    // "KEY_DATA".
                    MyRouter.getInstance()
                            .withSerializable("KEY_DATA",activityMessageBean).
                            navigation(DemoApplication.instance(), InviteActivity.class,false);

                }
            }
        });
    }


}
