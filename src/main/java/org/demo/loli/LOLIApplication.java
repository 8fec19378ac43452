/*
 * Application class that runs before any activity. It exits when external storage is not mounted;
 * otherwise it records the package name and loads the native game library. When the installed
 * version differs from the one saved in preferences, the cached client.txt is deleted. If that
 * file remains, its contents are used as the library path; if not, the bundled library named game
 * is loaded.
 */
package org.demo.loli;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.Toast;

import com.weltano.loli.uc.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.Logger;

public class LOLIApplication extends Application {
	/**
	 * Returns true only when the saved version code and name both equal the installed ones;
	 * otherwise it saves the installed values and returns false. If the package info lookup fails,
	 * it returns false and saves nothing.
	 */
	private		boolean			isVersionUnchanged(){
		SharedPreferences pref  = getSharedPreferences( "loli_ver", Context.MODE_PRIVATE );
		int saved_code			= pref.getInt( "code", 0 );
		String saved_name       = pref.getString( "name", "" );
		PackageInfo pi          = null;
		try{
			pi = getPackageManager().getPackageInfo(getPackageName(), 0); 
		}catch (Exception e){
        	Logger.logError( this, "getCurAPKVerCode Exception", e );
		}
		if( pi != null)
        {
			int code = pi.versionCode;
			String name	= pi.versionName;
            if ( saved_code == code && name.equals( saved_name ) )
			{
                return true;
            }//  版本号发生变化。
			else
			{
                SharedPreferences.Editor edit = pref.edit();
                edit.putInt("code", code);
                edit.putString("name", name);
                edit.commit();
            }
        }
		return false;
	}

	private		boolean			deleteClientCache(){
		boolean ok = false;
		String path = getCacheDir( ) + "/client.txt";
		File file = new File( path );
		if( file.exists( ) ){
			Logger.logPrint( this, " 版本更新了。。。" );
			ok = file.delete( );
		}else{
			Logger.logPrintParts( this, " delete failed, ", path, " do not exists" );
		}
		return ok;
	}
	
	private		String			readClientCache(){
		String path = getCacheDir( ) + "/client.txt";
		try{
			FileInputStream fis = new FileInputStream( path );
			byte[] bsData;
			// available() sizes the buffer so the whole file is taken in one read; the bytes are
			// decoded with the platform default charset and the text is passed straight to
			// System.load.
			bsData = new byte[fis.available()];
			fis.read( bsData );
			fis.close( );
			return new String( bsData );
		}catch( FileNotFoundException ex ){
			Logger.logPrint( this, " 找不到指定文件" );
		}catch( IOException ex ){
			Logger.logPrint( this, " 读取文件失败" );
		}catch( Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onCreate(){
		super.onCreate();
		Logger.setLogLevel( (byte) 0 );
		if( ! android.os.Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) ){
			Logger.logPrint( this, "==== " + getString( R.string.no_sdcard ) );
			Toast.makeText( this, getString( R.string.no_sdcard), Toast.LENGTH_LONG ).show( );
			System.exit( 0 );
		}else{
			Logger.logPrint( this, "==== 有SDcard的呀！！！" );
			// The native settings, the alarm action and the restart command are built from it.
			LOLI.packageName = getPackageName( );
			if( !isVersionUnchanged() )
			{
				deleteClientCache( );
			}
			String path = readClientCache( );
			// A null result, from a missing file or a read error, falls back to the packaged
			// library.
			if( path == null ){
				System.loadLibrary( "game" );
			}else{
				Logger.logPrintParts( this, " path of Library : ", path );
				System.load( path );
			}
		}
	}
}
