/*
 * Shows one of two legal web pages inside an AgentWeb view hosted in lnWeb. The title and URL are
 * chosen from the pageValue extra. A WebChromeClient and a WebViewClient drive the progress bar.
 * The WebView's lifecycle is forwarded from the activity's resume, pause and destroy callbacks.
 */
package com.belbenix.iwsn.h5l;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class NetWebActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    LinearLayout lnWeb;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    private AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The default -1, or any value other than 1 or 2, leaves url empty and the title unset.
        int value = getIntent().getIntExtra("pageValue", -1);
        String url = "";
        switch (value) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                url = "https://h5.legal.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                // Adds the statistics app id from BFYConfig as the appId query parameter.
                url = "https://h5.legal-cn.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            default:
                break;
        }
        // -1 is MATCH_PARENT for both width and height. closeIndicator turns off AgentWeb's own
        // progress line, so the layout's progressBar shows loading instead. ASK has the user
        // confirm before a link is handed to another app.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready()
                .go(url);
    }


    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }


    /**
     * Field initializers run before initView, so both clients already exist when the builder
     * receives them. The null checks cover callbacks that arrive while the bound views are null.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: " + newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Delegates to the default handling without overriding any URL.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the WebView pause and resume its work together with the
        // activity.
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown.
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
