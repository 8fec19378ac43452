/*
 * Timer task that calls ServiceLOLI.launchApp on the Timer's thread when it fires.
 */
package unnamed;

import java.util.TimerTask;

import org.demo.loli.ServiceLOLI;

public class DelayedStartTask extends TimerTask {
	DelayedStartTask() {
	}
	
    @Override
	public void run() {
		ServiceLOLI.launchApp();
	}
}
