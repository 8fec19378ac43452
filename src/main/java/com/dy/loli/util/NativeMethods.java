/*
 * Declarations of functions implemented in the native game library, which LOLIApplication loads
 * before any activity runs. Callers pass configuration in, such as paths, version codes, channel
 * and extension file names. They also report events such as first-run state, WeChat share results
 * and network changes.
 */
package com.dy.loli.util;

public class NativeMethods {
	//获取发起网络请求的地址
	public static native String getPayUrl();
	//获取登录的用户信息
	public static native String getUserInfo(int info);
	//发送网络请求信息
	public static native void sendLoginRequest(final String url, final String data);
	//数据保存路径
	public static native void setAppInstalledPath(final String path);
	//游戏内部版本号
	public static native void SetMyAppMainVerCode(final int verCode);
	//游戏版本
	public static native void setCLIENTVER(final int clientVersion);
	//充值统计文件
	public static native void MoneyRechargeSaveFile();
	public static native void AppIsFirstRun();
	public static native void AppNoFirstRun();	
	//设置扩展包文件名
	public static native void setMainExtFileName( String fileName );
	public static native void setPatchExtFileName( String fileName );
	public static native void setDownResFileState( int state );
	public static native void setChannel( int myChannel );
	//获取md5值
	public static native void calusomd5();
	public static native void exitApp();
	//设置游戏加载文件基于包名的路径
	public static native void setAppSdkLoadFileName(String fileName);
	public static native void webclientclick(String url);
	public static native void setIsUSEVERCHECK(boolean useVersionCheck);
	public static native void goBackToStateLogin();
	public static native void shareWXOK( int shareType );	//修改分享wx的结果
	
	/**
	 * Connectivity callbacks fired by BroadLoLi: mobile only, no connection, and Wi-Fi connected,
	 * in that order.
	 */
	public static native void moblielink();
	public static native void nonelink();
	public static native void wifilink();
}
