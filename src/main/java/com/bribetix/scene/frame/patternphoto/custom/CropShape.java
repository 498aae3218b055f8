/*
 * Enumerates the named shapes available for cropping, RECT through PINEAPPLE.
 */
package com.bribetix.scene.frame.patternphoto.custom;

public enum CropShape
{
	RECT, RECT_CLIP, CIRCLE, TRIANGLE, DIAMOND, OCTAGON, OVAL, STAR, PENTAGON,LOVE,HEXAGON,

	APPLE, STRAWBERRY,

	PEAR, MIKI, STARFISH, SPADES, DORA, HELLO, ROBOT, MEDAL, CLOCK, FLOWER, CIRCLESTAR,PINEAPPLE

}
