package org.andengine.util;

import org.xml.sax.Attributes;

/**
 * Stand-in for AndEngine's SAXUtils.
 */
public class SAXUtils {
	public static int getIntAttributeOrThrow(Attributes pAttributes, String pAttributeName) {
		String value = pAttributes.getValue(pAttributeName);
		if (value == null) {
			throw new IllegalArgumentException("No value found for attribute: " + pAttributeName);
		}
		return Integer.parseInt(value);
	}
}
