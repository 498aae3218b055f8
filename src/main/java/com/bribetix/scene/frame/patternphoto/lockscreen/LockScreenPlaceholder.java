/*
 * Package-private class with no fields or methods.
 */
package com.bribetix.scene.frame.patternphoto.lockscreen;

class LockScreenPlaceholder {

}
