/*
 * Passes URLs containing a fixed marker to native code while still letting the WebView load every
 * URL.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dy.loli.util.NativeMethods;

class InterceptUrlClient extends WebViewClient {
	final CreateWebViewTask owner;
	
	InterceptUrlClient(CreateWebViewTask owner) {
		this.owner = owner;
	}
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // matches tests the whole string, so the marker needs at least one character on each side.
        if (url.matches(".+niweishuoLOLIcannotload.+")) {
            NativeMethods.webclientclick(url);
        }
        // Returning false means the WebView always loads the URL itself, matched or not.
        return false;
    }
}
