/*
 * Background service that the game activity starts and binds; onBind hands out a LoliServiceImpl
 * binder. A start intent carrying a msg extra stores the text and starts a ServiceWorkerThread.
 * postNotification builds a notification from the app icon and label with that text, and tapping
 * it opens LOLILauncher. launchApp restarts the game by running the am start shell command.
 */
package org.demo.loli;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.dy.loli.channel.LOLILauncher;

import java.io.IOException;

import unnamed.LoliServiceImpl;
import unnamed.LoliServiceStub;
import unnamed.Logger;
import unnamed.ServiceWorkerThread;

public class ServiceLOLI extends Service {
	private		String					appLabel 		= "";
	private		Notification			notification 	;
	private		NotificationManager		notificationManager;
	private		String					message			= "";
	private 	int						serviceFlags	= 0;

	public		static 	int				getServiceFlags( ServiceLOLI s ){
		return s.serviceFlags;
	}

	private	LoliServiceStub	binder = new LoliServiceImpl( this );

	public	static	void	showNotification( ServiceLOLI s ){
		s.postNotification( );
	}

	public	static	void	launchApp( ){
		try{
			// Example: package a.b gives am start --user 0 -n
			// a.b/com.dy.loli.channel.LOLILauncher, which starts the launcher activity as user 0.
			String appCMD="am start --user 0 -n " + LOLI.packageName + "/com.dy.loli.channel.LOLILauncher";
			Runtime.getRuntime().exec( appCMD );
		} catch (IOException e) {
			Logger.logError("ServiceLOLI", " === startAPP failed\n", e );
		}
	}

	private	void	initNotification( ){
		notificationManager = (NotificationManager)getSystemService( Context.NOTIFICATION_SERVICE );
		// Built fresh on each post; if the package lookup fails, the notification lacks the icon,
		// sound and flag settings.
		notification = new Notification( );
		try{
			PackageManager pManager = getPackageManager( );
			ApplicationInfo ainfo = pManager.getApplicationInfo( getPackageName( ), 0 );

			notification.icon = ainfo.icon;
			appLabel = pManager.getApplicationLabel( ainfo ).toString( );
			notification.tickerText = appLabel;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
		}catch( Exception ex ){
			Log.w( "Coclua", ex.getMessage( ) );
		}
	}

	private	void	postNotification( ){
		initNotification( );
		notification.when = System.currentTimeMillis( );
		// The ticker text set in initNotification is replaced with the stored message.
		notification.tickerText = message;
		Intent intent = new Intent( this, LOLILauncher.class );
		intent.setAction( Intent.ACTION_MAIN );
		intent.addCategory( Intent.CATEGORY_LAUNCHER );
		// FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so only
		// the newest notification's intent stays valid.
		PendingIntent pi = PendingIntent.getActivity( this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT );
		notification.setLatestEventInfo( this, appLabel, message, pi );
		// Id 0 is used for every post, so a new notification replaces the previous one.
		notificationManager.notify( 0, notification );
	}

	@Override
	public IBinder onBind( Intent intent ){
		return binder;
	}

	@Override
	public void onCreate( ){
		super.onCreate( );
	}

	@Override
	public void onDestroy( ){
		super.onDestroy( );
	}

	@Override
	public void onStart( Intent intent, int startId ){
		super.onStart( intent, startId );
		if( intent != null ){
			Bundle b = intent.getExtras( );
			if( b != null ){
				String msg = b.getString( "msg" );
				// An empty msg is ignored and leaves the previous message in place.
				if( !"".equals( msg ) ){
					message = msg;
					new ServiceWorkerThread( this ).start( );
				}
			}
		}
	}
}
