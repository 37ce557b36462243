/*
 * Base game activity that embeds the AndEngine render surface in an Android layout that also holds
 * a banner ad and a top bar, and turns scene touches into camera scrolling. onSetContentView
 * builds these views once. Subclasses must create mScrollDetector before the first touch; the
 * pinch detector is optional. They also set the zoom camera and gameWidth/gameHeight used by
 * onScroll. Visibility and level-text changes are sent as messages to a private Handler, keyed by
 * the codes below, so callers on the game thread can update Android views. Analytics tracking
 * follows the activity's start and stop.
 */
package com.zalvoza.grid;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class BasicZalvozaActivity extends SimpleBaseGameActivity implements
										ScrollDetector.IScrollDetectorListener,PinchZoomDetector.IPinchZoomDetectorListener,
										IOnSceneTouchListener{
	private final static String TAG ="BasicZalvozaActivity";
	/**
	 * Message codes read by mHandler; each setter below posts one of these instead of touching the
	 * views itself.
	 */
	private final static int HID_AD =1;
	private final static int SHOW_AD =2;
	private final static int HID_TOPBAR =3;
	private final static int SHOW_TOPBAR =4;
	private final static int UPDATE_LEVEL=5;
	
	/**
	 * Sizes start from GameWorld; gameWidth and gameHeight stay 0 until a subclass sets them, and
	 * while they are 0 onScroll never moves the camera.
	 */
	protected int screenWidth = GameWorld.SCREEN_WIDTH;
	protected int screenHeight = GameWorld.SCREEN_HEIGHT;
	protected int cameraWidth = GameWorld.CAMERA_WIDTH;
	protected int cameraHeight = GameWorld.CAMERA_HEIGHT;
	protected int gameWidth = 0;
	protected int gameHeight = 0;
	
	protected PinchZoomDetector mPinchZoomDetector;
	protected SurfaceScrollDetector mScrollDetector;
	protected ZoomCamera mZoomCamera;
	
	protected Scene scene;
	
	private LinearLayout gameScreenParent;
	private LinearLayout adParent;//parent of the ad view
	private LinearLayout topBar;
	private AdView adView;
	private AdRequest adRequest;
	
	private TextView difficultyTitle;
	private TextView levelTxt;
	@Override
	protected void onSetContentView() {
		// The surface view is built here rather than as the whole content view, so it can be
		// placed inside the game_screen container of R.layout.main next to the ad and top bar.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setEGLConfigChooser(false);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(R.layout.main);
		gameScreenParent = this.findViewById(R.id.game_screen);
		adParent = this.findViewById(R.id.ad_screen);
		topBar = this.findViewById(R.id.top_bar);
		difficultyTitle  = this.findViewById(R.id.difficulty_title);
		levelTxt = this.findViewById(R.id.level_txt);
		//Add the game view to its parent
		gameScreenParent.addView(mRenderSurfaceView, createSurfaceViewLayoutParams());
		// The ad view must exist before the hide message is handled, because HID_AD calls
		// adView.stopLoading().
		setupAdMobView();//setup the AdMob view
		setAdParentVisibility(LinearLayout.GONE);//hided the AdView by default
		
	}
	
	private void setupAdMobView() {
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		// Add the adView to it
		adParent.addView(adView);
		// Initiate a generic request to load it with an ad
		adRequest = new AdRequest();
		// Marks the emulator as a test device for ad requests.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
		
	}


	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Pinch zoom is optional; with no pinch detector every event goes straight to the scroll
		// detector, which must be non-null in either branch.
		if (mPinchZoomDetector != null) {
			mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);
			// While a pinch is zooming, scrolling is switched off, and it is switched back on only
			// at the next ACTION_DOWN, so the finger left over from a finished pinch does not
			// scroll the camera.
			if (mPinchZoomDetector.isZooming()) {
				mScrollDetector.setEnabled(false);
			} else {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					mScrollDetector.setEnabled(true);
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}
		// The event is always reported as consumed.
		return true;
	}


	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pSceneTouchEvent) {
		
	}


	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent, float pZoomFactor) {
		
	}


	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent, float pZoomFactor) {
		
	}


	@Override
	public void onScrollStarted(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
	}


	@Override
	public void onScrollFinished(ScrollDetector pScollDetector,
			int pPointerID, float pDistanceX, float pDistanceY) {
	}


	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		/* Only scroll if the camera's viewport is smaller than the level. */
		if (cameraHeight < gameHeight
				|| cameraWidth < gameWidth) {
			final float zoomFactor = mZoomCamera.getZoomFactor();
			mZoomCamera.offsetCenter(-pDistanceX / zoomFactor,
					-pDistanceY / zoomFactor);
		}
	}
	/**
	 * Only View.VISIBLE and View.GONE are handled; any other value, such as View.INVISIBLE, is
	 * ignored. A delay of 0 simply queues the message on mHandler.
	 */
	public void setAdParentVisibility(int visibility) {
		switch (visibility) {
		case View.VISIBLE:
			mHandler.sendEmptyMessageDelayed(SHOW_AD, 0);
			break;
		case View.GONE:
			mHandler.sendEmptyMessageDelayed(HID_AD, 0);
			break;
		}
	}
	/**
	 * Same pattern as setAdParentVisibility, applied to the top bar.
	 */
	public void setTopBarVisibility(int visibility) {
		switch (visibility) {
		case View.VISIBLE:
			mHandler.sendEmptyMessageDelayed(SHOW_TOPBAR, 0);
			break;
		case View.GONE:
			mHandler.sendEmptyMessageDelayed(HID_TOPBAR, 0);
			break;
		}
	}
	public void setDifficultyTxt(String difficulty){
		difficultyTitle.setText(difficulty);
	}
	/**
	 * The level is carried in the message bundle under the key "level", which handleMessage reads
	 * back.
	 */
	public void setLevelTxt(int level){
		Message msg = new Message();
		msg.what = UPDATE_LEVEL;
		msg.getData().putInt("level", level);
		mHandler.sendMessage(msg);
	}
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it is bound to
	 * that thread's looper, and all view changes below run there.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case SHOW_AD:
				adParent.setVisibility(View.VISIBLE);
				// Each show requests a fresh ad with the request built in setupAdMobView.
				adView.loadAd(adRequest);//reload to get a new ad
				break;
			case HID_AD:
				adParent.setVisibility(View.GONE);
				adView.stopLoading();//stop loading the ad
				break;
			case HID_TOPBAR:
				topBar.setVisibility(View.GONE);
				break;
			case SHOW_TOPBAR:
				topBar.setVisibility(View.VISIBLE);
				break;
			case UPDATE_LEVEL:
				levelTxt.setText(String.valueOf(msg.getData().getInt("level")));
				levelTxt.postInvalidate();
				break;
			}
		}
	};
	/**
	 * Analytics start and stop are paired with the activity's own onStart and onStop.
	 */
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance().activityStart(this);
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance().activityStop(this);
	  }
}
