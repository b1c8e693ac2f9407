/*
 * Opens the web screen on the privacy policy page. It checks the title and the loaded URL, that
 * the progress bar follows the WebView's chrome client, and that the bar is hidden when the page
 * finishes.
 */
package com.belbenix.iwsn.h5l;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetWebActivityTest extends AppCase {

    @Test
    public void legalPageLoadsWithProgress() {
        NetWebActivity web = launch(NetWebActivity.class, new Intent().putExtra("pageValue", 2));
        assertEquals(web.getString(R.string.privacy_policy), web.tvPageTitle.getText().toString());
        // The WebView is read as the first child of lnWeb.
        WebView webView = (WebView) web.lnWeb.getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("privacy"));

        // The callbacks are invoked by hand, because Robolectric's WebView loads nothing.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60, web.progressBar.getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.progressBar.getVisibility());
    }
}
