package com.valrarel.mmheartfont2;

import android.app.Activity;

// The about screen is another part of the app; this screen only starts it.
public class about extends Activity {
    public static Class<?> getObject() {
        return about.class;
    }
}
