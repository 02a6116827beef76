package com.nornenix.im.common.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads the page at the url of the "Data" extra under the "title" extra (e.g. the privacy policy
 * before login). Links open in the same view.
 */
public class WebView1Activity extends HtmlActivity {

    @Override
    protected void load(WebView webView, String url) {
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
