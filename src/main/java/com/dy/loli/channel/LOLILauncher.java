/*
 * Launch activity that shows the splash layout, initializes immediately, and puts a UcSdkAdapter
 * in front of the base game setup.
 */
package com.dy.loli.channel;

import android.os.Bundle;

import com.weltano.loli.uc.R;

import org.demo.loli.LOLI;

import unnamed.GameBase;
import unnamed.Logger;
import unnamed.UcSdkAdapter;

public class LOLILauncher extends LOLI {
	private GameBase launcherHelper;
	
	@Override
	public void initGame() {
		launcherHelper = new UcSdkAdapter();
		launcherHelper.bindActivity();
		super.initGame();

		Logger.logDebug(this, "initLauncher !!!");
	}

	@Override
	public void showExitDialog() {
		// Exit goes through the SDK helper instead of the base confirmation dialog; the helper is
		// set in initGame, which onCreate reaches first.
		launcherHelper.exit();
	}

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		initAfterDelay(false);
		Logger.logDebug(this, "created !!!");
	}
}
