package org.andengine.opengl.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * Stand-in for AndEngine's RenderSurfaceView: a plain View, as nothing is rendered here, whose
 * touches go to the engine.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public void setEGLConfigChooser(boolean pNeedDepth) {
	}

	public void setRenderer(Engine pEngine, Activity pRendererListener) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		return mEngine.onTouch(this, pMotionEvent);
	}
}
