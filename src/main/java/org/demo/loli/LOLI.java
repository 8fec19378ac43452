/*
 * Base game activity built on Cocos2dxActivity. initGame, run directly or after a 3-second delay,
 * calls initGameEngine. initGameEngine pushes configuration to native code, registers the activity
 * with JniTestHelper, starts and binds the background service, listens for connectivity changes
 * and adds an overlay layout before starting Cocos2d-x. Web views are created, loaded and removed
 * through tasks posted to the UI thread, and pause, resume and stop events are forwarded to
 * GameBase.
 */
package org.demo.loli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dy.loli.util.JniTestHelper;
import com.dy.loli.util.NativeMethods;
import com.weltano.loli.uc.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import unnamed.AppHelper;
import unnamed.BossAlarmScheduler;
import unnamed.CreateWebViewTask;
import unnamed.DestroyWebViewTask;
import unnamed.GameBase;
import unnamed.ILoliService;
import unnamed.LoadUrlTask;
import unnamed.Logger;
import unnamed.LoliExitDialogListener;
import unnamed.LoliServiceConnection;
import unnamed.InitGameRunnable;
import unnamed.ResourceUtil;
import unnamed.ShowWebDialogTask;

public class LOLI extends Cocos2dxActivity
{
	public static Object getActivity(){
		return activity;
	}

	public static Activity	    	activity  = null;
	/**
	 * Set by LOLIApplication.onCreate, which runs before any activity starts.
	 */
	public static String 			packageName = "";
	private WebView			    	webView;
	private LinearLayout        	contentLayout;
	private BroadLoLi				networkReceiver = new BroadLoLi();
	public ILoliService 	remoteService = null;
	private LoliServiceConnection	serviceConnection = null;

	/**
	 * Static accessors expose the private layout and web view of a given instance to other
	 * classes.
	 */
	public static LinearLayout	getContentLayout( LOLI m ){
		return m.contentLayout;
	}
	
	public static void setWebView( LOLI m, WebView w ){
		m.webView = w;
	}

	public static WebView	getWebView( LOLI m ){
		return m.webView;
	}
	
	private void configureNative(){
		// Prefixes a dot to the package name, so package a.b becomes .a.b.
		NativeMethods.setAppSdkLoadFileName( "." + packageName );
		
		String path = getApplicationContext().getFilesDir().getAbsolutePath(); 
		// Passes the parent of the files directory; for /data/data/a.b/files the native side
		// receives /data/data/a.b.
		NativeMethods.setAppInstalledPath( path.substring( 0, path.lastIndexOf("/") ) );
		NativeMethods.SetMyAppMainVerCode( AppHelper.getInstance( ).getCurApkVersionCode( ) );
		NativeMethods.setCLIENTVER( GameBase.getInstance( ).clientVersion );
		NativeMethods.setChannel( GameBase.getInstance( ).channel );
		NativeMethods.setIsUSEVERCHECK( GameBase.getInstance( ).useVersionCheck );
	}

	private void startBackgroundService() {
		startService( new Intent( this, ServiceLOLI.class ) );
	}

	private void bindBackgroundService() {
		// Binds at most once per activity instance; the stored connection also decides whether
		// onDestroy unbinds.
		if( this.serviceConnection == null ){
			try{
				this.serviceConnection = new LoliServiceConnection( this );
				bindService( new Intent( this, ServiceLOLI.class ), this.serviceConnection, BIND_AUTO_CREATE );
			}catch( Exception ex ){
				Logger.logWarnParts( this, "=== bindService\n", ex.getMessage( ) );
			}
		}
	}

	public void initGame() {
		initGameEngine( );
	}

	public	void	displayWebView( int x, int y, int w, int h ){
		runOnUiThread( new CreateWebViewTask( this, x, y, w, h ) );
	}

	public void updateUrl( String url )
	{
		Logger.logPrintParts( this, "updateURL url = ", url );
		runOnUiThread( new LoadUrlTask( this, url ) );
	}
	
	protected void initAfterDelay( boolean willDelayInit ){
		if( willDelayInit ){
			// Delays init by 3000 ms through InitGameRunnable; false calls initGame right away.
			new Handler( ).postDelayed( new InitGameRunnable( this ), 3000 );
		}else{
			initGame( );
		}
	}

	public void showExitDialog( )	//  游戏退出前显示对话框
	{
		new AlertDialog.Builder( this ).setTitle( R.string.exit_title ).setMessage( R.string.exit_message ).setPositiveButton( R.string.ok, new LoliExitDialogListener( this ) ).setNegativeButton( R.string.cancel, null ).create( ).show( );
	}



	public void createWebDialog( String url ){
		runOnUiThread( new ShowWebDialogTask( this, url ) );
	}

	protected void initGameEngine( )
	{
		configureNative( );
		JniTestHelper.initCon( this );
		startBackgroundService( );
		bindBackgroundService( );
		registerReceiver( networkReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
		// Set only here, so getActivity returns null until native setup and the service bind have
		// been started.
		activity = this;
		contentLayout = new LinearLayout(this);
		addContentView(contentLayout,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		// On first run the native MD5 routine runs, with a toast when version checking is on;
		// otherwise native code is told this is not the first run.
		if ( AppHelper.getInstance( ).isFirstRun( ) )
		{
			if( GameBase.getInstance( ).useVersionCheck )
			{
				String tips = ResourceUtil.getString( R.string.run_first );
				Toast.makeText( this, tips, Toast.LENGTH_LONG ).show( );
			}
			NativeMethods.calusomd5( );
		}	
		else
		{
			NativeMethods.AppNoFirstRun( );
		}
		AppHelper.getInstance( ).setActive( true );
		AppHelper.getInstance( ).init( );
		( new BossAlarmScheduler( this ) ).scheduleNextTip( );
		initCocos2dxActivity( );
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Until the Cocos2d-x activity is initialized, every key event is consumed and dropped.
		if( ! isCocos2dxActivityInited ){ return true; }
		// Only the first back-key press opens the exit dialog; key repeats and the up event do
		// not. The event is still passed to the superclass afterwards.
		if (		event.getKeyCode() == KeyEvent.KEYCODE_BACK
			&&	event.getAction() == KeyEvent.ACTION_DOWN
			&&	event.getRepeatCount() == 0){
			showExitDialog( );
		}
		return super.dispatchKeyEvent(event);
	}
	
	public	void	removeWebView()
	{
		Logger.logPrint( this, "removeWebView" );
		runOnUiThread( new DestroyWebViewTask( this ) );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// Keeps the screen from dimming while the activity is visible.
		getWindow( ).setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		super.onCreate( savedInstanceState );
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView( )	//  该方法自Cocos2dxActivity.java而来
	{
		Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView( this );
		// Asks for an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		view.setEGLConfigChooser( 5, 6, 5, 0, 16, 8 );
		return view;
	}

	@Override
	protected void onPause( ){
		super.onPause( );
		// GameBase may be unset, so lifecycle forwarding is skipped when getInstance returns null.
		if( GameBase.getInstance( ) != null ){
			GameBase.getInstance( ).onActivityPause( );
		}
	}

	@Override
	protected void onResume( ){
		super.onResume( );
		if( GameBase.getInstance( ) != null ){
			GameBase.getInstance( ).onActivityResume( );
		}
	}

	@Override
	protected void onDestroy( ){
		// A non-null connection means bindBackgroundService ran, and initGameEngine registers the
		// receiver right after it, so both are undone together here.
		if( this.serviceConnection != null ){
			unbindService( this.serviceConnection );
			unregisterReceiver( networkReceiver );
		}
		super.onDestroy( );
	}

	@Override
	protected void onStop(){
		super.onStop( );
		if( GameBase.getInstance( ) != null ){
			GameBase.getInstance( ).onActivityStop( );
		}
	}
}
