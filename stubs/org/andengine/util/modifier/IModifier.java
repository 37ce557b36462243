package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier: changes an item over time until it is finished.
 */
public interface IModifier<T> {
	/**
	 * @return the seconds of pSecondsElapsed that this modifier used.
	 */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();
}
