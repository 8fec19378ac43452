package unnamed;

import org.demo.loli.LOLI;

/**
 * Runs owner.initGame when posted, with no other work.
 */
public class LoliTaskRunnable implements Runnable {
	final LOLI owner;
	
	public LoliTaskRunnable(LOLI owner) {
		this.owner = owner;
	}
	
    @Override
	public void run() {
		owner.initGame();
	}
}
