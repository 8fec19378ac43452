package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.demo.loli.LOLI;

public class LoliServiceConnection implements ServiceConnection {
	final LOLI owner;
	
	private LoliServiceConnection(LOLI owner) {
		this.owner = owner;
	}
	
	/**
	 * The second argument is ignored and only passes through to the private constructor.
	 */
	public LoliServiceConnection(LOLI owner, LoliServiceConnection ignored) {
		this(owner);
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Holds either the local object or a proxy, as chosen by asInterface; cleared to null on
		// disconnect so callers must check it.
		owner.remoteService = LoliServiceStub.asInterface(service);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.remoteService = null;
	}
}
