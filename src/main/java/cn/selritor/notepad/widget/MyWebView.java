/*
 * WebView subclass that applies one fixed set of settings and clients in every constructor, then
 * shows a blank page. loadData wraps an HTML fragment in a zero-margin body that caps image width
 * at the view's width, and appends a link to a KaTeX stylesheet on a public CDN. When isInEditMode
 * reports a layout preview, every step is skipped.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        initWebView();
        loadEmptyData();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
        loadEmptyData();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
        loadEmptyData();
    }

    private void initWebView() {
        if (isInEditMode()) {
            return;
        }
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setBlockNetworkImage(false);

        webSettings.setJavaScriptEnabled(false);
        webSettings.setTextZoom(100);// 100% 避免系统整体字体变化

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Consuming every long press keeps the WebView's default long-press handling, such as text
        // selection, from starting.
        setOnLongClickListener(view -> true);

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of going on with it.
                sslErrorHandler.cancel();
            }
        });
        setVerticalScrollBarEnabled(false); // 取消竖直滚动条
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false); //取消横向滚动条
        setHorizontalScrollbarOverlay(false);
        setPadding(0, 0, 0, 0);
    }

    public void loadData(String content) {
        if (isInEditMode()) {
            return;
        }
        // Null or empty content returns early and leaves the page that is already shown.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The stylesheet link is placed after the closing body tag; img max-width 100% keeps wide
        // images inside the view.
        String s = "<body style='margin:0;padding:0;'><style>img {max-width:100%}</style>" +
                content + "</body> " + "<link rel=\"stylesheet\" href=\"https://cdn.jsdelivr.net/npm/katex@0.16.2/dist/katex.min.css\" crossorigin=\"anonymous\"></link>";
        loadDataWithBaseURL(null,
                s, "text/html", "UTF-8", null);
    }

    public void loadEmptyData() {
        if (isInEditMode()) {
            return;
        }
        // Calls WebView's three-argument loadData, not this class's one-argument overload, so a
        // null body shows an empty page even though the one-argument version ignores empty
        // content.
        loadData(null, "text/html", "UTF-8");
    }


}
