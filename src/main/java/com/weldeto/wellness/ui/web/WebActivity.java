/*
 * Web page screen: start packs a title and URL into the intent, and initView reads both back,
 * shows the title and loads the URL into the WebView.
 */
package com.weldeto.wellness.ui.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseActivity;
import com.weldeto.wellness.view.ChangeTextViewSpace;

/**
 * Shows one web page under the given title.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.tv_title) ChangeTextViewSpace tvTitle;
    @BindView(R.id.webView) WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The keys "title" and "url" must match the ones initView reads.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }
}
