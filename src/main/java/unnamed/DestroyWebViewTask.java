/*
 * Detaches the owner's WebView from its content layout and then destroys it.
 */
package unnamed;

import org.demo.loli.LOLI;

public class DestroyWebViewTask implements Runnable {
	final LOLI owner;
	
	public DestroyWebViewTask(LOLI owner) {
		this.owner = owner;
	}
	
    @Override
	public void run() {
		LOLI.getContentLayout(owner).removeView(LOLI.getWebView(owner));
		// Destroy comes after removal so the layout never keeps a destroyed view attached.
		LOLI.getWebView(owner).destroy();
	}
}
