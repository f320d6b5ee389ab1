/*
 * Shows one web page in a full-screen WebView, loading the url passed under EXTRA_URL. The open
 * helper builds that intent.
 */
package com.lorbevo.shoppingguide.page.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page: the url it was opened with.
 */
public class WebPageActivity extends Activity {
    public static final String EXTRA_URL = "url";

    public static void open(Activity activity, String url) {
        // Puts the url under EXTRA_URL, the same key onCreate reads back.
        activity.startActivity(new Intent(activity, WebPageActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
