/*
 * Pairs an RPW ID with an eBox ID as one XML element for Simple XML, and is also
 * Java-serializable; both values are fixed once constructed.
 */
package com.lanveza.enocean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * Contains RPW to eBox ID mapping
 * 
 */
@Root(name = "RPWTranslationObject")
public final class RpwTranslationObject implements Serializable {

	private static final long serialVersionUID = -6882655269977826606L;

	@Element(name = "RPW_ID")
	private long rpwId;

	@Element(name = "eBox_ID")
	private long eboxId;

	/**
	 * Used by the XML reader before it fills the fields; both IDs stay 0 until then.
	 */
	public RpwTranslationObject() {
	}

	public RpwTranslationObject(long argRPWID, long argeBoxID) {
		this.rpwId = argRPWID;
		this.eboxId = argeBoxID;
	}

	public final long getRpwId() {
		return this.rpwId;
	}

	public final long getEboxId() {
		return this.eboxId;
	}
}
