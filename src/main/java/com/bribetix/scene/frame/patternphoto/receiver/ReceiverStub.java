/*
 * Declares a package-private class with no fields or methods.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

class ReceiverStub {
}
