/*
 * Mutable holder of the last battery values; toString leaves out level.
 */
package com.bribetix.scene.frame.patternphoto.receiver;

public class BatteryStatus {
    public int status;
    public int plugType;
    public int level;

    public String toString() {
        return "status:" + this.status + ", plugType:" + this.plugType;
    }
}
