/*
 * Thread that calls ServiceLOLI.showNotification for its service once and then ends.
 */
package unnamed;

import org.demo.loli.ServiceLOLI;

public class ServiceWorkerThread extends Thread {
	final ServiceLOLI service;
	
	public ServiceWorkerThread(ServiceLOLI service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		ServiceLOLI.showNotification(service);
	}
}
