package com.nornenix.im.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.im.ui.start.page.RemberPriceActivity;
import com.tt.qd.tim.qiqi.R;

/**
 * The "开通会员" pop-up shown to members without membership. Its open button leads on to
 * RemberPriceActivity, its close button just closes it.
 */
public class PopOpenRember {
    private CustomPopWindow popWindow;
    private OnOpenListener onOpenListener;

    public interface OnOpenListener {
        void onOpen(View view, CustomPopWindow popWindow, Context context);
    }

    /**
     * Builds the pop-up and shows it at the bottom of context, which must be an Activity.
     */
    public void initPopOpenRember(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_open_rember, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(context), DisplayUtil.dip2px(context, 260))
                .enableBackgroundDark(true)
                .create();
        contentView.findViewById(R.id.pop_open_rember_close).setOnClickListener(v -> popWindow.dissmiss());
        contentView.findViewById(R.id.pop_open_rember_open).setOnClickListener(v -> {
            popWindow.dissmiss();
            // Read at tap time, because callers set it after init. Without one the membership
            // screen opens directly.
            if (onOpenListener != null) {
                onOpenListener.onOpen(v, popWindow, context);
            } else {
                context.startActivity(new Intent(context, RemberPriceActivity.class));
            }
        });
        popWindow.showAtLocation(((Activity) context).findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void onOpen(OnOpenListener listener) {
        this.onOpenListener = listener;
    }
}
