/*
 * Detail screen for one system notice: initParam takes the title and the notice id from the
 * extras, initListener registers this activity as the presenter's callback, and initData asks for
 * the detail. messageDetailSuccess renders the answer in the WebView and then posts an RxBus
 * event.
 */
package com.nornenix.im.common.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.nornenix.baselibrary.common.rxbus.EventMsg;
import com.nornenix.baselibrary.common.rxbus.RxBusContants;
import com.nornenix.baselibrary.common.rxbus.RxBusHelper;
import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.ui.personal.bean.NoticeDetailBean;
import com.nornenix.im.ui.personal.presenter.SystemNoticePresenter;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

/**
 * One system notice (a NoticeListActivity row of type 1): loads the notice of the "Data" id and
 * shows its title and text. Loading it marks it read, so the Message event then refreshes the list.
 */
public class SystemNoticeActivity extends ToolbarTimActivity<SystemNoticePresenter> implements SystemNoticePresenter.CallBack {

    private String title;
    private String id;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_page;
    }

    @Override
    protected void initParam(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            id = bundle.getString("Data");
        }
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        // A missing title falls back to a fixed default heading.
        return builder.setTitle(title == null ? "消息详情" : title);
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initListener() {
        // Registers before the request in initData so the answer can reach messageDetailSuccess.
        getPresenter().onCallBack(this);
    }

    @Override
    protected void initData() {
        getPresenter().messageDetail(id);
    }

    @Override
    public void messageDetailSuccess(NoticeDetailBean bean) {
        NoticeDetailBean.DataBean notice = bean.getData();
        // Builds HTML as the title in an h4 heading followed by the body text, each skipped when
        // null; e.g. title "A" and text "b" give "<h4>A</h4>b", and a null data object gives an
        // empty page.
        String text = notice == null ? "" : (notice.getTitle() == null ? "" : "<h4>" + notice.getTitle() + "</h4>")
                + (notice.getContext() == null ? "" : notice.getContext());
        webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
        RxBusHelper.post(new EventMsg<>(0, 0, RxBusContants.Message));
    }
}
