package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

/**
 * Stand-in for AndEngine's IEntityLoader: called for each element of its name in a level file.
 */
public interface IEntityLoader {
	public IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
