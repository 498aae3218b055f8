/*
 * Enum with three result values: Correct, Animate and Wrong.
 */
package com.bribetix.scene.frame.patternphoto.widget;

public enum PatternResult {
	Correct, Animate, Wrong
}
