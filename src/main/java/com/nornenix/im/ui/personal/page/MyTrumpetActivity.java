/*
 * Shows how many small horns the member holds and sells more through a bottom popup with a
 * quantity stepper. initData asks the presenter for the count, which myTrumpetSuccess displays.
 * The buy button builds a fresh popup, and handleLogic wires its close, buy, minus and plus
 * controls. The stepper keeps the quantity in a TextView and recomputes the total from the unit
 * price on each change; buying sends that quantity text to the presenter and closes the popup.
 */
package com.nornenix.im.ui.personal.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.nornenix.baselibrary.utils.DisplayUtil;
import com.nornenix.baselibrary.utils.ScreenUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.bean.MyTrumpetBean;
import com.nornenix.im.ui.personal.presenter.MyTrumpetPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

public class MyTrumpetActivity extends ToolbarTimActivity<MyTrumpetPresenter> implements MyTrumpetPresenter.CallBack {
    @BindView(R.id.my_trumpert_num)
    TextView tvTrumpertNum;
    private CustomPopWindow popbuy;
    private TextView tv;
    private TextView tvPrice;
    private TextView tv1;
    /**
     * Unit price behind every total; the popup also shows it as the starting total and in the
     * per-item label.
     */
    private int price = 2;//单价

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle("我的小喇叭");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
    }

    @Override
    protected void initListener() {
        // Registers this activity for presenter results, which the request in initData depends on.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        getPresenter().myTrumpet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_trumpert;
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @OnClick(R.id.my_trumpert_buy)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_trumpert_buy:
                initpopBuy();
                break;
        }
    }

    @Override
    public void myTrumpetSuccess(MyTrumpetBean bean) {
        // Concatenating with an empty string makes setText receive text, so a number is never
        // taken as a resource id.
        tvTrumpertNum.setText(bean.getData().getMemberhornSize() + "");
    }

    @Override
    public void buyASmallHornSuccess(BaseBean bean) {
        // Shows the server's message for the purchase.
        ToastUtil.s(bean.getMessage());
    }

    private void initpopBuy() {
        // Each tap inflates a new popup view, so the quantity starts from whatever the layout sets
        // rather than from the last choice.
        View model = LayoutInflater.from(getContext()).inflate(R.layout.pop_buy_trumpet, null);
        handleLogic(model);

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(getContext()).setView(model)
                .setAnimationStyle(R.style.popwin_anim_style);
        int width = ScreenUtil.getScreenWidth(getContext());
        // Full screen width and a fixed height of 261 dp, converted to pixels for this device.
        int height = DisplayUtil.dip2px(getContext(), 261);
        popbuy = builder.size(width, height).enableBackgroundDark(true).create();
        if (popbuy != null) {
            //显示PopupWindow
            popbuy.showAtLocation(((Activity) getContext()).findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.pop_close:
                        popbuy.dissmiss();
                        break;

                    case R.id.pop_send:
                        // The quantity text is sent as it stands, before the popup closes.
                        getPresenter().buyASmallHorn(tv.getText().toString());
                        popbuy.dissmiss();
                        break;

                    case R.id.pop_num_cut:
                        // The quantity never drops below 1, and at 1 the tap does nothing. From 3
                        // it becomes 2, and the total becomes 2 × 2 = 4.
                        Integer num = Integer.parseInt(tv.getText().toString());
                        if (num > 1) {
                            num = num - 1;
                            tv.setText("" + num);
                            tvPrice.setText("" + price * num);
                        }
                        break;
                    case R.id.pop_num_add:
                        // There is no upper limit: from 3 the quantity becomes 4 and the total
                        // becomes 2 × 4 = 8.
                        int numAdd = Integer.parseInt(tv.getText().toString()) + 1;
                        tv.setText("" + numAdd);
                        tvPrice.setText("" + price * numAdd);
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.pop_close).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_send).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_num_cut).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_num_add).setOnClickListener(listener);
        // tv holds the quantity read by the stepper and by the buy action; tvPrice holds the
        // running total.
        tv = contentView.findViewById(R.id.pop_tv_num);
        tv1 = contentView.findViewById(R.id.pop_num);
        tvPrice = contentView.findViewById(R.id.pop_title_num);
        // The total starts at one unit's price, 2, and the label reads x2/个.
        tvPrice.setText(price + "");
        tv1.setText("x" + price + "/个");
    }
}
