/*
 * Background thread that waits the given milliseconds, then shuts down the native side and
 * terminates the process.
 */
package unnamed;

import com.dy.loli.util.NativeMethods;

import org.cocos2dx.lib.Cocos2dxHelper;

class DelayedExitThread extends Thread {
	final GameBase host;
	private final long delayMillis;
	
	DelayedExitThread(GameBase host, long delayMillis) {
		this.host = host;
		this.delayMillis = delayMillis;
	}
	
	@Override
	public void run() {
		try {
			// An interrupt only ends the wait early; the exit still runs.
			sleep(delayMillis);
		} catch (InterruptedException e) {
		}
		Logger.logPrint(this, "=== Game exit . . .");
		NativeMethods.exitApp();
		Cocos2dxHelper.terminateProcess();
	}
}
