/*
 * Claims a red envelope for the current account, then shows its details: amount, total and
 * remaining counts, the head image and the list of claims. The envelope id comes from the "Data"
 * extra and drives both the claim and the details request. Results come back through the
 * presenter's CallBack methods. Load-more is enabled and pull-to-refresh is disabled.
 */
package com.nornenix.im.ui.personal.page;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.baselibrary.common.rxTimer.RxTimerUtil;
import com.nornenix.baselibrary.utils.RecyclerViewUtil;
import com.nornenix.baselibrary.utils.StatusBarUtil;
import com.nornenix.baselibrary.utils.ToastUtil;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.RefreshActivity;
import com.nornenix.im.common.utils.GlideUtil;
import com.nornenix.im.common.utils.SPManager;
import com.nornenix.im.ui.personal.adapter.RedEnvelopeDetailAdapter;
import com.nornenix.im.ui.personal.bean.RedEnvelopeDetailBean;
import com.nornenix.im.ui.personal.presenter.RedEnvelopeDetailPresenter;
import com.nornenix.im.ui.start.bean.BaseBean;
import com.tt.qd.tim.qiqi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RedEnvelopeDetailActivity extends RefreshActivity<RedEnvelopeDetailPresenter> implements RedEnvelopeDetailPresenter.CallBack {
    /**
     * The envelope id, read from the launch bundle's "Data" entry in initParam and used for both
     * the claim and the details request.
     */
    private String RedId;
    private RedEnvelopeDetailAdapter adapter;
    private RedEnvelopeDetailBean envelopBeans;
    @BindView(R.id.red_envelope_detail_head)
    CircleImageView civ;
    @BindView(R.id.red_envelope_detail_tv)
    TextView tvDetail;
    @BindView(R.id.red_envelope_detail_amount)
    TextView tvAmount;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Delay passed to RxTimerUtil.timer before the first details request.
     */
    private int wait = 300;

    @Override
    protected int getLayoutId() {
        return R.layout.red_envelope_detail;
    }

    @Override
    protected void initParam(Bundle bundle) {
        // getString returns null when "Data" is absent, and RedId then stays null.
        RedId = bundle.getString("Data");
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLightModeWithNoSupport(this, false);
        //隐藏TitleBar
        getToolbar().hideToolBarContent();
        initRecyclerView();
        initRefreshLayout();
        //设置上拉加载
        setEnableLoadMore(true);
        //设置下拉刷新
        setEnableRefresh(false);
        // The adapter starts empty, and redPacketDetailsSuccess fills it through setLoadData.
        adapter = new RedEnvelopeDetailAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        RecyclerViewUtil.setVerticalLayout(mRecyclerView, getContext(), 1, R.color.color_EEE, true);
    }

    @Override
    protected void initListener() {
        // A tap only shows the tapped row's position as a toast.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            ToastUtil.s(i + "");
        });
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        // Details are requested when the `wait` (300) timer fires, whatever the claim returns,
        // and again by grabARedEnvelopeSuccess once the claim has been processed.
        getPresenter().grabARedEnvelope(SPManager.getAccountId(), RedId);
        RxTimerUtil.timer(getActivity(), wait, l -> {
            loadData();
        });
    }

    @OnClick({R.id.back_rl})
    public void onClick(View view) {
        if (view.getId() == R.id.back_rl) {
            finish();
        }
    }

    @Override
    public void grabARedEnvelopeSuccess(BaseBean baseBean) {
        // Reloads the details after the claim succeeds, so the counts include this account's
        // claim.
        loadData();
    }

    @Override
    public void redPacketDetailsSuccess(RedEnvelopeDetailBean envelopBeans) {
        // The counts are written into the two labels; for example, a size of 5 with 2 remaining
        // shows "5个红包，剩余2个".
        tvAmount.setText(envelopBeans.getData().getRedLogGoldSize() + "");
        tvDetail.setText(envelopBeans.getData().getRedLogRedSize() + "个红包，剩余" + envelopBeans.getData().getRedLogNumberRemaining() + "个");
        GlideUtil.load(civ, envelopBeans.getData().getRedLogMemberHead());
        setLoadData(adapter, envelopBeans.getData().getList());
    }

    @Override
    public void loadData() {
        // String concatenation turns a null RedId into the text "null".
        getPresenter().redPacketDetails(RedId + "");
    }

}
