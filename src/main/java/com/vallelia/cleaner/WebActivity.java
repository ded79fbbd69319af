package com.vallelia.cleaner;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cc.base.BaseActivity;

/**
 * Shows the web page whose url its caller puts in the intent (agreements, feedback).
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(StringDecoder.decode(""));
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
