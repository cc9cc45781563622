package com.lanveza.project;

import java.util.Vector;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Data format to save a layout to an XML file
 *
 *
 */
@Root(name = "LayoutList")
public class LayoutList {
	/**
	 * Inline, so each RbLayout sits directly under the LayoutList root without a wrapper element.
	 * required = false lets a file with no layouts load.
	 */
	@ElementList(inline = true, required = false, data = true, name = "LayoutList")
	private Vector<RbLayout>	layouts;

	/** Default constructor */
	public LayoutList() {
	}

	/**
	 * Constructor with file contents
	 * 
	 * @param layouts
	 */
	public LayoutList(Vector<RbLayout> layouts) {
		this.layouts = layouts;
	}

	/**
	 * Can be null if the list was absent when read or null when constructed.
	 */
	public final Vector<RbLayout> getLayouts() {
		return layouts;
	}
}
