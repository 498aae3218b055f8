/*
 * Declares three constants, ordered Introduction, NeedToConfirm, ConfirmWrong, with ordinals 0 to
 * 2.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

public enum BackupStage {
	Introduction, NeedToConfirm, ConfirmWrong;
}
