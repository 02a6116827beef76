/*
 * Draws a fixed-size card for a custom chat message whose element holds ChatRedMessageBean JSON,
 * and on tap opens RedEnvelopeDetailActivity through the router. The card shows the bean's title,
 * and the tap passes the bean's red log id.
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
import com.nornenix.im.ui.chat.bean.ChatRedMessageBean;
import com.nornenix.im.ui.personal.page.RedEnvelopeDetailActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.DemoApplication;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.utils.DemoLog;

public class RedTIMUIController {
    private static final String TAG = RedTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, MessageInfo msg) {
        View view =  LayoutInflater.from(DemoApplication.instance()).inflate(R.layout.message_adapter_content_red, null, false);
        parent.addMessageContentView(view);

        LinearLayout message_red_bg = view.findViewById(R.id.message_red_bg);
        TextView red_content = view.findViewById(R.id.red_content);
        ImageView red_icon = view.findViewById(R.id.content_image_iv);

        // Unlike the location card, the icon and colours do not change with the sender.
        GlideUtil.loadSrc(red_icon, R.mipmap.red_icon);
        CommonUtil.setViewWidthAndHeight(TUIKitImpl.getAppContext(),message_red_bg, DensityUtil.dp2px(213), DensityUtil.dp2px(80));
        TIMCustomElem elem = (TIMCustomElem)msg.getElement();
        Gson gson = new Gson();
        String customDataString = new String(elem.getData());
        // Gson returns null for empty data. Then the text keeps its layout default and a tap only
        // logs and shows an error toast.
        ChatRedMessageBean redMessageBean = gson.fromJson(customDataString,ChatRedMessageBean.class);

        if (redMessageBean != null) {
            red_content.setText(redMessageBean.getTit());
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == redMessageBean) {
                    DemoLog.e(TAG, "Do what?");
                    ToastUtil.toastShortMessage("红包消息为空");
                    return;
                }
                // Concatenating with "" turns the id into a string, so a null id is sent under
                // "Data" as "null". Navigation uses the application instance, not the view's
                // context.
                MyRouter.getInstance().
                        withString("Data", redMessageBean.getDataDic().getRedLogId()+"").
                        navigation(DemoApplication.instance(),RedEnvelopeDetailActivity.class,false);
            }
        });
    }
}
