package com.nornenix.im.common.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.tt.qd.tim.qiqi.R;

/**
 * Loads the page at the url of the "Data" extra under the "title" extra (e.g. the privacy policy
 * before login). Links open in the same view.
 */
public class WebView1Activity extends ToolbarActivity {

    private String title;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.web_page;
    }

    @Override
    protected void initParam(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("Data");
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
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
