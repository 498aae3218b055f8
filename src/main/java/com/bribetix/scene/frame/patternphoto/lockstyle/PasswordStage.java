/*
 * Stages of a password entry flow: none, input, confirmation, retry and over.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

enum PasswordStage
{
    NONE,
    NeedToInput,
    NeedToConfirm,
    Retry,
    Over;
}
