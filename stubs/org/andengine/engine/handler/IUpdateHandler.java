package org.andengine.engine.handler;

/**
 * Stand-in for AndEngine's IUpdateHandler: called on each tick of the engine's clock.
 */
public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);
}
