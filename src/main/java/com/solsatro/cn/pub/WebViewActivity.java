/*
 * Shows the url extra in a WebView under a title bar that takes its text from the title extra; no
 * presenter is created.
 */
package com.solsatro.cn.pub;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatro.cn.R;
import com.solsatro.cn.base.BaseActivity;
import com.solsatro.cn.base.BasePresenter;
import com.solsatro.cn.view.TopViewLayout;

/**
 * 网页：title 标题，url 地址
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        TopViewLayout topView = findViewById(R.id.topview);
        topView.setFinishActivity(this);
        topView.setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this WebView instead of opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
