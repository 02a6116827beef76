/*
 * Builds and shows a bottom-anchored popup holding a title and a vertical list driven by a
 * caller-supplied adapter. initSelectListPop stores its arguments in fields, inflates the layout,
 * lets handleLogic fill the title and list from those fields, then builds the popup and shows it
 * at once. The popup spans the screen width, is size dp tall and darkens the background behind it.
 */
package com.nornenix.im.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.tt.qd.tim.qiqi.R;

/**
 * 描述: 选择列表弹窗
 */
public class PopSelectList {
    private Context    context;
    private CustomPopWindow popSelectList;
    private BaseQuickAdapter   adapter;
    private String title;

    /**
     * Returns the popup already shown; context must be an Activity because show casts it to one.
     */
    public CustomPopWindow initSelectListPop(Context context,int size,BaseQuickAdapter mAdapter,String title) {
        adapter = mAdapter;
        this.context = context;
        this.title = title;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_select_list, null);
        // Runs after the fields are set, since handleLogic reads title, context and adapter from
        // them rather than from arguments.
        handleLogic(contentView);
        popSelectList = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView)
                .setAnimationStyle(R.style.popwin_anim_style)
                .size(ScreenUtil.getScreenWidth(context), DisplayUtil.dip2px(context,size))
                .enableBackgroundDark(true).create();
        show();
        return popSelectList;
    }

    private void show() {
        if (null != popSelectList) {
            // Anchors to the Activity's content root at bottom centre with no offset, so the popup
            // sits along the bottom edge.
            popSelectList.showAtLocation(((Activity) context).findViewById(android.R.id.content),
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        }
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = v -> {
            int i = v.getId();
            if (i == R.id.pop_exchange_layout_back_rl) {
                popSelectList.dissmiss();
            }
        };
        TextView titleView = contentView.findViewById(R.id.pop_select_list_title);
        titleView.setText(title);
        RecyclerView   mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, context, 1, R.color.color_EEE, false);
        mRecyclerView.setAdapter(adapter);
    }

}
