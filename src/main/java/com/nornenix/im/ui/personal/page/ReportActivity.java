/*
 * Shows a report screen with a text box, a submit button and a list of four fixed report reasons
 * whose rows toggle a selected flag when tapped. The adapter is built on beans, so toggling
 * through the adapter's data changes these same objects. Submit only shows a toast, and the back
 * row closes the screen.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.adapter.ReportItemAdapter;
import com.nornenix.im.ui.personal.bean.ReportItemBean;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends ToolbarTimActivity {

    @BindView(R.id.report_rlv)
    RecyclerView rlvReport;
    @BindView(R.id.report_et)
    EditText et;
    private List<ReportItemBean> beans;
    private ReportItemAdapter itemAdapter;

    @Override
    protected void initParam(Bundle bundle) {

    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }

    @OnClick({R.id.report_rtv, R.id.report_back_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_back_rl:
                finish();
                break;
            case R.id.report_rtv:
                ToastUtil.s("提交");
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.report;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        // The default toolbar content is hidden because the layout's own back row handles leaving
        // the screen.
        getToolbar().hideToolBarContent();
        // Every reason starts unselected, and any number can be selected at once because each tap
        // toggles only its own row.
        beans = new ArrayList<>();
        beans.add(new ReportItemBean("政治敏感", false));
        beans.add(new ReportItemBean("色情低俗", false));
        beans.add(new ReportItemBean("广告行为", false));
        beans.add(new ReportItemBean("言语侮辱他人", false));
        itemAdapter = new ReportItemAdapter(beans);
        RecyclerViewUtil.setVerticalNoScrollLayout(rlvReport, getContext(), 0, R.color.white, true);
        rlvReport.setAdapter(itemAdapter);

    }

    @Override
    protected void initListener() {
        itemAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Flips only the tapped row, so tapping row 2 twice leaves it unselected again;
            // notifyDataSetChanged then redraws every row.
            itemAdapter.getData().get(i).setSelect(!itemAdapter.getData().get(i).isSelect());
            itemAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData() {

    }
}
