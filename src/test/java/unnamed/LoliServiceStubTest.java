package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Field;

import org.demo.loli.ServiceLOLI;
import org.demo.loli.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LoliServiceStubTest {
	@Test
	public void callsReachTheServiceInProcessAndThroughTheProxysParcels() throws Exception {
		StartApp.startApplication();
		ServiceLOLI service = Robolectric.buildService(ServiceLOLI.class).create().get();
		Field flags = ServiceLOLI.class.getDeclaredField("serviceFlags");
		flags.setAccessible(true);
		// A distinctive value, so getState is seen to read the service's field through the
		// parcels.
		flags.setInt(service, 7);
		final IBinder binder = service.onBind(null);
		// A local binder comes back as the same object, with no proxy.
		assertSame(binder, LoliServiceStub.asInterface(binder));

		// a binder from another process: no local interface, so calls go through parcels
		ILoliService remote = LoliServiceStub.asInterface(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int f) throws RemoteException {
				return binder.transact(code, data, reply, f);
			}
		});
		assertTrue(remote instanceof LoliServiceProxy);
		assertEquals(7, remote.getState());
		remote.scheduleStart();
		// scheduleStart reaches the service, which logs its failed start attempt.
		assertTrue(StartApp.awaitLog("ServiceLOLI", " === startAPP failed\n"));
	}
}
