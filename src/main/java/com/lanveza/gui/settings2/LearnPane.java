/*
 * Inherits all behaviour from FanEditor; the empty constructor adds nothing.
 */
package com.lanveza.gui.settings2;

public final class LearnPane extends FanEditor {

	public LearnPane() {
		
	}

}
