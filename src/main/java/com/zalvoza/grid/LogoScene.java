/*
 * Plays a splash animation, then sends ON_LOGO_FINISH to the callback handler. The logo slides in
 * from the left while the "ZalvoZa" text slides in from the right, both after a 0.3-second hold.
 * The logo's modifier listener registers a 2-second timer only when its sequence ends, so the
 * action fires about 3.3 seconds after the scene is built. The constructor starts the animation
 * straight away through loadScene.
 */
package com.zalvoza.grid;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class LogoScene extends Scene {
	private ResourceManager resourceManager;
	private CallbackHandler callbackHandler;
	private VertexBufferObjectManager vertexBufferObjectmanager;
	
	public LogoScene(ResourceManager resourceManager, VertexBufferObjectManager vertexBufferObjectmanager, CallbackHandler callbackHandler){
		this.resourceManager = resourceManager;
		this.vertexBufferObjectmanager = vertexBufferObjectmanager;
		this.callbackHandler = callbackHandler;
		loadScene();
	}
	
	public void loadScene(){
		float logoRegionWidth = this.resourceManager.mLogoRegion.getWidth();
		// x centres the logo, and y places it 40% of the way down the free vertical space.
		float x = (float) ((GameWorld.GAME_WIDTH - logoRegionWidth) * 0.5); 
		float y = (float) ((GameWorld.GAME_HEIGHT - this.resourceManager.mLogoRegion.getHeight()) * 0.4);
		// The start at -x is overridden by the first modifier, which pins the logo at -500.
		Sprite logo = new Sprite(-1 * x, y, this.resourceManager.mLogoRegion, vertexBufferObjectmanager);
		// The sequence holds the logo at x = -500 for 0.3 s, then slides it from one logo width
		// off the left edge to the centred x over 1 s. The listener's finish callback runs once,
		// after both steps.
		SequenceEntityModifier logoModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				registerTimer();
			}
		}, 
		new MoveXModifier(0.3f, -500, -500), 
		new MoveXModifier(1.0f, -1*logoRegionWidth, x)
		);
		logo.registerEntityModifier(logoModifier);
		attachChild(logo);
		
		// The text starts at the right edge, 100 pixels below the logo's top.
		Text logoTxt = new Text(GameWorld.GAME_WIDTH, 100 + y, this.resourceManager.logoFont, "ZalvoZa", vertexBufferObjectmanager);
		// Centring needs the rendered text width, so it can only be computed after the Text is
		// created.
		float tX = (float) ((GameWorld.GAME_WIDTH - logoTxt.getWidth()) * 0.5);
		// Same timing as the logo: a 0.3 s hold at -1000, then a 1 s slide from the right edge to
		// the centre.
		logoTxt.registerEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(0.3F, -1000, -1000),
				new MoveXModifier(1.0f, GameWorld.GAME_WIDTH, tX)));
		attachChild(logoTxt);
	}
	
	private void registerTimer(){
		// The handler fires once, 2 seconds after the logo finishes, and hands the finish action
		// to the shared callback handler.
		this.registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				Action action = new Action(ActionTypeEnum.ON_LOGO_FINISH);
				callbackHandler.handleAction(action);
			}
		}));
	}
}
