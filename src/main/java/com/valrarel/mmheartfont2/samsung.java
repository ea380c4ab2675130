package com.valrarel.mmheartfont2;

import android.app.Activity;

// The samsung screen is another part of the app; this screen only starts it.
public class samsung extends Activity {
    public static Class<?> getObject() {
        return samsung.class;
    }
}
