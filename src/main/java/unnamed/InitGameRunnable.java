/*
 * Runnable that calls initGame on its LOLI owner on whichever thread runs it.
 */
package unnamed;

import org.demo.loli.LOLI;

public class InitGameRunnable implements Runnable {
	final LOLI owner;
	
	public InitGameRunnable(LOLI owner) {
		this.owner = owner;
	}
	
    @Override
	public void run() {
		owner.initGame();
	}
}
