/*
 * Loads the stored URL into the owner's WebView, which CreateWebViewTask must already have set.
 */
package unnamed;

import org.demo.loli.LOLI;

public class LoadUrlTask implements Runnable {
    final LOLI owner;
	private final String url;
	
	public LoadUrlTask(LOLI owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		LOLI.getWebView(owner).loadUrl(url);
	}
}
