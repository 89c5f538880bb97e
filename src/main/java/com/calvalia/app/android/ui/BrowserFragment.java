/*
 * Shows one web page in a tab. newInstance puts the URL into the arguments, and initData sets up
 * the WebView and loads that URL. The host can call reloadWeb and goBack. Page JavaScript reaches
 * the fragment through the "app" bridge, whose callbacks open the share sheet or ask
 * MainActivity's presenter for the latest version.
 */
package com.calvalia.app.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welmelor.app.R;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.MCBaseFragment;
import com.calvalia.app.android.ui.browser.WebAppInterface;
import com.calvalia.app.android.view.ShareBottomSheetDialogFragment;

/**
 * A tab's web page, with the same web view set-up and "app" bridge as BrowserActivity.
 */
public class BrowserFragment extends MCBaseFragment<BasePresenter> implements WebAppInterface.ICallBack {

    private static final String ARG_URL = "url";

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * The title is not stored; only the URL goes into the arguments.
     */
    public static BrowserFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void initData(View view, @Nullable Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setUserAgentString("android");
        // Each load is fetched from the network, so reloadWeb gets fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels navigation, so links with the api: scheme are swallowed
                // and every other URL loads in this web view.
                return !TextUtils.isEmpty(url) && url.startsWith("api:");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar hides at 100 and shows below it.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        // The bridge is exposed to page JavaScript as window.app, and its callbacks land in
        // onCall, onCheckVersion and share.
        webView.addJavascriptInterface(new WebAppInterface(getActivity(), this), "app");
        // getArguments is null unless the fragment was built through newInstance.
        webView.loadUrl(getArguments().getString(ARG_URL));
    }

    public void reloadWeb() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Goes back in the page history; false when there is nothing to go back to.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCall(int min, int max) {

    }

    /**
     * The host must be MainActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onCheckVersion() {
        ((MainActivity) getActivity()).getPresenter().getLatestVersion();
    }

    @Override
    public void share(String shareTitle, String shareBody, String sharePic, String shareUrl) {
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        ShareBottomSheetDialogFragment.get(shareTitle, shareBody, sharePic, shareUrl).show(getChildFragmentManager(), "Dialog");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
