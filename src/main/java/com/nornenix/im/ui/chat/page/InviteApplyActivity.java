/*
 * Lets the user apply for the invitation handed over by InviteActivity. It shows the invitation's
 * theme, start time and address, and asks for an arrival time through a wheel picker. Confirming
 * the picker stores the date twice: as display text in tvGoTime and as a "yyyy-MM-dd HH:mm:ss"
 * string in time. The submit button sends the account id, that string and the invitation id to the
 * presenter's enterFor, or shows a toast if no time has been picked. enterForSuccess shows the
 * server's message and closes the page.
 */
package com.nornenix.im.ui.chat.page;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.roundview.RoundTextView;
import com.nornenix.baselibrary.utils.EmptyUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.TimeUtils;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.chat.bean.ChatActivityMessageBean;
import com.nornenix.im.ui.chat.presenter.ActivityApplyPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InviteApplyActivity extends ToolbarTimActivity<ActivityApplyPresenter> implements ActivityApplyPresenter.CallBack {

    @BindView(R.id.activity_apply_title)
    TextView tvApplyTitle;
    @BindView(R.id.activity_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.activity_apply_place)
    TextView tvApplyPlace;
    @BindView(R.id.activity_apply_time_rl)
    RelativeLayout rlTime;
    @BindView(R.id.activity_go_time)
    TextView tvGoTime;
    @BindView(R.id.activity_apply_sure)
    RoundTextView rtvSure;

    /**
     * Built once by initTimePicker in initView; the tvGoTime click shows it.
     */
    private TimePickerView pvTime;
    private ChatActivityMessageBean messageBean;
    /**
     * Null until the picker is confirmed; the submit button uses it to decide between sending and
     * prompting.
     */
    private String time;
    /**
     * Turns the picked date into zero-padded year-month-day and 24-hour hour:minute:second, which
     * is the form the request sends.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setBackButton(R.mipmap._back_black);
    }

    @Override
    protected void initParam(Bundle data) {
        messageBean = (ChatActivityMessageBean) data.getSerializable("Data");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // Hides the toolbar content, leaving the back button set above.
        getToolbar().hideToolBarContent();
        tvApplyTitle.setText(messageBean.getDataDic().getActivityTheme());
        // Adding an empty string turns the start time into text for setText.
        tvApplyTime.setText(messageBean.getDataDic().getStartTime() + "");
        tvApplyPlace.setText(messageBean.getDataDic().getAddress());
        // The picker must exist before initListener's click handler can call pvTime.show().
        initTimePicker();
    }

    @Override
    protected void initListener() {
        getPresenter().onCallBack(this);
        rtvSure.setOnClickListener(v -> {
            // EmptyUtil covers both the null time before any pick and an empty string.
            if (!EmptyUtil.isEmpty(time)){
                // The invitation id is sent as a string, in the same way InviteActivity requests
                // its details.
                getPresenter().enterFor(SPManager.getAccountId(), time, messageBean.getDataDic().getId() + "");
            }else{
                ToastUtil.toastLongMessage("请选择到场时间！");
            }
        });
        tvGoTime.setOnClickListener(v -> pvTime.show());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void enterForSuccess(BaseBean bean) {
        // The page closes only on success; this class has no failure callback.
        ToastUtil.toastLongMessage(bean.getMessage());
        finish();
    }

    /**
     * Limits the choice to a range from today to the same day ten years on. For example, if today
     * is year Y, month index M, day D, the range is Y/M/D to (Y+10)/M/D. The month index is read
     * from Calendar.MONTH and passed straight back to set, so its zero-based counting needs no
     * correction.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // 可选范围：从今天起十年
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTime(new Date(System.currentTimeMillis()));
        int startYear = nowDate.get(Calendar.YEAR);
        int startMonth = nowDate.get(Calendar.MONTH);
        int day = nowDate.get(Calendar.DAY_OF_MONTH);
        // set(year, month, day) replaces only those three fields; the hour, minute and second from
        // getInstance stay as they are.
        startDate.set(startYear, startMonth, day);
        endDate.set(startYear + 10, startMonth, day);

        //时间选择器
        pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {
            // The display text uses TimeUtils' default format, while the request string below uses
            // sf.
            tvGoTime.setText(TimeUtils.date2String(date));
            time = TimeUtils.date2String(date, sf);
        })

                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText(getRes().getString(R.string.cancel))
                .setSubmitText(getRes().getString(R.string.confirm))
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setSubmitColor(getRes().getColor(R.color.white))
                .setCancelColor(getRes().getColor(R.color.white))
                .setTitleBgColor(getRes().getColor(R.color.color_333))
                .setBgColor(getRes().getColor(R.color.white))
                .setOutSideColor(getRes().getColor(R.color.colorTransparent))
                .setRangDate(startDate, endDate)
                .setLabel(getRes().getString(R.string.year), getRes().getString(R.string.month), getRes().getString(R.string.day), getRes().getString(R.string.hour), getRes().getString(R.string.minute), null)
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }
}
