// Stand-in for the analytics SDK (obfuscated com.d.a), which no registry serves: records nothing.
package com.d.a;

import android.content.Context;

public class a_2 {
    /** Session resume. */
    public static void b(Context context) {
    }

    /** Session pause. */
    public static void a(Context context) {
    }
}
