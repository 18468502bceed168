// The start's web view (part of the start, no part of the app): Robolectric's WebView renders nothing; this one keeps
// what it loaded last, so that the launcher's "screen" shows the page's address and its text as a device's screen would:
// the HTML the app handed it, or the page fetched from the address it was given.
package start;

import android.text.Html;
import android.util.Base64;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@Implements(WebView.class)
public class ShadowPage extends ShadowWebView {
    /** The address last loaded (or the base address of loaded HTML), and the HTML handed in, if any. */
    private String address, html;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url != null && url.startsWith("javascript:")) return; // runs a script in the page shown, which stays
        address = url;
        html = null;
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        address = baseUrl;
        html = data;
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        address = null;
        html = data != null && "base64".equals(encoding) ? new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8) : data;
    }

    /** The page as shown: its address, then its text (scripts and styles left out, a picture as [图片]). */
    String shown() {
        String page = html;
        if (page == null && address != null && address.matches("(?i)(https?|file):.*")) {
            try {
                URLConnection c = new URL(address).openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(3000);
                try (InputStream in = c.getInputStream()) {
                    page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                page = "(the page did not load: " + e + ")";
            }
        }
        String text = page == null ? "" : Html.fromHtml(page.replaceAll("(?is)<(script|style|head)\\b.*?</\\1\\s*>", " "), Html.FROM_HTML_MODE_COMPACT)
                .toString().replace("\uFFFC", "[图片]").replaceAll("\\s+", " ").trim();
        return (address != null ? " page " + address : "") + (text.isEmpty() ? "" : " \"" + text + "\"");
    }
}
