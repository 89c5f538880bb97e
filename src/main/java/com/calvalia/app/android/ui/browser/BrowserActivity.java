/*
 * Hosts a WebView that loads the URL and optional title passed as intent extras, and exposes a
 * WebAppInterface to page scripts while receiving that bridge's callbacks through ICallBack.
 * initComponents reads the extras, configures the WebView, its two clients and the bridge, and
 * registers the IWXAPI instance; initData uses the title and url fields filled there. The chrome
 * client drives the progress bar and replaces the title with the page's own, while the view client
 * stops "api:" links from loading. The IWXAPI registration is undone in onDestroy.
 */
package com.calvalia.app.android.ui.browser;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.welmelor.app.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.view.ShareBottomSheetDialogFragment;

import timber.log.Timber;

public class BrowserActivity extends MCBaseActivity implements WebAppInterface.ICallBack {

    /**
     * Intent extra keys read once in initComponents; a missing title leaves the default title in
     * place.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private String url;
    private String title;


    /**
     * Created and registered in initComponents and unregistered in onDestroy.
     */
    private IWXAPI api;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        initToolbar();
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        // JavaScript must be enabled for the "app" bridge to be callable, and LOAD_NO_CACHE with
        // app cache off makes every load fetch from the network; the user agent is replaced
        // outright by "android", which pages can test for.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setUserAgentString("android");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebChromeClient(new MCWebChromeClient());
        webView.setWebViewClient(new MCWebViewClient());

        // Page scripts reach the bridge as window.app; passing this activity as both Activity and
        // ICallBack routes share, picture and version requests back to the methods below.
        webView.addJavascriptInterface(new WebAppInterface(this,this), "app");


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only a non-empty extra replaces the title, and onReceivedTitle may overwrite it once the
        // page reports its own.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        webView.loadUrl(url);
    }

    private class MCWebViewClient extends WebViewClient {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request == null) {
                return false;
            }

            String url = request.getUrl().toString();
            Timber.d("[Open url is ]: " + url);

            // Returning true tells the WebView the navigation is handled, so a link such as
            // "api:share" never loads and the page stays put; any other URL returns false and the
            // WebView loads it itself.
            if (!TextUtils.isEmpty(url) && url.startsWith("api:")) {
                return true;
            }
            super.shouldOverrideUrlLoading(view, request);
            return false;
        }

        /**
         * Same rule for the String-based overload, which the WebView calls where the request-based
         * one isn't used.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.d("[Open url is ]: " + url);
            if (!TextUtils.isEmpty(url) && url.startsWith("api:")) {
                return true;
            }
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

    }

    private class MCWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs 0 to 100: at 100 the bar hides, and a later load reporting, say, 35
            // shows it again.
            if(progressBar!=null){
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page title always replaces whatever title was set from EXTRA_TITLE.
            BrowserActivity.this.setTitle(title);
        }
    }

    @Override
    public void onCall(int min, int max) {

    }

    @Override
    public void onCheckVersion() {

    }

    @Override
    public void share(String shareTitle, String shareBody, String sharePic, String shareUrl) {
        // Share calls from page scripts end here and open a bottom sheet tagged "Dialog" with the
        // four values unchanged.
        ShareBottomSheetDialogFragment.get(shareTitle, shareBody, sharePic, shareUrl).show(getSupportFragmentManager(), "Dialog");
    }

    /**
     * Lets a caller consume back presses with web history first: true when a page was popped,
     * false when there is none and the caller must handle back itself.
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        api.unregisterApp();
    }
}
