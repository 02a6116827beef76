package com.nornenix.im.common.webview;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.nornenix.baselibrary.widget.BaseToolbar;
import com.nornenix.im.common.base.ToolbarActivity;
import com.tt.qd.tim.qiqi.R;

/**
 * Shows the HTML text of the "Data" extra (an agreement or description from the server, not an
 * address) under the "title" extra. Used before login too.
 */
public class HtmlActivity extends ToolbarActivity {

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
        webView.getSettings().setJavaScriptEnabled(true);
        load(webView, data);
    }

    /** Shows the page: here data is the HTML text itself. */
    protected void load(WebView webView, String data) {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.loadDataWithBaseURL(null, data == null ? "" : data, "text/html", "utf-8", null);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
