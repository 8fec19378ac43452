/*
 * Binder interface with two calls, served by LoliServiceStub and forwarded across processes by
 * LoliServiceProxy.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILoliService extends IInterface {
	int getState() throws RemoteException;
	void scheduleStart() throws RemoteException;
}
