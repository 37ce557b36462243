package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, and tells
 * its listener when it starts and when it finishes.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex = 0;
	private boolean mStarted = false;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		mListener = pListener;
		// An empty array is accepted here and counts as finished at once, with no finish callback;
		// AndEngine refuses an empty sequence.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float used = 0;
		while (!isFinished() && used < pSecondsElapsed) {
			used += mModifiers[mCurrentIndex].onUpdate(pSecondsElapsed - used, pItem);
			if (mModifiers[mCurrentIndex].isFinished()) {
				mCurrentIndex++;
				if (isFinished() && mListener != null) {
					mListener.onModifierFinished(this, pItem);
				}
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex == mModifiers.length;
	}
}
