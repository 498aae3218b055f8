// Stand-in for xUtils' task Priority (com.lidroid.xutils.c), which no registry serves; earlier
// constants run first.
package com.lidroid.xutils.c;

public enum b {
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
