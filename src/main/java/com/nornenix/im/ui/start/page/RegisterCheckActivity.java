/*
 * Shows a countdown built from the time string passed in as "Data", using TimeUtils to measure the
 * span between that time and now. The countdown is started in initView, cancelled in onPause and
 * rebuilt from the current time in onResume, so time spent paused is counted. The back view closes
 * the screen.
 */
package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.L;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.TimeUtils;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.nornenix.im.common.widget.CountdownTextView;
import com.tt.qd.tim.qiqi.R;

public class RegisterCheckActivity extends ToolbarActivity {


    @BindView(R.id.friend_detail_title_tv)
    TextView tvTitle;
    @BindView(R.id.register_check_time)
    CountdownTextView tvTime;
    private String time;

    @Override
    protected int getLayoutId() {
        return R.layout.register_check;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // The bundle must carry the time under "Data"; every countdown computation depends on it.
        time = bundle.getString("Data");
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarDarkMode(this);
        // The title view is hidden on this screen.
        tvTitle.setVisibility(View.GONE);

        L.e(TimeUtils.getFitTimeSpanByNow(time,3));
        // "%s" shows the countdown value without any extra text.
        tvTime.init("%s",TimeUtils.getTimeSpanByNow(time, 1000));

        tvTime.start();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.friend_detail_title_back_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.friend_detail_title_back_rl:
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tvTime != null) {
            // Stops ticking while the screen is not visible.
            tvTime.cancle();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tvTime != null) {
            // Cancels before re-init so only one timer runs, then recomputes from now so the
            // display matches the real remaining span.
            tvTime.cancle();
            tvTime.init("%s", TimeUtils.getTimeSpanByNow(time, 1000));
            tvTime.start();
        }

    }
}
