/*
 * Builds the transparent, JavaScript-enabled WebView stored on the LOLI owner and places it in the
 * owner's content layout at the given margins and size. It installs InterceptUrlClient for URL
 * checks and exposes UserClickBridge to JavaScript as "userclick"; LoadUrlTask and
 * DestroyWebViewTask later act on the same stored view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.demo.loli.LOLI;

public class CreateWebViewTask implements Runnable {
	final LOLI owner;
	private final int leftMargin;
	private final int topMargin;
	private final int width;
	private final int height;
	
	public CreateWebViewTask(LOLI owner, int leftMargin, int topMargin, int width, int height) {
		this.owner = owner;
		
		this.leftMargin = leftMargin;
		this.topMargin = topMargin;
		this.width = width;
		this.height = height;
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void run() {
		LOLI.setWebView(owner, new WebView(LOLI.activity));
		
		// Adding the view first is what gives it layout params; the cast below holds only if the
		// content layout is a LinearLayout.
		LOLI.getContentLayout(owner).addView(LOLI.getWebView(owner));
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)LOLI.getWebView(owner).getLayoutParams();
		params.leftMargin = leftMargin;
		params.topMargin = topMargin;
		params.width = width;
		params.height = height;
		
		LOLI.getWebView(owner).setLayoutParams(params);
		// Colour 0 is fully transparent, so the content behind shows through.
		LOLI.getWebView(owner).setBackgroundColor(0);
		LOLI.getWebView(owner).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		LOLI.getWebView(owner).getSettings().setAppCacheEnabled(false);
		LOLI.getWebView(owner).getSettings().setJavaScriptEnabled(true);
		
		LOLI.getWebView(owner).setWebViewClient(new InterceptUrlClient(this));
		LOLI.getWebView(owner).addJavascriptInterface(new UserClickBridge(owner), "userclick");
	}
}
