package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: what the modifiers change on an entity.
 */
public interface IEntity {
	public void setX(float pX);

	public void setScale(float pScale);
}
