/*
 * Keeps the owner's remoteService in step with the binding: set to the local object or a proxy on
 * connect, and cleared to null when the service goes away.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.demo.loli.LOLI;

public class LoliServiceConnection implements ServiceConnection {
	final LOLI owner;
	
	public LoliServiceConnection(LOLI owner) {
		this.owner = owner;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.remoteService = LoliServiceStub.asInterface(service);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.remoteService = null;
	}
}
