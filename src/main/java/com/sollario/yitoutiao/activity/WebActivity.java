/*
 * Shows a web page in an in-app WebView. The title text and the URL both come from intent extras.
 * BaseActivity calls iniView first and then iniViewModel, so the WebView is configured before
 * loadUrl runs. onDestroy releases the WebView.
 */
package com.sollario.yitoutiao.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sollario.yitoutiao.R;
import com.sollario.yitoutiao.base.BaseActivity;
import com.sollario.yitoutiao.constant.IntentKey;

/**
 * 网页/协议页：标题取 "web_title"，加载 "web_url"（https 页面或 file:///android_asset/ 下的页面）
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void iniView(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.tv_title_center);
        tvTitle.setText(getIntent().getStringExtra(IntentKey.WEB_TITLE));
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.web_view);
        // JavaScript is enabled for every page this screen loads, including local asset pages.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳外部浏览器
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void iniViewModel() {
        // Runs after iniView, so mWebView is already set. The extra is read as a string, and an
        // intent without it passes null to loadUrl.
        mWebView.loadUrl(getIntent().getStringExtra(IntentKey.WEB_URL));
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the WebView's resources are released while the
        // activity is still being torn down.
        mWebView.destroy();
        super.onDestroy();
    }
}
