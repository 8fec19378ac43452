/*
 * Shows the given URL in a full-size WebView inside an alert dialog with one closing button, on
 * LOLI's activity. WebDialogCloseListener destroys the view when that button is pressed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.demo.loli.LOLI;

public class ShowWebDialogTask implements Runnable {
	final LOLI owner;
	private final String url;
	
	public ShowWebDialogTask(LOLI owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
    @Override
	@SuppressLint({"SetJavaScriptEnabled", "setBuiltInZoomControls" })
	public void run() {
		WebView webView = null;
		// If the WebView cannot be built, including a failed cast, the task quietly does nothing.
		try {
			webView = new WebView((Activity) LOLI.getActivity());
		}
		catch (Exception e) {
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginsEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAppCacheEnabled(false);
		settings.setBuiltInZoomControls(true); 
		settings.setSupportZoom(true);
		webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		// A plain WebViewClient keeps link navigation inside this view instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		
		AlertDialog.Builder builder = new AlertDialog.Builder((Activity) LOLI.getActivity());
		builder.setView(webView);
		builder.setPositiveButton("确定", new WebDialogCloseListener(this, webView));
		builder.show();
		
		// Loading starts only after the dialog is shown.
		webView.loadUrl(url);
	}
}
