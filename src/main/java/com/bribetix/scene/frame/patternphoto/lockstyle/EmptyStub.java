/*
 * Empty package-private class with no fields or methods.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

class EmptyStub {}
