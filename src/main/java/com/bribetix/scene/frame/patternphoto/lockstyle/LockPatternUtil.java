/*
 * Stores three secrets as hashes under the app's data directory: a gesture pattern in gesture.key,
 * a password in password.key and a backup password in backup.key. The paths and the three
 * AtomicBoolean has-key flags are static, so every instance shares them; the first constructor
 * fills them in and starts a file observer. Check methods read a key file and compare it byte for
 * byte with a fresh hash of the input. Write methods overwrite the file, or empty it for null
 * input, and then refresh the matching flag. Patterns become one byte per cell before SHA-1;
 * strings go through hashString.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.content.Context;
import android.os.FileObserver;
import android.text.TextUtils;
import android.util.Log;

import com.bribetix.scene.frame.patternphoto.widget.PatternCell;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LockPatternUtil {
    /**
     * Set once by the first constructor and reused by every later instance.
     */
    static String backupKeyPath;
    static final AtomicBoolean backupKeyExists;
    static String gestureKeyPath;
    static final AtomicBoolean gestureKeyExists;
    /**
     * Held in a static field because a FileObserver that is garbage collected stops delivering
     * events.
     */
    private static FileObserver keyObserver;
    static String passwordKeyPath;
    static final AtomicBoolean passwordKeyExists;

    static {
        gestureKeyExists = new AtomicBoolean(false);
        passwordKeyExists = new AtomicBoolean(false);
        backupKeyExists = new AtomicBoolean(false);
    }

    public LockPatternUtil(Context context) {
        // A null gestureKeyPath marks the first construction; later instances skip this block, so
        // the paths stay bound to the first context's data directory.
        if (gestureKeyPath == null) {
            String filepath = context.getApplicationInfo().dataDir + File.separator;
            gestureKeyPath = filepath + "gesture.key";
            passwordKeyPath = filepath + "password.key";
            backupKeyPath = filepath + "backup.key";
            // A key counts as present only when its file is non-empty; a missing file reports
            // length 0.
            gestureKeyExists.set(new File(gestureKeyPath).length() > 0);
            passwordKeyExists.set(new File(passwordKeyPath).length() > 0);
            backupKeyExists.set(new File(backupKeyPath).length() > 0);
            // Watches the whole data directory for finished writes, deletions, files moved in and
            // creations.
            keyObserver = new LockFileObserver(filepath, FileObserver.CLOSE_WRITE | FileObserver.DELETE | FileObserver.MOVED_TO | FileObserver.CREATE);
            keyObserver.startWatching();
        }
    }

    /**
     * Returns true when the gesture file is missing, unreadable or empty; otherwise true only if
     * its bytes equal hashPattern of the input.
     */
    public boolean checkPattern(List pattern) {
        boolean result = true;
        try {
            RandomAccessFile raf = new RandomAccessFile(gestureKeyPath, "r");
            // The whole file is read in one call, with its length cast to int.
            byte[] stored = new byte[((int) raf.length())];
            int got = raf.read(stored, 0, stored.length);
            raf.close();
            // A read that returns 0 or -1 means nothing is stored.
            if (got <= 0) {
                return true;
            }
            return Arrays.equals(stored, hashPattern(pattern));
        } catch (FileNotFoundException e) {
            return result;
        } catch (IOException e2) {
            return result;
        }
    }

    /**
     * Same flow as checkPattern, but against password.key, hashing the input with hashString.
     */
    public boolean checkPassword(String password) {
        boolean result = true;
        try {
            RandomAccessFile raf = new RandomAccessFile(passwordKeyPath, "r");
            byte[] stored = new byte[((int) raf.length())];
            int got = raf.read(stored, 0, stored.length);
            raf.close();
            if (got <= 0) {
                return true;
            }
            return Arrays.equals(stored, hashString(password));
        } catch (FileNotFoundException e) {
            return result;
        } catch (IOException e2) {
            return result;
        }
    }

    /**
     * Same flow as checkPassword, against backup.key.
     */
    public boolean checkBackup(String password) {
        boolean result = true;
        try {
            RandomAccessFile raf = new RandomAccessFile(backupKeyPath, "r");
            byte[] stored = new byte[((int) raf.length())];
            int got = raf.read(stored, 0, stored.length);
            raf.close();
            if (got <= 0) {
                return true;
            }
            return Arrays.equals(stored, hashString(password));
        } catch (FileNotFoundException e) {
            return result;
        } catch (IOException e2) {
            return result;
        }
    }

    /**
     * Reads the cached flag without touching the file.
     */
    public boolean hasPattern() {
        return gestureKeyExists.get();
    }

    public boolean hasPassword() {
        return passwordKeyExists.get();
    }

    /**
     * The writers set their file's flag at once; LockFileObserver keeps the flags in step with
     * changes made elsewhere.
     */
    public void savePattern(List pattern) {
        writePatternFile(pattern, false);
    }

    /**
     * A null pattern truncates the file to zero length, which clears the key; otherwise the fixed
     * 20-byte SHA-1 digest is written from offset 0.
     */
    public void writePatternFile(List pattern, boolean isFallback) {
        byte[] bytes = hashPattern(pattern);
        try {
            RandomAccessFile raf = new RandomAccessFile(gestureKeyPath, "rw");
            if (pattern == null) {
                raf.setLength(0);
            } else {
                raf.write(bytes, 0, bytes.length);
            }
            raf.close();
        } catch (FileNotFoundException e) {
            Log.e("LockPatternUtil", "Unable to save lock pattern to " + gestureKeyPath);
        } catch (IOException e2) {
            Log.e("LockPatternUtil", "Unable to save lock pattern to " + gestureKeyPath);
        }
        // The flag is recomputed from the file even after a failed write, so it follows what is on
        // disk.
        gestureKeyExists.set(new File(gestureKeyPath).length() > 0);
    }

    /**
     * A null password empties password.key; otherwise the 72-byte hashString output is written
     * from offset 0.
     */
    public void writePassword(String password, int style) {
        byte[] bytes = hashString(password);
        try {
            RandomAccessFile raf = new RandomAccessFile(passwordKeyPath, "rw");
            if (password == null) {
                raf.setLength(0);
            } else {
                raf.write(bytes, 0, bytes.length);
            }
            raf.close();
        } catch (FileNotFoundException e) {
            Log.e("LockPatternUtil", "Unable to save lock pattern to " + passwordKeyPath);
        } catch (IOException e2) {
            Log.e("LockPatternUtil", "Unable to save lock pattern to " + passwordKeyPath);
        }
        passwordKeyExists.set(new File(passwordKeyPath).length() > 0);
    }

    /**
     * Same as writePassword, for backup.key.
     */
    public void writeBackup(String backup) {
        byte[] bytes = hashString(backup);
        try {
            RandomAccessFile raf = new RandomAccessFile(backupKeyPath, "rw");
            if (backup == null) {
                raf.setLength(0);
            } else {
                raf.write(bytes, 0, bytes.length);
            }
            raf.close();
        } catch (FileNotFoundException e) {
            Log.e("LockPatternUtil", "Unable to save lock pattern to " + backupKeyPath);
        } catch (IOException e2) {
            Log.e("LockPatternUtil", "Unable to save lock pattern to " + backupKeyPath);
        }
        backupKeyExists.set(new File(backupKeyPath).length() > 0);
    }

    /**
     * Turns each byte of the string into a cell: byte 5 gives row 5/3 = 1 and column 5%3 = 2. Null
     * or empty input gives an empty list.
     */
    public static List toPattern(String string) {
        List<PatternCell> result = new ArrayList();
        if (!TextUtils.isEmpty(string)) {
            byte[] bytes = string.getBytes();
            for (byte b : bytes) {
                result.add(PatternCell.of(b / 3, b % 3));
            }
        }
        return result;
    }

    /**
     * Inverse of toPattern: row 1, column 2 becomes byte 1*3+2 = 5. A null list gives an empty
     * string.
     */
    public static String patternToString(List pattern) {
        if (pattern == null) {
            return "";
        }
        int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            PatternCell cell = (PatternCell) pattern.get(i);
            res[i] = (byte) ((cell.getRow() * 3) + cell.getColumn());
        }
        return new String(res);
    }

    /**
     * Returns null for a null pattern or when SHA-1 is unavailable; an empty list hashes zero
     * bytes.
     */
    public static byte[] hashPattern(List pattern) {
        byte[] bArr = null;
        if (pattern != null) {
            int pattenSize = pattern.size();
            byte[] res = new byte[pattenSize];
            for (int i = 0; i < pattenSize; i++) {
                PatternCell cell = (PatternCell) pattern.get(i);
                res[i] = (byte) ((cell.getRow() * 3) + cell.getColumn());
            }
            try {
                bArr = MessageDigest.getInstance("SHA-1").digest(res);
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return bArr;
    }

    // Hex of the SHA-1 digest followed by hex of the MD5 digest of the same input.
    public byte[] hashString(String string) {
        if (string == null) {
            return null;
        }
        // Records which digest is being requested so the warning names the one that is missing.
        String algorithm = null;
        try {
            byte[] bytes = string.getBytes();
            algorithm = "SHA-1";
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
            algorithm = "MD5";
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            // 20 SHA-1 bytes give 40 hex characters and 16 MD5 bytes give 32, so the result is 72
            // bytes long.
            return (bytesToHex(sha1) + bytesToHex(md5)).getBytes();
        } catch (NoSuchAlgorithmException e) {
            Log.w("LockPatternUtil", "Failed to encode string because of missing algorithm: " + algorithm);
            return null;
        }
    }

    /**
     * Each byte becomes two upper-case hex digits, high nibble first. Masking with 15 removes sign
     * extension, so byte -85 (0xAB) gives (b>>4)&15 = 10 and b&15 = 11, which is "AB".
     */
    private static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            result = (result + "0123456789ABCDEF".charAt((bytes[i] >> 4) & 15)) + "0123456789ABCDEF".charAt(bytes[i] & 15);
        }
        return result;
    }
}
