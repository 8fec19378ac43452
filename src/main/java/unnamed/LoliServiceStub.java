/*
 * Base Binder for ILoliService: registers its descriptor, unpacks incoming transactions into
 * getState and scheduleStart, and through asInterface gives callers either the local object or a
 * LoliServiceProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LoliServiceStub extends Binder implements ILoliService {
	public LoliServiceStub() {
		// Registering lets queryLocalInterface find this object from the same process.
		attachInterface(this, "org.demo.loli.adt");
	}
	
	public static ILoliService asInterface(IBinder service) {
		ILoliService result;
		
		// A null binder yields null rather than a proxy.
		if (service == null) {
			result = null;
		}
		else {
			IInterface localInterface = service.queryLocalInterface("org.demo.loli.adt");
			
			if (localInterface != null && localInterface instanceof ILoliService) {
				result = (ILoliService)localInterface;
			}
			else {
				// A binder from another process is wrapped so calls go through transact.
				result = new LoliServiceProxy(service);
			}
		}
		
		return result;
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
	    switch(code) {
	    // Answers descriptor queries with the same token the proxy writes.
	    case IBinder.INTERFACE_TRANSACTION:
	        reply.writeString("org.demo.loli.adt");
	        break;
	    case 1:
	        // Rejects parcels whose token differs from the descriptor.
	        data.enforceInterface("org.demo.loli.adt");
	        int r = getState();
	        reply.writeNoException();
	        reply.writeInt(r);
	        break;
	    case 2:
	    	data.enforceInterface("org.demo.loli.adt");
	        scheduleStart();
	        reply.writeNoException();
	        break;
	    default:
	        // Unknown codes fall back to Binder's default handling.
	        return super.onTransact(code, data, reply, flags);
	    }
	    return true;
	}
}
