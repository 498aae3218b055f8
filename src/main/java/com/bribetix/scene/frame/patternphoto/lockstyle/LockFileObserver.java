/*
 * Watches a directory. When an event names gesture.key, password.key or backup.key, it refreshes
 * the matching LockPatternUtil flag to whether that file now has a length above zero.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.FileObserver;
import android.util.Log;

import java.io.File;

class LockFileObserver extends FileObserver {

    public LockFileObserver(String path, int mask) {
        super(path, mask);
    }

    @Override
    public void onEvent(int event, String path) {
        // Any other name, or a null path, changes nothing. A missing file has length 0, so its
        // flag is cleared.
        if ("gesture.key".equals(path)) {
            Log.d("LockPatternUtil", "lock pattern file changed");
            LockPatternUtil.gestureKeyExists.set(new File(LockPatternUtil.gestureKeyPath).length() > 0);
        } else if ("password.key".equals(path)) {
            Log.d("LockPatternUtil", "lock password file changed");
            LockPatternUtil.passwordKeyExists.set(new File(LockPatternUtil.passwordKeyPath).length() > 0);
        } else if ("backup.key".equals(path)) {
            Log.d("LockPatternUtil", "lock backup file changed");
            LockPatternUtil.backupKeyExists.set(new File(LockPatternUtil.backupKeyPath).length() > 0);
        }
    }
}
