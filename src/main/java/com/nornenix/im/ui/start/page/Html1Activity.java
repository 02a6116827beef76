package com.nornenix.im.ui.start.page;

import com.nornenix.im.common.webview.HtmlActivity;

/**
 * Shows a message body (the "Data" extra, HTML or plain text) under the "title" extra; opened
 * from MessageActivity after login. The same page as HtmlActivity.
 */
public class Html1Activity extends HtmlActivity {
}
