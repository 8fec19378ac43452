/*
 * Stand-in for the cocos2d-x engine's Java side (the engine itself is not part of this project).
 * It keeps the current activity as the engine context and, on initCocos2dxActivity(), puts the
 * engine view into the window beside what the activity already shows. No rendering.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;
	protected boolean isCocos2dxActivityInited = false;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public void initCocos2dxActivity() {
		addContentView(onCreateView(), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		isCocos2dxActivityInited = true;
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
