package com.valrarel.mmheartfont2;

import android.app.Activity;

// The other screen is another part of the app; this screen only starts it.
public class other extends Activity {
    public static Class<?> getObject() {
        return other.class;
    }
}
