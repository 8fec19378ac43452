/*
 * Connectivity receiver that maps the Wi-Fi and mobile states to one of three native callbacks:
 * mobile only, neither connected, or Wi-Fi connected.
 */
package org.demo.loli;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dy.loli.util.NativeMethods;

public class BroadLoLi extends BroadcastReceiver {
	public BroadLoLi(){
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			// A network type that the device lacks counts as disconnected; any other failure is
			// caught and ignored, so no callback fires.
			ConnectivityManager connectionManager = (ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo 	= connectionManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
			NetworkInfo mobileInfo 			= connectionManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
			NetworkInfo.State wifi 			= wifiInfo == null ? NetworkInfo.State.DISCONNECTED : wifiInfo.getState();
			NetworkInfo.State mobile 		= mobileInfo == null ? NetworkInfo.State.DISCONNECTED : mobileInfo.getState();
			// Order matters: Wi-Fi wins when both are connected, so the mobile branch fires only
			// while Wi-Fi is down. Example: Wi-Fi CONNECTING with mobile CONNECTED gives
			// moblielink; both DISCONNECTED gives nonelink.
			if( wifi!=null && mobile!=null && NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED == mobile){
				NativeMethods.moblielink();
			}else if(  wifi!=null && mobile!=null && NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED != mobile ){
				NativeMethods.nonelink();
			}else if( wifi!=null && NetworkInfo.State.CONNECTED == wifi){
				NativeMethods.wifilink();
			}
		}catch( Exception ex ){
			
		}
	}
}
