package com.raltevex.school.student.homework.widget.webview;

import android.webkit.WebView;

/**
 * Shows rich text (topic content, analysis, update hints) from the server in a WebView.
 */
public class WebViewHelper {

    /**
     * Loads the HTML fragment; with fitWidth, images are scaled down to the view's width.
     */
    public static void loadHtml(WebView webView, String html, boolean fitWidth) {
        String style = fitWidth ? "<style>img{max-width:100%;height:auto;}</style>" : "";
        webView.loadDataWithBaseURL(null, "<html><head><meta charset=\"utf-8\">" + style + "</head><body>"
                + (html == null ? "" : html) + "</body></html>", "text/html", "utf-8", null);
    }

    public static void loadContent(WebView webView, String html, boolean fitWidth) {
        loadHtml(webView, html, fitWidth);
    }

    public static void loadContent(WebView webView, String html) {
        loadHtml(webView, html, true);
    }

    /**
     * Frees the view when its screen goes; it must not be used after.
     */
    public static void release(WebView webView) {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.destroy();
        }
    }

    public static void destroy(WebView webView) {
        release(webView);
    }
}
