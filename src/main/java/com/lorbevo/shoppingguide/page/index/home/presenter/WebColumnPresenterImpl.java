/*
 * Shows one home column as a web page. init hooks the web view's page events and the reload button
 * to the loading, error and pull-to-refresh views, and loadColumn asks the server for the column's
 * url and hands it to the web view. The loading view that loadColumn shows stays up until the page
 * finishes or fails, so init must run before the first loadColumn.
 */
package com.lorbevo.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorbevo.shoppingguide.page.index.home.HomeWebColumnView;

import static com.lorbevo.shoppingguide.network.ApiRequest.api;
import static com.lorbevo.shoppingguide.network.ApiRequest.call;
import static com.lorbevo.shoppingguide.network.ApiRequest.params;

/**
 * A web column: its url from the server into the web view, with loading and error views.
 */
public class WebColumnPresenterImpl implements WebColumnPresenter {
    private final HomeWebColumnView view;

    public WebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getLoadingLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only a failed main document counts as an error; a failing image or script inside
                // a page that otherwise loaded leaves the page shown.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        view.getReloadButton().setOnClickListener(v -> loadColumn());
    }

    @Override
    public void loadColumn() {
        // The error view is cleared first, so a reload from its button goes straight back to the
        // loading state.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        call(api().getHomeColumn(params(view.getHostActivity(), "home/column", "column_id", view.getColumnId())),
                result -> view.getWebView().loadUrl(result.getData().getUrl()), error -> showError());
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
