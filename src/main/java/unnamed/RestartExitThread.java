/*
 * Background thread that waits 800 ms, then starts the game base's delayed exit even if the sleep
 * was interrupted.
 */
package unnamed;

public class RestartExitThread
extends Thread {
    @Override
    public void run() {
        try {
            Thread.sleep(800L);
        }
        catch (InterruptedException e) {
            // empty catch block
        }
        GameBase.getInstance().startDelayedExit(5L);
    }
}
