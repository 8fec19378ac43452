/*
 * Client-side proxy that turns each interface call into a binder transaction on the remote object.
 * Codes 1 and 2 and the interface token must match what LoliServiceStub.onTransact checks, or the
 * call fails on the other side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LoliServiceProxy implements ILoliService {
    private IBinder remote;

    LoliServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public int getState() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("org.demo.loli.adt");
            // Flags 0 makes this a blocking two-way call.
            remote.transact(1, _data, _reply, 0);
            // Rethrows any exception the stub wrote in place of writeNoException, before the int
            // is read.
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            // Both parcels go back to the pool whether or not the call threw.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    
    @Override
    public IBinder asBinder() {
        return remote;
    }
    
    @Override
    public void scheduleStart() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.demo.loli.adt");
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
