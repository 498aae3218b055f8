/*
 * Declares an empty package-private class that has no members of its own.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

class EmptyHolder {
}
