/*
 * Holds a LOLI owner and declares no methods of its own; CreateWebViewTask exposes it to
 * JavaScript as "userclick".
 */
package unnamed;

import org.demo.loli.LOLI;

public final class UserClickBridge {
	final LOLI owner;
	
	UserClickBridge(LOLI owner) {
		this.owner = owner;
	}
}
