// Stand-in for xUtils' Priority (com.lidroid.xutils.task), which no registry serves; earlier
// constants run first.
package com.lidroid.xutils.task;

public enum Priority {
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
