package com.bribetix.scene.frame.patternphoto.support;

/**
 * Which password a lock style takes. Styles 2, 3, 5, 8 and 11 take a number, style 1 a pattern;
 * styles 6, 7 and 9 take the password style chosen for them (1 number, 2 pattern, 0 none).
 */
public class PasswordStyleUtils {

    public static boolean isPatternStyle(int style, int passwordStyle) {
        return style == 1 || (isChoiceStyle(style) && passwordStyle == 2);
    }

    public static boolean isNumberStyle(int style, int passwordStyle) {
        return style == 2 || style == 3 || style == 5 || style == 8 || style == 11
                || (isChoiceStyle(style) && passwordStyle == 1);
    }

    /**
     * True when the style is one that takes no password.
     */
    public static boolean isStyleMatched(int style, int passwordStyle) {
        return isChoiceStyle(style) && passwordStyle == 0;
    }

    private static boolean isChoiceStyle(int style) {
        return style == 6 || style == 7 || style == 9;
    }
}
