package com.nornenix.im.ui.start.page;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nornenix.baselibrary.widget.BaseToolbar;
import com.tt.qd.tim.qiqi.R;
import com.tt.qd.tim.qiqi.ToolbarTimActivity;

/**
 * Shows a message body (the "Data" extra, HTML or plain text) under the "title" extra; opened
 * from MessageActivity after login.
 */
public class Html1Activity extends ToolbarTimActivity {

    private String title;
    private String data;

    @Override
    protected int getLayoutId() {
        return R.layout.web_page;
    }

    @Override
    protected void initParam(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            data = bundle.getString("Data");
        }
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
        return builder.setTitle(title == null ? "" : title);
    }

    @Override
    protected void initView() {
        super.initView();
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, data == null ? "" : data, "text/html", "utf-8", null);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
