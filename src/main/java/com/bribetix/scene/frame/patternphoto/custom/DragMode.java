/*
 * Names three states a drag can be in: None, Move or Grow.
 */
package com.bribetix.scene.frame.patternphoto.custom;

enum DragMode
{
	None, Move, Grow
}
