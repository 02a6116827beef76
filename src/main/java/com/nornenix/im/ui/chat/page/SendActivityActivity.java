/*
 * Collects the details for a new party, validates them and submits them through
 * SendActivityPresenter. The start time comes from a wheel picker limited to the next ten years.
 * The place comes from SelectAddressActivity opened with type 2, which answers on the RxBus with
 * request code 100003. The invite count comes from the plus and minus buttons. Send runs Verify
 * and then startAParty; the presenter reports success to startAPartySuccess, which posts a message
 * event and returns the created bean as this screen's result.
 */
package com.nornenix.im.ui.chat.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.TimeUtils;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.bean.SendActivityBean;
import com.nornenix.im.ui.personal.presenter.SendActivityPresenter;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SendActivityActivity extends ToolbarTimActivity<SendActivityPresenter> implements SendActivityPresenter.CallBack {


    @BindView(R.id.send_activity_title_et)
    EditText etTitle;
    @BindView(R.id.send_activity_time)
    TextView tvTime;
    @BindView(R.id.send_activity_address)
    TextView tvPlace;
    @BindView(R.id.send_activity_invite_num)
    TextView tvNum;
    @BindView(R.id.send_activity_award)
    TextView tvAward;
    @BindView(R.id.send_activity_award_et)
    EditText etAward;
    @BindView(R.id.send_activity_et)
    EditText etContent;

    /**
     * Set only by the RxBus handler when a place is chosen. Verify refuses to send while this or
     * its coordinates are null, which keeps the coordinate reads in startAParty from failing.
     */
    private PoiItem poiItem;

    private TimePickerView pvTime;


    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");


    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        getToolbar().setBackButton(R.mipmap._back_black);

        initTimePicker();

    }
    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        // Events arrive on the main thread, so the handler can update tvPlace directly. Only
        // request 100003 is handled here, which is the code SelectAddressActivity posts for type
        // 2, and its data is cast to PoiItem.
        RxBusHelper.doOnMainThread(this, EventMsg.class,  msg -> {
            if (msg.getRequest() == 100003) {
                PoiItem poiItem = (PoiItem) msg.getData();

                tvPlace.setText(poiItem.getTitle());

                this.poiItem = poiItem;
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.send_activity;
    }
    @OnClick({R.id.send_activity_time_rl, R.id.send_activity_address, R.id.send_activity_cut, R.id.send_activity_add, R.id.send_activity_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_activity_time_rl:
                pvTime.show();
                break;
            case R.id.send_activity_address:
                Intent intent = new Intent(getContext(), SelectAddressActivity.class);
                // Type 2 makes the picker post the choice over the RxBus instead of returning an
                // activity result, so the choice arrives in the handler registered in
                // initListener.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.send_activity_add:
                // Relies on tvNum always holding a plain integer; any other text makes parseInt
                // throw.
                int i1 = Integer.parseInt(tvNum.getText().toString());
                tvNum.setText(i1 + 1 + "");
                break;
            case R.id.send_activity_cut:
                int i = Integer.parseInt(tvNum.getText().toString());
                // The count never drops below 1: 3 becomes 2, while 1 stays 1.
                if (i > 1) {
                    tvNum.setText(i - 1 + "");
                }
                break;
            case R.id.send_activity_send:

                if (!Verify()) return;
               // The coordinates are turned into strings by concatenation with an empty string
               // before they go to the presenter.
               getPresenter().startAParty(etTitle.getText().toString(),tvPlace.getText().toString(),
                       etAward.getText().toString(),etContent.getText().toString(),poiItem.getLatLonPoint().getLatitude()+"" ,poiItem.getLatLonPoint().getLongitude()+"" ,tvNum.getText().toString(),
                       SPManager.getAccountId(), tvTime.getText().toString());

                break;
        }
    }

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }


    private boolean Verify() {
        // The checks run in on-screen order and stop at the first failure, so each tap shows at
        // most one toast.
        if (EmptyUtil.isEmpty(etTitle.getText().toString())) {
            ToastUtil.s("请输入活动主题");
            return false;
        }
        if (EmptyUtil.isEmpty(tvTime.getText().toString())) {
            ToastUtil.s("请选择开始时间");
            return false;
        }
        // The place counts as missing while the label is empty or still shows the placeholder
        // text, or while no PoiItem with coordinates has arrived.
        if (EmptyUtil.isEmpty(tvPlace.getText().toString()) || tvPlace.getText().toString().equals("请选择")
                || poiItem == null || poiItem.getLatLonPoint() == null) {
            ToastUtil.s("请选择聚会地点");
            return false;
        }
        if (EmptyUtil.isEmpty(etAward.getText().toString())) {
            ToastUtil.s("请输入活动奖励");
            return false;
        }
        // The reward is read as a double, so "11999.5" is refused and "12000" is accepted; text
        // that is not a number makes parseDouble throw.
        if (Double.parseDouble(etAward.getText().toString()) < 12000) {
            ToastUtil.s("最低每人12000钻石/个人");
            return false;
        }
        if (EmptyUtil.isEmpty(etContent.getText().toString())) {
            ToastUtil.s("请输入标签信息");
            return false;
        }

        return true;
    }

    @Override
    public void startAPartySuccess(SendActivityBean sendActivityBean) {

        // Posts a message event to the RxBus before returning the new party to the caller under
        // the "Activity" key with result code 5004.
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.Message));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Activity", sendActivityBean);
        intent.putExtras(bundle);
        setResult(5004, intent);
        finish();

    }

    private void initTimePicker() {

        Calendar startDate = Calendar.getInstance();///开始时间

        Calendar endDate = Calendar.getInstance();///结束时间

        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime(TimeUtils.getNowDate());
        int year1 = nowDate.get(Calendar.YEAR);
        int month1 = nowDate.get(Calendar.MONTH);
        int day1 = nowDate.get(Calendar.DAY_OF_MONTH);
        int hour1 = nowDate.get(Calendar.HOUR_OF_DAY);
        int min1 = nowDate.get(Calendar.MINUTE);

        // The range runs from the current minute to the same month, day, hour and minute ten years
        // later. The month is Calendar's zero-based value and is passed back unchanged.
        startDate.set(year1,month1,day1,hour1,min1);
        endDate.set(year1+10,month1,day1,hour1,min1);

        L.e("开始时间："+year1+"==="+month1+"===="+day1+"===="+hour1+"===="+min1+"==="+min1);

            // A confirmed pick is formatted by TimeUtils.date2String into tvTime. Verify requires
            // that text, and it is sent as the start time.
            pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {//选中事件回调
                tvTime.setText(TimeUtils.date2String(date));
            })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText(getRes().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getRes().getString(R.string.confirm))//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getRes().getColor(R.color.white))//确定按钮文字颜色
                .setCancelColor(getRes().getColor(R.color.white))//取消按钮文字颜色
                .setTitleBgColor(getRes().getColor(R.color.color_333))//标题背景颜色
                .setBgColor(getRes().getColor(R.color.white))//滚轮背景颜色
                .setOutSideColor(getRes().getColor(R.color.colorTransparent))
                .setRangDate(startDate,endDate)//起始终止年月日设定
             .setLabel( getRes().getString(R.string.year),getRes().getString(R.string.month),getRes().getString(R.string.day),getRes().getString(R.string.hour),getRes().getString(R.string.minute),null)//默认设置为年月日时分秒
             .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
             .isDialog(false)//是否显示为对话框样式
               .build();
    }





}
