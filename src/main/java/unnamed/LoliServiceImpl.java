/*
 * Service-side implementation that answers getState from the service's flags and schedules a
 * launch 1.5 seconds after each scheduleStart call.
 */
package unnamed;

import java.util.Timer;

import org.demo.loli.ServiceLOLI;

public class LoliServiceImpl extends LoliServiceStub {
	final ServiceLOLI service;
	
	public LoliServiceImpl(ServiceLOLI service) {
		this.service = service;
	}
	
	@Override
	public int getState() {
		return ServiceLOLI.getServiceFlags(service);
	}
	
	@Override
	public void scheduleStart() {
		// Returns at once; each call makes a new Timer whose thread runs DelayedStartTask after
		// 1500 ms.
		new Timer().schedule(new DelayedStartTask(), 1500);
	}
}
