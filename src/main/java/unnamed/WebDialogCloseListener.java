/*
 * Button handler for the web dialog that destroys the WebView and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebView;

class WebDialogCloseListener implements DialogInterface.OnClickListener {
	final ShowWebDialogTask owner;
	private final WebView webView;
	
	WebDialogCloseListener(ShowWebDialogTask owner, WebView webView) {
		this.owner = owner;
		this.webView = webView;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		webView.destroy();
		dialog.dismiss();
	}
}
